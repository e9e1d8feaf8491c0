/*
 * Animator update for a NoxTwistOvals. On each tick it moves every bubble, respawns finished ones,
 * recomputes alpha and then invalidates the view so it redraws.
 */
package app.cleaner.core.anim;

import android.animation.ValueAnimator;

import com.obvivex.onekeyclean.view.NoxTwistOvals;

/**
 * Draws the bubbles of a NoxTwistOvals in towards the ring: each step moves a bubble by its
 * speed and fades it as it nears the ring; a bubble that reaches the ring, or was never placed,
 * starts again at a new random place.
 */
public class BubbleListener implements ValueAnimator.AnimatorUpdateListener {

    public final NoxTwistOvals view;

    public BubbleListener(NoxTwistOvals view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The bubbles exist once the view has its size.
        if (view.bubbles == null) {
            return;
        }
        int ringRadius = view.outerSize / 2;
        for (NoxTwistOvals.Bubble bubble : view.bubbles) {
            bubble.distance -= bubble.speed;
            if (bubble.radius == 0 || bubble.distance <= ringRadius) {
                NoxTwistOvals.updateBubble(view, bubble);
            }
            // Alpha falls linearly with the distance left to the ring. With brightness 200,
            // maxDistance 300, ring radius 100 and distance 200, alpha is 200*100/200 = 100. The
            // range is kept at least 1 so a maxDistance equal to the ring radius cannot divide by
            // zero, and the clamp covers overshoot.
            int range = Math.max(1, bubble.maxDistance - ringRadius);
            int alpha = bubble.brightness * (bubble.distance - ringRadius) / range;
            bubble.alpha = Math.max(0, Math.min(255, alpha));
        }
        view.invalidate();
    }
}
