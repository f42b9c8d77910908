/*
 * Floating on-screen joystick. A press puts the stick's center under the finger, and moves keep
 * the knob within outerRadius of that center on each axis. Release starts an RxJava interval that
 * drives ReturnToCenterTask to walk the knob back. Each reported position is turned by
 * normalizeAxis into x and y deflections in [-1, 1] for the OnMovedListener. The view and
 * ReturnToCenterTask share origin, touchX, touchY, deadZone, step and subscription, which is why
 * those fields are package-private. The dashed ring and both bitmaps are drawn only while pressed
 * is true.
 */
package com.gartavio.www.uav.widgets.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.gartavio.www.uav.R;
import com.gartavio.www.uav.support.LogUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * 摇杆控件
 */
public class JoystickView extends View {
    //默认尺寸
    private final int defaultSize = 300;
    /**
     * 300 dp converted to pixels. It is the minimum measured size and, halved, the initial stick
     * center.
     */
    private final int defaultSizePx;
    private int minSize;
    // 摇杆位置
    Point origin;
    /**
     * Pixel radius (30 dp) around origin. Inside it an axis reads 0, and ReturnToCenterTask snaps
     * an axis to origin once the knob is within it.
     */
    int deadZone;
    /**
     * Knob position in view coordinates. ACTION_MOVE and ReturnToCenterTask write it; onDraw and
     * notifyMoved read it.
     */
    float touchX;
    float touchY;
    private float offsetX = 0;
    private float offsetY = 0;
    private OnMovedListener listener = null;
    // the rx variables
    Subscription subscription;
    /**
     * Pixels the knob moves toward origin on each return tick; set in init.
     */
    float step;
    /**
     * 摇杆最大距离
     */
    private int outerRadius;
    private PathEffect dashEffect;
    private float dashLength;
    private float strokeWidth;
    /**
     * Set for each event in onTouchEvent to decide whether the listener is notified.
     */
    private boolean touched;
    /**
     * True from ACTION_DOWN until ACTION_UP or CANCEL; onDraw draws nothing while it is false.
     */
    private boolean pressed;
    private Bitmap baseBitmap;
    private Bitmap knobBitmap;
    private Paint paint;
    private int color = Color.WHITE;
    int speedDivisor = 10;
    private Context context;

