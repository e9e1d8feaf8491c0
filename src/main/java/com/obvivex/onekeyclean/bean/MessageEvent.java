/*
 * Carries two strings, a message and a value, set once in the constructor; toString prints both.
 */
package com.obvivex.onekeyclean.bean;

public class MessageEvent {
    public String message;
    public String value;

    @Override
    public String toString() {
        return "MessageEvent{message='" + message + '\''
                + ", value='" + value + '\''
                + '}';
    }

    public MessageEvent(String message, String value) {
        this.message = message;
        this.value = value;
    }
}
