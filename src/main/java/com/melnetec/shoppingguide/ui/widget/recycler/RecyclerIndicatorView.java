/*
 * Shows a pager's page titles as a horizontal list bound to the pager. setViewPager registers this
 * view as a page listener and installs an adapter that reads the titles and the count from the
 * pager's own adapter on each bind. A tap on a title sets the pager's current item. onPageSelected
 * then rebinds every title so only the current one is selected, and scrolls it into view.
 */
package com.melnetec.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app928810.R;

/**
 * A horizontal row of a pager's page titles: a tap selects the page, and the selected title follows
 * the pager.
 */
public class RecyclerIndicatorView extends RecyclerView implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Horizontal and not reversed, so the titles run left to right in page order.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // Removing before adding keeps a repeated setViewPager on the same pager from registering
        // this view twice.
        pager.removeOnPageChangeListener(this);
        pager.addOnPageChangeListener(this);
        setAdapter(new Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_indicator, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(final ViewHolder holder, int position) {
                TextView title = (TextView) holder.itemView;
                // The pager needs its adapter before binding, since both titles and count come
                // from it.
                title.setText(viewPager.getAdapter().getPageTitle(position));
                title.setSelected(position == viewPager.getCurrentItem());
                title.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // getAdapterPosition reads the holder's position at click time, because
                        // the holder may since have been rebound to another page.
                        viewPager.setCurrentItem(holder.getAdapterPosition());
                    }
                });
            }

            @Override
            public int getItemCount() {
                return viewPager.getAdapter().getCount();
            }
        });
    }

    @Override
    public void onPageSelected(int position) {
        getAdapter().notifyDataSetChanged();
        scrollToPosition(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
