/*
 * Overlay that outlines one rectangle with a green dashed stroke. setBounds stores the edges and
 * invalidates, reset collapses the rectangle to zero size, and onDraw strokes whatever rect holds.
 * A Callback can be stored and read back, but this class's own code never invokes it.
 */
package com.gartavio.www.uav.widgets.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.gartavio.www.uav.Callback;

public class FollowDrawerView extends View {
    Paint paint;
    Callback callback;
    float left;
    float top;
    float right;
    float bottom;
    private RectF rect;
    private PathEffect dashEffect;
    private float dashLength;

    public FollowDrawerView(Context context)
    {
        this(context, null);
    }

    public FollowDrawerView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public FollowDrawerView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initPaint();
    }

    protected void initPaint()
    {
        // Dash and gap are 4 dp with a 2 dp phase; the stroke width is half a dash, 2 dp.
        this.dashLength = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
                        .getDisplayMetrics());
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setColor(Color.GREEN);
        this.dashEffect = new DashPathEffect(new float[]{dashLength, dashLength}, dashLength / 2);
        this.paint.setPathEffect(this.dashEffect);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(dashLength / 2);
        // rect is created once here; setBounds and reset update it in place, and onDraw needs it
        // to be non-null.
        this.rect = new RectF();
    }

    public void setBounds(float left, float top, float right, float bottom)
    {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        // Coordinates are in this view's pixels, and no order of left/right or top/bottom is
        // enforced.
        this.rect.set(this.left, this.top, this.right,this.bottom);
        invalidate();
    }

    public void reset() {
        left = top = right = bottom = 0.0F;
        // All-zero edges leave an empty rect at (0, 0).
        this.rect.set(this.left, this.top, this.right, this.bottom);
        invalidate();
    }

    public Callback getCallback(){
        return callback;
    }

    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        canvas.drawRect(this.rect, this.paint);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setCallback(Callback callback)
    {
        this.callback = callback;
    }
}
