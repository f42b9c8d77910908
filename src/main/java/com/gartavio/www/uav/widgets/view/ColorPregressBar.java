/*
 * Ring-shaped progress indicator. onDraw strokes a full circle in one color and an arc from the
 * top in the other; setProgress sets the arc's sweepAngle, and reversed chooses which color plays
 * which role. After every draw, while the view is shown, it posts a RefreshRunnable 10 ms later.
 */
package com.gartavio.www.uav.widgets.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.gartavio.www.uav.R;

public class ColorPregressBar extends View {
    private RectF arcBounds;
    private int backgroundColor;
    private int progressColor;
    private int strokeWidth;
    private Paint paint;
    private int measuredSize;
    /**
     * Arc length in degrees, set by setProgress and drawn clockwise from the top.
     */
    int sweepAngle;
    /**
     * When true, the ring takes progressColor and the arc takes backgroundColor.
     */
    boolean reversed;

    public ColorPregressBar(Context context)
    {
        this(context, null);
    }

    public ColorPregressBar(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public ColorPregressBar(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        // Colors and stroke width come from the ColorProgressBar styleable, with the stroke
        // defaulting to 6 dp. The TypedArray is recycled once read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ColorProgressBar);
        this.progressColor = a.getColor(R.styleable.ColorProgressBar_cpbProgressColor, -7303024);
        this.backgroundColor = a.getColor(R.styleable.ColorProgressBar_cpbRingColor, -11053225);
        this.strokeWidth = a.getDimensionPixelSize(R.styleable.ColorProgressBar_cpbStrokeWidth, (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics()));
        a.recycle();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.strokeWidth);
        reversed = false;
    }

    private void scheduleRedraw() {
        // Posting only while shown keeps a hidden bar from rescheduling itself.
        if (isShown()) {
            ColorPregressBar.this.postDelayed(new RefreshRunnable(this), 10);
        }
    }

    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        int center = getWidth() / 2;
        // Width sets both axes, and the radius is pulled in by half the stroke so the stroke stays
        // inside: width 160 and stroke 16 give center 80 and radius 72.
        int radius = center - this.strokeWidth / 2;

        this.arcBounds = new RectF(center - radius, center - radius, center + radius, center + radius);
        if(!reversed) {
            this.paint.setColor(backgroundColor);
            canvas.drawCircle(center, center, radius, this.paint);

            this.paint.setColor(progressColor);
            // -90 degrees starts at the top, and a positive sweep runs clockwise.
            canvas.drawArc(this.arcBounds, -90, (float) this.sweepAngle, false, this.paint);
        }
        else {
            this.paint.setColor(progressColor);
            canvas.drawCircle(center, center, radius, this.paint);
            this.paint.setColor(backgroundColor);
            canvas.drawArc(this.arcBounds, -90, (float) this.sweepAngle, false, this.paint);
        }
        scheduleRedraw();
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int wmode = MeasureSpec.getMode(widthMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);

        // Only wrap_content (AT_MOST) is resized, to the smaller of the offered size and 160.
        if (wmode == MeasureSpec.AT_MOST) {
            // With COMPLEX_UNIT_PX, applyDimension returns 160 unchanged, so the cap is 160
            // pixels, not dp.
            this.measuredSize = Math.min(size, (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 160.0F, getResources().getDisplayMetrics()));
            setMeasuredDimension(this.measuredSize, this.measuredSize);
        }
    }

    public void setProgress(int progress)
    {
        // Integer math multiplies before dividing: 50 gives 4 + 18000/100 = 184 degrees, and 0
        // gives 4, so a short arc always shows.
        this.sweepAngle = 4 + progress * 360 / 100;
    }
}
