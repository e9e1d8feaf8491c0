// Stand-in for androidx.core's ActivityCompat (not served here): the one member the app calls,
// handed to the platform.
package androidx.core.app;

import android.app.Activity;

public class ActivityCompat {
    /**
     * In this stub there is no API level check, unlike AndroidX.
     */
    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
