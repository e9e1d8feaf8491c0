/*
 * Draws a concentric target: a translucent outer disc, an optional inner disc, a 15-pixel stroked
 * ring, and a white disc that blanks out the centre. Radii and the fill colour are read once from
 * XML attributes in the constructor; each radius defaults to 0, so a circle whose attribute is
 * missing does not show. onMeasure stores the resolved size back into viewWidth and viewHeight,
 * and onDraw takes the centre from those fields.
 */
package com.obvivex.onekeyclean.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.common.util.CommonUtils;

import app.cleaner.core.StyleableIds;

import com.obvivex.onekeyclean.R;
import com.obvivex.onekeyclean.base.BaseApplication;

public class NoxBallView extends View{

	public Paint fillPaint;
	public int viewWidth = 200;
	public int viewHeight = 200;
	public int fillColor;
	public Paint strokePaint;
	public boolean hasSmallCircle = true;
	public int outerRadius;
	public int innerRadius;
	public int ringRadius;
	
	public NoxBallView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray typedArray = getContext().obtainStyledAttributes(attrs, StyleableIds.NoxBallView);
		outerRadius = typedArray.getDimensionPixelSize(R.styleable.NoxBallView_outerRadius, 0);
		innerRadius = typedArray.getDimensionPixelSize(R.styleable.NoxBallView_innerRadius, 0);
		ringRadius = typedArray.getDimensionPixelSize(R.styleable.NoxBallView_ringRadius, 0);
		fillColor = typedArray.getColor(R.styleable.NoxBallView_ballColor, Color.parseColor("#21FB7B62"));
		typedArray.recycle();
		
		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		fillPaint.setColor(fillColor);
        
		strokePaint=new Paint(Paint.ANTI_ALIAS_FLAG);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(15.0f);//设置画笔宽度
		strokePaint.setColor(Color.parseColor("#CCFB7B62"));//设置画笔颜色
		
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// The colour is set again on every draw because the last step below turns this same paint
		// white.
		fillPaint.setColor(fillColor);
		canvas.drawCircle(viewWidth / 2, viewHeight / 2, outerRadius, fillPaint);
		// The inner disc uses the same translucent paint on top of the outer one, so where they
		// overlap the colour is laid down twice and looks stronger.
		if(hasSmallCircle)
			canvas.drawCircle(viewWidth / 2, viewHeight / 2, innerRadius, fillPaint);
		canvas.drawCircle(viewWidth / 2, viewHeight / 2, ringRadius, strokePaint);

		fillPaint.setColor(Color.WHITE);
		// Its radius is ringRadius less dp2px(15), so it fills the inside of the ring and leaves a
		// coloured band between the white disc and the stroke.
		canvas.drawCircle(viewWidth / 2, viewHeight / 2, (float) ringRadius - CommonUtils.dp2px(BaseApplication.appContext, 15.0F), fillPaint);
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		// After the first pass these fields hold the resolved size, and that size becomes the
		// desired size the next time the view is measured.
		viewWidth  = resolveSize(viewWidth, widthMeasureSpec);
		viewHeight = resolveSize(viewHeight, heightMeasureSpec);
		setMeasuredDimension(viewWidth, viewHeight);
	}

	public void setHasSmallCircle(boolean hasSmallCircle) {
		this.hasSmallCircle = hasSmallCircle;
		invalidate();
	}
	
	public void setScanning(boolean scanning){
		invalidate();
	}

}
