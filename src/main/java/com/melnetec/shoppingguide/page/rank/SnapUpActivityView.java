/*
 * Contract that gives whoever holds it the ranking screen's host activity, the view pager that
 * switches pages and the tab strip above it.
 */
package com.melnetec.shoppingguide.page.rank;

import com.melnetec.shoppingguide.ui.activity.base.BaseActivity;
import com.melnetec.shoppingguide.ui.widget.HackyViewPager;
import com.melnetec.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface SnapUpActivityView {
    BaseActivity getBaseActivity();
    HackyViewPager getViewPager();
    CustomTabLayout getTabLayout();
}
