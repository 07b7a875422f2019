/*
 * Runs the home tab: a ViewPager of category pages under a custom tab strip, a category popup grid
 * that opens and closes with a rotating icon, and title buttons for search and browsing history.
 * IndexHomePresenter receives this fragment as an IndexHomeViewProvider, loads the categories,
 * search keyword and float view, and fills the views it gets through the getters. Most views, the
 * popup state and the presenter are static. Static methods such as refreshContent, syncCurrentPage
 * and handleBackKey use them without an instance, so they point at the latest instance's views
 * until its onDestroyView clears them. initData uses the presenter, the static views and the bound
 * fields, so initPresenter, inflateLayout and view binding must all have run before it.
 */
package com.melnetec.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app928810.R;
import com.melnetec.shoppingguide.cache.local.SelectedCategoryStore;
import com.melnetec.shoppingguide.model.db.Today_Classify;
import com.melnetec.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.melnetec.shoppingguide.page.index.aindex.IndexActivity;
import com.melnetec.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.melnetec.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.melnetec.shoppingguide.ui.widget.DragFloatView;
import com.melnetec.shoppingguide.ui.widget.HackyViewPager;
import com.melnetec.shoppingguide.ui.widget.MyGridView;
import com.melnetec.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.melnetec.shoppingguide.util.PageStatistics;
import com.melnetec.shoppingguide.util.common.DimensionUtil;
import com.melnetec.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

import java.util.List;

/**
 * 首页
 *
 */
public class IndexHomeFragment extends BaseChildFragment implements View.OnClickListener, IndexHomeViewProvider
{
	/**
	 * Static so the static refreshContent can reach it. It is set only in initPresenter and cleared
	 * in onDestroyView, so calling refreshContent outside that span throws a NullPointerException.
	 * Each new instance replaces the presenter of the one before.
	 */
	private static IndexHomePresenter presenter;

	/**
	 * Set by syncCurrentPage and cleared again in onDestroyView().
	 */
	public static boolean todayPopShown = false;

	/**
	 * These views are static so static methods such as syncCurrentPage and handleBackKey can reach
	 * them. inflateLayout assigns them, so they point at the views of the most recently created
	 * instance until its onDestroyView clears them.
	 */
	public static HackyViewPager viewPager;
	private static ImageView todayDeployIcon;
	private static RelativeLayout floatButtonLayout;
	private static LinearLayout todayPopLayout, floatToTopLayout, titleTodayNewLayout, floatBtnNumLayout;
	private static MyGridView todayDeployGrid;
	private static View cutLineView, popCloseView;

	/**
	 * These static getters let callers read the float button views without an instance; they
	 * return null before inflateLayout runs and after onDestroyView.
	 */
	public static View getCutLineView()
	{
		return cutLineView;
	}

	public static RelativeLayout getFloatButtonLayout()
	{
		return floatButtonLayout;
	}

	public static LinearLayout getFloatBtnNumLayout()
	{
		return floatBtnNumLayout;
	}

	public static TextView getFloatCurrentNumText()
	{
		return floatCurrentNumText;
	}

	public static TextView getFloatTotalNumText()
	{
		return floatTotalNumText;
	}

	public static LinearLayout getFloatToTopLayout()
	{
		return floatToTopLayout;
	}

	private static TextView todayChoseTypeText, floatCurrentNumText, floatTotalNumText;
	/**
	 * 0 while the popup is closed and 1 while it is open; setTodayPopVisible writes it and the
	 * deploy click reads it to choose between opening and closing.
	 */
	private static int popState;
	/**
	 * setTodayPopVisible calls reset on deployRotateAnim before replacing it, so it relies on the
	 * deploy click having loaded the animation first.
	 */
	private static Animation deployRotateAnim, popShowAnim, popDismissAnim;

	public static void refreshContent()
	{
		presenter.loadClassifyList();
	}

	/**
	 * Runs only when the app was entered from a push and the popup layout exists. It closes the
	 * popup, then moves the pager to the category stored in SelectedCategoryStore. Example: cids
	 * 10, 20, 30 with "20" stored gives page 1; no match leaves page 0.
	 */
	public static void syncCurrentPage()
	{
		/**
		 * 同步选择的分类
		 */
		todayPopShown = todayPopLayout != null && IndexActivity.isFromPush;
		if (todayPopShown)
		{
			setTodayPopVisible(false);
			List<Today_Classify> todayClassifyList = IndexHomePresenter.todayClassifyList;
			LogUtil.debug("push-todayClassifyList-->" + todayClassifyList.size());
			int currentPage = 0;
			if (todayClassifyList != null && todayClassifyList.size() > 0)
			{
				String selectedCategory = SelectedCategoryStore.getSelectedCategory();
				for (int i = 0; i < todayClassifyList.size(); i++)
				{
					// Prefixing "" turns the cid into a String whatever its type, so it can be
					// compared with the stored id. The loop does not stop at a match, so with
					// duplicate cids the last matching index wins.
					String cid = "" + todayClassifyList.get(i).getCid();
					if (cid.equals(selectedCategory))
					{
						currentPage = i;
					}
				}
			}

			LogUtil.debug("push-currentPage-->" + currentPage);
			// Cleared before scrolling, so later calls do nothing until another push sets the flag
			// again.
			IndexActivity.isFromPush = false;
			viewPager.setCurrentItem(currentPage, true);
		}
	}

