package app.ui.listeners;

import android.content.Intent;
import android.view.animation.Animation;

import com.obvivex.onekeyclean.activity.ActionFinishActivity;
import com.obvivex.onekeyclean.activity.TrashClearActivity;

public class CacheFinishAnimationListener implements Animation.AnimationListener {

    public final TrashClearActivity activity;

    public CacheFinishAnimationListener(TrashClearActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        // When activity.finished is already true, nothing happens. Otherwise the "cache" finish
        // screen opens and this activity closes, so Back skips it.
        if (!activity.finished) {
            activity.startActivity(new Intent(activity, ActionFinishActivity.class).putExtra("type", "cache"));
            activity.finish();
        }
    }

    /**
     * Repeat and start need no action.
     */
    @Override
    public void onAnimationRepeat(Animation arg0) {
    }

    @Override
    public void onAnimationStart(Animation arg0) {
    }

}
