/*
 * Exercises the junk flow: the home scan button's chain of storage permission requests, the scan
 * that sorts files on external storage into groups by GarbageType, and the clean that deletes the
 * checked entries. placeFiles lays out a fixed tree of files of known sizes and seeds an in-memory
 * table that the apk and log scans query through a provider registered as media. It also installs
 * packages so that one archive is outdated and another belongs to an app that is not installed.
 * scan() grants every permission and walks MainActivity, TrashClearRestActivity and
 * ScanRubbishActivity, and the two scan tests check group contents and byte totals against those
 * sizes. Static caches are reset before each test so nothing from an earlier test's application is
 * read.
 */
package com.obvivex.onekeyclean.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.provider.Settings;
import android.widget.ExpandableListAdapter;
import android.widget.TextView;

import com.obvivex.onekeyclean.R;
import com.obvivex.onekeyclean.bean.APPPath;
import com.obvivex.onekeyclean.bean.GarbageType;
import com.obvivex.onekeyclean.bean.OnelevelGarbageInfo;
import com.obvivex.onekeyclean.bean.SubItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.clean.db.GlobalHolder;
import app.clean.image.ConfigPrefs;
import app.clean.util.format.AndroidDataDocuments;
import app.clean.util.format.AndroidDataUtils;
import app.clean.util.format.SizeFormatter;
import app.dialog.CodeCheckDialog;
import app.ui.listeners.PermissionCallbackImpl;

