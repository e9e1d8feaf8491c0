/*
 * Animator update that rebuilds every oval's bounds from originalBounds on each tick and then
 * invalidates the view.
 */
package app.cleaner.core.anim;

import android.animation.ValueAnimator;

import com.obvivex.onekeyclean.view.NoxTwistOvals;

/**
 * Shifts each oval of a NoxTwistOvals away from its original bounds by a share of the animated
 * offset (0 to maxBubbleOffset and back), the later ovals the most, which twists the ring.
 */
public class OffsetListener implements ValueAnimator.AnimatorUpdateListener {

    public final NoxTwistOvals view;

    public OffsetListener(NoxTwistOvals view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int offset = (int) animation.getAnimatedValue();
        // The ovals exist once the view has its size.
        if (view.ovals == null) {
            return;
        }
        for (int i = 0; i < view.ovals.length; i++) {
            NoxTwistOvals.OvalItem oval = view.ovals[i];
            // Oval i moves by offset*i/n, so the first oval never moves. With offset 40 and 4
            // ovals the shifts are 0, 10, 20 and 30. Resetting to originalBounds first keeps
            // shifts from adding up across frames.
            float shift = (float) offset * i / view.ovals.length;
            oval.bounds.set(oval.originalBounds);
            oval.bounds.offset(shift, 0);
        }
        view.invalidate();
    }
}
