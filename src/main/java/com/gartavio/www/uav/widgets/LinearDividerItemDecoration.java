/*
 * Reserves a 1dp gap after each list item and paints the theme's list divider into it:
 * getItemOffsets makes room, and onDraw sets the drawable's bounds child by child and draws it
 * there. Orientation is compared only with LinearLayoutManager.VERTICAL, so any other value is
 * treated as horizontal.
 */
package com.gartavio.www.uav.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gartavio.www.uav.support.DensityUtil;

/**
 * Draws a plain 1dp divider, the theme's list divider, after every item of a list: below it for
 * LinearLayoutManager.VERTICAL (1), to its right for HORIZONTAL (0).
 */
public class LinearDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;
    private final int size;
    private final int orientation;

    public LinearDividerItemDecoration(Context context, int orientation) {
        // The styled-attributes array has to be recycled once the drawable is read, hence the
        // recycle right after.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
        size = DensityUtil.dp2px(context, 1);
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Offsets are the item's outer spacing; without this gap the divider drawn in onDraw would
        // lie over the next item.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Spans the parent's padded width, from the child's bottom down by size, which is
                // the gap getItemOffsets left; a child ending at y=200 with size 3 gets a divider
                // from 200 to 203.
                divider.setBounds(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + size);
            } else {
                divider.setBounds(child.getRight(), parent.getPaddingTop(), child.getRight() + size, parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }
}
