/*
 * Chooses which storage permissions apply and asks for them. getStoragePermissions picks the set
 * for the API level: from Android 13 (TIRAMISU) on, the three media read permissions; before that,
 * read and write external storage. The check, rationale and request methods all use that set,
 * while STORAGE_PERMISSIONS holds the older pair. On Android 11 and later, for apps that target
 * it, requestStoragePermissions sends the user to the all-files access settings screen before
 * asking for the runtime permissions.
 */
package app.clean.image;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionUtils {
  public static final String[] STORAGE_PERMISSIONS = {
      Manifest.permission.READ_EXTERNAL_STORAGE,
      Manifest.permission.WRITE_EXTERNAL_STORAGE
  };

  public static boolean hasStoragePermission(Activity activity) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      // On Android 13 and later, only the first entry, the images permission, is checked.
      return ContextCompat.checkSelfPermission(activity, getStoragePermissions()[0]) == PackageManager.PERMISSION_GRANTED;
    } else {
      int permission1 = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
      int permission2 = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

      return (permission1 == PackageManager.PERMISSION_GRANTED && permission2 == PackageManager.PERMISSION_GRANTED);
    }
  }

  /**
   * True when either of the first two storage permissions requested on this API level is denied
   * and no rationale would be shown. That covers both a permission never requested and one
   * permanently denied.
   */
  public static boolean shouldShowPermissionRationale(Activity activity) {
    // On Android 13 and later this checks images and video; the third entry, audio, is not
    // checked.
    int permission1 = ContextCompat.checkSelfPermission(activity, getStoragePermissions()[0]);
    int permission2 = ContextCompat.checkSelfPermission(activity, getStoragePermissions()[1]);

    boolean showRationale1 = ActivityCompat.shouldShowRequestPermissionRationale(activity, getStoragePermissions()[0]);
    boolean showRationale2 = activity.shouldShowRequestPermissionRationale(getStoragePermissions()[1]);

    return ((permission1 == PackageManager.PERMISSION_DENIED && !showRationale1) || (permission2 == PackageManager.PERMISSION_DENIED && !showRationale2));
  }

  /**
   * Builds a new array on each call.
   */
  public static String[] getStoragePermissions() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      return new String[]{
          Manifest.permission.READ_MEDIA_IMAGES,
          Manifest.permission.READ_MEDIA_VIDEO,
          Manifest.permission.READ_MEDIA_AUDIO
      };
    } else {
      return new String[]{
          Manifest.permission.READ_EXTERNAL_STORAGE,
          Manifest.permission.WRITE_EXTERNAL_STORAGE
      };
    }
  }


  /**
   * 检查并请求存储权限
   * @param activity Activity
   * @param requestCode       权限请求代码
   */
  public static boolean requestStoragePermissions(Activity activity, int manageRequestCode,int requestCode) {
    // Returns false only when the settings screen is launched; that result comes back under
    // manageRequestCode in onActivityResult. Otherwise it returns true, including after an
    // exception or after the asynchronous runtime request, so true does not mean granted.
    try {
      if (!hasStoragePermission(activity)) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
            && activity.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.R) {
          // Without all-files access, the user is sent to that screen and the runtime request
          // waits for a later call.
          if(!Environment.isExternalStorageManager()){
            Intent intent = new Intent();
            intent.setAction("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION");
            activity.startActivityForResult(intent, manageRequestCode);
            return false;
          }
        }

        Log.d("_MainActivity","PermissionUtils requestPermissions ");
        activity.requestPermissions(getStoragePermissions(), requestCode);

      }else{
        // Even with the runtime permissions granted, all-files access is still required on these
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
            && activity.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.R) {
          if(!Environment.isExternalStorageManager()){
            Intent intent = new Intent();
            intent.setAction("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION");
            activity.startActivityForResult(intent, manageRequestCode);
            return false;
          }
        }
      }
    }catch (Exception e){
      e.printStackTrace();
      Log.e("_MainNewActivity","PermissionUtils verifyStoragePermissions "+e.getMessage());
    }

    return true;
  }

}
