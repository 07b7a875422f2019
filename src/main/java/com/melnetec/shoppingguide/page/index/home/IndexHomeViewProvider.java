package com.melnetec.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnetec.shoppingguide.ui.widget.DragFloatView;
import com.melnetec.shoppingguide.ui.widget.HackyViewPager;
import com.melnetec.shoppingguide.ui.widget.MyGridView;
import com.melnetec.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * Implemented by IndexHomeFragment, which passes itself to IndexHomePresenter. Several of its
 * getters return static fields, so they give the views of the most recently created fragment.
 * asFragment returns the fragment itself.
 */
public interface IndexHomeViewProvider
{
	/**
	 * Get host activity.
	 *
	 * @return host activity.
	 */
	Activity getHostActivity();

	/**
	 * Get fragment.
	 *
	 * @return fragment.
	 */
	Fragment asFragment();

	/**
	 * Get view pager.
	 */
	HackyViewPager getViewPager();

	/**
	 * Get  tab layout.
	 */
	CustomTabLayout getTabLayout();

	/**
	 * Get today deploy grid
	 */
	MyGridView getTodayDeployGrid();

	/**
	 * Get error reload layout.
	 *
	 * @return error reload layout.
	 */
	LinearLayout getErrorReloadLayout();

	/**
	 * Get search keyword
	 */
	TextView getTitleSearchDesc();

	/**
	 * Get FloatCloseLayout.
	 *
	 * @return LinearLayout.
	 */
	LinearLayout getFloatCloseLayout();

	/**
	 * Get float image.
	 *
	 * @return image view.
	 */
	ImageView getFloatImage();

	/**
	 * Get float view.
	 *
	 * @return float view.
	 */
	DragFloatView getDragFloatView();

	/**
	 * Get cut line indicator view.
	 *
	 * @return cut line indicator view.
	 */
	View getCutLineIndicator();
}
