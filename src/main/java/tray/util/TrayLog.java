/*
 * Logs under the "Tray" tag; verbose output appears only if that tag was loggable at VERBOSE when
 * the class loaded, while warnings always do.
 */
package tray.util;

import android.util.Log;

public class TrayLog {
    public static boolean debug = Log.isLoggable("Tray", Log.VERBOSE);

    public static void verbose(String msg) {
        if (debug) {
            Log.v("Tray", msg != null ? msg : "");
        }
    }

    public static void warn(String msg) {
        Log.w("Tray", msg != null ? msg : "");
    }
}
