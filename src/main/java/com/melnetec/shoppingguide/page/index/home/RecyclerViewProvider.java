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
 * Returns a plain RecyclerView, the float button's views and the cut line, without the error,
 * loading and retry views of GoodsListViewProvider.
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
	 * Get float button layout.
	 *
	 * @return float button layout.
	 */
	RelativeLayout getFloatButtonLayout();

	/**
	 * Get float button current number.
	 *
	 * @return text view.
	 */
	TextView getFloatCurrentNumText();

	/**
	 * Get float button total number.
	 *
	 * @return text view.
	 */
	TextView getFloatTotalNumText();

	/**
	 * Get float button to-top layout.
	 * @return to-top layout.
	 */
	LinearLayout getFloatToTopLayout();

	/**
	 * Get cut line view.
	 *
	 * @return cut line view.
	 */
	View getCutLineView();

	/**
	 * Get float button number layout.
	 *
	 * @return float button number layout.
	 */
	LinearLayout getFloatBtnNumLayout();

}
