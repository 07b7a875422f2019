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
 * returns a BetterRecyclerView. It also adds error, loading, order menu and retry views plus a
 * category id.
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
	 * Get float button layout.
	 *
	 * @return float button layout.
	 */
	RelativeLayout getFloatButtonLayout();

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
	 * Get float button number layout.
	 *
	 * @return float button number layout.
	 */
	LinearLayout getFloatBtnNumLayout();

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
	 *
	 * @return to-top layout.
	 */
	LinearLayout getFloatToTopLayout();

	/**
	 * Get error reload layout.
	 *
	 * @return error reload layout.
	 */
	LinearLayout getErrorReloadLayout();

	/**
	 * Get loading layout.
	 *
	 * @return loading layout.
	 */
	LinearLayout getLoadingLayout();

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
	 * Get cut line view.
	 *
	 * @return cut line view.
	 */
	View getCutLineView();

	/**
	 * Get category id.
	 * @return category id.
	 */
	String getCategoryId();

}
