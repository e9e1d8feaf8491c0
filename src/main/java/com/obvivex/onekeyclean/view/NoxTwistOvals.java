/*
 * Animates a ring of 30 identical ellipses spinning around the view centre, with translucent
 * bubbles drawn behind them. The constructor sizes the ellipses from the display width and starts
 * an AnimatorSet whose three looping animators report through external listeners. onSizeChanged
 * then builds the ovals and bubbles arrays that onDraw reads, so drawing depends on the view
 * having been sized first. Bubble placement goes through the static updateBubble, which reaches
 * the private setBubble, and detaching cancels the set.
 */
package com.obvivex.onekeyclean.view;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import app.common.util.CommonUtils;

import app.cleaner.core.anim.BubbleListener;
import app.cleaner.core.anim.OffsetListener;
import app.cleaner.core.anim.RotationListener;

import java.util.Random;

public class NoxTwistOvals extends View{
	/* 气泡数量 */
	public int bubbleCount = 10;
	/* 气泡最大平移距离 */
	public int maxBubbleOffset = 40;
	/* 椭圆的高 */
	public int outerSize;
	/* 椭圆的宽 */
	public int innerSize;
	public int centerX;
	public int centerY;
	/* 旋转动画所需要的当前旋转角度 */
	public float rotation = 0;
	
	/* 画椭圆的边沿 */
	public Paint strokePaint;
	/* 画气泡 */
	public Paint fillPaint;
	/* 椭圆边沿宽度 */
    public float strokeWidth = CommonUtils.dp2px(getContext(), 1.0F);
    
    /* combine 动画 */
    public AnimatorSet animatorSet;
    public static class OvalItem {
    	public RectF originalBounds;
    	public int alpha;
    	public RectF bounds;
    	
        public OvalItem(RectF bounds, int alpha) {
            this.bounds = bounds;
            this.originalBounds = new RectF(bounds);
            this.alpha = alpha;
        }
    };
	public OvalItem[] ovals;
	
	public static class Bubble {
		public int radius;
		public double angle; // 角度，弧度制
		public int distance; // 移位距离
		public int brightness;
		public int centerX;
		public int centerY;
		public int alpha;
		public int maxDistance;
		public int speed; // 移动速度
		
		public Bubble(int x, int y) {
			centerX = x;
			centerY = y;
		}
		
		@Override
		public String toString() {
			return "Bubble{" +
					", getCenterY=" + (centerY + (int) (Math.sin(angle) * distance)) +
					", centerY=" + centerY +
					'}';
		}
	}
	
	public Bubble[] bubbles;
	public Random random = new Random();
	public Context context;
	public String tag = "_" + NoxTwistOvals.class.getSimpleName();
	public NoxTwistOvals(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setWillNotDraw(false);

		// size is the display width in pixels, taken from the Activity's window manager or from
		// the system service, falling back to dp2px(360) when no display is available.
		int size;
		if (context instanceof Activity) {
			WindowManager windowManager = ((Activity) context).getWindowManager();
			if (windowManager != null && windowManager.getDefaultDisplay() != null) {
				DisplayMetrics displayMetrics = new DisplayMetrics();
				windowManager.getDefaultDisplay().getMetrics(displayMetrics);
				size = displayMetrics.widthPixels;
			} else {
				size = CommonUtils.dp2px(context, 360.0F);
			}
		} else {
			WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			if (windowManager != null && windowManager.getDefaultDisplay() != null) {
				DisplayMetrics displayMetrics = new DisplayMetrics();
				windowManager.getDefaultDisplay().getMetrics(displayMetrics);
				size = displayMetrics.widthPixels;
			} else {
				size = CommonUtils.dp2px(context, 360.0F);
			}
		}
        
		// For example, a 1080-pixel-wide display gives outerSize 720 and innerSize 720 less
		// dp2px(6), so each ellipse is taller than it is wide.
		outerSize = size * 2 / 3;
		innerSize = outerSize - CommonUtils.dp2px(getContext(), 6.0F);
		
		strokePaint = new Paint();
        strokePaint.setColor(Color.parseColor("#21FB7B62"));
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStyle(Paint.Style.STROKE);
        
        fillPaint = new Paint();
        fillPaint.setColor(Color.parseColor("#21FB7B62"));
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        
        ValueAnimator rotateAnim = ValueAnimator.ofFloat(0f, 360f);
        rotateAnim.setInterpolator(new LinearInterpolator());
        rotateAnim.setDuration(3000);
        rotateAnim.addUpdateListener(new RotationListener(this));
        rotateAnim.setRepeatMode(ValueAnimator.RESTART);
        rotateAnim.setRepeatCount(ValueAnimator.INFINITE);

        ValueAnimator moveAnim = ValueAnimator.ofInt(0, maxBubbleOffset);
        moveAnim.setInterpolator(new LinearInterpolator());
        moveAnim.setDuration(1000);
        moveAnim.setRepeatMode(ValueAnimator.REVERSE);
        moveAnim.setRepeatCount(ValueAnimator.INFINITE);
        moveAnim.addUpdateListener(new OffsetListener(this));
        
        ValueAnimator bubbleAnim = ValueAnimator.ofInt(0, 1000);
        bubbleAnim.setInterpolator(new LinearInterpolator());
        bubbleAnim.setDuration(1000);
        bubbleAnim.addUpdateListener(new BubbleListener(this));
        bubbleAnim.setRepeatMode(ValueAnimator.RESTART);
        bubbleAnim.setRepeatCount(ValueAnimator.INFINITE);

        // All three animators start together after a 500 ms delay, as soon as the view is
        // constructed.
        animatorSet = new AnimatorSet();
        animatorSet.setStartDelay(500);
        animatorSet.playTogether(rotateAnim, moveAnim, bubbleAnim);
        if (animatorSet != null) {
        	if (animatorSet.isStarted()) {
        		animatorSet.cancel();
        	}
        	animatorSet.start();
        }
	}

