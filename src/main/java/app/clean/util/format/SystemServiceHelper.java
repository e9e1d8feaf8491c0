/*
 * Holds the context and the wallpaper, package and activity managers the cleaner reads. It adds
 * helpers for the call state, the protected-package check, and removing tasks and force-stopping
 * packages. Callers share one copy through the static instance field.
 */
package app.clean.util.format;

import android.app.ActivityManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.RemoteException;
import android.telephony.TelephonyManager;

import app.lock.Whitelist;

public class SystemServiceHelper {

    public static SystemServiceHelper instance;
    public Context context;
    public WallpaperManager wallpaperManager;
    public PackageManager packageManager;
    public ActivityManager activityManager;

    public SystemServiceHelper(Context context) {
        this.context = context;
        wallpaperManager = WallpaperManager.getInstance(context);
        packageManager = context.getPackageManager();
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    public boolean isPhoneInCall() {
        // Any state other than idle, whether ringing or off-hook, counts as in a call.
        return TelephonyManager.getDefault().getCallState() != TelephonyManager.CALL_STATE_IDLE;
    }

    /**
     * Creates the shared Whitelist on first use. Returns true as soon as any item's contains test
     * accepts the package name, scanning from the last item back.
     */
    public boolean isProtectedPackage(String packageName) {
        if (Whitelist.instance == null) {
            Whitelist.instance = new Whitelist(context);
        }
        Whitelist whitelist = Whitelist.instance;
        int length = whitelist.items.size();
        for (int i = length - 1; i >= 0; i--) {
            if (whitelist.items.get(i).contains(packageName))
                return true;
        }
        return false;
    }
    /**
     * 删除最近任务
     */
    public void removeRecentTask(int persistentId) {
        try {
            // A RemoteException is swallowed, so one failed removal does not stop the recent-task
            // loop.
            ActivityManager.getService().removeTask(persistentId);
        } catch (RemoteException ignored) {

        }
    }


    public void forceStopPackage(String packageName, int userID) {
        // Stops the package only for the given user id, which the caller takes from the process
        // uid.
        activityManager.forceStopPackageAsUser(packageName, userID);
    }

}
