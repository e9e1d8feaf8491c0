/*
 * Stores the animator's current angle in the view's rotation field and invalidates, so the turning
 * happens in the view's drawing.
 */
package app.cleaner.core.anim;

import android.animation.ValueAnimator;

import com.obvivex.onekeyclean.view.NoxTwistOvals;

/**
 * Turns the ovals of a NoxTwistOvals to the animated angle (0 to 360 degrees).
 */
public class RotationListener implements ValueAnimator.AnimatorUpdateListener {

    public final NoxTwistOvals view;

    public RotationListener(NoxTwistOvals view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs a float-valued animator, such as one from ValueAnimator.ofFloat.
        view.rotation = (float) animation.getAnimatedValue();
        view.invalidate();
    }
}
