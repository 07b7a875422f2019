/*
 * Builds one TextView tab per page of the pager's adapter inside a horizontally scrolling
 * LinearLayout. setViewPager rebuilds the tabs and registers this view as a page listener.
 * updateTabs restyles each tab from the pager's current item, giving the selected size and color
 * to that tab and the normal ones to the rest. When a page is selected, the tabs are restyled and
 * the row scrolls so the selected tab sits scrollOffset pixels from the left edge. setTabTextSize
 * restyles at once, while setScrollOffset takes effect only at the next page selection.
 */
package com.melnetec.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app928810.R;

/**
 * A row of text tabs over a ViewPager: one tab a page, titled by the pager's page titles. A tap
 * selects the page, and the selected tab follows the pager.
 */
public class CustomTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private final LinearLayout tabs;
    private ViewPager viewPager;
    /**
     * Both sizes start at 14 sp, so the selected tab differs only in color until setTabTextSize
     * gives it another size.
     */
    private float textSize = 14;
    private float selectedTextSize = 14;
    private int scrollOffset;

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Text sizes in sp of the tabs and of the selected tab.
     */
    public void setTabTextSize(float textSize, float selectedTextSize) {
        this.textSize = textSize;
        this.selectedTextSize = selectedTextSize;
        updateTabs();
    }

    /**
     * Pixels to the left of the selected tab when it is scrolled into view.
     */
    public void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Removing before adding keeps repeated calls from registering this listener twice on the
        // same pager.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        tabs.removeAllViews();
        // 12 dp of side padding converted to pixels; e.g. at density 2 this gives 24 px.
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            // Copied to a final local so that each click listener keeps its own page index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(viewPager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomTabLayout.this.viewPager.setCurrentItem(position);
                }
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            // Before a pager is set, every tab is styled as unselected.
            boolean selected = viewPager != null && i == viewPager.getCurrentItem();
            tab.setSelected(selected);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? selectedTextSize : textSize);
            tab.setTextColor(getResources().getColor(selected ? R.color.color_goods_detail_name_lab : R.color.color_big_title));
        }
    }

    @Override
    public void onPageSelected(int position) {
        updateTabs();
        View tab = tabs.getChildAt(position);
        // A page without a tab, as when the adapter has grown since setViewPager, skips the
        // scroll. Otherwise, e.g., a tab at left 300 px with an offset of 40 scrolls the row to
        // 260.
        if (tab != null) {
            smoothScrollTo(tab.getLeft() - scrollOffset, 0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
