/*
 * Draws a three-bar chart of flight totals: count, time and distance. Each bar is scaled against
 * its own fixed maximum (500, 500, 50). onDraw draws both axes and derives the plot height from
 * the view height, then turns each value into a capped bar height drawn as a thick vertical line.
 * It then writes each value with its unit above its bar and each label under the baseline. setData
 * swaps in a new values array and triggers a relayout and redraw.
 */
package com.gartavio.www.uav.widgets.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.gartavio.www.uav.R;
import com.gartavio.www.uav.support.DensityUtil;

public class HistogramView extends View {
    private Paint paint;
    /**
     * The value that fills the full plot height for each bar; larger values are capped at the top.
     */
    private int countMax = 500;
    private int timeMax = 500;
    private int distanceMax = 50;
    /**
     * Gap between the bottom padding and the baseline, leaving room for the labels below it.
     */
    private int axisBottomOffset;
    private int axisTopOffset;
    private int tickGap;
    private int barWidth;
    private int labelGap;
    private float textSize;
    /**
     * Index 0 is count, 1 is time and 2 is distance, matching labels and units; setData must
     * supply at least three entries.
     */
    private float[] values = {332, 1245, 23.4f};
    private String[] labels = {"飞行总次数", "飞行总时长", "飞行总距离"};
    private String[] units = {"次", "min", "km"};
    private float plotHeight;
    private float countBarHeight;
    private float timeBarHeight;
    private float distanceBarHeight;
    private float countScale;
    private float timeScale;
    private float distanceScale;

    public HistogramView(Context context)
    {
        this(context, null);
    }

    public HistogramView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public HistogramView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        this.paint.setStyle(Paint.Style.FILL_AND_STROKE);

        this.axisTopOffset = DensityUtil.dp2px(getContext(), 16.0F);
        this.axisBottomOffset = DensityUtil.dp2px(getContext(), 16.0F);
        this.tickGap = DensityUtil.dp2px(getContext(), 4.0F);
        this.barWidth = DensityUtil.dp2px(getContext(), 50.0F);
        this.labelGap = DensityUtil.dp2px(getContext(), 10.0F);
        this.textSize = DensityUtil.dp2px(getContext(), 12.0F);
    }

    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        this.paint.setTextAlign(Paint.Align.LEFT);

        this.paint.setColor(getResources().getColor(R.color.white));

        this.paint.setStrokeWidth(DensityUtil.dp2px(getContext(), 1.0F));

        // Vertical axis at the left padding edge, running down to the same baseline the bars stand
        // on.
        canvas.drawLine(getPaddingLeft(), getPaddingTop() - this.axisTopOffset, getPaddingLeft(), height - getPaddingBottom() - this.axisBottomOffset, this.paint);

        canvas.drawLine(getPaddingLeft(), height - getPaddingBottom() - this.axisBottomOffset, width - getPaddingLeft(), height - getPaddingBottom() - this.axisBottomOffset, this.paint);

        // Bars are drawn with drawLine, so the stroke width sets the bar width (50 dp).
        this.paint.setStrokeWidth(this.barWidth);

        this.paint.setTextAlign(Paint.Align.CENTER);
        // Space left for bars after padding, one text row and both axis offsets. Height 400 with
        // no padding, 36 px text and 48 px offsets gives 268.
        this.plotHeight = (height - getPaddingBottom() - getPaddingTop() - textSize - this.axisTopOffset - this.axisBottomOffset);
        // Pixels per unit. With plotHeight 268, count 332 becomes about 178 px, time 1245 becomes
        // 667 and is capped at 268, and distance 23.4 becomes about 125.
        this.countScale = plotHeight / this.countMax;
        this.timeScale = plotHeight / this.timeMax;
        this.distanceScale = plotHeight / this.distanceMax;

        int innerWidth = width - getPaddingLeft() - getPaddingRight();
        // Integer half of the inner width, used as the time bar's x. The count and distance bars
        // sit one bar width plus labelGap to either side.
        int slotWidth = innerWidth / 2;
        this.paint.setColor(getResources().getColor(R.color.white50));
        // Capping at plotHeight stops an out-of-range value at the top instead of running past the
        // plot.
        this.countBarHeight = ((this.values[0]*countScale > plotHeight) ? plotHeight : this.values[0]*countScale);
        canvas.drawLine(slotWidth - this.labelGap - this.barWidth, height - getPaddingBottom() - this.axisBottomOffset, slotWidth - this.labelGap - this.barWidth, height - getPaddingBottom() - this.axisBottomOffset - this.countBarHeight, this.paint);
        this.distanceBarHeight = ((this.values[2]*distanceScale > plotHeight) ? plotHeight : this.values[2]*distanceScale);
        canvas.drawLine(slotWidth + this.labelGap + this.barWidth, height - getPaddingBottom() - this.axisBottomOffset, slotWidth + this.labelGap + this.barWidth, height - getPaddingBottom() - this.axisBottomOffset - this.distanceBarHeight, this.paint);
        // The middle bar gets a different color from the outer two.
        this.paint.setColor(getResources().getColor(R.color.black40));
        this.timeBarHeight = ((this.values[1]*timeScale > plotHeight) ? plotHeight : this.values[1]*timeScale);
        canvas.drawLine(slotWidth, height - getPaddingBottom() - this.axisBottomOffset, slotWidth, height - getPaddingBottom() - this.axisBottomOffset - this.timeBarHeight, this.paint);

        // With STROKE style and width 0, the text is drawn as a hairline outline.
        this.paint.setStrokeWidth(0);
        this.paint.setTextSize(textSize);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setColor(getResources().getColor(R.color.white));
        // Value text is centered on its bar, with its baseline half a text size above the bar's
        // top. Floats print with a decimal, so 332 shows as 332.0.
        canvas.drawText(this.values[0]+this.units[0], slotWidth - this.labelGap - this.barWidth, (height - getPaddingBottom() - this.axisBottomOffset - this.countBarHeight)- textSize / 2, this.paint);
        canvas.drawText(this.values[1]+this.units[1], slotWidth, (height - getPaddingBottom() - this.axisBottomOffset - this.timeBarHeight)- textSize / 2, this.paint);
        canvas.drawText(this.values[2]+this.units[2], slotWidth + this.labelGap + this.barWidth, (height - getPaddingBottom() - this.axisBottomOffset - this.distanceBarHeight) - textSize / 2, this.paint);

        // Labels sit on a baseline 2 px above the bottom padding, inside the axisBottomOffset
        // band.
        canvas.drawText(this.labels[0], slotWidth - this.labelGap - this.barWidth, height - getPaddingBottom() - 2, this.paint);
        canvas.drawText(this.labels[1], slotWidth, height - getPaddingBottom() - 2, this.paint);
        canvas.drawText(this.labels[2], slotWidth + this.labelGap + this.barWidth, height - getPaddingBottom() - 2, this.paint);
    }

    public void setData(float[] values)
    {
        this.values = values;
        // requestLayout and invalidate together make the view remeasure and redraw with the new
        // values.
        requestLayout();
        invalidate();
    }
}
