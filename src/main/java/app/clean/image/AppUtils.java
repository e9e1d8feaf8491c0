/*
 * Helpers that format byte counts as text, check whether the running app has the system flag, load
 * an app icon from an installed package or an APK file, check install state and external storage,
 * kill a process by pid, and set an icon on an ImageView with a fallback. showAppIcon calls
 * loadAppIcon, which calls isPackageInstalled before reading from the package manager. The methods
 * reach the shared context through BaseApplication.appContext.
 */
package app.clean.image;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.obvivex.onekeyclean.base.BaseApplication;

import java.text.DecimalFormat;

public class AppUtils {
    /**
     * Sizes below 1024 are shown as B, below 1024000 as KB, below 1048576000 as MB, and above that
     * as GB. The "0.0 " pattern adds a space before the unit. For example, 1500 gives 1500/1024 =
     * 1.46, printed as "1.5 KB".
     */
    public static String formatSize(long size) {
        DecimalFormat dFormat = new DecimalFormat("0.0 ");
        if (size <= 0) {
            return "0B";
        } else if (size < 1024) {
            return dFormat.format(size) + "B";
        } else if (size < 1024000) {
            return dFormat.format(((float) size) / 1024) + "KB";
        } else if (size < 1048576000) {
            // size >> 10 gives whole KiB with the remainder dropped, then /1024 gives MiB. For
            // example, 2000000 >> 10 = 1953, and 1953/1024 = 1.9, printed as "1.9 MB".
            return dFormat.format(((float) (size >> 10)) / 1024) + "MB";
        } else {
            // This pattern has two decimals and no trailing space. For example, 1610612736 >> 20 =
            // 1536, and 1536/1024 = 1.5, printed as "1.50GB".
            dFormat = new DecimalFormat("0.00");
            return dFormat.format(((float) (size >> 20)) / 1024) + "GB";
        }
    }

    /**
     * Reads FLAG_SYSTEM from the running application's own info, not from any other package.
     */
    public static boolean isSystemApp() {
        boolean isSystemApp = false;
        ApplicationInfo applicationInfo = BaseApplication.appContext.getApplicationInfo();
        if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
            isSystemApp = true;
        }
        return isSystemApp;
    }

    /**
     * If both arguments are set, an installed package is used before the APK file. The archive is
     * parsed only when the package is missing. If that parse gives null, the second block finds
     * nothing and the method returns null.
     */
    public static Drawable loadAppIcon(String apkPath, String packageName) {
        //通过本地安装包获取图标
        if (!TextUtils.isEmpty(apkPath) && TextUtils.isEmpty(packageName) == false) {
            if (isPackageInstalled(packageName)) {
                //软件已安装在手机内
                android.content.pm.PackageInfo packageInfo = null;
                try {
                    packageInfo = BaseApplication.appContext.getPackageManager().getPackageInfo(packageName, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    return null;
                }

                return BaseApplication.appContext.getPackageManager().getApplicationIcon(packageInfo.applicationInfo);


            } else {
                PackageManager pm = BaseApplication.cachedPackageManager();
                PackageInfo info = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
                if (info != null) {
                    // Pointing both source paths at the archive lets loadIcon read the icon
                    // resource from an APK that is not installed.
                    info.applicationInfo.sourceDir = apkPath;
                    info.applicationInfo.publicSourceDir = apkPath;
                    return info.applicationInfo.loadIcon(pm);
                }
            }
        }

        //从安装好的软件里面读取
        if (!TextUtils.isEmpty(packageName)) {
            if (isPackageInstalled(packageName)) {
                //软件已安装在手机内
                android.content.pm.PackageInfo packageInfo = null;
                try {
                    packageInfo = BaseApplication.appContext.getPackageManager().getPackageInfo(packageName, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    return null;
                }

                return BaseApplication.appContext.getPackageManager().getApplicationIcon(packageInfo.applicationInfo);
            }
        }
        return null;
    }

    /**
     * Returns false for a null or empty name and for any exception from the package manager,
     * including a package that is not installed.
     */
    public static boolean isPackageInstalled(String packageName) {
        if ((packageName == null) || (packageName.length() == 0)) {
            return false;
        }
        try {
            if (BaseApplication.appContext.getPackageManager().getPackageInfo(packageName, 0) != null) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.getStackTrace();
        }
        return false;
    }

    /**
     * sd卡是否存在
     */
    public static boolean isExternalStorageMounted() {
        try {
            String state = Environment.getExternalStorageState();
            // Only MEDIA_MOUNTED counts, so storage mounted read-only returns false.
            if (state.equals(Environment.MEDIA_MOUNTED)) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /***
     * 杀死指定进程
     */
    public static void killProcess(String packageName, int pid) {
        try {
            Log.i("AppUtils", "killProcess-packageName=" + packageName + "--pid=" + pid);
            try {
                if (pid != 0) {
                    android.os.Process.killProcess(pid);
                }

            } catch (Exception e) {
                e.printStackTrace();
                Log.i("AppUtils", "killProcess-exception=" + e.getMessage());
            }

        } catch (Exception e) {
            Log.i("AppUtils", "killProcess-exception=" + e.getMessage());
        }

    }


    /**
     * 设置图标,提供图片路径,包名,和一个备用图片id
     *
     * @param sourceDir 安装包路径
     * @param packName  包名
     * @param iv        图片控件
     * @param defaultId 默认图片
     */
    public static void showAppIcon(String sourceDir, String packName,
                                   ImageView iv, int defaultId) {
        // A null icon shows defaultId instead. If loading throws, the exception is logged and the
        // ImageView keeps its current image.
        try {
            Drawable drawable = loadAppIcon(sourceDir, packName);
            if (drawable != null) {
                iv.setImageDrawable(drawable);
            } else {
                iv.setImageResource(defaultId);
            }
        } catch (Exception e) {
            Log.i("drawable", "showDrawableIcon Exception:" + e.getMessage());
            e.printStackTrace();
        }
    }
}
