/*
 * Draws a pie chart of three fixed values with a title, three labels, their shares and leader
 * lines from each label to its wedge. The constructor reads colours, title and text size from
 * styled attributes and sums the values into total once. onMeasure then derives padding, size,
 * radius and the wedge bounds that onDraw relies on, so drawing assumes a measure pass has run.
 * onDraw lays out the wedges clockwise from the top, all in sliceColor, over an outline circle,
 * and places the labels at fixed spots around the circle.
 */
package com.gartavio.www.uav.widgets.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.gartavio.www.uav.R;
import com.gartavio.www.uav.support.DensityUtil;
import com.gartavio.www.uav.support.NetworkUtil;

public class PieChartDataViw extends View {
    private int paddingTop, paddingLeft, paddingRight, paddingBottom, width, height, radius;

    private int defaultPadding;
    private int labelSpacing;
    private String title = "飞行时长统计";
    private String[] labels = {"1-3小时", "4-9小时", "超过10小时"};
    /**
     * total is summed from these once in the constructor, so it matches only these values; with
     * the defaults it is 99.
     */
    private float values[] = {31f, 32f, 36f};

    private int textColor = Color.parseColor("#ffffff");
    /**
     * Stays 0, a fully transparent colour, unless pieSliceColor is set; textSize likewise stays 0
     * without pieTxtSize.
     */
    private int sliceColor;
    private int lineColor = Color.parseColor("#ffffff");
    private float textSize;
    private int strokeWidth;
    private float startAngle;
    private RectF pieBounds;
    private float total;
    private Paint paint;

    public PieChartDataViw(Context context) {
        this(context, null);
    }

