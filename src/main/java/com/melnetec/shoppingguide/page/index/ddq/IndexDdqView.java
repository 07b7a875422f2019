/*
 * The widgets the DDQ presenter fills. The loading and error layouts surround the sessions
 * request, and then the pager gets an adapter built on getPageFragmentManager, with the indicator
 * bound to that pager.
 */
package com.melnetec.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melnetec.shoppingguide.ui.widget.HackyViewPager;
import com.melnetec.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

/**
 * What the DDQ presenter needs from its tab.
 */
public interface IndexDdqView {
    RelativeLayout getTabBackgroundLayout();

    HackyViewPager getViewPager();

    Activity getHostActivity();

    /**
     * The manager that owns the session pages the pager shows.
     */
    FragmentManager getPageFragmentManager();

    RecyclerIndicatorView getIndicatorView();

    LinearLayout getLoadingLayout();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();
}
