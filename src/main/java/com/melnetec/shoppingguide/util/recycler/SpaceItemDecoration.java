/*
 * The offsets follow the fixed type, and for the grid they also follow the child's adapter
 * position. A type other than the three handled leaves the rect as RecyclerView passed it in.
 */
package com.melnetec.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Space between the items of a list, in dp: type 10005 a two-column grid, 10014 a vertical list,
 * 10021 a horizontal list.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int type;
    private final int space;

    public SpaceItemDecoration(Context context, int type, int space) {
        this.type = type;
        this.space = Math.round(space * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (type == 10005) {
            // Even positions are treated as the left column, which holds only when two columns
            // fill in order from position 0. Position 3 is odd, so it gets space/2 on the left and
            // the full space on the right.
            outRect.left = position % 2 == 0 ? space : space / 2;
            outRect.right = position % 2 == 0 ? space / 2 : space;
            outRect.bottom = space;
        } else if (type == 10014) {
            // Only the bottom gets space, so each row is separated from the one below it.
            outRect.bottom = space;
        } else if (type == 10021) {
            // Only the right edge gets space, so items are spaced along a horizontal row.
            outRect.right = space;
        }
    }
}
