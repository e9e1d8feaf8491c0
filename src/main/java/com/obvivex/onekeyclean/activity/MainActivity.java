/*
 * Home screen with a slowly rotating scan button and shortcuts to settings, screen check, dust
 * clean and speed-up. Tapping scan walks a permission chain before opening TrashClearRestActivity.
 * First comes storage permission, then all-files access on Android 11+ when the target SDK is 11+
 * (request code 2). On Android 11–12 it then asks for Android/data access through CodeCheckDialog,
 * whose tree URI returns under request code 3. onRequestPermissionsResult and onActivityResult
 * pick the chain up again after each system screen, while the rotation animator is paused, resumed
 * and cancelled with the activity lifecycle.
 */
package com.obvivex.onekeyclean.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.DocumentsContract;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.dialog.CodeCheckDialog;
import app.ui.listeners.PermissionCallbackImpl;
import app.mvp.BaseModel;
import app.mvp.WeakViewBinder;
import app.clean.image.PermissionUtils;
import app.clean.util.format.AndroidDataUtils;

import app.common.util.CommonUtils;

import com.obvivex.onekeyclean.R;

public class MainActivity extends BaseActivity<WeakViewBinder, BaseModel> implements View.OnClickListener {

    public ImageView settingsView;
    public ImageView scanTrashView;
    /**
     * Created lazily on the first startRotateAnimation call and reused for the activity's
     * lifetime.
     */
    public ObjectAnimator rotateAnimator;

    @Override
    public void onPause() {
        super.onPause ();
        // Pausing rather than cancelling keeps the current angle, so onResume continues from it.
        if (rotateAnimator != null) {
            rotateAnimator.pause ();
        }
    }

