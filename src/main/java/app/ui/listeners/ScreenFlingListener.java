/*
 * Ends the screen check with a fling. This happens only when the activity's currentPage is 3 and
 * the fling travels leftward at least the activity's step width. It then opens the finish screen
 * with type screen and closes the activity.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.obvivex.onekeyclean.activity.ActionFinishActivity;
import com.obvivex.onekeyclean.activity.ScreenCheckActivity;

public class ScreenFlingListener extends GestureDetector.SimpleOnGestureListener {

    public final ScreenCheckActivity activity;

    public ScreenFlingListener(ScreenCheckActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        boolean result = false;
        if (activity.currentPage == 3) {
            // Start X minus end X is positive for a right-to-left fling. For example, a fling from
            // 900 to 300 covers 600, which passes a step width of 500, while a rightward fling is
            // negative and never passes.
            if (e1.getRawX() - e2.getRawX() >= activity.stepWidth) {
                activity.startActivity(new Intent(activity, ActionFinishActivity.class).putExtra("type", "screen"));
                activity.finish();
                result = true;
            }
        }
        // True is returned only when the finish screen was opened, which marks the fling as
        // consumed.
        return result;
    }

}
