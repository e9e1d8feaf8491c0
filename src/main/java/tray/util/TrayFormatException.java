/*
 * Checked store exception whose message is always built with String.format.
 */
package tray.util;

public class TrayFormatException extends TrayException {
    public TrayFormatException(String message, Object... args) {
        super(message, args);
    }
}
