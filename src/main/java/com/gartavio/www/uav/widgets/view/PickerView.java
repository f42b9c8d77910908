/*
 * Lets the user mark a rectangle by touch and reports it through a Callback when the finger lifts.
 * In mode 0 a drag from the down point to the current point is drawn live, and its corners go to
 * the callback with code -2222. In any other mode the rectangles in datas, each stored as x, y,
 * width, height, are drawn. The first one strictly containing the release point is then reported
 * under code -2221, with each value divided by 3.
 */
package com.gartavio.www.uav.widgets.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.gartavio.www.uav.Callback;
import com.gartavio.www.uav.support.LogUtils;

public class PickerView extends View {
    float startX, startY, endX, endY;
    boolean pressed;
    Paint paint;
    /**
     * Rows are [x, y, width, height]; rects is a one-row array of zeros that reset installs as
     * datas.
     */
    float[][] datas, rects;
    private RectF rect;
    private float strokeWidth;
    Callback callback;
    private int mode = 0;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    protected void initPaint() {
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLUE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        rect = new RectF();
        rects = new float[1][4];
    }

    /**
     * Clears the drag box and, for a non-zero mode, leaves only the zero-size row in datas.
     */
    public void reset() {
        startX = startY = endX = endY = 0;
        datas = rects;
        invalidate();
    }

    public Callback getCallback() {
        return callback;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mode == 0) {
            rect.set(startX, startY, endX, endY);
        } else {
            if (null != datas) {
                for (int i = 0; i < datas.length; i++) {
                    // Turns x, y, width, height into edges, e.g. [10, 20, 30, 40] becomes left 10,
                    // top 20, right 40, bottom 60.
                    rect.set(datas[i][0], datas[i][1], datas[i][0] + datas[i][2], datas[i][1] + datas[i][3]);
                    canvas.drawRect(rect, paint);
                }
            }
        }
        canvas.drawRect(rect, paint);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getAction is compared unmasked, so extra-pointer down and up events match no case and
        // only cause a redraw.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Start is taken only on the first DOWN of a gesture; pressed is cleared on UP or CANCEL.
                if (!pressed) {
                    pressed = true;
                    startX = event.getX();
                    startY = event.getY();
                    LogUtils.logErrorMessage("start");
                }
                LogUtils.logErrorMessage("down");
                break;
            case MotionEvent.ACTION_UP:
                if (pressed) {
                    pressed = false;
                    endX = event.getX();
                    endY = event.getY();
                }
                // Fires on every UP, including one after CANCEL, reusing the last start and end
                // values.
                if (null != callback) {
                    if (mode == 0)
                        callback.callback(-2222, (int) startX, (int) startY, (int) endX, (int) endY);
                    else {
                        if (null != datas) {
                            for (float[] val : datas) {
                                if (val[0] < endX && endX < val[0] + val[2] && val[1] < endY && endY < val[1] + val[3]) {
                                    // The int cast applies before the integer division, e.g. row
                                    // [31.9, 60, 90, 120] reports 10, 20, 30, 40.
                                    callback.callback(-2221, (int) val[0] / 3, (int) val[1] / 3, (int) val[2] / 3, (int) val[3] / 3);
                                    break;
                                }

                            }
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                endX = event.getX();
                endY = event.getY();
                LogUtils.logErrorMessage("move");
                break;
            case MotionEvent.ACTION_CANCEL:
                pressed = false;
                break;
        }
        // Every event redraws, and returning true keeps the rest of the gesture coming to this
        // view.
        invalidate();
        return true;

    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setDatas(float[][] datas) {
        this.datas = datas;
        invalidate();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
