/*
 * When an animation ends, opens the finish screen with type cache and closes the trash clearing
 * activity, unless that activity's finished flag is already set.
 */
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
    public void onAnimationEnd(Animation animation) {
        // Skipping when the flag is set means no finish screen is launched for an activity that is
        // already marked finished.
        if (!activity.finished) {
            activity.startActivity(new Intent(activity, ActionFinishActivity.class).putExtra("type", "cache"));
            activity.finish();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

}
