/*
 * Drives a search screen with a keyword box, a related-word list, tag groups for hot searches,
 * categories and history, and a clear-history control, while a presenter built in initPresenter
 * does the loading. ButterKnife fills the view fields in onCreateView and clears them in
 * onDestroyView. The DtkSearchView getters hand those views and the launch intent to the
 * presenter. The first time the page is both visible and has a view, lazyLoad starts the presenter
 * and loads history once, and every onResume asks the presenter to refresh.
 */
package com.melnetec.shoppingguide.page.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app928810.R;
import com.melnetec.shoppingguide.model.db.Goods_Search_Hot_New;
import com.melnetec.shoppingguide.page.search.presenter.DtkSearchPresenter;
import com.melnetec.shoppingguide.page.search.presenter.DtkSearchPresenterImpl;
import com.melnetec.shoppingguide.ui.fragment.base.BaseFragment;
import com.melnetec.shoppingguide.ui.widget.CleanableEditText;
import com.melnetec.shoppingguide.util.common.KeyboardUtil;
import com.xckj.stat.sdk.agent.StatAgent;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DtkSearchFragment extends BaseFragment
        implements com.aspsine.swipetoloadlayout.OnLoadMoreListener, com.bigkoo.convenientbanner.listener.OnItemClickListener, DtkSearchView {
    private static String TAG = DtkSearchFragment.class.getSimpleName();

    /**
     * Created in initPresenter and called from lazyLoad, onResume and setKeyword.
     */
    private DtkSearchPresenter presenter;

    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;// 返回图标

    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac;// 编辑背景

    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;// 输入的关键字

    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac;// 提示背景

    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;// 输入的关键字

    @Bind(R.id.linear_right_icon_search)
    LinearLayout linearRightIconSearch;// 右边搜索ICON

    @Bind(R.id.layout_search_word_relative)
    RelativeLayout layout_search_word_relative;// 相关关键词列表布局

    @Bind(R.id.list_relative_search_word)
    ListView list_relative_search_word;// 相关关键词列表布局

    @Bind(R.id.search_history_scrollview)
    ScrollView searchHistoryScrollview;// 滑动布局

    @Bind(R.id.linear_hot_list)
    LinearLayout linearHotList;// 热门搜索列表布局

    @Bind(R.id.tv_search_hot)
    TextView tvSearchHot;// 热门搜索标题

    @Bind(R.id.flowlayout_search_hot)
    TagFlowLayout flowlayoutSearchHot;// 热门搜索TAG布局

    @Bind(R.id.linear_category_list)
    LinearLayout linearCategoryList;// 搜索分类列表布局

    @Bind(R.id.tv_search_category)
    TextView tvSearchCategory;// 搜索分类标题

    @Bind(R.id.flowlayout_search_category)
    TagFlowLayout flowlayoutSearchCategory;// 搜素分类TAG布局

    @Bind(R.id.linear_history_list)
    LinearLayout linearHistoryList;// 搜索历史布局

    @Bind(R.id.tv_search_history)
    TextView tvSearchHistory;// 搜索历史标题

    @Bind(R.id.flowlayout_search_history)
    TagFlowLayout flowlayoutSearchHistory;// 搜素历史TAG布局

    @Bind(R.id.linear_clear_history)
    LinearLayout linearClearHistory;// 清除搜索历史

    /**
     * Set once by lazyLoad and not cleared anywhere here, not even in onDestroyView, so a
     * recreated view does not repeat the initial loads.
     */
    private boolean dataLoaded = false;//完成初始化数据加载标志

    /**
     * 构造方法
     */
    public DtkSearchFragment() {
        // Required empty public constructor
    }

    /**
     * 创建实例
     */
    public static DtkSearchFragment newInstance(String param1) {
        DtkSearchFragment fragment = new DtkSearchFragment();
        Bundle args = new Bundle();
        // The tag goes into the argument bundle under category_tag, which the framework keeps
        // across fragment recreation.
        args.putString("category_tag", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assigns the inherited rootView from the dtk layout without attaching it to container.
        rootView = inflater.inflate(R.layout.fragment_search_dtk, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds all nineteen view fields to the returned view; until this runs they are null.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        // Pressing back hides the keyboard tied to the keyword box, if it is still bound, before
        // finishing the host activity.
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtSearchKeyword != null) {
                    KeyboardUtil.hideKeyboard(edtSearchKeyword, 0);
                }
                hostActivity.finish();
            }
        });

        // Marks the view as ready and tries the load immediately, since it may also depend on
        // visibility arriving later.
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // Three conditions must all hold: the page is visible, the view is created and nothing has
        // loaded yet. start runs before loadHistory, and the flag is set last, so later calls do
        // nothing.
        if (isVisibleToUser && isViewCreated && !dataLoaded) {
            //获取搜索关键词初始数据
            presenter.start();

            presenter.loadHistory();// 加载历史记录

            dataLoaded = true;// 完成初始化数据加载
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first, whatever dataLoaded says; the presenter must
        // already exist by now.
        presenter.refresh();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Ends the stat page only when the inherited isPageStarted flag is set.
        if (isPageStarted) {
            StatAgent.onPageEnd();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void initPresenter() {
        presenter = new DtkSearchPresenterImpl(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Begins the stat page on every start; onInvisible ends it.
        StatAgent.onPageStart(TAG);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 设置关键词并搜索
     */
    public void setKeyword(String keyword) {
        // Null or empty input is ignored, so no search runs and the views keep their text.
        if (keyword == null || keyword.equals("") || keyword.length() <= 0) {
            return;
        }
        // The search item uses act 1, with name and description both set to the raw keyword.
        Goods_Search_Hot_New temp = new Goods_Search_Hot_New();
        temp.setAct(1);
        temp.setName(keyword);
        temp.setDescribe(keyword);
        edtSearchKeyword.setText(keyword);
        tvSearchKeyword.setText(keyword);
        // Puts the cursor after the last character, for example at index 4 for "shoe".
        edtSearchKeyword.setSelection(keyword.length());
        presenter.search(temp);
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onItemClick(int position) {
    }

    /**
     * 获取Keyword文本
     */
    public String getKeyword() {
        String temp = "";
        if (edtSearchKeyword != null) {
            // Returns "" when the view is not bound; otherwise the text is trimmed, so " shoe  "
            // becomes "shoe".
            temp = "" + edtSearchKeyword.getText().toString();
            temp = temp.trim();
        }
        return temp;
    }

    /**
     * 获取Activity
     */
    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }

    /**
     * 获取启动Intent
     */
    @Override
    public Intent getLaunchIntent() {
        // Reads the host activity's launch intent fresh on each call, so the presenter sees the
        // activity's current intent.
        return hostActivity.getIntent();
    }

    @Override
    public CleanableEditText getKeywordInput() {
        // This getter and those below return the bound views, or null after onDestroyView.
        return edtSearchKeyword;
    }

    @Override
    public LinearLayout getSearchBackLayout() {
        return linearSearchTvBac;
    }

    @Override
    public TextView getKeywordTextView() {
        return tvSearchKeyword;
    }

    @Override
    public LinearLayout getRightIconLayout() {
        return linearRightIconSearch;
    }

    /**
     * The hot, category and history getters give the presenter each group's container and, further
     * down, its tag layout.
     */
    @Override
    public LinearLayout getHotListLayout() {
        return linearHotList;
    }

    @Override
    public LinearLayout getCategoryListLayout() {
        return linearCategoryList;
    }

    @Override
    public LinearLayout getHistoryListLayout() {
        return linearHistoryList;
    }

    @Override
    public TagFlowLayout getHotTagLayout() {
        return flowlayoutSearchHot;
    }

    @Override
    public TagFlowLayout getCategoryTagLayout() {
        return flowlayoutSearchCategory;
    }

    @Override
    public TagFlowLayout getHistoryTagLayout() {
        return flowlayoutSearchHistory;
    }

    @Override
    public LinearLayout getClearHistoryLayout() {
        // Hands the clear-history control to the presenter.
        return linearClearHistory;
    }

    @Override
    public RelativeLayout getRelativeWordLayout() {
        // The related-word container and its list are exposed separately so the presenter can
        // reach each one.
        return layout_search_word_relative;
    }

    @Override
    public ListView getRelativeWordList() {
        return list_relative_search_word;
    }
}
