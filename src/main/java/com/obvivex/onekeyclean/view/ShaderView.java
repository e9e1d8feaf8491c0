/*
 * Paints a circular image: the bg_light bitmap is drawn through a BitmapShader onto a disc as wide
 * as the view. onMeasure records the measured width as size, derives the bitmap scale from it, and
 * creates the sweep gradient once. onDraw applies the scale and a rotation by degrees to the
 * shaders, so it relies on onMeasure having run first.
 */
package com.obvivex.onekeyclean.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.obvivex.onekeyclean.R;

public class ShaderView extends View{

	public Paint fillPaint;
	public Paint bitmapPaint;
	public BitmapShader bitmapShader;
	public SweepGradient sweepGradient;
	
	public Bitmap bitmap;
	public int size;
	public float scale;
	public int degrees = 0;
	
	public Matrix rotateMatrix = new Matrix();
	public Matrix scaleMatrix = new Matrix();
	
	public final void initShaders(){
		fillPaint = new Paint();
		
		bitmapPaint = new Paint();
		bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.bg_light);
		bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		bitmapPaint.setShader(bitmapShader);
	}
	
	public ShaderView(Context context) {
		super(context);
		initShaders();
	}
	
	public ShaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initShaders();
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		scaleMatrix.setScale(scale, scale);
		bitmapShader.setLocalMatrix(scaleMatrix );
		rotateMatrix.setRotate(degrees, size/2, size/2);
		sweepGradient.setLocalMatrix(rotateMatrix);
		canvas.drawCircle(size/2, size/2, size/2, bitmapPaint);
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		size = getMeasuredWidth();
		// For example, a 600-pixel-wide view over a 300-pixel-wide bitmap gives scale 2,
		// stretching the bitmap to the disc's width.
		scale = (float)size/bitmap.getWidth();
		if(sweepGradient==null){
			sweepGradient = new SweepGradient(size/2, size/2, new int[]{Color.argb(200, 200,0, 0), Color.argb(10, 30,0, 0)}, null);
		}
		fillPaint.setShader(sweepGradient);
	}
	
	public void setDegrees(int degrees){
		this.degrees = degrees;
		// postInvalidate lets callers that are not on the UI thread request the redraw.
		postInvalidate();
	}

}
