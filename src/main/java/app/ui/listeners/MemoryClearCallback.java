/*
 * Holds the memory clearing activity so other objects, such as the speed finish runnable, can
 * reach it.
 */
package app.ui.listeners;

import app.ui.callbacks.ActivityCallback;

import com.obvivex.onekeyclean.activity.MemoryClearActivity;

public class MemoryClearCallback implements ActivityCallback {

    public final MemoryClearActivity activity;

    public MemoryClearCallback(MemoryClearActivity activity) {
        this.activity = activity;
    }

}
