/*
 * Frees memory by removing recent tasks and stopping background app packages on a worker thread,
 * then reports the result to the main thread. CleanThread.run reads available memory before and
 * after the work. Between the two reads it skips packages that are protected, locked, in the
 * foreground, the launcher, the input method, the live wallpaper, or the call screen during a
 * call, and stops the rest. The freed byte count and cleaned-process count then go through
 * sendCleanMessage to the main-looper handler built in the constructor, which shows a toast or
 * updates the clear activity and schedules its finish. When the app is not a system app and its
 * uid does not match the system signature, no cleaning happens and a small random count is
 * reported instead.
 */
package app.cache.clean;

import android.app.ActivityManager;
import android.app.WallpaperInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.os.UserHandle;
import android.provider.Settings;
import android.text.format.Formatter;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.obvivex.onekeyclean.R;
import com.obvivex.onekeyclean.activity.MemoryClearActivity;
import com.obvivex.onekeyclean.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

import app.ui.callbacks.ActivityCallback;
import app.lock.LockedAppsLoader;
import app.clean.util.format.SystemServiceHelper;
import app.clean.image.AppUtils;
import app.ui.listeners.MemoryClearCallback;
import app.ui.listeners.SpeedFinishRunnable;

public class MemoryCleanManager {
    /**
     * Packages listed here that pass every kill check are stopped with killBackgroundProcesses
     * instead of forceStopPackage. The static block fills the list once, when the class loads.
     */
    public static final List<String> WHITELIST_PACKAGES = new ArrayList<>();
    public final String TAG = "MemoryCleanManager";
    public static MemoryCleanManager instance;
    public Context context;
    public SystemServiceHelper helper;
    public ActivityCallback listener;
    /**
     * Bound to the main looper, so the toast and view updates sent from CleanThread run on the UI
     * thread. Message 0 shows a toast; message 1 carries the cleaned count in arg1 and the freed
     * bytes as a decimal string in obj.
     */
    public Handler handler;