    @Override
    public void onResume() {
        super.onResume ();
        // On first launch initData has already started the animator, so this call resumes it
        // instead of restarting it.
        startRotateAnimation ();
    }
    public final void startRotateAnimation() {
        if (rotateAnimator == null) {
            // One full turn from 0 to 360 degrees every 20000 ms, repeated forever.
            rotateAnimator = ObjectAnimator.ofFloat(scanTrashView, "rotation", 0, 360);
            rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
            rotateAnimator.setDuration(20000);
            // A null interpolator makes the animator use linear timing, so the spin speed stays
            // constant with no easing at each turn.
            rotateAnimator.setInterpolator(null);
        }
        // isStarted stays true while paused, so a paused animator is resumed in place; start would
        // jump back to 0 degrees.
        if (rotateAnimator.isStarted()) {
            rotateAnimator.resume();
        }else{
            rotateAnimator.start();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy ();
        if (rotateAnimator != null) {
            rotateAnimator.cancel ();
        }
        // getAnimation only reports view Animations, which are separate from the ObjectAnimator
        // cancelled above.
        if (scanTrashView != null && scanTrashView.getAnimation () != null) {
            scanTrashView.clearAnimation ();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled here.
        if (1 == requestCode) {
            // granted ends true only when every entry is PERMISSION_GRANTED; an empty results
            // array counts as granted.
            boolean granted = true ;
            for (int i : grantResults) {
                if (i != PackageManager.PERMISSION_GRANTED) {
                    granted = false ;
                    break;
                }
            }
            // On Android 13 and later nothing continues here; the result is only logged together
            // with the all-files access state.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                if (PermissionUtils.shouldShowPermissionRationale(this)) {
                    Log.d("_MainActivity", "onRequestPermissionsResult checkPermissionAlways ok");
                    // On Android 11–12 without Android/data access, a dialog is shown whose
                    // confirm requests it with code 3, and onActivityResult continues from there.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ) {
                        if (!AndroidDataUtils.hasAndroidDataPermission(this)) {
                            CodeCheckDialog codeCheckDialog = new CodeCheckDialog(MainActivity.this);
                            codeCheckDialog.listener = new CodeCheckDialog.ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    // Checked again at confirm time, since access may have changed
                                    // while the dialog was open.
                                    if (!AndroidDataUtils.hasAndroidDataPermission(MainActivity.this)) {
                                        AndroidDataUtils.requestAndroidDataAccess(MainActivity.this,3);
                                    }
                                }
                                @Override
                                public void onCancel() {
                                }
                            };
                            codeCheckDialog.show();
                            // Returning here leaves the trash screen to be opened later from
                            // onActivityResult.
                            return;
                        } else {
                            if (granted) {
                                startActivity(new Intent(MainActivity.this, TrashClearRestActivity.class));
                                return;
                            }
                        }
                    }
                    // Reached below Android 11, or on 11–12 with Android/data access; in this
                    // branch the trash screen opens even if a permission was denied.
                    startActivity(new Intent(MainActivity.this, TrashClearRestActivity.class));
                } else {
                    Log.d("_MainActivity", "checkPermissionAlways faile");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        if (!AndroidDataUtils.hasAndroidDataPermission(this)) {
                            CodeCheckDialog codeCheckDialog = new CodeCheckDialog(MainActivity.this);
                            codeCheckDialog.listener = new CodeCheckDialog.ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    if (!AndroidDataUtils.hasAndroidDataPermission(MainActivity.this)) {
                                        AndroidDataUtils.requestAndroidDataAccess(MainActivity.this,3);
                                    }
                                }
                                @Override
                                public void onCancel() {
                                }
                            };
                            codeCheckDialog.show();
                            return;
                        } else {
                            if (granted) {
                                startActivity(new Intent(MainActivity.this, TrashClearRestActivity.class));
                                return;
                            }
                        }
                    }
                    // In this branch a denied permission leaves the user on the home screen.
                    if (granted) {
                        startActivity(new Intent(MainActivity.this, TrashClearRestActivity.class));
                    }
                }
            }else{
                Log.d ( "_MainActivity", "onRequestPermissionsResult granted:" + granted + " ;Environment.isExternalStorageManager()=" + Environment.isExternalStorageManager ());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("_MainActivity", "onActivityResult-resultCode=" + resultCode + " requestCode:" + requestCode);
        // Code 2 returns from the all-files access settings screen, where the user may have left
        // without granting, so the state is read again.
        if (requestCode == 2 ) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if ( Environment.isExternalStorageManager () ) {
                    // With all-files access granted, storage permissions are requested next, and
                    // the outcome arrives in onRequestPermissionsResult.
                    PermissionUtils.requestStoragePermissions(this, 2, 1);
                }
            }
        }else if (requestCode == 3  ) {
            // A cancelled picker returns no data or no URI; the user then simply stays on the home
            // screen.
            if (data == null || data.getData() == null) {
                return;
            }
            Uri treeUri = data.getData();
            // Persisting the grant keeps read and write access to the picked tree across restarts.
            getContentResolver().takePersistableUriPermission(treeUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            final String rootPath =  AndroidDataUtils.ANDROID_DATA_PATH;
            // Turns the tree URI into the document URI of its root so that the root's columns can
            // be queried.
            final Uri rootUri = DocumentsContract.buildDocumentUriUsingTree(treeUri, DocumentsContract.getTreeDocumentId(treeUri));
            boolean success = false;
            // 检查应用是否获取了根目录的写权限
            if (checkCallingOrSelfUriPermission(rootUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION) == PackageManager.PERMISSION_GRANTED) {
                ContentResolver resolver = getContentResolver ();
                Cursor c = null ;
                String mimeType ;
                try {
                    // Any exception, including a null cursor or a missing row, leaves mimeType
                    // null, which later rules out write capability.
                    c = resolver.query ( rootUri, new String[]{DocumentsContract.Document.COLUMN_MIME_TYPE}, null, null, null );
                    if (c.moveToFirst () && !c.isNull ( 0 )) {
                        mimeType = c.getString ( 0 );
                    } else {
                        mimeType = null;
                    }
                } catch (Exception e) {
                    Log.w ( "DocumentFile", "Failed query: " + e );
                    mimeType = null;
                } finally {
                    // Runs even when the query failed, at which point c may still be null.
                    AndroidDataUtils.closeQuietly ( c );
                }
                // Defaults to 0, so a failed flags query means no capability bits are set.
                long flags = 0;
                c = null;
                try {
                    c = getContentResolver ().query ( rootUri, new String[]{DocumentsContract.Document.COLUMN_FLAGS}, null, null, null );
                    if (c.moveToFirst () && !c.isNull ( 0 )) {
                        flags = c.getLong ( 0 );
                    }
                } catch (Exception e) {
                    Log.w ( "DocumentFile", "Failed query: " + e );
                } finally {
                    AndroidDataUtils.closeQuietly ( c );
                }
                // Narrowing keeps the low 32 bits, where the Document flag constants tested below
                // lie.
                final int flagsInt = (int) flags;
                boolean canWrite = false;
                // The root counts as writable if it supports write, is a directory supporting
                // create, or supports delete, and only when a MIME type was read. Example:
                // mimeType is MIME_TYPE_DIR and only FLAG_DIR_SUPPORTS_CREATE is set, giving true;
                // the same flags with no MIME type give false.
                if (!TextUtils.isEmpty ( mimeType )) {
                    canWrite |= (flagsInt & DocumentsContract.Document.FLAG_SUPPORTS_WRITE) != 0;
                    canWrite |= (flagsInt & DocumentsContract.Document.FLAG_DIR_SUPPORTS_CREATE) != 0 && DocumentsContract.Document.MIME_TYPE_DIR.equals ( mimeType );
                    canWrite |= (flagsInt & DocumentsContract.Document.FLAG_SUPPORTS_DELETE) != 0;
                }
                canWrite |= !TextUtils.isEmpty ( mimeType ) && (flags & DocumentsContract.Document.FLAG_SUPPORTS_WRITE) != 0;
                success = canWrite;
            }

            if (success) {
                // 获取访问权限成功
                PreferenceManager.getDefaultSharedPreferences(this).edit()
                        .putString(rootPath, treeUri.toString()).apply();
                Log.e("FileUriUtils", "save rootPath" + rootPath + " ,uri:" + treeUri.toString());
            } else {
                // 无写权限
                Log.e("FileUriUtils", "no write permission: " + rootPath);
            }
            Log.i("_MainActivity", "DocumentsUtils.OPEN_DOCUMENT_TREE_CODE ： " + treeUri);
            Log.i("_MainActivity", "DocumentsUtils.OPEN_DOCUMENT_TREE_CODE ： " + data.getFlags());
            // The chain continues whether or not saving succeeded: the trash screen opens with
            // storage permission or when the rationale check passes, otherwise storage permissions
            // are requested again.
            if (PermissionUtils.hasStoragePermission(this)) {
                startActivity(new Intent(MainActivity.this, TrashClearRestActivity.class));
            } else {
                if (PermissionUtils.shouldShowPermissionRationale(this)) {
                    startActivity(new Intent(MainActivity.this, TrashClearRestActivity.class));
                } else {
                    PermissionUtils.requestStoragePermissions(this, 2, 1);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.settings_Iv:
                intent = new Intent ( this, SettingsActivity.class );
                startActivity ( intent );
                break;
            case R.id.scanTrashView:
                // Step one is storage permission; without it the request goes out and the flow
                // resumes in onRequestPermissionsResult.
                if (PermissionUtils.hasStoragePermission(this)) {
                    Log.d ( "_MainActivity", "checkPermission ok " + Build.VERSION.SDK_INT );
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        ApplicationInfo app = getApplicationInfo ();
                        // All-files access is only demanded when the app targets Android 11+ on an
                        // Android 11+ device; otherwise the flow goes straight to the trash
                        // screen.
                        if (app.targetSdkVersion >= Build.VERSION_CODES.R) {
                            Log.d ( "_MainActivity", "checkPermission ok2222: " + Environment.isExternalStorageManager () );
                            if (!Environment.isExternalStorageManager ()) {
                                intent = new Intent ();
                                intent.setAction ( Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION );
                                // The result comes back as request code 2 in onActivityResult.
                                this.startActivityForResult ( intent, 2 );
                                // break leaves the switch, so the trash screen does not open yet.
                                break;
                            }
                            //还要做下检测，拥有这个权限之后，是否拥有其他目录的访问权限
                            if (!AndroidDataUtils.hasAndroidDataPermission ( this ) && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ) {
                                //无权限去申请Sdk30文件夹下的数据读取权限
                                final CodeCheckDialog codeCheckDialog = new CodeCheckDialog ( MainActivity.this );
                                // Here the dialog gets PermissionCallbackImpl as its listener,
                                // instead of the inline listener used in
                                // onRequestPermissionsResult.
                                codeCheckDialog.listener = new PermissionCallbackImpl ( this );
                                codeCheckDialog.show ();
                                break;
                            }
                        }
                    }
                    // Reached below Android 11, with a target below 11, or once every check has
                    // passed.
                    startActivity(new Intent(MainActivity.this, TrashClearRestActivity.class));
                } else {
                    Log.d ( "_MainActivity", "checkPermissionAlways verifyStoragePermissions" );
                    PermissionUtils.requestStoragePermissions ( this,2,1 );
                }
                break;
            case R.id.screenCheckView:
                // Each shortcut opens CheckGuideActivity with the type it should show.
                intent = new Intent ( this, CheckGuideActivity.class ).putExtra ( "type","screen" );
                startActivity ( intent );
                break;
            case R.id.dustCleanView:
                intent = new Intent ( this, CheckGuideActivity.class ).putExtra ( "type","dust" );
                startActivity ( intent );
                break;
            case R.id.accelerateView:
                intent = new Intent ( this, CheckGuideActivity.class ).putExtra ( "type","speed" );
                startActivity ( intent );
                break;
        }
    }

    @Override
    public void setListener() {
        settingsView.setOnClickListener ( this );
        scanTrashView.setOnClickListener ( this );
        findViewById ( R.id.screenCheckView ).setOnClickListener ( this );
        findViewById ( R.id.dustCleanView ).setOnClickListener ( this );
        findViewById ( R.id.accelerateView ).setOnClickListener ( this );
    }

    @Override
    public void initView() {
        // BaseActivity.onCreate calls this before setListener, so the two views found here are set
        // by the time listeners are attached.
        getWindow ().setStatusBarColor ( Color.parseColor ("#4ADDBB") );
        CommonUtils.matchNavigationBarToStatusBar ( this,getWindow () );
        CommonUtils.useLightStatusBarIcons ( this );
        settingsView = findViewById ( R.id.settings_Iv );
        scanTrashView = findViewById ( R.id.scanTrashView );
    }

    @Override
    public void initData() {
        // Runs last in onCreate, after scanTrashView has been found, because the animator needs
        // that view as its target.
        startRotateAnimation ();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_main;
    }
}
