/*
 * Checked exception for store errors; the varargs constructor builds its message with
 * String.format, so a bad pattern throws during construction.
 */
package tray.util;

public class TrayException extends Exception {
    public TrayException(String message) {
        super(message);
    }

    public TrayException(String message, Object... args) {
        super(String.format(message, args));
    }

    public TrayException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
