/*
 * When run, opens the finish screen with type speed from the memory clearing activity held by the
 * given callback, then closes that activity.
 */
package app.ui.listeners;

import android.content.Intent;

import com.obvivex.onekeyclean.activity.ActionFinishActivity;

public class SpeedFinishRunnable implements Runnable {

    public final MemoryClearCallback callback;

    public SpeedFinishRunnable(MemoryClearCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.startActivity(new Intent(callback.activity, ActionFinishActivity.class).putExtra("type", "speed"));
        callback.activity.finish();
    }

}
