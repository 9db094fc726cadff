/*
 * A fixed-length password display that draws one boxed cell per character and shows a mask symbol
 * in each filled cell. The constructors read the XML attributes first, then size the arrays from
 * textLength and build the paints from the colours and sizes, so that order must be kept.
 * onMeasure works out the cell width, the divider positions and the text baseline that onDraw
 * later uses. Callers add and remove characters through addOnePasswordChar and
 * deleteLastPasswordChar, and read them back with getPassword. The entered characters are carried
 * across state save and restore in a Bundle.
 */
package com.daldevex.ztx.wiget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.daldevex.ztx.activity.R;

public class PasswordView extends View {
	private static final String TAG = "PasswordView";
	private static final boolean NEEDLOG = true;
	private Context mContext;
	/**
	 * setAttrs must run before initArrays and initPaint, because both read the fields it fills.
	 */
	public PasswordView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;
		//读取参数
		setAttrs(attrs);
		//初始化数组
		initArrays();
		//初始化画笔
		initPaint();
	}

	public PasswordView(final Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		mContext = context;
		//读取参数
		setAttrs(attrs);
		//初始化数组
		initArrays();
		//初始化画笔
		initPaint();
	}

	public PasswordView(final Context context){
		this(context, null);
	}

	/**
	 * Chains to the three-argument constructor with defStyleAttr 0.
	 */
	public PasswordView(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	private void setAttrs(final AttributeSet attrs){
		// attrs is null when built from code; the styled lookup then yields the defaults given
		// below, with the dip defaults passed through DipUtils.applyDimension.
		final TypedArray ta = mContext.obtainStyledAttributes(attrs,R.styleable.PasswordView);
		if(ta != null){
			try{
				//读取分割线颜色
				frameColor = ta.getColor(R.styleable.PasswordView_frameColor, FRAMECOLOR_DEFAULT);
				//读取分割线宽度
				frameWidth = ta.getDimensionPixelSize(R.styleable.PasswordView_frameWidth, DipUtils.applyDimension(FRAMEWIDTH_DEFAULT));
				//读取分割线的样式
				frameStyle = ta.getInt(R.styleable.PasswordView_frameStyle, FRAMESTYLE_DEFAULT);
				//读取文本颜色
				textColor = ta.getColor(R.styleable.PasswordView_textColor,TEXTCOLOR_DEFAULT);
				//读取文本尺寸
				textSize = ta.getDimensionPixelSize(R.styleable.PasswordView_textSize, DipUtils.applyDimension(TEXTSIZE_DEFAULT));
				//读取文本长度
				textLength = ta.getInt(R.styleable.PasswordView_textLength, TEXTLENGTH_DEFAULT);
				//读取文本转换模式
				transformation = ta.getString(R.styleable.PasswordView_transformation);
				// Falls back to the default mask, because onMeasure measures this string and
				// drawPassword draws it.
				if(TextUtils.isEmpty(transformation)){
					transformation = TRANSFORMATION_DEFAULT;
				}
			}finally {
				// Recycled in finally so the TypedArray is released even if a read throws.
				ta.recycle();
			}
		}
	}




	private void initPaint(){
		dividerPaint = new Paint();
		dividerPaint.setColor(frameColor);
		dividerPaint.setAntiAlias(true);
		dividerPaint.setStrokeWidth(frameWidth);

		textPaint = new Paint();
		textPaint.setColor(textColor);
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(textSize);
	}

	/**
	 * textLength must be at least 1, or this throws NegativeArraySizeException. The background
	 * stroke draws the two outer edges, so 6 cells need only 5 inner dividers.
	 */
	private void initArrays(){
		//初始化分割线X坐标的数组，一定要减一
		dividerXCoords = new int[textLength-1];

		textXCoords = new float[textLength];

		// One slot per cell; null or empty means the cell is unfilled.
		passwordArray = new String[textLength];
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		final int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		int width = 0;
		int height = 0;
		// Under UNSPECIFIED, neither branch runs, so the height stays 0.
		if(heightMode == MeasureSpec.EXACTLY){
			height = heightSize;
		}else if(heightMode == MeasureSpec.AT_MOST){
			height = Math.min(DipUtils.applyDimension(HEIGHT_DEFAULT), heightSize);//wrap_content
		}

		if(widthMode == MeasureSpec.EXACTLY){
			width = widthSize;
		}else if(widthMode == MeasureSpec.AT_MOST){
			// With wrap_content, the cells come out square, capped by the available width: for
			// example, 6 cells at 90px high give 540px.
			width = Math.min(textLength * height, widthSize);//wrap_content
		}

		setMeasuredDimension(width, height);
		//计算分割线X坐标值
		Log.i(TAG,"onMeasure: width = " + width + ",height = " + height);
		// Takes off one frameWidth per line (2 edges and textLength-1 dividers), then splits the
		// rest evenly. For example, width 540, frameWidth 2 and 6 cells give (540-14)/6 = 87, and
		// the dividers fall at 89, 178, … 445.
		int i, gridWidth = (width - frameWidth * (textLength + 1))/textLength;
		for(i = 0; i < dividerXCoords.length; i++){
			dividerXCoords[i] = (frameWidth + gridWidth) * (i + 1);
		}

		// Half the mask width; subtracting it from a cell's centre centres the glyph horizontally.
		final float transformationWidth = textPaint.measureText(transformation) / 2;
		//计算text的x分量坐标
		for(i = 0; i < textLength; i++){
			// Centre of cell i, less half the glyph. With the numbers above, cell 0 starts at 2 +
			// 43.5 - half.
			textXCoords[i] = frameWidth * (i + 1) + gridWidth * (i + 0.5f) - transformationWidth;
		}

		final Paint.FontMetrics fm = textPaint.getFontMetrics();
		final RectF rectf = new RectF(0,0,width,height);
		// Places the baseline so that the middle of the font's top-to-bottom extent sits at the
		// view's vertical centre; fm.top is negative, so it pushes the baseline down.
		textYCoords = (rectf.bottom + rectf.top - fm.bottom - fm.top) / 2;
	}

	/**
	 * The background goes first so that the dividers and masks paint over it.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		//绘制背景
		drawBackground(canvas);
		//绘制分割线
		drawDivider(canvas);
		//绘制密码
		drawPassword(canvas);
	}

	//保存数组
	@Override
	protected Parcelable onSaveInstanceState() {
		// The array and the superclass state are stored under separate keys;
		// onRestoreInstanceState unpacks both.
		Bundle bundle = new Bundle();
		bundle.putStringArray("passwordArray", passwordArray);
		bundle.putParcelable("onSaveInstanceState", super.onSaveInstanceState());
		return bundle;
	}

	//恢复数组
	@Override
	protected void onRestoreInstanceState(final Parcelable state) {
		if(state instanceof Bundle){
			final Bundle bundle = (Bundle) state;
			// Replaces the array with the saved one, including its length.
			passwordArray = bundle.getStringArray("passwordArray");
			super.onRestoreInstanceState(bundle.getParcelable("onSaveInstanceState"));
			return;
		}
		super.onRestoreInstanceState(state);
	}

	private void drawBackground(final Canvas canvas){
		final int count = canvas.save();

		createRectback().draw(canvas);

		canvas.restoreToCount(count);
	}

	/**
	 * A new drawable is built on each draw and sized to the current bounds. Its stroke forms the
	 * outer frame in frameColor at frameWidth.
	 */
	private GradientDrawable createRectback(){
		final GradientDrawable gd = new GradientDrawable();
		gd.setColor(Color.WHITE);
		gd.setCornerRadius(DipUtils.applyDimension(3));
		gd.setStroke(frameWidth, frameColor);
		gd.setBounds(0, 0, getWidth(), getHeight());
		return gd;
	}

	/** 分割线坐标系 */
	private int dividerXCoords[];
	/** 文本的坐标系 */
	private float textXCoords[],textYCoords;
	/** 密码数组 */
	private String passwordArray[];
	/** 边框的颜色,格式#rrggbb或#aarrggbb */
	private int frameColor;
	/** 单位px */
	private int frameWidth;
	private int frameStyle;
	/** 文本的颜色,格式#rrggbb或#aarrggbb  */
	private int textColor;
	/** 文本转换方式 */
	private String transformation;
	/** 文本尺寸，单位px  */
	private int textSize;
	/** 密码长度 */
	private int textLength;
	/** 分割线画笔 */
	private Paint dividerPaint;
	/** 文本画笔 */
	private Paint textPaint;

	private void drawDivider(final Canvas canvas){
		// Dividers are drawn only while NEEDLOG is true.
		if(NEEDLOG && dividerXCoords != null){
			Log.d(TAG, "drawDivider: start draw divider...");
			for(int i = 0, count = dividerXCoords.length; i < count; i++){
				final int saveCount = canvas.save();
				// Moves to the divider's x, then fills a frameWidth-wide strip of full height,
				// reusing dividerRect.
				canvas.translate(dividerXCoords[i], 0);

				dividerRect.set(0, 0, frameWidth, getHeight());
				canvas.drawRect(dividerRect, dividerPaint);

				canvas.restoreToCount(saveCount);
			}
		}
	}

	private void drawPassword(final Canvas canvas){
		if(NEEDLOG && textXCoords != null){
			Log.d(TAG,"drawPassword: start draw password text...");
			for(int i = 0, count = textXCoords.length; i < count; i++){
				// Only the mask is drawn, never the stored character; null slots are skipped.
				if(passwordArray[i] != null){
					final int saveCount = canvas.save();
					canvas.translate(textXCoords[i], textYCoords);
					canvas.drawText(transformation, 0, 0, textPaint);
					canvas.restoreToCount(saveCount);
				}
			}
		}
	}

	/**
	 * Scans left to right and fills the first empty slot. When every slot is full, nothing
	 * changes, but the view still redraws.
	 */
	public void addOnePasswordChar(final String addChar){
		for(int i = 0, count = passwordArray.length; i < count; i++){
			if(add(i, addChar)){
				break;
			}
		}
		invalidate();
	}

	/**
	 * Scans right to left and clears the last filled slot. Nothing changes when all slots are
	 * empty.
	 */
	public void deleteLastPasswordChar(){
		for(int i = passwordArray.length - 1; i >= 0 ; i--){
			if(delete(i)){
				break;
			}
		}
		invalidate();
	}

	/**
	 * Returns true only when the item was stored, so the caller's loop stops after one insert. An
	 * empty string stored here still counts as empty for the next add and for getPassword.
	 */
	private boolean add(int position, final String item){
		boolean result = false;
		if(position >= 0 && position < textLength && TextUtils.isEmpty(passwordArray[position])){
			passwordArray[position] = item;
			result = true;
		}
		return result;
	}

	private boolean delete(int position){
		boolean result = false;
		if(position >= 0 && position < textLength && !TextUtils.isEmpty(passwordArray[position])){
			passwordArray[position] = null;
			result = true;
		}
		return result;
	}

	/** 拼接已输入的密码 */
	public String getPassword(){
		// Joins the non-empty slots in order. Because add fills from the left, the result has no
		// gaps.
		final StringBuffer sb = new StringBuffer();
		for(int i = 0,count = passwordArray.length; i < count; i++){
			if(!TextUtils.isEmpty(passwordArray[i])){
				sb.append(passwordArray[i]);
			}
		}
		return sb.toString();
	}

	/** 分割线的矩形块 */
	private final Rect dividerRect = new Rect();

	//默认单位dip
	private static final float FRAMEWIDTH_DEFAULT = 0.5f;
	//默认宽度6个格子
	private static final int TEXTLENGTH_DEFAULT = 6;
	//默认文本颜色
	private static final int TEXTCOLOR_DEFAULT = 0xFF5A5A5A;
	//默认分割线的颜色
	private static final int FRAMECOLOR_DEFAULT = 0xFF000000;
	//转换符号
	private static final String TRANSFORMATION_DEFAULT = "●";
	//默认分割线的样式
	private static final int FRAMESTYLE_DEFAULT = 0;
	//默认分割线的圆角
	private static final int FRAMERADIUS_DEFAULT = 3;
	//默认字体大小,单位dip
	private static final int TEXTSIZE_DEFAULT = 12;
   //默认高度值(当UI传入wrap_content的时候)
	private final static int HEIGHT_DEFAULT = 30;

}
