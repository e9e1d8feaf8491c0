/*
 * Unchecked subtype of TrayRuntimeException with the same message or cause constructors.
 */
package tray.util;

public class TrayStateException extends TrayRuntimeException {
    public TrayStateException(String message) {
        super(message);
    }

    public TrayStateException(Throwable cause) {
        super(cause);
    }
}
