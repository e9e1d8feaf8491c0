/*
 * Holds the shared state of one scan-and-clean cycle: per-scanner result lists, done flags,
 * message codes, and the merged and checked lists. Scan tasks fill the per-scanner lists on
 * background threads. ScanHandler then appends each list to allResults and sets its flag, and
 * checkAllScansDone publishes the results once all five flags are true. GarbageCleanTask later
 * reads checkedResults and uses the static deletion helpers here.
 */
package app.cache.clean;

import android.app.Activity;
import android.content.ContentResolver;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.util.Log;

import com.obvivex.onekeyclean.bean.OnelevelGarbageInfo;
import com.obvivex.onekeyclean.bean.SecondlevelGarbageInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GarbageScanController {
	public String tag = "GarbageScanControl";
	public CacheScanner scanner;
	public Activity activity;
	public boolean systemScanDone, apkScanDone, logScanDone, residualScanDone, remainScanDone;
	public Handler handler;

	// All results from the different scanners
	public List<OnelevelGarbageInfo> systemCacheResults;
	public List<OnelevelGarbageInfo> apkResults;
	public List<OnelevelGarbageInfo> residualResults;
	public List<OnelevelGarbageInfo> logResults;
	public List<OnelevelGarbageInfo> remainResults = new ArrayList<OnelevelGarbageInfo>();

	// all junk items found by the scans
	public List<OnelevelGarbageInfo> allResults = new ArrayList<>();
	public List<OnelevelGarbageInfo> checkedResults = new ArrayList<>();
	/**
	 * The message codes are derived in order: apk 0, log 1, system cache 2, residual 3, remain 4.
	 * ScanHandler tells the scans apart by comparing msg.what with these.
	 */
	public int apkMessage = 0, logMessage = apkMessage + 1, systemCacheMessage = logMessage + 1, residualMessage = systemCacheMessage + 1, remainMessage = residualMessage + 1;

	public CleanCallback callback;

	/**
	 * GarbageCleanTask sets this to false right after onCleanComplete.
	 */
	public boolean cleaning = false;


	public GarbageScanController(Activity activity, CleanCallback cb) {
		callback = cb;
		scanner = new CacheScanner(activity);
		this.activity = activity;
	}

	/**
	 * Deletes the contents depth-first, then the emptied directory. It does nothing for a missing
	 * path or a plain file, and returns early if the directory cannot be listed.
	 */
	public final void deleteRecursively(File f) {
		if (f != null && f.exists() && f.isDirectory()) {
			File[] files = f.listFiles();
			if (files == null) return;
			for (File child : f.listFiles()) {
				if (child.isFile()) {
					child.delete();
				} else if (child.isDirectory()) {
					deleteRecursively(child);
				}
			}
			f.delete();
		}
	}


	/**
	 * An item that carries a URI is deleted through the document provider; any other item is
	 * deleted as a filesystem path. Its size is reported even when deletion fails. A failure on
	 * one document is logged and the loop goes on, but any other exception stops the rest of the
	 * list.
	 */
	public static void deleteSubGarbages(final GarbageScanController controller, List<SecondlevelGarbageInfo> list, ContentResolver resolver, CleanCallback callback) {
		if (list != null && list.size() > 0) {
			try {
				for (SecondlevelGarbageInfo item : list) {
					if (item.getFileUri() != null) {
						try {
								DocumentsContract.deleteDocument(resolver, item.getFileUri());
						} catch (Exception e) {
							Log.e(controller.tag, "clearCacheFolder " + e.getMessage());
						}
					} else { // 直接删除文件/目录
                        File file = new File(item.getFilecatalog());
                        controller.deleteRecursively(file);
                        // deleteRecursively ignores plain files, so this call is what removes an
                        // item whose path names a single file.
                        file.delete();
                    }
					if (callback != null)
						callback.onBytesCleaned(item.getGarbageSize());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Called after each scan reports, but acts only once all five done flags are set. It replaces
	 * the singleton store's cacheList with allResults, then rebuilds checkedResults from the items
	 * with isAllchecked, skipping nulls, before firing onScanComplete.
	 */
	public static void checkAllScansDone(GarbageScanController control) {
		if (control.systemScanDone && control.apkScanDone && control.logScanDone && control.residualScanDone && control.remainScanDone) {
			ScanResultStore store = ScanResultStore.getInstance();
			List<OnelevelGarbageInfo> results = control.allResults;
			if (results != null) {
				store.cacheList.clear();
				store.cacheList.addAll(results);
			}
			// 提取选中项目
			control.checkedResults.clear();
			if (results != null) {
				for (int i = 0, j = results.size(); i < j; i++) {
					OnelevelGarbageInfo info = results.get(i);
					if (info != null && info.isAllchecked()) {
						control.checkedResults.add(info);
					}
				}
			}
			control.callback.onScanComplete();
		}
	}
}