    public JoystickView(Context context)
    {
        super(context);
        this.defaultSizePx = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, defaultSize, getResources()
                        .getDisplayMetrics());
        this.minSize = this.defaultSizePx;
        this.context = context;
        // init reads context and minSize, so both must be assigned before it runs.
        init();
    }

    public JoystickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.defaultSizePx = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, defaultSize, getResources()
                        .getDisplayMetrics());
        this.minSize = this.defaultSizePx;
        this.context = context;
        init();
    }

    public JoystickView(Context context, AttributeSet attrs, int defStyle) {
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
        // Each axis gives 0 inside deadZone, ±1 at or past outerRadius, and otherwise
        // offset/outerRadius. With deadZone 90 and outerRadius 360, offsets 60, 180 and -500 give
        // 0, 0.5 and -1. The value jumps from 0 to deadZone/outerRadius (0.25 here) on leaving the
        // dead zone.
        float offsetFromCenter = position - center;
        if (Math.abs(offsetFromCenter) < deadZone) { // 在安全区域内
            return 0.0F;
        } else if (Math.abs(offsetFromCenter) >= outerRadius) { // 触摸位移超过安全距离
            // Dividing the offset by its own magnitude yields its sign, 1 or -1.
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
        manager.getDefaultDisplay().getSize(p);
        this.deadZone = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 30, getResources()
                        .getDisplayMetrics());
        /**
         * 设置控制区域边界
         */
        this.outerRadius = (p.x<p.y? p.x:p.y) / 3; // 取长宽中较小的
        this.dashLength = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
                        .getDisplayMetrics());
        this.strokeWidth = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1, getResources()
                        .getDisplayMetrics());
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setColor(this.color);
        this.paint.setStrokeWidth(strokeWidth);
        // Dash and gap are both dashLength (4 dp), with a phase of half a dash. The same paint is
        // also passed when drawing the bitmaps.
        this.dashEffect = new DashPathEffect(new float[]{dashLength, dashLength}, dashLength / 2);
        this.paint.setPathEffect(this.dashEffect);
        this.baseBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_of_control_identity);
        this.knobBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_of_control_btn);
        // outerRadius / speedDivisor is integer division before widening to float, so 360 / 10
        // gives 36 px per 20 ms tick.
        this.step = this.outerRadius / speedDivisor;
    }

    /**
     * 通知监听器摇杆位移
     */
    final void notifyMoved(boolean redraw) {
        // y grows downward in screen coordinates, so dragging up yields a negative y.
        float y = normalizeAxis(this.touchY, this.origin.y);
        float x = normalizeAxis(this.touchX, this.origin.x);

        LogUtils.logErrorMessage("TouchEvent" + "event.x = " + this.touchX +
                ", event.y = " + this.touchY +", origin.x = " + this.origin.x + ", origin.y = " + this.origin.y +
                "x = " + x + ", y = " + y);
        if (this.listener != null) {
            // Touch handling passes true; ReturnToCenterTask passes false.
            if (redraw) {
                invalidate();
            }
            listener.onMoved(x, y);
        }
    }

    /**
     * Returns the default display's size in pixels, the same measure init uses for outerRadius.
     */
    private Point getWinSize() {
        Point p = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(p);
        return p;
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The base bitmap is centered on origin and the knob bitmap on the touch point, each
        // offset by half its size.
        if (this.pressed) {
            /**
             * 绘制控制区域
             */
            canvas.drawCircle(this.origin.x, this.origin.y, this.outerRadius,
                    this.paint);
            /**
             * 绘制圆底图标
             */
            canvas.drawBitmap(this.baseBitmap, this.origin.x - this.baseBitmap.getWidth() / 2, this.origin.y - this.baseBitmap.getHeight() / 2, this.paint);
            /**
             * 绘制摇杆
             */
            canvas.drawBitmap(this.knobBitmap, this.touchX - this.knobBitmap.getWidth() / 2, this.touchY - this.knobBitmap.getHeight() / 2, this.paint);
        }
    }

    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each dimension is raised to at least minSize, and any larger size the parent measured is
        // kept.
        setMeasuredDimension(getMeasuredWidth() > this.minSize ? getMeasuredWidth() : this.minSize,
                getMeasuredHeight() > this.minSize ? getMeasuredHeight() : this.minSize);
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Reset for every event. Only MOVE and UP/CANCEL set it, so ACTION_DOWN itself sends no
        // callback.
        touched = false;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                origin.x = (int) event.getX();
                origin.y = (int) event.getY();
                pressed = true;
                // A new press stops a return animation that is still running, so it cannot keep
                // moving the knob under the finger.
                if(subscription != null && !subscription.isUnsubscribed()) {
                    subscription.unsubscribe();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Each axis is clamped on its own, so the knob stays inside a square of side
                // 2×outerRadius. A diagonal drag can reach about 1.41×outerRadius from origin.
                touchX = event.getX();
                touchY = event.getY();
                // x|y present the virtual location of touch point
                if (Math.abs(touchX - this.origin.x) > this.outerRadius) {
                    if(touchX - this.origin.x > 0) {
                        touchX = this.origin.x + this.outerRadius;
                    }
                    else {
                        touchX = this.origin.x - this.outerRadius;
                    }
                }
                if (Math.abs(touchY - this.origin.y) > this.outerRadius) {
                    if(touchY - this.origin.y > 0) {
                        touchY = this.origin.y + this.outerRadius;
                    }
                    else {
                        touchY = this.origin.y - this.outerRadius;
                    }
                }
                touched = true;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Release notifies once with the current position. The interval below then fires
                // at once and every 20 ms on a new thread until ReturnToCenterTask finds the knob
                // at origin.
                touched = true;
                pressed = false;
                LogUtils.logErrorMessage("TouchEvent" + "  action up");
                //自动返回摇杆中心点
                subscription = Observable.interval(0, 20, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.newThread())
                        .subscribe(new ReturnToCenterTask(this));
                break;
        }
        if(touched) {
            notifyMoved(true);
        }
        // Consumes every event so the rest of the gesture keeps arriving here.
        return true;
    }

    public void setOnMovedListener(OnMovedListener listener) {
        this.listener = listener;
    }
}
