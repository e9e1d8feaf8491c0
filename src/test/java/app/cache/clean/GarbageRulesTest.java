/*
 * Robolectric tests for the junk scan and clean. They lay out real files under external storage,
 * feed GarbageScanController either a real scan or hand-built results, then check what was found,
 * what was deleted and how many bytes were reported. Scan results reach the controller through
 * ScanHandler on the main looper, so tests either pump that looper until onScanComplete fires or
 * call handleMessage directly. The callback's counters and the provider's static deleted list are
 * the state each test reads back.
 */
package app.cache.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.Message;
import android.provider.DocumentsContract;

import com.obvivex.onekeyclean.bean.APPPath;
import com.obvivex.onekeyclean.bean.GarbageType;
import com.obvivex.onekeyclean.bean.OnelevelGarbageInfo;
import com.obvivex.onekeyclean.bean.SecondlevelGarbageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.clean.db.GlobalHolder;
import app.clean.util.format.AndroidDataDocuments;
import app.clean.util.format.AndroidDataUtils;

/** The rules the junk scan and clean rest on. */
@RunWith(RobolectricTestRunner.class)
public class GarbageRulesTest {
    /**
     * Robolectric maps external storage to a host folder, so every file written here is real and
     * is checked with File.exists afterwards.
     */
    private final File root = Environment.getExternalStorageDirectory();
    private long cleaned;
    /**
     * The scan test polls scans until it becomes 1; the clean test expects cleans to be exactly 1
     * after one run.
     */
    private int scans, cleans;
    private final CleanCallback callback = new CleanCallback() {
        @Override public void onScanComplete() { scans++; }
        @Override public void onCleanComplete() { cleans++; }
        // Sums every reported amount, so the clean test can compare the total freed against the
        // sizes set on the checked entries.
        @Override public void onBytesCleaned(long bytes) { cleaned += bytes; }
    };

    /** A documents provider as far as deleteDocument asks it: records the deleted document. */
    public static class Documents extends ContentProvider {
        /**
         * Static because the framework creates the provider instance from the class, so the test
         * reaches the recorded Uris through the class.
         */
        static List<Uri> deleted = new ArrayList<>();