    public PieChartDataViw(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChartDataViw(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.PieChartDataViw, defStyleAttr, 0);
        // Only attributes present in the XML or style are visited, so absent ones keep the field
        // defaults above.
        int count = array.getIndexCount();
        for (int i = 0; i < count; i++) {
            int index = array.getIndex(i);
            switch (index) {
                case R.styleable.PieChartDataViw_pieLabelColor:
                    textColor = array.getColor(index, Color.WHITE);
                    break;
                case R.styleable.PieChartDataViw_pieSliceColor:
                    sliceColor = array.getColor(index, Color.WHITE);
                    break;
                case R.styleable.PieChartDataViw_pieStrokeColor:
                    lineColor = array.getColor(index, Color.WHITE);
                    break;
                case R.styleable.PieChartDataViw_pieTitle:
                    title = array.getString(index);
                    break;
                case R.styleable.PieChartDataViw_pieTxtSize:
                    textSize = array.getDimension(index, 12f);
                    break;

            }
        }
        defaultPadding = DensityUtil.dp2px(getContext(), 4);
        strokeWidth = DensityUtil.dp2px(getContext(), 1);
        labelSpacing = DensityUtil.dp2px(getContext(), 4);
        // Canvas arcs measure degrees clockwise from three o'clock, so 270 starts the first wedge
        // at twelve o'clock.
        startAngle = 270f;
        pieBounds = new RectF();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (float value : values) {
            total += value;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(lineColor);
        canvas.drawCircle(width / 2, height / 2, radius, paint);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(sliceColor);
        double share0 = values[0] / total;
        double share1 = values[1] / total;
        double share2 = values[2] / total;
        // Sweeps are proportional shares of 360 degrees; the defaults give about 112.7, 116.4 and
        // 130.9.
        float sweep0 = 360f * values[0] / total;
        float sweep1 = 360f * values[1] / total;
        float sweep2 = 360f * values[2] / total;
        // Each wedge starts where the previous one ended; useCenter true closes it to the centre
        // so it fills as a pie slice.
        canvas.drawArc(pieBounds, startAngle, sweep0, true, paint);
        canvas.drawArc(pieBounds, startAngle + sweep0, sweep1, true, paint);
        canvas.drawArc(pieBounds, startAngle + sweep0 + sweep1, sweep2, true, paint);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setStrokeWidth(0);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(title, width / 2, textSize, paint);
        float labelWidth0 = paint.measureText(labels[0]);
        float labelWidth1 = paint.measureText(labels[1]);
        float labelWidth2 = paint.measureText(labels[2]);
        // Text is centre-aligned, so x is the label's midpoint. Labels 0 and 1 end at the right
        // padding, level with the circle's top and one text size below its bottom; label 2 starts
        // at the left padding, level with the top.
        float label0X = width - paddingRight - labelWidth0 / 2f;
        float label0Y = height / 2 - radius;
        float label1X = width - paddingRight - labelWidth1 / 2f;
        float label1Y = height / 2 + radius + paint.getTextSize();
        float label2X = paddingLeft + labelWidth2 / 2f;
        float label2Y = height / 2 - radius;
        canvas.drawText(labels[0], label0X, label0Y, paint);
        canvas.drawText(labels[1], label1X, label1Y, paint);
        canvas.drawText(labels[2], label2X, label2Y, paint);
        String share0Text = NetworkUtil.format(share0, 0);
        String share1Text = NetworkUtil.format(share1, 0);
        String share2Text = NetworkUtil.format(share2, 0);
        // Each share sits one text size plus two label spacings below its label's baseline.
        canvas.drawText(share0Text, label0X, label0Y + paint.getTextSize() + labelSpacing * 2, paint);
        canvas.drawText(share1Text, label1X, label1Y + paint.getTextSize() + labelSpacing * 2, paint);
        canvas.drawText(share2Text, label2X, label2Y + paint.getTextSize() + labelSpacing * 2, paint);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(lineColor);
        // Underlines span each label's width, labelSpacing plus the stroke width below its
        // baseline.
        canvas.drawLine(label0X - labelWidth0 / 2f, label0Y + labelSpacing + paint.getStrokeWidth(), label0X + labelWidth0 / 2f, label0Y + labelSpacing + paint.getStrokeWidth(), paint);
        canvas.drawLine(label1X - labelWidth1 / 2f, label1Y + labelSpacing + paint.getStrokeWidth(), label1X + labelWidth1 / 2f, label1Y + labelSpacing + paint.getStrokeWidth(), paint);
        canvas.drawLine(label2X - labelWidth2 / 2f, label2Y + labelSpacing + paint.getStrokeWidth(), label2X + labelWidth2 / 2f, label2Y + labelSpacing + paint.getStrokeWidth(), paint);
        // Mid-angles of the wedges in radians; with the defaults the first is about 326.4 degrees,
        // up and to the right of centre.
        double midAngle0 = (startAngle + sweep0 / 2f) * Math.PI / 180;
        double midAngle1 = (startAngle + sweep0 + sweep1 / 2f) * Math.PI / 180;
        double midAngle2 = (startAngle + sweep0 + sweep1 + sweep2 / 2f) * Math.PI / 180;
        // Leader targets lie at 4/5 of the radius along each mid-angle; sin gives y directly
        // because canvas y grows downward, matching the clockwise arc angles.
        float lineEnd0X = (float) (Math.cos(midAngle0) * radius * 4 / 5) + width / 2;
        float lineEnd0Y = (float) (Math.sin(midAngle0) * radius * 4 / 5) + height / 2;
        float lineEnd1X = (float) (Math.cos(midAngle1) * radius * 4 / 5) + width / 2;
        float lineEnd1Y = (float) (Math.sin(midAngle1) * radius * 4 / 5) + height / 2;
        float lineEnd2X = (float) (Math.cos(midAngle2) * radius * 4 / 5) + width / 2;
        float lineEnd2Y = (float) (Math.sin(midAngle2) * radius * 4 / 5) + height / 2;
        // Labels 0 and 1 connect from their underline's left end, and label 2, on the left side,
        // from its right end.
        canvas.drawLine(label0X - labelWidth0 / 2f, label0Y + labelSpacing + paint.getStrokeWidth(), lineEnd0X, lineEnd0Y, paint);
        canvas.drawLine(label1X - labelWidth1 / 2f, label1Y + labelSpacing + paint.getStrokeWidth(), lineEnd1X, lineEnd1Y, paint);
        canvas.drawLine(label2X + labelWidth2 / 2f, label2Y + labelSpacing + paint.getStrokeWidth(), lineEnd2X, lineEnd2Y, paint);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Zero padding on a side falls back to 4dp.
        paddingTop = (getPaddingTop() == 0) ? defaultPadding : getPaddingTop();
        paddingBottom = (getPaddingBottom() == 0) ? defaultPadding : getPaddingBottom();
        paddingLeft = (getPaddingLeft() == 0) ? defaultPadding : getPaddingLeft();
        paddingRight = (getPaddingRight() == 0) ? defaultPadding : getPaddingRight();
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        // Radius is 35% of the smaller side in integer maths, e.g. 300x200 gives 70.
        radius = (height < width) ? (height * 35 / 100) : (width * 35 / 100);
        // Bounds are inset by the stroke width inside the outline circle, e.g. centre (150, 100),
        // radius 70 and a 3px stroke give 83, 33, 217, 167.
        pieBounds.set(width / 2 - radius + strokeWidth, height / 2 - radius + strokeWidth, width / 2 + radius - strokeWidth, height / 2 + radius - strokeWidth);
    }
}
