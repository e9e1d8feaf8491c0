/*
 * Draws a fixed set of star bitmaps, each at its own position and size. initStars, which every
 * constructor runs, copies STAR_SPECS into StarInfo entries with scale 1 and alpha 255, decodes
 * the star image, and starts a looping animator whose updates go to TwinkleListener. onDraw reads
 * each star's current scale and alpha on every frame, and onDetachedFromWindow cancels the
 * animator.
 */
package com.obvivex.onekeyclean.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.cleaner.core.anim.TwinkleListener;

import com.obvivex.onekeyclean.R;

import java.util.ArrayList;
import java.util.List;

public class ShiningStar extends View{
    /**
     * Each row is x, y and size in pixels: the star's top-left corner and the side of its square.
     */
    public static final int[][] STAR_SPECS = new int[][]{{80, 400, 32}, {160, 80, 40}, {240, 500, 50}, {120, 240, 60}, {360, 480, 66}, {360, 100, 33}, {600, 160, 60}, {620, 240, 60}, {560, 80, 40}};
	
    public List<StarInfo> stars = new ArrayList<StarInfo>();
    public Bitmap starBitmap = null;
    public Paint paint = null;
    public ValueAnimator anim;
    
	public class StarInfo{
		public int x;
        public int y;
        public float scale;
        public int size;
        public float alpha;
	}
	
	public final void initStars(){
		for(int i=0; i<STAR_SPECS.length; i++){
			StarInfo si = new StarInfo();
			si.x = STAR_SPECS[i][0];
			si.y = STAR_SPECS[i][1];
			si.size = STAR_SPECS[i][2];
			si.scale = 1;
			si.alpha = 255;
			
			stars.add(si);
		}
		starBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.star);
		
		paint = new Paint();
		paint.setAlpha(255);
		
		// Runs from 0 up to 250 and back to 0 each second, restarting forever.
		anim = ValueAnimator.ofFloat(0,250, 0);
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(1000);
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.addUpdateListener(new TwinkleListener(this));
        anim.start();
	}

	public ShiningStar(Context context) {
		super(context);
		initStars();
	}
	
	public ShiningStar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initStars();
	}
	
	public ShiningStar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initStars();
	}
	
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		anim.cancel();
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Nothing is drawn if the star image failed to decode.
		if (starBitmap == null) {
            return;
        }
		for(int i=0; i<stars.size(); i++){
			canvas.save();
			// For example, the spec {80, 400, 32} gives a destination square from (80, 400) to
			// (112, 432), scaled about its centre (96, 416); save and restore keep one star's
			// scale from affecting the next.
			Rect dst = new Rect(stars.get(i).x, stars.get(i).y, stars.get(i).x+stars.get(i).size, stars.get(i).y+stars.get(i).size);
			canvas.scale(stars.get(i).scale, stars.get(i).scale, stars.get(i).x + stars.get(i).size / 2, stars.get(i).y + stars.get(i).size / 2);
			paint.setAlpha((int)stars.get(i).alpha);
			canvas.drawBitmap(starBitmap, null, dst, paint);
			canvas.restore();
		}
	}

}
