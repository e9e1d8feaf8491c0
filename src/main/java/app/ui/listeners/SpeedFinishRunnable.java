package app.ui.listeners;

import android.content.Intent;

import com.obvivex.onekeyclean.activity.ActionFinishActivity;

public class SpeedFinishRunnable implements Runnable {

    public final MemoryClearCallback holder;

    public SpeedFinishRunnable(MemoryClearCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // Opens the finish screen with type "speed", then finishes the memory-clear activity so
        // Back does not return to it.
        holder.activity.startActivity(new Intent(holder.activity, ActionFinishActivity.class).putExtra("type", "speed"));
        holder.activity.finish();
    }

}
