/*
 * Lays out a 3 by 4 keypad of buttons as a custom view group and reports presses to one listener.
 * The constructor reads the styled attributes. The twelve buttons are added once inflation
 * finishes. onMeasure works out one key size and stores each key's rectangle in its LayoutParams,
 * and onLayout only applies those stored rectangles. onDraw paints dividers into the gaps that
 * this placement leaves.
 */
package com.daldevex.ztx.wiget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.daldevex.ztx.activity.R;

/**
 * 自定义键盘布局<br/>
 * 3*4
 *
 */
public class KeyboardView extends ViewGroup implements View.OnClickListener {
  
    /**
     * Called with a digit and true for a digit key, or with null and false for the delete key.
     */
    public interface OnPasswordChangerListener{
    	public void onChange(String text,boolean isInput);
    }
    
    private static final String TAG = "KeyboardView";

    private static final boolean NEEDLOG = true;

    private static final int COLUMN = 3;
    private static final int ROW = 4;
    
    private static final int KEYBOARD_1=R.id.keyboard_1;
    private static final int KEYBOARD_2=R.id.keyboard_2;
    private static final int KEYBOARD_3=R.id.keyboard_3;
    private static final int KEYBOARD_4=R.id.keyboard_4;
    private static final int KEYBOARD_5=R.id.keyboard_5;
    private static final int KEYBOARD_6=R.id.keyboard_6;
    private static final int KEYBOARD_7=R.id.keyboard_7;
    private static final int KEYBOARD_8=R.id.keyboard_8;
    private static final int KEYBOARD_9=R.id.keyboard_9;
    private static final int KEYBOARD_0=R.id.keyboard_0;
    private static final int KEYBOARD_NONE=R.id.keyboard_none;
    private static final int KEYBOARD_DELETE=R.id.keyboard_delete;
    
    /**
     * Digit text keyed by button id; the blank and delete keys have no entry.
     */
    private static final SparseArray<String> maps = new SparseArray<>(10);
    static {
    	maps.put(KEYBOARD_0,"0");
		maps.put(KEYBOARD_1,"1");
		maps.put(KEYBOARD_2,"2");
		maps.put(KEYBOARD_3,"3");
		maps.put(KEYBOARD_4,"4");
		maps.put(KEYBOARD_5,"5");
		maps.put(KEYBOARD_6,"6");
		maps.put(KEYBOARD_7,"7");
		maps.put(KEYBOARD_8,"8");
		maps.put(KEYBOARD_9,"9");
	}

    private Drawable divider;
    private int dividerWidth;

    /**
     * Default divider width in dp and default key text size in sp, both converted to pixels when
     * the attributes are read.
     */
    private static final float DIVIDERWIDTH_DEFAULT = 0.33f;
    private static final int DIVIDERCOLOR_DEFAULT = 0xff000000;
    
    private int textColor;
    
    private float textSize;

    private static final int HEIGHT = 200;
    private static final float TEXTSIZE_DEFAULT = 9;
    private static final int TEXTCOLOR_DEFAULT = 0xff5a5a5a;

    private int dividerColor;

    /**
     * Cell size in pixels from the last onMeasure. placeChild and both divider passes read it, and
     * it stays zero until the first measure.
     */
    private int itemkeyWidth;
    private int itemKeyHeight;

    private Drawable itemBack;
    private Drawable itemDeleteBack;

    private OnPasswordChangerListener onChangerListener;


    public KeyboardView(Context context) {
        this(context, null);
    }

