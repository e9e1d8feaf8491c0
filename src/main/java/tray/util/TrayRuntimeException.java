/*
 * Unchecked store exception built from either a message or a cause.
 */
package tray.util;

public class TrayRuntimeException extends RuntimeException {
    public TrayRuntimeException(String message) {
        super(message);
    }

    public TrayRuntimeException(Throwable cause) {
        super(cause);
    }
}
