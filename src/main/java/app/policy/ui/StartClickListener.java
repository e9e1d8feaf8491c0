/*
 * On click, reports RESULT_OK to whoever started the activity, records the agreement, then
 * finishes the activity. How it records depends on the activity's isSystemApp field. When it is
 * set, PackageManager is asked whether the package really carries FLAG_SYSTEM, and only then is a
 * broadcast sent. Otherwise isFirst=true is stored in the "config_policy" preferences kept in the
 * static PolicyPrefs.preferences. finish() still runs when the system branch fails, because its
 * exceptions are caught and logged.
 */
package app.policy.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;

import app.policy.core.PolicyPrefs;

import com.mitaren.policylib.UserAgreeActivity;

public class StartClickListener implements View.OnClickListener {
    public final UserAgreeActivity activity;

    public StartClickListener(UserAgreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Log.d("_UserAgreeActivity", "onClick R.id.start_btn");
        Intent resultIntent = new Intent();
        // Set before finish() so the caller receives RESULT_OK; the empty Intent carries no
        // extras.
        activity.setResult(Activity.RESULT_OK, resultIntent);
        if (activity.isSystemApp) {
            // Starts false, so a failed package lookup below means no broadcast is sent.
            boolean isSystemApp = false;
            Context context = activity.getApplication();
            try {
                String packageName = context.getPackageName();
                PackageManager pm = context.getPackageManager();
                try {
                    PackageInfo pkgInfo = pm.getPackageInfo(packageName, PackageManager.GET_CONFIGURATIONS);
                    // Bitwise test of the FLAG_SYSTEM bit alone; other flags set beside it do not
                    // change the result.
                    if ((pkgInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                        isSystemApp = true;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // Only a system app announces the agreement by broadcast
                if (isSystemApp) {
                    Intent intent = new Intent("custom.action.set.agreement");
                    context.sendBroadcast(intent);
                }
            } catch (Exception e) {
                Log.e("LicenceUtil", "Exception " + e.getMessage());
            }
        } else {
            Context applicationContext = activity.getApplicationContext();
            // The static field is created lazily, only when still null; if another caller already
            // created it, that instance is reused.
            if (PolicyPrefs.preferences == null) {
                PolicyPrefs.preferences = applicationContext.getSharedPreferences("config_policy", Context.MODE_PRIVATE);
            }
            // commit() writes synchronously and its boolean result is ignored, so a failed write
            // goes unnoticed; the system branch never writes this flag.
            PolicyPrefs.preferences.edit().putBoolean("isFirst", true).commit();
        }
        activity.finish();
    }
}
