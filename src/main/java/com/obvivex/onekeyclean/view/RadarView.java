/*
 * Draws a filled circle whose sweep gradient rises from fully transparent to the scan colour, and
 * spins it to look like a radar sweep. A ValueAnimator stepping from 0 to 36 drives rotation
 * through updateListener. It is started on attach and whenever the view becomes visible, and torn
 * down on detach or when the view is hidden. The colour and sweep duration come from XML
 * attributes and default to blue and 2000 ms.
 */
package com.obvivex.onekeyclean.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.cleaner.core.StyleableIds;

import com.obvivex.onekeyclean.R;

public class RadarView extends View {
    public int radius;
    public int centerX;
    public int centerY;
    public int color;
    public int duration;
    public int rotation = 0;

    public Paint paint;
    public ValueAnimator animator;

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.RadarView, defStyleAttr, 0);
        color = ta.getColor(R.styleable.RadarView_radarScanColor, Color.BLUE);
        ta.getDimension(R.styleable.RadarView_radarLineWidth, 5f);
        ta.getDimension(R.styleable.RadarView_radarCircleWidth, 5f);
        duration = ta.getInteger(R.styleable.RadarView_radarScanDuration, 2000);
        ta.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        // The gradient stays transparent over the first 60% of the turn, ramps alpha from 0 to 150
        // by 80% and to 255 by 99.7%, so the bright edge leads the sweep.
        int[] colors = new int[5];
        colors[0] = 0;
        colors[1] = colorWithAlpha(0);
        colors[2] = colorWithAlpha(150);
        colors[3] = colorWithAlpha(255);
        colors[4] = colorWithAlpha(255);
        // Centred at 0,0 because onDraw translates the canvas to the view centre before drawing.
        SweepGradient shader = new SweepGradient(0, 0, colors, new float[]{0f, 0.6f, 0.8f, 0.997f, 1f});
        paint.setShader(shader);
    }

    public final int colorWithAlpha(int alpha) {
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int viewW = getWidth(), viewH = getHeight();
        centerX = viewW / 2;
        centerY = viewH / 2;
        // The smaller half-dimension keeps the circle inside the view; for example, a 400 by 300
        // view gives radius 150.
        radius = Math.min(centerX, centerY);
        // The saved layer lets restoreToCount undo the translate and the rotate in one step.
        int saveCount = canvas.saveLayer(0, 0, viewW, viewH, null, Canvas.ALL_SAVE_FLAG);
        canvas.translate(centerX, centerY);
        canvas.rotate(rotation, 0, 0);
        canvas.drawCircle(0, 0, radius, paint);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }

    public final void startAnimation() {
        // A new animator is built after every stop, because stopAnimation clears this field.
        if (animator == null) {
            animator = ValueAnimator.ofInt(0, 36);
            animator.setDuration(duration);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(updateListener);
        }
        // Guards against a second start, since attach and visibility changes can both reach this
        // method.
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    public final void stopAnimation() {
        if (animator != null && animator.isStarted()) {
            animator.removeUpdateListener(updateListener);
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimation();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    public ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            int value = (int) animation.getAnimatedValue();
            // Integer steps from 0 to 36 give rotation from -90 to 270 in 10-degree jumps, one
            // full turn per duration; the -90 moves the gradient's start from the 3 o'clock
            // position to 12 o'clock.
            rotation = value * 10 - 90;
            invalidate();
        }
    };
}
