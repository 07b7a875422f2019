/*
 * Serves a fixed list of fragment pages and a parallel list of titles to a ViewPager, and the page
 * count comes from pages alone.
 */
package com.melnetec.shoppingguide.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a pager, each a fragment with its title.
 */
public class TitledPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> pages;
    private final List<String> titles;

    public TitledPagerAdapter(FragmentManager fragmentManager, List<Fragment> pages, List<String> titles) {
        super(fragmentManager);
        // The lists are kept as given, not copied. titles needs an entry for every page index, or
        // getPageTitle throws for the missing ones.
        this.pages = pages;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
