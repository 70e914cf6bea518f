/*
 * Gives a GridLayoutManager grid equal gaps: the spacing, 8dp in pixels, is split by column
 * between neighbouring cells' right and left insets, so inner gaps and both edges each equal one
 * spacing.
 */
package com.priritor.platform.view.percenter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps (8dp) around the cells of a grid with spanCount columns.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int spacing;

    public GridSpacingDecoration(Context context, int spanCount) {
        this.spanCount = spanCount;
        this.spacing = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int column = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        // E.g. 16px and 3 columns: left/right are 16/5, 11/10, 6/16, so each inner gap is 5+11 or
        // 10+6 = 16.
        outRect.left = spacing - column * spacing / spanCount;
        outRect.right = (column + 1) * spacing / spanCount;
        outRect.top = spacing;
    }
}
