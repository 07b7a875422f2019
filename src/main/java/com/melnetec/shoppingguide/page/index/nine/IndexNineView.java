/*
 * Gives the NINE presenter what it works with: the host activity, the fragment manager for its
 * pages, and the list, tabs, pager, loading, error, retry and swipe views it drives.
 */
package com.melnetec.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.melnetec.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * What the NINE presenter needs from its tab.
 */
public interface IndexNineView {
    Activity getAttachedActivity();

    FragmentManager getPageFragmentManager();

    /**
     * The presenter casts this to RecyclerIndicatorView, so an implementation must return one.
     */
    RecyclerView getRecyclerNineNewNavigation();

    CustomTabLayout getCustomTabLayout();

    ViewPager getViewPager();

    LinearLayout getLinearErrorReload();

    SwipeToLoadLayout getSwipeToLoadLayout();

    FrameLayout getIndicatorBase();

    LinearLayout getLinearLoading();

    Button getBtnErrorReload();
}
