/*
 * Runs one cleaning pass over the controller's checkedResults and reports progress and completion
 * through the controller's CleanCallback. Only items whose isAllchecked flag is set are handled.
 * Cache and leftover-data items go through GarbageScanController.deleteSubGarbages, and leftover
 * data also has its folder under external storage removed. APK and log items each delete one file,
 * and memory items kill a process.
 */
package app.cache.clean;

import android.content.ContentResolver;
import android.os.Environment;
import android.text.TextUtils;

import com.obvivex.onekeyclean.bean.OnelevelGarbageInfo;

import java.io.File;

import app.clean.image.AppUtils;

public class GarbageCleanTask implements Runnable {
	public final GarbageScanController control;
	public final ContentResolver resolver;

	public GarbageCleanTask(GarbageScanController control, ContentResolver resolver) {
		this.control = control;
		this.resolver = resolver;
	}

	@Override
	public void run() {
		// A null list means there is nothing to clean, but completion is still reported and the
		// cleaning flag cleared, both only when a callback is set.
		if (control.checkedResults == null) {
			if(control.callback!=null){
				control.callback.onCleanComplete();
				control.cleaning = false;
			}
			return;
		}
		for (int i = 0; i < control.checkedResults.size(); i++) {
			OnelevelGarbageInfo info = control.checkedResults.get(i);
			if (info.isAllchecked()) {
				switch (info.getGarbagetype()) {
					case TYPE_CACHE:
						// clear cache folder
						GarbageScanController.deleteSubGarbages(control, info.getSubGarbages(), resolver, control.callback);

						break;
					case TYPE_REMAIN_DATA:
						// clear cache folder
						GarbageScanController.deleteSubGarbages(control, info.getSubGarbages(), resolver, control.callback);

						// For this type the catalog is a path relative to external storage, as
						// stored by the leftover scan; a catalog of "foo" gives the storage root
						// plus "/foo".
						String path = Environment.getExternalStorageDirectory().getPath() + File.separator + info.getGarbageCatalog();
						control.deleteRecursively(new File(path));

						break;
					case TYPE_APK:
					case TYPE_APP_CACHE_IN_SYSTEM:
						// For these types the catalog is an absolute file path. The full recorded
						// size is reported whatever delete returns.
						if (!TextUtils.isEmpty(info.getGarbageCatalog())) {
							File file = new File(info.getGarbageCatalog());
							file.delete();
							if (control.callback != null)
								control.callback.onBytesCleaned(info.getTotalSize());
						}
						break;
					case TYPE_MEMORY:
						AppUtils.killProcess(info.getAppPackageName(), info.getPid());
						if (control.callback != null)
							control.callback.onBytesCleaned(info.getTotalSize());

						break;
					default:
						break;
				}
			}
		}
		if(control.callback!=null){
			control.callback.onCleanComplete();
			control.cleaning = false;
		}
	}
}
