/*
 * Shows one short toast at a time: a held toast is cancelled and cleared, then the call repeats to
 * build the new one. BOTTOM gravity gets a 100-pixel y offset.
 */
package app.clean.image;

import android.view.Gravity;
import android.widget.Toast;

import com.obvivex.onekeyclean.base.BaseApplication;

public class ToastUtils {
	public static Toast toast;
	public static void showToast(final String text, final int gravity) {
		if (toast == null) {
			try {
				toast = Toast.makeText(BaseApplication.appContext.getApplicationContext(), text, Toast.LENGTH_SHORT);
				if (gravity == Gravity.BOTTOM) {
					toast.setGravity(gravity, 0, 100);
				} else {
					toast.setGravity(gravity, 0, 0);
				}
				toast.show();
			} catch (Exception ex) {
				// On failure, the same call is retried through BaseApplication.mainHandler.
				BaseApplication.mainHandler.post(new Runnable() {
					@Override
					public void run() {
						showToast(text, gravity);
					}
				});
			}
		} else {
			if (toast != null) {
				toast.cancel();
				toast = null;
			}
			showToast(text, gravity);
		}
	}
}
