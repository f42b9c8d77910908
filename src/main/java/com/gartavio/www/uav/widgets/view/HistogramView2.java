/*
 * Draws a ten-slot bar chart centered in the view, with a title above and index labels under the
 * axis. onMeasure must run first: it caches the measured size, replaces any zero padding with 4 dp
 * and sizes the plot to 80% of what remains. onDraw then places the axes, slots and bars from
 * those cached values. Bar width is recomputed from the plot width on each pass.
 */
package com.gartavio.www.uav.widgets.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.gartavio.www.uav.support.DensityUtil;

public class HistogramView2 extends View {
    /**
     * Effective padding set in onMeasure: the view's own padding, or defaultPadding where that is
     * zero.
     */
    private int topPadding;
    private int bottomPadding;
    private int leftPadding;
    private int rightPadding;
    private int defaultPadding;
    private int measuredWidth;
    private int measuredHeight;
    private Paint paint;
    private int axisColor = Color.WHITE;
    private int barColor = Color.WHITE;
    private int barWidth;
    private int barSpacing;
    private int labelGap;
    private float[] sampleValues = {2.3f, 5.6f, 5.6f, 8.5f};
    /**
     * Slot positions counted from the plot's right edge; slot n's tick sits n slot widths left of
     * it.
     */
    private int[] sampleSlots = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
    private int slotCount = 10;
    /**
     * onMeasure replaces this with 80% of the padded height, so 100 applies only before the first
     * measure.
     */
    private float plotHeight = 100;
    private float plotWidth = 100;
    private String unitText = "KM";
    private String titleText = "飞行距离统计";
    private float textSize;
    private StringBuilder labelBuilder;

    public HistogramView2(Context context)
    {
        this(context, null);
    }

    public HistogramView2(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public HistogramView2(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.barWidth = DensityUtil.dp2px(getContext(), 50.0F);
        this.barSpacing = DensityUtil.dp2px(getContext(), 2.0F);
        this.labelGap = DensityUtil.dp2px(getContext(), 8.0F);
        this.textSize = DensityUtil.dp2px(getContext(), 12.0F);
        this.defaultPadding = DensityUtil.dp2px(getContext(), 4.0F);
        this.labelBuilder = new StringBuilder();
    }

    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        this.paint.setColor(this.axisColor);
        this.paint.setTextSize(this.textSize);
        this.paint.setStrokeWidth(0.0F);
        this.paint.setTextAlign(Paint.Align.CENTER);

        // The plot is centered: a measured width of 600 and plotWidth 460 put the left axis at 70.
        float axisLeftX = this.measuredWidth/2 - this.plotWidth/2;
        float axisBottomY = this.measuredHeight / 2 + this.plotHeight / 2;
        float slotWidth = this.plotWidth / this.slotCount;
        // Labels go one text size plus labelGap below the baseline.
        float labelY = this.measuredHeight / 2 + this.plotHeight/2 + this.paint.getTextSize() + this.labelGap;
        for (int i = 0; i < this.sampleSlots.length; ++i) {
            this.paint.setStrokeWidth(0.0F);
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setColor(this.axisColor);
            // Slot 1 is one slot width left of the right edge and slot 10 lands on the left axis.
            // The label drawn there is the loop index, 0 to 9.
            float tickX = this.measuredWidth/2 + this.plotWidth/2 - this.sampleSlots[i]*slotWidth;
            // The builder is cleared and reused for each label.
            this.labelBuilder.delete(0, this.labelBuilder.length());
            canvas.drawText(this.labelBuilder.append(i).toString(), tickX, labelY, this.paint);
            // Ten slots share the plot width minus spacing: plotWidth 460 and 6 px spacing give
            // 454/10 − 6 = 39 px after truncation.
            this.barWidth = (int)((this.plotWidth - this.barSpacing)/this.slotCount - this.barSpacing);
            this.paint.setStrokeWidth(this.barWidth);
            this.paint.setStyle(Paint.Style.FILL);
            // The bar is drawn as a line centered at tickX + barWidth/2, so it spans tickX to
            // tickX + barWidth. Its height is drawn again on every redraw, within plotHeight.
            this.paint.setColor(this.barColor);
            // 柱高为随机示例数据
            canvas.drawLine(tickX + this.barWidth / 2, axisBottomY, tickX + this.barWidth / 2, (float)(axisBottomY - Math.random() * this.plotHeight), this.paint);
        }

        // The title is centered, with its baseline one text size below topPadding.
        canvas.drawText(this.titleText, this.measuredWidth/2, this.topPadding + this.paint.getTextSize(), this.paint);
        this.paint.setColor(this.barColor);
        this.paint.setStrokeWidth(0.0F);

        // Axes are drawn last at hairline width, over the bottoms of the bars.
        canvas.drawLine(axisLeftX, axisBottomY, axisLeftX, this.measuredHeight/2 - this.plotHeight/2, this.paint);
        canvas.drawLine(axisLeftX, axisBottomY, axisLeftX + this.plotWidth, axisBottomY, this.paint);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.topPadding = (getPaddingTop() == 0) ? this.defaultPadding : getPaddingTop();
        this.bottomPadding = (getPaddingBottom() == 0) ? this.defaultPadding : getPaddingBottom();
        this.leftPadding = (getPaddingLeft() == 0) ? this.defaultPadding : getPaddingLeft();
        this.rightPadding = (getPaddingRight() == 0) ? this.defaultPadding : getPaddingRight();
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
        if (measuredWidth > measuredHeight) {
        }
        // The plot takes 80% of the padded area: 600×400 with 12 px padding on each side gives
        // 460.8×300.8.
        this.plotHeight = 0.8f * (measuredHeight-this.bottomPadding-this.topPadding);
        this.plotWidth = 0.8f * (measuredWidth-this.leftPadding-this.rightPadding);
    }
}
