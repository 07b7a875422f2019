/*
 * Holds the site-search and search-all fragments in a ViewPager, with a CustomTabLayout showing
 * their titles. A page listener moves the keyword between the two fragments whenever the selected
 * page changes. All the work happens in initViews, and the other BaseActivity hooks are left
 * empty.
 */
package com.melnetec.shoppingguide.page.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dataoke.shoppingguide.app928810.R;
import com.melnetec.shoppingguide.ui.activity.base.BaseActivity;
import com.melnetec.shoppingguide.ui.adapter.TitledPagerAdapter;
import com.melnetec.shoppingguide.ui.widget.tablayout.CustomTabLayout;

import java.util.Arrays;

/**
 * Search: the site search and the search-all page in a pager. The keyword typed on one page goes
 * to the other when the page changes.
 */
public class SearchActivity extends BaseActivity {

    /**
     * Kept as fields so the page listener talks to the same fragment instances that the adapter
     * shows.
     */
    private DtkSearchFragment dtkSearchFragment;
    private AllSearchFragment allSearchFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        dtkSearchFragment = DtkSearchFragment.newInstance("dtk");
        allSearchFragment = AllSearchFragment.newInstance("all");
        ViewPager viewPager = findViewById(R.id.viewpager);
        // The list order fixes the page index: 0 is the site search and 1 is the search-all page.
        // This matches the titles list and the position check in the listener.
        viewPager.setAdapter(new TitledPagerAdapter(getSupportFragmentManager(),
                Arrays.<Fragment>asList(dtkSearchFragment, allSearchFragment),
                Arrays.asList(getString(R.string.search_dtk), getString(R.string.search_all))));
        ((CustomTabLayout) findViewById(R.id.custom_smart_text_tab)).setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // There are only two pages, so any position other than 0 means the search-all
                // page.
                if (position == 0) {
                    dtkSearchFragment.setKeyword(allSearchFragment.getKeyword());
                } else {
                    allSearchFragment.setKeyword(dtkSearchFragment.getKeyword());
                }
            }
        });
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View view) {
    }
}