/** The home scan button's permission ladder, the junk scan and the junk clean. */
@RunWith(RobolectricTestRunner.class)
public class JunkCleanTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final File root = Environment.getExternalStorageDirectory();
    /**
     * Files the tests later check by path or existence; absentApk is an archive whose package is
     * never installed.
     */
    private File apk, log, whatsApp, weChat, absentApk;

    /** The device's media store, as far as the apk and log scans ask it. */
    public static class MediaStoreRows extends ContentProvider {
        /**
         * db is static so that placeFiles can fill it before Robolectric creates the provider
         * instance; a new database replaces it in every test.
         */
        static SQLiteDatabase db;

        @Override public boolean onCreate() { return true; }
        /**
         * Runs the caller's projection, selection, arguments and order against the files table, so
         * a scan sees exactly the rows placeFiles inserted. The write methods below change
         * nothing, so deleting a file never removes its row.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return db.query("files", projection, selection, args, null, null, order);
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void placeFiles() throws Exception {
        ConfigPrefs.prefs = null; // cached from an earlier test's application
        GlobalHolder.dbManager.delete(APPPath.class); // the app fills it from its data file
        // The storage is marked mounted and the emulated dir is added before any file is written
        // under root.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.addExternalDir("emulated");
        // These sizes are what the scan totals add up from: archives 3000 and 1500, log 1200, the
        // leftover folder's 2000 + 500, and data caches 400 + 600. The 700-byte x.dat belongs to
        // an installed package and must survive the clean.
        apk = write("Download/wechat.apk", 3000);
        log = write("logs/app.log", 1200);
        whatsApp = new File(root, "WhatsApp");
        write("WhatsApp/Media/a.jpg", 2000);
        write("WhatsApp/b.txt", 500);
        weChat = write("Tencent/MicroMsg/x.dat", 700);
        absentApk = write("Download/game.apk", 1500);
        write("Android/data/com.a/cache/f", 400);
        write("Android/data/com.b/cache/sub/g", 600);
        AndroidDataDocuments.install();
        MediaStoreRows.db = SQLiteDatabase.create(null);
        // One row per archive, log and x.dat, holding its path and real length; the leftover
        // folder and the cache files are not in the table.
        MediaStoreRows.db.execSQL("create table files(_data text, _size integer)");
        for (File f : new File[]{apk, log, weChat, absentApk}) {
            MediaStoreRows.db.execSQL("insert into files values(?, ?)", new Object[]{f.getPath(), f.length()});
        }
        // media is MediaStore's authority, so queries on MediaStore URIs reach MediaStoreRows.
        Robolectric.setupContentProvider(MediaStoreRows.class, "media");
        // WeChat is installed in a newer version than the apk's: the apk is redundant
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.installPackage(pkg("com.tencent.mm", 5));
        // Installed version 5 against archive version 3 is what makes the first archive outdated;
        // game.apk's package is not installed at all.
        pm.setPackageArchiveInfo(apk.getPath(), pkg("com.tencent.mm", 3));
        pm.setPackageArchiveInfo(absentApk.getPath(), pkg("com.game.absent", 1));
    }

    /**
     * Every package gets the same nonLocalizedLabel, and versionName is "v" followed by the code,
     * e.g. "v5".
     */
    private PackageInfo pkg(String name, int version) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.versionCode = version;
        info.versionName = "v" + version;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.nonLocalizedLabel = "WeChat";
        return info;
    }

    /**
     * Creates the parent folders and writes size zero bytes, so the file's length equals size;
     * e.g. write("logs/app.log", 1200) yields a 1200-byte file.
     */
    private File write(String path, int size) throws IOException {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    /**
     * Sets the MANAGE_EXTERNAL_STORAGE app-op for this uid and package. MODE_ERRORED makes the
     * scan button ask for all-files access, and MODE_ALLOWED lets it pass that step.
     */
    private void allFilesAccess(int mode) {
        app.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OP_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), app.getPackageName(), mode);
    }

    /**
     * Pops the next started intent, checks its target class and sets up that activity, so calls
     * chain one hop at a time.
     */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Polls up to 400 times, idling the main looper and then sleeping 25 ms of real time, about 10
     * s in all. The final assert fails the test if the condition never held.
     */
    private void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void scanButtonRunsThePermissionLadder() {
        // Access starts refused, so the first click must open the all-files settings screen for a
        // result with request code 2.
        allFilesAccess(AppOpsManager.MODE_ERRORED);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity home = shadowOf(main);
        main.findViewById(R.id.scanTrashView).performClick();
        ShadowActivity.IntentForResult allFiles = home.getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION, allFiles.intent.getAction());
        assertEquals(2, allFiles.requestCode);
        // Access is granted before the result is delivered, so the handler moves on to the runtime
        // media permission, asked with request code 1.
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        home.receiveResult(allFiles.intent, Activity.RESULT_OK, null);
        ShadowActivity.PermissionsRequest request = home.getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, request.requestedPermissions[0]);
        // With the media permission granted too, a second click passes every step and opens
        // TrashClearRestActivity.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        main.findViewById(R.id.scanTrashView).performClick();
        assertEquals(TrashClearRestActivity.class.getName(), home.getNextStartedActivity().getComponent().getClassName());

        // The Android/data step, shown by the scan button below API 33
        CodeCheckDialog dialog = new CodeCheckDialog(main);
        // The dialog is built by hand with a PermissionCallbackImpl listener. Its confirm button
        // must close it and open the document tree picker with request code 3.
        dialog.listener = new PermissionCallbackImpl(main);
        dialog.show();
        dialog.findViewById(R.id.sure_Btn).performClick();
        assertFalse(dialog.isShowing());
        ShadowActivity.IntentForResult tree = home.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, tree.intent.getAction());
        assertEquals(3, tree.requestCode);
        // Returning the Android/data tree URI must leave hasAndroidDataPermission true and then
        // open the cleaner.
        home.receiveResult(tree.intent, Activity.RESULT_OK, new Intent().setData(
                Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata")));
        assertTrue(AndroidDataUtils.hasAndroidDataPermission(main));
        assertEquals(TrashClearRestActivity.class.getName(), home.getNextStartedActivity().getComponent().getClassName());

        // Media access refused once (rationale shown): the folder grant asks for it again instead of opening the cleaner
        shadowOf(app).denyPermissions(request.requestedPermissions);
        for (String permission : request.requestedPermissions) {
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        // Queued intents are cleared so that the null check below sees only what this second tree
        // result starts.
        home.clearNextStartedActivities();
        home.receiveResult(tree.intent, Activity.RESULT_OK, new Intent().setData(
                Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata")));
        assertNull(home.getNextStartedActivity());
        // A different request object shows that the media permission was asked for again.
        assertNotSame(request, home.getLastRequestedPermission());
    }

    /** From the scan button to the result list of ScanRubbishActivity. */
    private ScanRubbishActivity scan() throws InterruptedException {
        // Every grant is in place up front, including a persisted read grant on the Android/data
        // tree, so the button goes straight to TrashClearRestActivity, which in turn starts
        // ScanRubbishActivity.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        app.getContentResolver().takePersistableUriPermission(Uri.parse(
                "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata"), Intent.FLAG_GRANT_READ_URI_PERMISSION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.scanTrashView).performClick();
        ScanRubbishActivity scan = next(next(main, TrashClearRestActivity.class), ScanRubbishActivity.class);
        // The test treats a non-null adapter as the end of the scan.
        waitFor(() -> scan.adapter != null);
        return scan;
    }

    /**
     * Groups are matched by their GarbageType ordinal; it returns null when the scan produced no
     * group of that type, and the callers then fail on a null dereference.
     */
    private SubItem group(ScanRubbishActivity scan, GarbageType type) {
        for (Object item : scan.groups) {
            if (((SubItem) item).type == type.ordinal()) return (SubItem) item;
        }
        return null;
    }

    @Test
    public void scanListsTheJunkByType() throws Exception {
        ScanRubbishActivity scan = scan();
        assertFalse(((TextView) scan.findViewById(R.id.scan_size_Tv)).getText().toString().equals("0M"));
        SubItem apks = group(scan, GarbageType.TYPE_APK), logs = group(scan, GarbageType.TYPE_APP_CACHE_IN_SYSTEM);
        SubItem remains = group(scan, GarbageType.TYPE_REMAIN_DATA), caches = group(scan, GarbageType.TYPE_CACHE);
        // The outdated archive comes first and the uninstalled one second; the 3000 + 1500 total
        // shows that both count toward the group even though the second is unchecked.
        assertEquals(apk.getPath(), apks.getSubItems().get(0).getGarbageCatalog());
        // the archive of an app that is not installed is offered too, unchecked
        assertEquals(absentApk.getPath(), apks.getSubItems().get(1).getGarbageCatalog());
        assertFalse(apks.getSubItems().get(1).isAllchecked());
        assertEquals(3000 + 1500, apks.totalSize);
        // The log file lands in TYPE_APP_CACHE_IN_SYSTEM and is named by its file name alone.
        assertEquals("app.log", logs.getSubItems().get(0).getAppGarbageName());
        assertEquals(1200, logs.totalSize);
        // only WhatsApp is left behind: WeChat is installed
        assertEquals(1, remains.getSubItems().size());
        OnelevelGarbageInfo whats = remains.getSubItems().get(0);
        assertEquals("WhatsApp", whats.getAppGarbageName());
        // 2500 is the leftover folder's two files, 2000 + 500, each its own sub-entry.
        assertEquals(2500, whats.getTotalSize());
        assertEquals(2, whats.getSubGarbages().size());
        // the cache folders under Android/data, each app with its own folder only
        assertEquals(2, caches.getSubItems().size());
        for (OnelevelGarbageInfo cache : caches.getSubItems()) {
            assertEquals(1, cache.getSubGarbages().size());
            // Each single sub-entry is a document URI containing the package followed by the
            // encoded slash and cache, e.g. com.a%2Fcache. The nested sub/g is therefore held
            // under its app's one cache entry, not listed apart.
            assertTrue(cache.getSubGarbages().get(0).getFileUri().toString().contains(cache.getAppPackageName() + "%2Fcache"));
        }
        assertEquals(400 + 600, caches.totalSize);
        assertEquals(scan.groups.size(), scan.garbageListView.getExpandableListAdapter().getGroupCount());
        ExpandableListAdapter list = scan.garbageListView.getExpandableListAdapter();
        assertEquals(1, list.getChildrenCount(scan.groups.indexOf(remains)));
        assertTrue(scan.garbageListView.isGroupExpanded(scan.groups.indexOf(remains)));
        // The button shows the checked bytes, 3000 + 1200 + 2500 + 1000 = 7700, which leaves out
        // the unchecked 1500-byte archive.
        long total = 3000 + 1200 + 2500 + 1000;
        assertEquals(scan.getString(R.string.clean_junk_size, SizeFormatter.formatBytesWithUnit(total)),
                ((TextView) scan.findViewById(R.id.clear_Btn)).getText().toString());
    }

    @Test
    public void cleanRemovesTheCheckedJunk() throws Exception {
        ScanRubbishActivity scan = scan();
        ExpandableListAdapter list = scan.garbageListView.getExpandableListAdapter();
        int caches = scan.groups.indexOf(group(scan, GarbageType.TYPE_CACHE));
        int logs = scan.groups.indexOf(group(scan, GarbageType.TYPE_APP_CACHE_IN_SYSTEM));
        // The cache group's header box unchecks its 1000 bytes and the log row's check area
        // unchecks its 1200. Of the 7700 checked, 3000 + 2500 = 5500 remain.
        list.getGroupView(caches, true, null, scan.garbageListView).findViewById(R.id.cb_app_header_check).performClick();
        list.getChildView(logs, 0, true, null, scan.garbageListView).findViewById(R.id.rlt_checkbxoarea).performClick();
        assertEquals(3000 + 2500, scan.checkedSize);
        assertEquals(scan.getString(R.string.clean_junk_size, SizeFormatter.formatBytesWithUnit(5500)),
                ((TextView) scan.findViewById(R.id.clear_Btn)).getText().toString());

        scan.findViewById(R.id.clear_Btn).performClick();
        // TrashClearActivity must receive the same 5500 as its totalSize.
        TrashClearActivity clear = next(scan, TrashClearActivity.class);
        assertEquals(5500, clear.totalSize);
        // A positive trash_clear_time preference is taken as the end of deletion. By then the
        // checked archive and the leftover folder are gone, while the unchecked archive, the log
        // and x.dat remain.
        waitFor(() -> ConfigPrefs.getLongPref(app, "trash_clear_time", 0) > 0);
        assertFalse(apk.exists());
        assertTrue(absentApk.exists());
        assertFalse(whatsApp.exists());
        assertTrue(log.exists());
        assertTrue(weChat.exists());
        // Finishing is waited for separately from the preference write; the finish screen it
        // starts carries the type cache.
        waitFor(() -> clear.isFinishing());
        Intent finish = shadowOf(clear).getNextStartedActivity();
        assertEquals(ActionFinishActivity.class.getName(), finish.getComponent().getClassName());
        assertEquals("cache", finish.getStringExtra("type"));
    }
}