    public KeyboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pareseAttrs(attrs);
    }

    public KeyboardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        pareseAttrs(attrs);
    }

    private void pareseAttrs(AttributeSet attrs) {
        // A view group skips onDraw unless this flag is cleared, and the dividers are drawn only
        // there.
        setWillNotDraw(false);
        TypedArray ta = getContext().obtainStyledAttributes(attrs,R.styleable.KeyboardView);
        if (ta != null) {
            try {
            	
            	textColor = ta.getColor(R.styleable.KeyboardView_keyTextColor, TEXTCOLOR_DEFAULT);
            	textSize = ta.getDimensionPixelSize(R.styleable.KeyboardView_keyTextSize, (int) DipUtils.sp2px(getContext(), TEXTSIZE_DEFAULT));
            	itemBack = ta.getDrawable(R.styleable.KeyboardView_keyBackGround);
            	if(itemBack==null){
            		// Without a key background attribute, a default selector is used. Each key
            		// later gets its own copy through newDrawable.
            		itemBack = DrawableUtils.createKeyDrawableSelector();
            	}
            	itemDeleteBack = ta.getDrawable(R.styleable.KeyboardView_keyDeleteBackGround);
            	
            	dividerColor = ta.getColor(R.styleable.KeyboardView_dividerColor,DIVIDERCOLOR_DEFAULT);
            	dividerWidth = ta.getDimensionPixelOffset(R.styleable.KeyboardView_dividerWidth, DipUtils.dip2px(getContext(), DIVIDERWIDTH_DEFAULT));
            } finally {
                ta.recycle();
            }
        }

        divider = createDefaultDivider();

    }

    private void addGridKey(){
    	for(int i=0;i<COLUMN*ROW;i++){
    		Button key = createButton(i);
    		switch(key.getId()){
    		case KEYBOARD_NONE:
    			// This comes after createButton sets the click listener, because setting a
    			// listener makes a view clickable again. That order keeps the blank key inert.
    			key.setClickable(false);
    			key.setFocusable(false);
    			key.setPressed(false);
    			break;
    		case KEYBOARD_DELETE:
    			// Sets no background when the attribute is absent. placeChild then supplies a
    			// default once the key is measured.
    			key.setBackground(itemDeleteBack);
    			break;
    		case KEYBOARD_0:
    			key.setText("0");
    			break;
    		default:
    			key.setText(""+(i+1));
    			break;
    		}
    		addView(key, i);
    	}
    }
    
    private Button createButton(int index){
    	// The id is keyboard_1 plus the index. The switches in addGridKey and onClick therefore
    	// match the blank, zero and delete keys only if the generated ids continue consecutively
    	// after keyboard_9.
    	int id=KEYBOARD_1+index;//id从1开始累加到9KEYBOARD_NONE
    	Button key = new Button(getContext());
    	key.setPadding(0, 0, 0, 0);
    	key.setTextColor(textColor);
    	key.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    	key.setTypeface(Typeface.DEFAULT);
    	key.setGravity(Gravity.CENTER);
        key.setOnClickListener(this);
        key.setBackground(newDrawable());
        key.setId(id);
        LayoutParams params = new LayoutParams(0, 0);
        // Index i goes to row i/3 and column i%3, so index 4 sits in row 1, column 1.
        params.mRow=index/COLUMN;
        params.mColumn=index%COLUMN;
        key.setLayoutParams(params);
    	return key;
    }
    
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Keys are added only here, and the framework calls this only after inflating from XML. A
		// keyboard built with new has no keys.
		addGridKey();
	}

	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // This is the space left for keys after padding and the column gaps. With width 1080, no
        // padding and 1 px dividers, 1078 px remain, so each key is 359 px wide and 1 px goes
        // unused.
        int finalWidth = widthSize - getPaddingLeft() - getPaddingRight() - dividerWidth * (COLUMN - 1);
        int finalHeight = heightSize - getPaddingTop() - getPaddingBottom() - dividerWidth * (ROW - 1);
       
        itemkeyWidth = finalWidth / COLUMN;
        itemKeyHeight = finalHeight / ROW;

        if (NEEDLOG) {
            Log.d(TAG, "onMeasure: itemkeyWidth = " + itemkeyWidth + ",itemKeyHeight = " + itemKeyHeight);
        }
        
        int childCount=getChildCount();
        for (int i=0;i<childCount;i++){
        	placeChild(i);
        }
        
        // Takes the spec sizes whatever the spec mode, so the view fills what its parent offers.
        setMeasuredDimension(widthSize, heightSize);
    }
    
	private void placeChild(int index){
        Button child = (Button) getChildAt(index);
        LayoutParams params = (LayoutParams) child.getLayoutParams();
        // Keys sit one key width plus one divider apart. With key width 359 and divider 1, column
        // 2 starts at 720 and ends at 1079.
        params.mLeft = getPaddingLeft() + params.mColumn * (itemkeyWidth + dividerWidth);
        params.mTop = getPaddingTop() + params.mRow * (itemKeyHeight + dividerWidth);
        params.mRight = params.mLeft + itemkeyWidth;
        params.mBottom = params.mTop + itemKeyHeight;
        child.measure(MeasureSpec.makeMeasureSpec(itemkeyWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(itemKeyHeight, MeasureSpec.EXACTLY));
        switch(child.getId()){
        case KEYBOARD_DELETE:
        	if (NEEDLOG) {
                Log.d(TAG, "placeChild: "+(itemDeleteBack == null));
            }
        	// This runs after the measure above, so the default delete background is built while
        	// the key has its measured size. It is rebuilt on every measure pass.
        	if(itemDeleteBack==null){
        		child.setBackground(DrawableUtils.createDeleteDrawableSelector(child));
        	}
        	break;
        default:
        	break;
        }
	}

	@Override
    protected void onDraw(Canvas canvas) {
        // draw dividers
        drawDividersRow(canvas);
        drawDividersColumn(canvas);
    }

    private void drawDividersRow(Canvas canvas) {
        // horizontal dividers
        // Each divider fills the gap below a row of keys, as placeChild lays them out.
        int spaceY = itemKeyHeight + dividerWidth;
        int dividerLength = getWidth() - getPaddingRight() - getPaddingLeft();

        for (int i = 0; i < ROW - 1; i++) {
            int saveCount = canvas.save();
            // Divider i sits in the gap after row i. With key height 199 and divider 1, the first
            // divider starts at y 199 and the second row begins at 200.
            canvas.translate(getPaddingLeft(), getPaddingTop() + spaceY * (i + 1) - dividerWidth);
            divider.setBounds(0, 0, dividerLength, dividerWidth);
            divider.draw(canvas);
            canvas.restoreToCount(saveCount);
        }
    }

    private void drawDividersColumn(Canvas canvas) {
        // vertical dividers
        int spaceX = itemkeyWidth + dividerWidth;
        int dividerLength = getHeight() - getPaddingTop() - getPaddingBottom();

        for (int i = 0; i < COLUMN - 1; i++) {
            int saveCount = canvas.save();
            canvas.translate(getPaddingLeft() + spaceX * (i + 1) - dividerWidth, getPaddingTop());
            divider.setBounds(0, 0, dividerWidth, dividerLength);
            divider.draw(canvas);
            canvas.restoreToCount(saveCount);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            // Only applies the rectangles computed in placeChild. The l, t, r, b arguments go
            // unused because the stored positions already include padding.
            child.layout(params.mLeft, params.mTop, params.mRight, params.mBottom);
        }
    }

    @Override
    public void onClick(View v) {
        if (onChangerListener != null) {
            switch (v.getId()) {
                case KEYBOARD_DELETE:
                    onChangerListener.onChange(null, false);
                    break;
                default:
                    // The blank key is not clickable, so only digit keys reach this branch, each
                    // bringing its digit from maps.
                    onChangerListener.onChange(maps.get(v.getId()), true);
                break;
            }
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }
    
    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }
    
    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Keeps children on this LayoutParams type, which placeChild and onLayout cast to.
        return p instanceof KeyboardView.LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return new LayoutParams(lp);
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        return KeyboardView.class.getName();
    }



    // ===========================================================
    // LayoutParams
    // ===========================================================
    private static class LayoutParams extends ViewGroup.LayoutParams {

        /**
         * Grid cell set in createButton, plus the pixel rectangle that placeChild derives from it
         * for onLayout.
         */
        private int mRow;
        private int mColumn;

        private int mLeft;
        private int mTop;
        private int mRight;
        private int mBottom;


        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int w, int h) {
            super(w, h);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    private Drawable createDefaultDivider() {
        ShapeDrawable sd = new ShapeDrawable(new RectShape());
        sd.getPaint().setColor(dividerColor);
        return sd;
    }
    
    private Drawable newDrawable(){
    	// A drawable can back only one view, so each key gets a separate instance built from
    	// itemBack's constant state. mutate keeps itemBack from sharing state with other drawables
    	// loaded from the same resource.
    	return itemBack.mutate().getConstantState().newDrawable();
    }

    /**
     * Replaces any previous listener; with none set, clicks are ignored.
     */
    public void setOnPasswordChangerListener(OnPasswordChangerListener onChangerListener) {
        this.onChangerListener = onChangerListener;
    }
}
