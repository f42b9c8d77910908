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

/**
 * Three-slice pie with a title, labels under lines, values below the labels and leader lines into
 * each slice.
 */
public class PieChartDataViw extends View {
    private int paddingTop, paddingLeft, paddingRight, paddingBottom, width, height, radius;

    private int defaultPadding;
    private int labelSpacing;
    private String title = "飞行时长统计";
    private String[] labels = {"1-3小时", "4-9小时", "超过10小时"};
    private float values[] = {31f, 32f, 36f};

    private int textColor = Color.parseColor("#ffffff");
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
        int count = array.getIndexCount();
        for (int i = 0; i < count; i++) {
            int index = array.getIndex(i);
            switch (index) {
                // getIndex only yields attributes present in XML, so absent ones keep their field
                // values: textSize 0, sliceColor 0.
                case 0:
                    textColor = array.getColor(index, Color.WHITE);
                    break;
                case 1:
                    sliceColor = array.getColor(index, Color.WHITE);
                    break;
                case 2:
                    lineColor = array.getColor(index, Color.WHITE);
                    break;
                case 3:
                    title = array.getString(index);
                    break;
                case 4:
                    textSize = array.getDimension(index, 12f);
                    break;

            }
        }
        defaultPadding = DensityUtil.dp2px(getContext(), 4);
        strokeWidth = DensityUtil.dp2px(getContext(), 1);
        labelSpacing = DensityUtil.dp2px(getContext(), 4);
        // Android angles run clockwise from 3 o'clock, so 270 starts the first slice at 12
        // o'clock.
        startAngle = 270f;
        pieBounds = new RectF();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // total is summed once here, so values must not change afterwards.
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
        // Fractions of the whole, e.g. 31 / 99 ≈ 0.313.
        double value0 = values[0] / total;
        double value1 = values[1] / total;
        double value2 = values[2] / total;
        // With 31, 32 and 36 the sweeps are about 112.7, 116.4 and 130.9 degrees, adding up to
        // 360.
        float sweep0 = 360f * values[0] / total;
        float sweep1 = 360f * values[1] / total;
        float sweep2 = 360f * values[2] / total;
        canvas.drawArc(pieBounds, startAngle, sweep0, true, paint);
        canvas.drawArc(pieBounds, startAngle + sweep0, sweep1, true, paint);
        canvas.drawArc(pieBounds, startAngle + sweep0 + sweep1, sweep2, true, paint);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setStrokeWidth(0);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(title, width / 2, textSize, paint);
        float tl0 = paint.measureText(labels[0]);
        float tl1 = paint.measureText(labels[1]);
        float tl2 = paint.measureText(labels[2]);
        float no0_x = width - paddingRight - tl0 / 2f;
        // Labels 0 and 2 sit level with the circle's top; label 1 sits one text height below its
        // bottom.
        float no0_y = height / 2 - radius;
        float no1_x = width - paddingRight - tl1 / 2f;
        float no1_y = height / 2 + radius + paint.getTextSize();
        float no2_x = paddingLeft + tl2 / 2f;
        float no2_y = height / 2 - radius;
        canvas.drawText(labels[0], no0_x, no0_y, paint);
        canvas.drawText(labels[1], no1_x, no1_y, paint);
        canvas.drawText(labels[2], no2_x, no2_y, paint);
        String value0str = NetworkUtil.format(value0, 0);
        String value1str = NetworkUtil.format(value1, 0);
        String value2str = NetworkUtil.format(value2, 0);
        canvas.drawText(value0str, no0_x, no0_y + paint.getTextSize() + labelSpacing * 2, paint);
        canvas.drawText(value1str, no1_x, no1_y + paint.getTextSize() + labelSpacing * 2, paint);
        canvas.drawText(value2str, no2_x, no2_y + paint.getTextSize() + labelSpacing * 2, paint);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(lineColor);
        canvas.drawLine(no0_x - tl0 / 2f, no0_y + labelSpacing + paint.getStrokeWidth(), no0_x + tl0 / 2f, no0_y + labelSpacing + paint.getStrokeWidth(), paint);
        canvas.drawLine(no1_x - tl1 / 2f, no1_y + labelSpacing + paint.getStrokeWidth(), no1_x + tl1 / 2f, no1_y + labelSpacing + paint.getStrokeWidth(), paint);
        canvas.drawLine(no2_x - tl2 / 2f, no2_y + labelSpacing + paint.getStrokeWidth(), no2_x + tl2 / 2f, no2_y + labelSpacing + paint.getStrokeWidth(), paint);
        // Each slice's middle angle in radians; leader lines end at 4/5 of the radius, inside the
        // slice.
        double midAngle0 = (startAngle + sweep0 / 2f) * Math.PI / 180;
        double midAngle1 = (startAngle + sweep0 + sweep1 / 2f) * Math.PI / 180;
        double midAngle2 = (startAngle + sweep0 + sweep1 + sweep2 / 2f) * Math.PI / 180;
        float lx01 = (float) (Math.cos(midAngle0) * radius * 4 / 5) + width / 2;
        float ly01 = (float) (Math.sin(midAngle0) * radius * 4 / 5) + height / 2;
        float lx02 = (float) (Math.cos(midAngle1) * radius * 4 / 5) + width / 2;
        float ly02 = (float) (Math.sin(midAngle1) * radius * 4 / 5) + height / 2;
        float lx03 = (float) (Math.cos(midAngle2) * radius * 4 / 5) + width / 2;
        float ly03 = (float) (Math.sin(midAngle2) * radius * 4 / 5) + height / 2;
        canvas.drawLine(no0_x - tl0 / 2f, no0_y + labelSpacing + paint.getStrokeWidth(), lx01, ly01, paint);
        canvas.drawLine(no1_x - tl1 / 2f, no1_y + labelSpacing + paint.getStrokeWidth(), lx02, ly02, paint);
        // Label 2 is on the left, so its line leaves from the right end of its underline.
        canvas.drawLine(no2_x + tl2 / 2f, no2_y + labelSpacing + paint.getStrokeWidth(), lx03, ly03, paint);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A padding of 0 cannot be told from an unset one; both become 4 dp.
        paddingTop = (getPaddingTop() == 0) ? defaultPadding : getPaddingTop();
        paddingBottom = (getPaddingBottom() == 0) ? defaultPadding : getPaddingBottom();
        paddingLeft = (getPaddingLeft() == 0) ? defaultPadding : getPaddingLeft();
        paddingRight = (getPaddingRight() == 0) ? defaultPadding : getPaddingRight();
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        // 35% of the shorter side: 400x300 gives 105.
        radius = (height < width) ? (height * 35 / 100) : (width * 35 / 100);
        // Inset by strokeWidth so the slices stay inside the outline circle.
        pieBounds.set(width / 2 - radius + strokeWidth, height / 2 - radius + strokeWidth, width / 2 + radius - strokeWidth, height / 2 + radius - strokeWidth);
    }
}
