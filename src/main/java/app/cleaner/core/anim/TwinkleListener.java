/*
 * Updates every star of a ShiningStar from one shared animator value and then requests a redraw.
 */
package app.cleaner.core.anim;

import android.animation.ValueAnimator;

import com.obvivex.onekeyclean.view.ShiningStar;

/**
 * Makes the stars of a ShiningStar twinkle: the animated value (0 to 250 and back) sets the
 * alpha and size of every other star, the rest take the opposite phase.
 */
public class TwinkleListener implements ValueAnimator.AnimatorUpdateListener {

    public final ShiningStar view;

    public TwinkleListener(ShiningStar view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        for (int i = 0; i < view.stars.size(); i++) {
            ShiningStar.StarInfo star = view.stars.get(i);
            // Even and odd stars get mirrored levels, so one set brightens while the other dims.
            // Scale runs from 0.5 at level 0 to 1.0 at level 250 (0.5 + 250/500).
            float level = i % 2 == 0 ? value : 250 - value;
            star.alpha = level;
            star.scale = 0.5f + level / 500f;
        }
        view.invalidate();
    }
}