        @Override public Bundle call(String method, String arg, Bundle extras) {
            // DocumentsContract.deleteDocument reaches the provider through call, with the
            // document Uri under EXTRA_URI. The method name is not checked, so every call counts
            // as one deletion.
            deleted.add(extras.getParcelable(DocumentsContract.EXTRA_URI));
            return new Bundle();
        }
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private File write(String path, int size) throws IOException {
        File file = new File(root, path);
        // Parents are created first so nested paths like Leftover/deep/b take one call. The file
        // holds size zero bytes, so its length equals size.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    /**
     * catalog is a file path for file entries or a folder name for residual entries. size is the
     * amount the clean reports when the entry is handled.
     */
    private OnelevelGarbageInfo item(GarbageType type, boolean checked, String catalog, long size) {
        OnelevelGarbageInfo info = new OnelevelGarbageInfo();
        info.setGarbagetype(type);
        info.setAllchecked(checked);
        info.setGarbageCatalog(catalog);
        info.setTotalSize(size);
        return info;
    }

    private SecondlevelGarbageInfo sub(String path, Uri uri, long size) {
        SecondlevelGarbageInfo info = new SecondlevelGarbageInfo();
        info.setFilecatalog(path);
        info.setFileUri(uri);
        info.setGarbageSize(size);
        return info;
    }

    @Test
    public void residualFoldersMatchTheFirstSegmentOfUninstalledApps() throws Exception {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "p.installed";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        // The path table lives in a shared database, so it is emptied first to leave only the rows
        // below.
        GlobalHolder.dbManager.delete(APPPath.class);
        // Each row is a folder and its owning packages joined by #. A folder is listed only when
        // none of its packages is installed, so Multi stays and MultiGone is listed.
        for (String[] row : new String[][]{{"CaseDir", "p.absent"}, {"Seg/inner", "p.absent"},
                {"Multi", "p.absent#p.installed"}, {"MultiGone", "p.gone1#p.gone2"}, {"Kept", "p.installed"}}) {
            GlobalHolder.dbManager.saveOrUpdate(new APPPath(row[0], row[0], row[1]));
        }
        for (String path : new String[]{"casedir/f", "CaseDir/f", "Seg/inner/f", "Se/f", "Multi/f", "MultiGone/f", "Kept/f"}) {
            write(path, 10);
        }
        GarbageScanController control = new GarbageScanController(Robolectric.buildActivity(Activity.class).get(), callback);
        // The handler must use the main looper, because the wait loop below only pumps that
        // looper.
        control.handler = new ScanHandler(control, Looper.getMainLooper());
        // run executes on the test thread, but results are posted to the handler, so nothing
        // arrives until the looper is idled.
        new GarbageScanTask(control).run();
        // Up to 400 rounds of 25 ms, about 10 seconds, waiting for onScanComplete. If it never
        // comes, the loop just ends and the assertion checks whatever has arrived.
        for (int i = 0; i < 400 && scans == 0; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        List<String> found = new ArrayList<>();
        for (OnelevelGarbageInfo info : control.remainResults) {
            found.add(info.getGarbageCatalog());
        }
        // Sorted because the scan's order is not part of the rule being checked.
        Collections.sort(found);
        // both listed spellings match "CaseDir" (the host's file system tells them apart, a phone's
        // storage does not), "Se" does not match "Seg/inner", one installed package keeps a folder
        assertEquals(Arrays.asList("CaseDir", "CaseDir", "MultiGone", "Seg/inner"), found);
    }

    /**
     * Covers each type: cache items deleted by file, by folder and by document Uri; a residual
     * folder removed along with files it did not list; APK and log files deleted by path; a memory
     * entry with no file; and an ad entry and an unchecked APK left alone.
     */
    @Test
    public void cleanTaskDeletesEachTypeItsOwnWay() throws Exception {
        // Registers the recording provider under its own authority, so the cache item's document
        // Uri resolves to it.
        Robolectric.setupContentProvider(Documents.class, "docs.test");
        Uri document = DocumentsContract.buildDocumentUri("docs.test", "cache");
        File cacheFile = write("cache/a", 10), leftover = write("Leftover/a", 20), deep = write("Leftover/deep/b", 30);
        File apk = write("x.apk", 40), log = write("x.log", 50), ad = write("ad", 60), unchecked = write("y.apk", 70);
        // A folder rather than a file, so deleting a cache item by path must also remove folders
        // with their contents.
        File cacheDir = write("cacheDir/a", 15).getParentFile();
        OnelevelGarbageInfo cache = item(GarbageType.TYPE_CACHE, true, null, 0);
        cache.setSubGarbages(new ArrayList<>(Arrays.asList(sub(cacheFile.getPath(), null, 10), sub(null, document, 5),
                sub(cacheDir.getPath(), null, 15))));
        // The listed size is 20 although the folder also holds a 30-byte deep/b, because the
        // reported total follows the entries' sizes, not the disk.
        OnelevelGarbageInfo remain = item(GarbageType.TYPE_REMAIN_DATA, true, "Leftover", 20);
        remain.addSecondGabage(sub(leftover.getPath(), null, 20));
        // Cleaning needs no activity, so null is passed.
        GarbageScanController control = new GarbageScanController(null, callback);
        control.checkedResults.addAll(Arrays.asList(cache, remain, item(GarbageType.TYPE_APK, true, apk.getPath(), 40),
                item(GarbageType.TYPE_APP_CACHE_IN_SYSTEM, true, log.getPath(), 50),
                item(GarbageType.TYPE_MEMORY, true, null, 80), item(GarbageType.TYPE_AD, true, ad.getPath(), 60),
                item(GarbageType.TYPE_APK, false, unchecked.getPath(), 70)));
        // Set before the run so the final assertion shows that the task clears it.
        control.cleaning = true;
        new GarbageCleanTask(control, RuntimeEnvironment.getApplication().getContentResolver()).run();
        assertFalse(cacheFile.exists() || cacheDir.exists() || leftover.exists() || deep.exists() || apk.exists() || log.exists());
        assertFalse(new File(root, "Leftover").exists());
        assertEquals(Collections.singletonList(document), Documents.deleted);
        assertTrue(ad.exists() && unchecked.exists());
        // The cache items give 10+5+15, plus 20 residual, 40 APK, 50 log and 80 memory, for 220.
        // The ad entry's 60 and the unchecked 70 are not included.
        assertEquals(10 + 5 + 15 + 20 + 40 + 50 + 80, cleaned);
        assertEquals(1, cleans);
        assertFalse(control.cleaning);
    }

    /**
     * hasSubUri answers through the documents provider. A missing segment or an empty folder both
     * make it false.
     */
    @Test
    public void androidDataSubPathExistsOnlyWhenEveryPartIsThere() throws Exception {
        // Stands up a provider that lists the real storage folders, so the files written below are
        // what it returns.
        AndroidDataDocuments.install();
        write("Android/data/com.x/cache/a", 1);
        // com.y exists but is empty, which separates the empty-folder case from a missing folder.
        new File(root, "Android/data/com.y").mkdirs();
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        assertTrue(AndroidDataUtils.hasSubUri(resolver, null, "com.x/cache"));
        assertFalse(AndroidDataUtils.hasSubUri(resolver, null, "com.x/files"));
        // an empty folder lists no rows at all
        assertFalse(AndroidDataUtils.hasSubUri(resolver, null, "com.y/cache"));
    }

    @Test
    public void deleteRecursivelyRemovesFoldersOnly() throws Exception {
        File file = write("tree/a/b/c", 1);
        write("tree/d", 1);
        GarbageScanController control = new GarbageScanController(null, callback);
        // A plain file is left in place; only a folder is removed.
        control.deleteRecursively(file);
        assertTrue(file.exists());
        // Deleting the top folder takes the nested a/b/c and the sibling d with it.
        control.deleteRecursively(new File(root, "tree"));
        assertFalse(new File(root, "tree").exists());
    }

    @Test
    public void scanCompletesOnlyAfterAllFiveScans() {
        GarbageScanController control = new GarbageScanController(null, callback);
        ScanHandler handler = new ScanHandler(control, Looper.getMainLooper());
        // One checked and one unchecked result let the test tell the full list apart from the
        // checked list.
        OnelevelGarbageInfo checked = item(GarbageType.TYPE_APK, true, "a", 1), unchecked = item(GarbageType.TYPE_CACHE, false, "b", 2);
        control.apkResults = Collections.singletonList(checked);
        control.systemCacheResults = Collections.singletonList(unchecked);
        // Log and residual share one empty list; even an empty scan must send its message before
        // completion.
        control.logResults = control.residualResults = new ArrayList<>();
        // The store is a singleton that outlives tests, so its list is cleared to see only this
        // run's results.
        ScanResultStore.getInstance().cacheList.clear();
        // One message per scan. The loop asserts scans is still 0 before each message, so only the
        // fifth can trigger completion.
        int[] order = {control.apkMessage, control.logMessage, control.systemCacheMessage, control.residualMessage, control.remainMessage};
        for (int what : order) {
            assertEquals(0, scans);
            handler.handleMessage(Message.obtain(handler, what));
        }
        assertEquals(1, scans);
        // All results, APK first and then system cache, go to the shared store; only the checked
        // one goes to checkedResults.
        assertEquals(Arrays.asList(checked, unchecked), ScanResultStore.getInstance().cacheList);
        assertEquals(Collections.singletonList(checked), control.checkedResults);
    }

    /** TrashClearActivity shuts the clean pool down when it closes; the next clean gets a new one. */
    @Test
    public void cleanPoolIsRebuiltAfterShutdown() {
        // After shutdownExecutor, getInstance must hand out a live executor, which is what the
        // next clean submits to.
        app.thread.ThreadPoolManager.getInstance().shutdownExecutor();
        assertFalse(app.thread.ThreadPoolManager.getInstance().executor.isShutdown());
    }
}
