/*
 * Everything a ranking list presenter reaches in its page: the list with its layout manager; the
 * swipe, empty, error and loading views; the host activity; the category id; and the floating
 * counter and back-to-top views that SnapUpListFragment forwards from its host activity.
 */
package com.melnetec.shoppingguide.page.rank;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.melnetec.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface SnapUpListView {
    LinearLayoutManager getLayoutManager();

    RelativeLayout getFloatBtnLayout();

    TextView getCurrentNumView();

    TextView getTotalNumView();

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    int getCid();

    SwipeToLoadLayout getSwipeLayout();

    RelativeLayout getEmptyView();

    LinearLayout getFloatNumLayout();

    LinearLayout getToTopLayout();

    LinearLayout getErrorLayout();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();
}