	/**
	 * Static entry point for code outside the class, because setBubble is private.
	 */
	public static void updateBubble(NoxTwistOvals view, Bubble bubble) {
		view.setBubble(bubble);
    }
	
    /**
     * Rerolls a bubble's look and position around its fixed centre: speed 2 or 3, brightness 100
     * to 254, and a whole-degree direction converted to radians.
     */
    private void setBubble(Bubble bubble) {
        int speed = 2 + random.nextInt(2);
        int[] viewSize = new int[]{getWidth(), getHeight()};
        int outRadius = outerSize / 2;
        int maxRadius = CommonUtils.dp2px(context, 10.0F) + outRadius;
        int brightness = 100 + random.nextInt(155);
        double angle = Math.toRadians(random.nextInt(360));
        // Half the view's diagonal less maxRadius, which is the room left beyond the ellipses'
        // edge; for example, a 720 by 720 view gives sqrt(129600 + 129600) = 509, minus (360 +
        // dp2px(10)) when outerSize is 720.
        int maxDistance = (int) Math.sqrt(viewSize[1] * viewSize[1] / 4.0 + viewSize[0] * viewSize[0] / 4.0) - maxRadius;
        int distance = maxRadius;
        // nextInt rejects a bound of 0 or less, so when the view is too small the bubble stays at
        // exactly maxRadius.
        if (maxDistance > 0) {
            distance += random.nextInt(maxDistance);
        }
        // Radius runs from dp2px(8) up to, but not including, dp2px(8) + dp2px(5).
        int radius = random.nextInt(CommonUtils.dp2px(context, 5.0F)) + CommonUtils.dp2px(context, 8.0F);

        bubble.radius = radius;
        bubble.brightness = brightness;
        bubble.angle = angle;
        bubble.distance = distance;
        bubble.maxDistance = distance;
        bubble.speed = speed;
    }
    
	/* (non-Javadoc)
	 * @see android.view.View#onDraw(android.graphics.Canvas)
	 */
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		/* 画气泡 */
		if(!paused){
			for (int i = 0; i < bubbleCount; i++) {
				Bubble b = bubbles[i];
				fillPaint.setAlpha(b.alpha);
				// Each bubble sits distance pixels from its centre along angle, with each offset
				// truncated to whole pixels.
				canvas.drawCircle(b.centerX + (int) (b.distance * Math.cos(b.angle)), b.centerY + (int) (b.distance * Math.sin(b.angle)),
						b.radius, fillPaint);
			}
		}
		
		/* 画椭圆 */
		canvas.rotate(rotation, centerX, centerY);
		// The canvas is first turned by the animated rotation, and each ellipse then adds 12
		// degrees without a restore, so 30 ellipses cover 360 degrees; index 29 is drawn first and
		// index 0, the brightest, ends on top.
		for (int i = 30; --i >= 0;) {
			OvalItem oval = ovals[i];
			strokePaint.setAlpha(oval.alpha);
			canvas.rotate(12, centerX, centerY);
			canvas.drawOval(oval.bounds, strokePaint);
		}
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		animatorSet.cancel();
	}

	/* (non-Javadoc)
	 * @see android.view.View#onMeasure(int, int)
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Both dimensions are resolved from the width spec, so the view measures as a square of
		// the available width.
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}
	
	/* (non-Javadoc)
	 * @see android.view.View#onSizeChanged(int, int, int, int)
	 */
	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		centerX = w / 2;
		centerY = h / 2;
		
		// alpha starts at 255 and drops by 20 before each use, giving 235, 215 and so on down to
		// 35 at index 10; it is then held at 20 for indices 11 to 29.
		ovals = new OvalItem[30];
		int alpha = 255;
        for (int i = 0; i < 30; i++) {
            RectF rf = new RectF(centerX - innerSize / 2, centerY - outerSize / 2,
                    centerX + innerSize / 2, centerY + outerSize / 2);
            alpha -= 20;
            if (alpha < 20) {
                alpha = 20;
            }
            ovals[i] = new OvalItem(rf, alpha);
        }
        
        // Until setBubble fills them, each bubble has radius 0 and distance 0, so nothing visible
        // is drawn for it.
        bubbles = new Bubble[bubbleCount];
        for (int i = 0; i < bubbleCount; i++) {
        	bubbles[i] = new Bubble(centerX, centerY);
        }
        
        
	}
    
    public boolean paused = false;
}
