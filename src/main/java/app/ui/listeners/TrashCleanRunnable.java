/*
 * Starts cleaning on the TrashClearActivity's scan controller. It marks the controller as cleaning
 * and submits a GarbageCleanTask to the shared background pool, so run returns at once and can be
 * called from the main thread.
 */
package app.ui.listeners;

import android.content.ContentResolver;

import app.cache.clean.GarbageCleanTask;
import app.cache.clean.GarbageScanController;

import app.common.util.CommonUtils;

import com.obvivex.onekeyclean.activity.TrashClearActivity;
import com.obvivex.onekeyclean.base.BaseApplication;

public class TrashCleanRunnable implements Runnable {

    public final TrashClearActivity activity;

    public TrashCleanRunnable(TrashClearActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        GarbageScanController controller = activity.controller;
        // The resolver comes from the application context, so it does not depend on the activity's
        // lifetime while the task runs.
        ContentResolver contentResolver = BaseApplication.appContext.getContentResolver();
        // The flag is set before the task is handed off, so the controller already reports
        // cleaning once the task starts.
        controller.cleaning = true;
        // Run the clean task with the application's content resolver
        CommonUtils.runInBackground(new GarbageCleanTask(controller, contentResolver));
    }

}
