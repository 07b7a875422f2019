package com.melnetec.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * Returns a plain RecyclerView and a RelativeLayout header. It offers bottom, divider and footer
 * views instead of the filter, sort and retry views of GoodsListViewProvider.
 */
public interface RecyclerViewProvider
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
	RecyclerView getRecyclerView();

	/**
	 * Get header layout.
	 *
	 * @return header layout.
	 */
	RelativeLayout getHeaderLayout();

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
	 * Get bottom bar layout.
	 * @return bottom bar layout.
	 */
	LinearLayout getBottomLayout();

	/**
	 * Get divider.
	 *
	 * @return divider.
	 */
	View getDividerView();

	/**
	 * Get footer layout.
	 *
	 * @return footer layout.
	 */
	LinearLayout getFooterLayout();

}
