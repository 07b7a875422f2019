package com.melnetec.shoppingguide.ui.widget;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * A goods list's float button: once the list is scrolled away from its top, it shows the position
 * of the last visible goods against the total while the list moves, and a to-top button that
 * scrolls back when it rests. The float views may be shared by the pages of a pager; the page that
 * scrolls takes them, and the to-top button when it rests.
 */
public class FloatButtonHelper extends RecyclerView.OnScrollListener {

    private final View floatButton;
    private final View numLayout;
    private final TextView currentText;
    private final TextView totalText;
    private final View toTopLayout;

    public FloatButtonHelper(View floatButton, View numLayout, TextView currentText, TextView totalText, View toTopLayout) {
        this.floatButton = floatButton;
        this.numLayout = numLayout;
        this.currentText = currentText;
        this.totalText = totalText;
        this.toTopLayout = toTopLayout;
    }

    public void attach(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(this);
    }

    /**
     * Shows the given position of the list against its total, once the list has an adapter.
     */
    public void showPosition(int position, RecyclerView recyclerView) {
        if (recyclerView.getAdapter() != null) {
            currentText.setText(String.valueOf(position));
            totalText.setText(String.valueOf(recyclerView.getAdapter().getItemCount()));
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        showPosition(layoutManager.findLastVisibleItemPosition() + 1, recyclerView);
        floatButton.setVisibility(layoutManager.findFirstVisibleItemPosition() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
        boolean resting = newState == RecyclerView.SCROLL_STATE_IDLE;
        numLayout.setVisibility(resting ? View.GONE : View.VISIBLE);
        toTopLayout.setVisibility(resting ? View.VISIBLE : View.GONE);
        if (resting) {
            toTopLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    recyclerView.scrollToPosition(0);
                    floatButton.setVisibility(View.GONE);
                }
            });
        }
    }
}
