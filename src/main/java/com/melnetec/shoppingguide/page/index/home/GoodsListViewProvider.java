package com.melnetec.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.melnetec.shoppingguide.ui.widget.GoodsListOrderByView;
import com.melnetec.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * Views a goods list screen hands out through getters. Compared with RecyclerViewProvider, it
 * returns a BetterRecyclerView and a LinearLayout header. It also adds tab bar, filter, sort,
 * order menu, retry and empty views plus a tag name.
 */
public interface GoodsListViewProvider
{
	/**
	 * Get host activity.
	 *
	 * @return host activity.
	 */
	Activity getHostActivity();

	/**
	 * Get refresh layout.
	 *
	 * @return refresh layout.
	 */
	SwipeToLoadLayout getSwipeLayout();

	/**
	 * Get top bar layout.
	 *
	 * @return top bar layout.
	 */
	RelativeLayout getTopBarLayout();

	/**
	 * Get grid layout manager.
	 *
	 * @return grid layout manager.
	 */
	GridLayoutManager getGridLayoutManager();

	/**
	 * Get recycler view.
	 *
	 * @return recycler view.
	 */
	BetterRecyclerView getRecyclerView();

	/**
	 * Get header layout.
	 *
	 * @return header layout.
	 */
	LinearLayout getHeaderLayout();

	/**
	 * Get main title.
	 *
	 * @return text view.
	 */
	TextView getTitleText();

	/**
	 * Get subtitle.
	 *
	 * @return text view.
	 */
	TextView getSubtitleText();

	/**
	 * Get tab bar layout.
	 *
	 * @return tab bar layout.
	 */
	LinearLayout getTabBarLayout();

	/**
	 * Get filter layout.
	 *
	 * @return filter layout.
	 */
	LinearLayout getFilterLayout();

	/**
	 * Get sort layout.
	 *
	 * @return sort layout.
	 */
	LinearLayout getSortLayout();

	/**
	 * Get order menu view.
	 *
	 * @return order menu view.
	 */
	GoodsListOrderByView getOrderByView();


	/**
	 * Get error retry button.
	 *
	 * @return button.
	 */
	Button getRetryButton();

	/**
	 * Get empty hint view.
	 *
	 * @return empty hint view.
	 */
	View getEmptyView();

	/**
	 * Get tag name.
	 * @return tag name.
	 */
	String getTagName();

}
