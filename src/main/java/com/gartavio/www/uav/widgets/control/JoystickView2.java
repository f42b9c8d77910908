/*
 * Joystick variant with no visuals of its own. ACTION_DOWN puts the center under the finger, each
 * move reports the raw touch point through normalizeAxis to the OnMovedListener, and release
 * reports the center itself, so the listener gets (0, 0) at once. The touch point is never
 * clamped, so only normalizeAxis bounds the output, saturating at ±1. The dead zone is 40 dp, and
 * the reach is a third of the display width.
 */
package com.gartavio.www.uav.widgets.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

/**
 * 摇杆控件2
 */
public class JoystickView2 extends View {
    //默认尺寸
    private final int defaultSize = 300;
    /**
     * 300 dp in pixels. It is the minimum measured size and, halved, the starting center.
     */
    private final int defaultSizePx;
    private int minSize;
    // 摇杆位置
    private Point origin;
    private int deadZone; // 安全区域大小(范围内将返回0)
    private float touchX;
    private float touchY;
    private float offsetX = 0;
    private float offsetY = 0;
    private OnMovedListener listener = null;
    /**
     * 摇杆最大距离
     */
    private int outerRadius;
    private Context context;

    public JoystickView2(Context context)
    {
        super(context);
        this.defaultSizePx = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, defaultSize, getResources()
                        .getDisplayMetrics());
        this.minSize = this.defaultSizePx;
        this.context = context;
        // init needs context and minSize, so both are assigned first.
        init();
    }

    public JoystickView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.defaultSizePx = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, defaultSize, getResources()
                        .getDisplayMetrics());
        this.minSize = this.defaultSizePx;
        this.context = context;
        init();
    }

    public JoystickView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.defaultSizePx = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, defaultSize, getResources()
                        .getDisplayMetrics());
        this.minSize = this.defaultSizePx;
        this.context = context;
        init();
    }

    /**
     * 该方法用于把触摸位移坐标控制在指定区域
     */
    private float normalizeAxis(float position, int center) {
        // Each axis gives 0 inside deadZone, ±1 at or beyond outerRadius, and otherwise
        // offset/outerRadius. With outerRadius 360 and deadZone 120, offsets 100, 240 and -400 map
        // to 0, 0.667 and -1.
        float offsetFromCenter = position - center;
        if (Math.abs(offsetFromCenter) < deadZone) { // 在安全区域内
            return 0.0F;
        } else if (Math.abs(offsetFromCenter) >= outerRadius) { // 触摸位移超过安全距离
            return offsetFromCenter / Math.abs(offsetFromCenter);
        }
        return offsetFromCenter / outerRadius;
    }

    private void init() {
        /**
         * 初始化摇杆位置
         */
        this.origin = new Point(this.minSize / 2, this.minSize / 2);
        Point p = new Point();
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Only the display width sets the reach: 1080 px wide gives an outerRadius of 360.
        manager.getDefaultDisplay().getSize(p);
        this.deadZone = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 40, getResources()
                        .getDisplayMetrics());
        /**
         * 设置控制区域边界
         */
        this.outerRadius = p.x / 3;
    }

    private void notifyMoved()
    {
        // Invalidates before computing, whether or not a listener is set.
        invalidate();
        float y = normalizeAxis(this.touchY, this.origin.y);
        float x = normalizeAxis(this.touchX, this.origin.x);
        if (this.listener != null)
        {
            listener.onMoved(x, y);
        }
    }

    /**
     * Display size in pixels from the window manager.
     */
    private Point getWinSize() {
        Point p = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(p);
        return p;
    }

    /**
     * Draws only what View itself draws.
     */
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
    }

    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Each dimension is at least minSize.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth() > this.minSize ? getMeasuredWidth() : this.minSize,
                getMeasuredHeight() > this.minSize ? getMeasuredHeight() : this.minSize);
    }

    public boolean onTouchEvent(MotionEvent event) {
        boolean touched = false;
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A press only moves the center and reports nothing; the first report comes with
                // the first MOVE.
                origin.x = (int) event.getX();
                origin.y = (int) event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Coordinates are stored unclamped; normalizeAxis caps each axis at ±1.
                touchX = event.getX();
                touchY = event.getY();
                touched = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Setting the touch point to origin makes both axes normalize to 0, so release is
                // reported as a centered stick in one callback.
                touchY = origin.y;
                touchX = origin.x;
                touched = true;
                break;
        }
        if(touched) notifyMoved();
        // Returns true for every event so the rest of the gesture is delivered here.
        return true;
    }

    public void setOnMovedListener(OnMovedListener listener) {
        this.listener = listener;
    }
}
