/*
 * getItemOffsets reserves the space and onDraw paints the divider into that same space, so both
 * must use the one size value.
 */
package com.gartavio.www.uav.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gartavio.www.uav.support.DensityUtil;

/**
 * Draws a plain 1dp divider, the theme's list divider, to the right of and below every cell of a
 * grid list.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;
    private final int size;

    public GridDividerItemDecoration(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
        // One dp rounded to whole pixels, so at density 0.75 the result is 0.75 + 0.5 = 1.25,
        // which becomes 1px.
        size = DensityUtil.dp2px(context, 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Reserves space only on the right and at the bottom, so the first row has no top line and
        // the first column has no left line.
        outRect.set(0, 0, size, size);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The vertical strip extends size pixels below the cell, so it fills the corner where
            // it meets the horizontal strip.
            divider.setBounds(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom() + size);
            divider.draw(c);
            divider.setBounds(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size);
            divider.draw(c);
        }
    }
}