	/**
	 * Closes the popup first, so picking a page from the grid or from the pick tab also dismisses
	 * it.
	 */
	private void selectPage(int page)
	{
		setTodayPopVisible(false);
		viewPager.setCurrentItem(page, true);
	}

	private CustomTabLayout tabLayout;

	@Override
	public TextView getTitleSearchDesc()
	{
		return tvTitleSearchDesc;
	}

	@Override
	public ImageView getFloatImage()
	{
		return imageFloatContent;
	}

	@Override
	public DragFloatView getDragFloatView()
	{
		return dragFloatViewBase;
	}

	@Override
	public View getCutLineIndicator()
	{
		return viewCutLineIndicator;
	}

	/**
	 * Returns false only for the back key while the pop is hidden, leaving it to the caller. The
	 * back key with the pop showing closes it and returns true, and every other key code also
	 * returns true. Needs inflateLayout to have run, since todayPopLayout is read without a null check.
	 */
	public static boolean handleBackKey(int keyCode, KeyEvent event)
	{
		// Starts true, so every key other than back counts as handled.
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			if (todayPopLayout.isShown())
			{
				setTodayPopVisible(false);
			}
			else
			{
				result = false;
			}
		}
		return result;
	}

	/**
	 * Runs each time the popup opens, so the presenter refills the grid and the item listener is
	 * replaced. The grid position is passed straight to the pager as a page index, which relies on
	 * the grid items and the pages being in the same order.
	 */
	private void bindGridItemClick()
	{
		presenter.initClassifyGrid();
		todayDeployGrid.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				selectPage(position);
				// The float button stays hidden after a pick; setTodayPopVisible(true) had already
				// hidden it when the popup opened.
				floatButtonLayout.setVisibility(View.GONE);
			}
		});
	}

	private void openSearch()
	{
		StatAgent.onEvent(activity, "linear_click_index_to_search", "index_to_search");
		// The popup is closed before leaving the screen, so it is not still open when the user
		// returns.
		setTodayPopVisible(false);
		presenter.toSearch();
	}

	private void openFootprint()
	{
		StatAgent.onEvent(activity, "linear_click_index_to_foot", "index_to_foot");
		setTodayPopVisible(false);
		Intent intent = new Intent(getContext(), BrowseGoodsActivity.class);
		activity.startActivity(intent);
	}

	/**
	 * The tag goes into the arguments Bundle under "tag", which Android keeps when it re-creates
	 * the fragment.
	 */
	public static IndexHomeFragment newInstance(String tag)
	{
		Bundle bundle = new Bundle();
		bundle.putString("tag", tag);
		IndexHomeFragment fragment = new IndexHomeFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * true rotates the icon from 0 to 180 degrees, shows the layout and animates the grid in, then
	 * sets popState to 1 and hides the float button. false does nothing unless the layout is
	 * shown; then it rotates the icon from 180 to 360 degrees and plays the grid's dismiss
	 * animation. The layout stays visible until that animation ends, so the grid stays on screen
	 * while it animates out.
	 */
	private static void setTodayPopVisible(boolean flag)
	{
		if (flag)
		{
			deployRotateAnim.reset();
			deployRotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
			todayDeployIcon.startAnimation(deployRotateAnim);
			todayPopLayout.setVisibility(View.VISIBLE);
			popShowAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
			todayDeployGrid.startAnimation(popShowAnim);
			todayChoseTypeText.setVisibility(View.VISIBLE);
			popState = 1;
			floatButtonLayout.setVisibility(View.GONE);
		}
		else if (todayPopLayout.isShown())
		{
			deployRotateAnim.reset();
			deployRotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_180_360);
			todayDeployIcon.startAnimation(deployRotateAnim);

			popShowAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
			todayDeployGrid.startAnimation(popShowAnim);

			popDismissAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_layout_dismiss);

			// The listener is added right after startAnimation and still sees the start and end,
			// because the animation begins only on the next drawn frame.
			popShowAnim.setAnimationListener(new Animation.AnimationListener()
			{
				@Override
				public void onAnimationStart(Animation animation)
				{
					todayChoseTypeText.setVisibility(View.GONE);
				}

				@Override
				public void onAnimationEnd(Animation animation)
				{
					popCloseView.setClickable(true);
					todayPopLayout.setVisibility(View.GONE);
				}

				@Override
				public void onAnimationRepeat(Animation animation)
				{

				}
			});

			// popState drops to 0 at once, before the dismiss animation ends, so a deploy click
			// during the animation opens the popup again.
			popState = 0;
		}
	}

	//visibility nested fragment Lifecycle
	public interface VisibilityListener
	{
		/**
		 * Called with true from onVisible and with false from onInvisible, and only when a
		 * listener is set.
		 */
		void onVisibilityChanged(boolean visibility);
	}

	private VisibilityListener visibilityListener;

	@Override
	public void onResume()
	{
		super.onResume();
		LogUtil.debug("IndexTodayNewsFragment_onResume---->");
	}

	/**
	 * The presenter gets this fragment as its view provider. initData, bindGridItemClick,
	 * openSearch and refreshContent all call it, so this must run before them.
	 */
	@Override
	public void initPresenter()
	{
		presenter = new IndexHomePresenter(this);
	}

	@Override
	protected void lazyLoad()
	{
	}

	@Override
	protected void onVisible()
	{
		super.onVisible();
		// The page name joins the class name and the tab label, so the statistics entry reads like
		// IndexHomeFragment_首页.
		StatAgent.onPageStart(getClass().getSimpleName() + "_" + "首页");
		PageStatistics.recordPageView(getContext(), "首页");
		LogUtil.debug("IndexTodayNewsFragment_onVisible--START-->tab_today");
		if (visibilityListener != null)
		{
			visibilityListener.onVisibilityChanged(true);
		}
	}

	@Override
	protected void onInvisible()
	{
		super.onInvisible();
		if (visibilityListener != null)
		{
			visibilityListener.onVisibilityChanged(false);
		}

		if (isPageStarted)
		{
			// isPageStarted guards only the end call; onPageStart in onVisible has no such check.
			StatAgent.onPageEnd();
			LogUtil.debug("IndexTodayNewsFragment_onInvisible--END-->tab_today");
		}
	}

	@Override
	public MyGridView getTodayDeployGrid()
	{
		return todayDeployGrid;
	}

	@Bind(R.id.linear_title_search_bac)
	LinearLayout linearTitleSearchBac;
	@Bind(R.id.tv_search_keyword)
	TextView tvTitleSearchDesc;
	@Bind(R.id.linear_title_foot)
	LinearLayout linearTitleFoot;
	@Bind(R.id.linear_today_deploy)
	LinearLayout linearTodayDeploy;
	@Bind(R.id.tab)
	FrameLayout tab;
	@Bind(R.id.linear_tab)
	LinearLayout linearTab;
	@Bind(R.id.linear_tab_pick)
	LinearLayout linear_tab_pick;
	@Bind(R.id.tv_tab_pick)
	TextView tv_tab_pick;
	//error
	@Bind(R.id.image_error_reminder)
	ImageView imageErrorReminder;
	@Bind(R.id.tv_error_reminder)
	TextView tvErrorReminder;
	@Bind(R.id.btn_error_reload)
	Button btnErrorReload;
	@Bind(R.id.linear_error_reload)
	LinearLayout linearErrorReload;
	//float
	@Bind(R.id.drag_float_view_index_ad)
	DragFloatView dragFloatViewBase;
	@Bind(R.id.linear_float_close)
	LinearLayout linearFloatClose;
	@Bind(R.id.image_float_index_ad)
	ImageView imageFloatContent;

	@Bind(R.id.view_cut_line_indicator)
	View viewCutLineIndicator;

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewgroup, Bundle bundle)
	{
		View view = super.onCreateView(layoutInflater, viewgroup, bundle);
		ButterKnife.bind(this, view);
		LogUtil.debug("IndexTodayNewsFragment_onCreateView---->");
		return view;
	}

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
	}

	/**
	 * Inserts the tab strip layout into the tab frame and sets it up, then has the presenter load
	 * categories, the search keyword and the float view. Last, it wires the title buttons, the
	 * popup's close views, the deploy toggle, the pager's page listener and the pick tab.
	 */
	@Override
	protected void initData()
	{
		tab.addView(LayoutInflater.from(getActivity())
				.inflate(R.layout.layout_indicator_custom_tab_new, tab, false));
		tabLayout = tab.findViewById(R.id.custom_smart_text_tab);
		tabLayout.setTabTextSize(14.0f, 14.0f);
		// A scroll offset of minus 28 dp in pixels; at a density of 3 that is -84 px.
		int offset = -DimensionUtil.dpToPx(28.0);
		tabLayout.setScrollOffset(offset);
		presenter.init();
		presenter.loadClassifyList();
		presenter.loadSearchKeyword();
		presenter.loadFloatView();
		linearTitleSearchBac.setOnClickListener(this);
		linearTitleFoot.setOnClickListener(this);

		// popState is static and may still be 1 from an earlier instance, so it is reset before
		// any click can read it.
		popState = 0;
		popCloseView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				setTodayPopVisible(false);
			}
		});

		todayPopLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				setTodayPopVisible(false);
			}
		});
		// Loads the rotation before branching, so the reset inside setTodayPopVisible finds an
		// animation. popState picks the branch: 0 binds the grid and opens the popup, 1 closes it.
		linearTodayDeploy.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				deployRotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
				todayDeployIcon.setAnimation(deployRotateAnim);
				if (popState == 0)
				{
					bindGridItemClick();
					setTodayPopVisible(true);
				}
				else if (popState == 1)
				{
					setTodayPopVisible(false);
					viewPager.setFocusable(false);
				}
			}
		});

		// setOnPageChangeListener replaces any listener set earlier on this pager. Page 0 gets one
		// text colour on the pick tab and every other page gets another.
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{
			@Override
			public void onPageScrollStateChanged(int state)
			{

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
			{

			}

			@Override
			public void onPageSelected(int position)
			{
				if (position == 0)
				{
					tv_tab_pick.setTextColor(getActivity().getResources().getColor(R.color.color_goods_detail_name_lab));
				}
				else
				{
					tv_tab_pick.setTextColor(getActivity().getResources().getColor(R.color.color_big_title));
				}
			}
		});

		linear_tab_pick.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// Scrolls the tab strip back to its start, so the first tab is in view when page 0
				// is selected.
				tabLayout.scrollTo(0, 0);
				selectPage(0);
			}
		});

	}

	@Override
	public Activity getHostActivity()
	{
		return activity;
	}

	@Override
	protected void inflateLayout(LayoutInflater layoutInflater, ViewGroup viewgroup, Bundle bundle)
	{
		// Each call overwrites the static views below, so every earlier instance's static
		// references now point at this layout.
		rootView = layoutInflater.inflate(R.layout.fragment_index_home, viewgroup, false);
		viewPager = rootView.findViewById(R.id.viewpager);
		todayPopLayout = rootView.findViewById(R.id.layout_today_pop);
		todayDeployIcon = rootView.findViewById(R.id.img_today_deploy);
		todayDeployGrid = rootView.findViewById(R.id.grid_today_deploy_pop);
		todayChoseTypeText = rootView.findViewById(R.id.tv_today_chose_type);
		popCloseView = rootView.findViewById(R.id.view_pop_close);
		floatCurrentNumText = rootView.findViewById(R.id.tv_float_btn_num_current);
		floatTotalNumText = rootView.findViewById(R.id.tv_float_btn_num_total);
		floatBtnNumLayout = rootView.findViewById(R.id.linear_float_btn_num);
		floatToTopLayout = rootView.findViewById(R.id.linear_float_btn_to_top);
		floatButtonLayout = rootView.findViewById(R.id.relative_float_btn);
		titleTodayNewLayout = rootView.findViewById(R.id.linear_title_today_new);
		cutLineView = rootView.findViewById(R.id.view_cut_line);
	}

	@Override
	public Fragment asFragment()
	{
		return this;
	}

	@Override
	public HackyViewPager getViewPager()
	{
		return viewPager;
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		ButterKnife.unbind(this);
		// Storing "-1" resets the selection, so a later syncCurrentPage lands on page 0 unless
		// some category's cid is -1.
		SelectedCategoryStore.setSelectedCategory("-1");
		todayPopShown = false;
		// The static views and presenter no longer hold this view, this fragment and its activity.
		viewPager = null;
		todayDeployIcon = null;
		floatButtonLayout = null;
		todayPopLayout = floatToTopLayout = titleTodayNewLayout = floatBtnNumLayout = null;
		todayDeployGrid = null;
		cutLineView = popCloseView = null;
		todayChoseTypeText = floatCurrentNumText = floatTotalNumText = null;
		presenter = null;
		LogUtil.debug("IndexTodayNewsFragment_onDestroyView---->");
	}

	@Override
	public CustomTabLayout getTabLayout()
	{
		return tabLayout;
	}

	@Override
	public LinearLayout getErrorReloadLayout()
	{
		return linearErrorReload;
	}

	@Override
	public LinearLayout getFloatCloseLayout()
	{
		return linearFloatClose;
	}

	@Override
	public void onClick(View view)
	{
		// Only the two title views get this fragment as their click listener in initData; other
		// ids do nothing here.
		switch (view.getId())
		{
			case R.id.linear_title_search_bac:
				openSearch();
				break;
			case R.id.linear_title_foot:
				openFootprint();
				break;
		}
	}
}
