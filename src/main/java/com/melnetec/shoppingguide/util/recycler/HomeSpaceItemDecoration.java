/*
 * RecyclerView asks for each child's offsets. Only cells with span size 1 get space, so full-width
 * modules keep a zero rect. A cell at span index 0 gets the full space on its left and half on its
 * right, and any other span index gets the reverse. Two neighbours therefore add up to one full
 * space between them. Each child must carry GridLayoutManager layout params, or the cast fails.
 */
package com.melnetec.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Space, in dp, around the goods of the pick page's grid; full-width modules get none.
 */
public class HomeSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public HomeSpaceItemDecoration(Context context, int space) {
        // Converts dp to pixels once. For example, 8 dp at density 3 gives 24 px, so each half
        // offset is 12 px.
        this.space = Math.round(space * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        if (params.getSpanSize() == 1) {
            outRect.left = params.getSpanIndex() == 0 ? space : space / 2;
            outRect.right = params.getSpanIndex() == 0 ? space / 2 : space;
            outRect.bottom = space;
        }
    }
}
