/*
 * Handles the code check dialog's buttons. On confirm it requests data folder access only when the
 * permission check fails. Cancel does nothing.
 */
package app.ui.listeners;

import app.clean.util.format.AndroidDataUtils;
import app.dialog.CodeCheckDialog;

import com.obvivex.onekeyclean.activity.MainActivity;

public class PermissionCallbackImpl implements CodeCheckDialog.ConfirmListener {

    public final MainActivity activity;

    public PermissionCallbackImpl(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // Checking first avoids prompting again when access is already held.
        if (!AndroidDataUtils.hasAndroidDataPermission(activity)) {
            AndroidDataUtils.requestAndroidDataAccess(activity, 3);
        }
    }

    @Override
    public void onCancel() {
    }

}
