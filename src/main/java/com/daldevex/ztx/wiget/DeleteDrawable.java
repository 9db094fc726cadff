/*
 * Draws a delete key: a rectangle in the fill color, then a backspace-shaped outline centred in
 * the construction size, and an X inside that outline. Every constructor ends in the one that
 * sizes the icon, and draw rebuilds the outline path on each call.
 */
package com.daldevex.ztx.wiget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

public class DeleteDrawable extends Drawable{
	
	private static final float SCALE=0.3f;
	private static final int COLOR = 0xff000000;
	
	/**边框*/
	private Paint mPathPaint;
	/**填充色*/
	private Paint mBackPaint;
	/**线条*/
	private Paint mLinePaint;
	
	private RectF mRectF;
	/**边框图形*/
	private Path mPath;
	
	private int mFillColor;
	private int mPathColor = COLOR;
	private int mWidth;
	private int mHeight;
	private int icon_w;
	private int icon_h;
	
	private Paint.Style mPathStyle;
	
	private float mScale = SCALE;

	public DeleteDrawable(int fillColor,View targetView){
		this(fillColor,targetView,Paint.Style.STROKE);
	}
	
	public DeleteDrawable(int fillColor,View targetView,Paint.Style style){
		// Uses the view's measured size, so the view must already be measured. Before that, both
		// values are zero and the icon collapses.
		this(fillColor,targetView.getMeasuredWidth(),targetView.getMeasuredHeight(),style);
	}
	
	public DeleteDrawable(int fillColor, int w, int h, Paint.Style style){
		this(fillColor,w,h,SCALE,style);
	}
	
	public DeleteDrawable(int fillColor, int w, int h,float scale, Paint.Style style){
		mFillColor = fillColor;
		mWidth = w;
		mHeight = h;
		mScale = scale;
		// The icon height is scale times height, and the icon width is that height divided by
		// 0.55. For example, a height of 100 at scale 0.3 gives icon_h 30 and icon_w
		// (int)(30/0.55) = 54.
		icon_h = (int) (mScale*mHeight);
		icon_w = (int) (icon_h/0.55f);
		this.mPathStyle = style;
		init();
	}
	
	private void init() {
		mPathPaint = new Paint();
		mPathPaint.setColor(mPathColor);
		mPathPaint.setAntiAlias(true);
		mPathPaint.setStrokeWidth(DipUtils.applyDimension(1));
		mPathPaint.setStyle(mPathStyle);
		
		mLinePaint = new Paint();
		mLinePaint.setAntiAlias(true);
		mLinePaint.setStrokeWidth(DipUtils.applyDimension(1));
		// A stroked outline gives the cross the outline color. A filled outline makes the cross
		// white so it stays visible on the filled shape.
		if(mPathStyle==Paint.Style.STROKE){
			mLinePaint.setColor(mPathColor);
		}else{
			mLinePaint.setColor(Color.WHITE);
		}
		
		mBackPaint = new Paint();
		mBackPaint.setColor(mFillColor);
		mBackPaint.setAntiAlias(true);
		
		mPath = new Path();
		
		mRectF = new RectF(0, 0, mWidth, mHeight);
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.drawRect(mRectF, mBackPaint);
		resetFramePath();
		canvas.drawPath(mPath, mPathPaint);
		
		// The strokes of the X run from the centre line to icon_w/5 right of it, and icon_h/5
		// above and below the middle. With a 54 by 30 icon, that is 10.8 px across and 6 px each
		// way.
		canvas.drawLine(mWidth/2.0f, mHeight/2.0f-icon_h/5.0f, mWidth/2.0f+icon_w/5.0f, mHeight/2.0f+icon_h/5.0f, mLinePaint);
		canvas.drawLine(mWidth/2.0f, mHeight/2.0f+icon_h/5.0f, mWidth/2.0f+icon_w/5.0f, mHeight/2.0f-icon_h/5.0f, mLinePaint);
	}
	
	/**
	 * 设置删除图标边框路径
	 */
	private void resetFramePath() {
		mPath.reset();
		
	    mPath.moveTo((mWidth-icon_w)/2.0f, mHeight/2.0f);
		mPath.lineTo(mWidth/2.0f-icon_w/5.0f, (mHeight-icon_h)/2.0f);
		
		mPath.lineTo(mWidth/2.0f+icon_w/2.0f, (mHeight-icon_h)/2.0f);
		mPath.lineTo(mWidth/2.0f+icon_w/2.0f, (mHeight+icon_h)/2.0f);
		
		mPath.lineTo(mWidth/2.0f-icon_w/5.0f,(mHeight+icon_h)/2.0f);
		mPath.lineTo((mWidth-icon_w)/2.0f, mHeight/2.0f);
	}
	

	@Override
	public void setBounds(int left, int top, int right, int bottom) {
		super.setBounds(left, top, right, bottom);
		// Only the background rect follows the bounds. The outline and cross keep the width and
		// height given at construction.
		mRectF.set(left, top, right, bottom);
	}

	@Override
	public void setAlpha(int alpha) {
		// Alpha and color filter reach the outline paint only, not the background or the cross.
		mPathPaint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		mPathPaint.setColorFilter(cf);
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public int getIntrinsicWidth() {
		return mWidth;
	}

	@Override
	public int getIntrinsicHeight() {
		return mHeight;
	}
	
}
