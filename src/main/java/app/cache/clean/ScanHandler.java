/*
 * Runs on the looper it is given and turns each scan's completion message into a merge. It sets
 * that scan's done flag, appends the scan's list to control.allResults and asks checkAllScansDone
 * whether all five scans have reported. Every message is handled on that one looper, so these
 * updates happen one at a time.
 */
package app.cache.clean;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class ScanHandler extends Handler {
	public final GarbageScanController control;

	public ScanHandler(GarbageScanController control, Looper looper) {
		super(looper);
		this.control = control;
	}

	@Override
	public void handleMessage(Message msg) {
		// The codes are instance fields, not compile-time constants, so they are compared with an
		// if-else chain rather than a switch.
		if (msg.what == control.apkMessage) {// apk
			control.apkScanDone = true;
			control.allResults.addAll(control.apkResults);
			GarbageScanController.checkAllScansDone(control);
		} else if (msg.what == control.logMessage) {// log
			control.logScanDone = true;
			control.allResults.addAll(control.logResults);
			GarbageScanController.checkAllScansDone(control);
		} else if (msg.what == control.systemCacheMessage) {// CACHE_FILE_SYSTEM：系统缓存
			control.systemScanDone = true;
			control.allResults.addAll(control.systemCacheResults);
			GarbageScanController.checkAllScansDone(control);
		} else if (msg.what == control.residualMessage) {// Residual：残留数据  RESIDUAL_DATA
			control.residualScanDone = true;
			// The residual list is the only one checked for null before it is merged.
			if (control.residualResults != null) {
				control.allResults.addAll(control.residualResults);
			}
			GarbageScanController.checkAllScansDone(control);
		} else if (msg.what == control.remainMessage) {// TYPE_REMAIN_DATA：卸载残留
			control.remainScanDone = true;
			control.allResults.addAll(control.remainResults);
			GarbageScanController.checkAllScansDone(control);
		}
	}

}
