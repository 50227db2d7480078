/*
 * ItemDecoration for a LinearLayoutManager list. getItemOffsets reserves the divider's intrinsic
 * size after each child, and onDraw paints the divider into that gap, inset by margin on the cross
 * axis. orientation must be VERTICAL or any other value, which is treated as horizontal.
 */
package com.tellefen.speedrupee.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a drawable between the rows of a list, indented by margin pixels on both sides.
 */
public class CustomDecoration extends RecyclerView.ItemDecoration {

    /**
     * Loaded once from drawableId. Its intrinsic size sets both the gap and the painted thickness.
     */
    private final Drawable divider;
    private final int orientation;
    private final int margin;

    public CustomDecoration(Context context, int orientation, int drawableId, int margin) {
        this.divider = ContextCompat.getDrawable(context, drawableId);
        this.orientation = orientation;
        this.margin = margin;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only attached children are visited, and the last child gets a divider as well.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.VERTICAL) {
                int top = child.getBottom();
                // With padding 16, margin 20, width 400, child bottom 100 and intrinsic height 2,
                // the bounds are (36, 100, 364, 102).
                divider.setBounds(parent.getPaddingLeft() + margin, top,
                        parent.getWidth() - parent.getPaddingRight() - margin, top + divider.getIntrinsicHeight());
            } else {
                int left = child.getRight();
                divider.setBounds(left, parent.getPaddingTop() + margin,
                        left + divider.getIntrinsicWidth(), parent.getHeight() - parent.getPaddingBottom() - margin);
            }
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // This reserves space below each row to match the thickness drawn in onDraw, so the
            // divider never covers the next row.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }
}