    static {
        WHITELIST_PACKAGES.add("com.mitaren.gamespace"); //游戏空间
        WHITELIST_PACKAGES.add("com.tencent.mm");	 //微信
        WHITELIST_PACKAGES.add("com.tencent.mobileqq"); //QQ
    }
    public MemoryCleanManager(Context context) {
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                case 0:
                    Toast toast = Toast.makeText(context, context.getResources().getString(R.string.accelerating), Toast.LENGTH_LONG);
                    toast.show();
                    break;
                case 1:
                    // If obj cannot be parsed, freedMemory stays 0 and the shorter 500 ms finish
                    // delay is used.
                    long freedMemory = 0;
                    try {
                        freedMemory = Long.parseLong((String) msg.obj);
                    } catch (NumberFormatException ex) {

                    }
                    // The listener must be a MemoryClearCallback here, or the cast throws
                    // ClassCastException.
                    if (listener != null) {
                        MemoryClearCallback callback = (MemoryClearCallback) listener;
                        MemoryClearActivity activity = callback.activity;
                        // If the activity's handler or status text is null, nothing is shown and
                        // the finish runnable is never scheduled.
                        if (activity.handler != null) {
                            TextView statusText = activity.accelerateText;
                            if (statusText != null) {
                                // arg1 fills the format argument, so a report of 3 cleaned
                                // processes shows that 3 in the string.
                                statusText.setText(activity.getString(R.string.accelerating_apps, msg.arg1));
                                // 没有释放内存时更快结束
                                callback.activity.handler.postDelayed(new SpeedFinishRunnable(callback),
                                        freedMemory <= 0 ? 500 : 4000);
                            }
                        }
                    }
                    break;
                default:
                    break;
                }
            }
        };
        this.context = context;
        // The helper is created lazily and shared through its static field, so the first manager's
        // context is the one every later manager uses.
        if (SystemServiceHelper.instance == null){
            SystemServiceHelper.instance = new SystemServiceHelper(context);
        }
        this.helper = SystemServiceHelper.instance;
    }

    /**
     * Does one full clean per run. Construct it with showToast and start it; all results come back
     * through handler messages.
     */
    public class CleanThread extends Thread {
        public boolean showToast = false;

        public CleanThread(boolean showToast) {
            this.showToast = showToast;
        }

        @SuppressWarnings("deprecation")
        @Override
        public void run() {
            Log.d(TAG, "startClean");
            if (showToast) {
                // The toast request is queued before any work, so it appears while the clean is
                // still running.
                handler.sendEmptyMessage(0);
            }
            //如果第三方平台
            if(!AppUtils.isSystemApp()){
                Context oneKeyCleanContext = BaseApplication.appContext;
                PackageManager packageManager = oneKeyCleanContext.getPackageManager();
                int uid;
                try {
                    ApplicationInfo applicationInfo = oneKeyCleanContext.getPackageManager()
                            .getApplicationInfo("com.obvivex.onekeyclean", PackageManager.GET_ACTIVITIES);
                    Log.d(TAG, "getUid:" + applicationInfo.uid);
                    uid = applicationInfo.uid;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    uid = 0;
                }
                // A match with the system uid means this app is signed with the platform key. If
                // the lookup failed, uid 0 is compared instead.
                int checkSignatureResult = packageManager.checkSignatures(
                        uid, Process.SYSTEM_UID);
                boolean isFromSystemApp = (checkSignatureResult
                        == PackageManager.SIGNATURE_MATCH);
                // 没有系统签名时不清理，只回报一个随机数量
                if(!isFromSystemApp){
                    // Reports 20 freed bytes and a count from Math.random() * 5 + 1. That value
                    // lies in [1, 6) and truncates to 1 through 5. Because 20 is above 0, the
                    // handler uses the 4000 ms finish delay. The return skips all cleaning.
                    sendCleanMessage(MemoryCleanManager.this, 20, 1, (int) (Math.random() * 5 + 1));
                    return;
                }
            }

            // 获取加速前可用内存
            ActivityManager.MemoryInfo memoryInfoBefore = new ActivityManager.MemoryInfo();
            // Baseline for the freed-memory figure computed after the kill loop.
            helper.activityManager.getMemoryInfo(memoryInfoBefore);
            long availMemoryBefore = memoryInfoBefore.availMem;
            // Only the single foreground task is fetched, and its package is never cleaned. A null
            // or empty list leaves topPkgName empty, which matches no package.
            List<ActivityManager.RunningTaskInfo> runningTasks = helper.activityManager.getRunningTasks(1);
            String topPkgName;
            if (runningTasks != null && !runningTasks.isEmpty()) {
                topPkgName = runningTasks.get(0).topActivity.getPackageName();
            } else {
                topPkgName = null;
            }
            if (topPkgName == null) {
                topPkgName = "";
            }
            // Each exclusion is a one-element list, so the kill check below can test every
            // exclusion the same way, with contains.
            ArrayList<String> launcherPackages = new ArrayList<>();
            Intent homeIntent = new Intent(Intent.ACTION_MAIN);
            homeIntent.addCategory(Intent.CATEGORY_HOME);
            ResolveInfo resolveInfo = helper.packageManager.resolveActivity(homeIntent,
                    PackageManager.MATCH_DEFAULT_ONLY);
            ActivityInfo activityInfo;
            String launcherPkg;
            // If the home intent resolves to no activity, a fixed launcher package name is used
            // instead.
            if (resolveInfo != null && (activityInfo = resolveInfo.activityInfo) != null) {
                launcherPkg = activityInfo.packageName;
            } else {
                launcherPkg = "com.android.launcher3";
            }
            launcherPackages.add(launcherPkg);
            ArrayList<String> inputMethodPackages = new ArrayList<>();
            String defaultInputMethod = Settings.Secure.getString(helper.context.getContentResolver(),
                    Settings.Secure.DEFAULT_INPUT_METHOD);
            int slashIndex;
            String inputMethodPkg;
            // DEFAULT_INPUT_METHOD holds a component in the form package/class. For example,
            // "com.example.ime/.ImeService" yields "com.example.ime". A null or empty value, or
            // one with no slash, falls back to the fixed package below.
            if (defaultInputMethod != null && !defaultInputMethod.isEmpty()
                    && (slashIndex = defaultInputMethod.indexOf("/")) != -1) {
                inputMethodPkg = defaultInputMethod.substring(0, slashIndex);
            } else {
                inputMethodPkg = "com.sohu.inputmethod.sogou";
            }
            inputMethodPackages.add(inputMethodPkg);
            ArrayList<String> wallpaperPackages = new ArrayList<>();
            // getWallpaperInfo returns null unless a live wallpaper is set, so with a static
            // wallpaper this list stays empty.
            WallpaperInfo wallpaperInfo = helper.wallpaperManager.getWallpaperInfo();
            if (wallpaperInfo != null) {
                wallpaperPackages.add(wallpaperInfo.getPackageName());
            }
            ArrayList<String> lockedPackages = LockedAppsLoader
                    .loadLockedApps(helper.context);
            // Fetches up to 50 recent tasks. Each one is removed unless it is protected, locked or
            // the foreground package; the launcher, input method and wallpaper checks apply only
            // to the process loop below.
            List<ActivityManager.RecentTaskInfo> recentTaskInfoList =
                    helper.activityManager
                    .getRecentTasks(50, 5);
            for (int i = 0; i < recentTaskInfoList.size(); i++) {
                ActivityManager.RecentTaskInfo recentTaskInfo = recentTaskInfoList.get(i);
                String packageName = recentTaskInfo.baseIntent.getComponent()
                        .getPackageName();

                boolean isCleanable = !helper
                        .isProtectedPackage(packageName)
                        && !lockedPackages.contains(packageName)
                        && !topPkgName.equals(packageName);
                if (isCleanable) {
                    helper.removeRecentTask(recentTaskInfo.persistentId);
                }
            }
            // Clean up all applications, except system applications.
            ArrayList<ActivityManager.RunningAppProcessInfo> clearProcsList = new ArrayList<>();
            ArrayList<String> cleanedPkgList = new ArrayList<>();
            List<ActivityManager.RunningAppProcessInfo> runningProcesses =
                    helper.activityManager
                    .getRunningAppProcesses();
            // A process can host several packages, and each is judged on its own. The process
            // entry is added to clearProcsList once per stopped package, so clearProcsList.size()
            // counts stopped packages rather than distinct processes.
            for (int i = 0; i < runningProcesses.size(); i++) {
                ActivityManager.RunningAppProcessInfo appProcess = runningProcesses.get(i);
                int uid = appProcess.uid;
                // The user id comes from the process uid, so forceStopPackage acts on the user the
                // process belongs to.
                int userID = UserHandle.getUserId(uid);
                for (String pkgName : appProcess.pkgList) {
                    ApplicationInfo ai;
                    try {
                        ai = helper.packageManager.getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
                    } catch (PackageManager.NameNotFoundException e) {
                        // A package the PackageManager cannot find is skipped rather than stopped.
                        ai = null;
                    }
                    if (ai != null) {
                        boolean isSystem = (ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                        boolean isPersistent = (ai.flags & ApplicationInfo.FLAG_PERSISTENT) != 0;
                        String packageName = ai.packageName;
                        boolean isProtectedPackage = helper
                                .isProtectedPackage(packageName);
                        boolean isLockedPackage = lockedPackages
                                .contains(packageName);
                        boolean isTopPackage = packageName
                                .equals(topPkgName);
                        boolean isLauncher = launcherPackages
                                .contains(packageName);
                        boolean isInputMethod = inputMethodPackages
                                .contains(packageName);
                        boolean isWallpaper = wallpaperPackages
                                .contains(packageName);
                        // A package is killed only if it is not a system, protected, persistent,
                        // locked, foreground, launcher, input-method or live-wallpaper package,
                        // and not already stopped in this run. The call screen is also kept while
                        // a call is in progress.
                        boolean isKillable = !isSystem
                                && !isProtectedPackage
                                && !isPersistent
                                && !isLockedPackage
                                && !isTopPackage
                                && !isLauncher
                                && !isInputMethod
                                && !isWallpaper
                                && !(helper.isPhoneInCall() && "com.android.incallui"
                                        .equals(packageName))
                                && !cleanedPkgList.contains(packageName);
                        if (isKillable) {
                            // Whitelisted packages get the softer background kill; all others are
                            // force-stopped for the process's user.
                            if (WHITELIST_PACKAGES
                                    .contains(packageName)) {
                                helper.activityManager.killBackgroundProcesses(packageName);
                                cleanedPkgList.add(packageName);
                                clearProcsList.add(appProcess);
                            } else {
                                helper.forceStopPackage(packageName, userID);
                                cleanedPkgList.add(packageName);
                                clearProcsList.add(appProcess);
                            }
                        }

                    }
                }
            }

            // 获取加速后可用内存
            ActivityManager.MemoryInfo memoryInfoLate = new ActivityManager.MemoryInfo();
            helper.activityManager.getMemoryInfo(memoryInfoLate);
            long availMemoryLate = memoryInfoLate.availMem;
            // The difference can be zero or negative if other apps took memory meanwhile. The
            // handler then picks the shorter 500 ms finish delay.
            long availMemory = availMemoryLate - availMemoryBefore;
            Log.d(TAG, " endClean release "
                    + Formatter.formatFileSize(helper.context, availMemory)
                    + " mem");

            // Sent with what = 1, so the handler's report branch runs with the stopped-package
            // count in arg1.
            sendCleanMessage(MemoryCleanManager.this, availMemory, 1, clearProcsList.size());

        }
    }

    /**
     * 发送消息
     *
     * @param freedMemory
     * @param what
     */
    public static void sendCleanMessage(MemoryCleanManager manager, long freedMemory, int what, int cleanedCount) {
        // freedMemory travels as a string in obj and is parsed back in the handler. what selects
        // the handler case, and cleanedCount goes to arg1.
        Message message = manager.handler.obtainMessage();
        message.what = what;
        message.arg1 = cleanedCount;
        message.obj = Long.toString(freedMemory);
        manager.handler.sendMessage(message);
    }
}
