/*
 * Drives a search screen with a keyword box, a back button and a search icon, and hands the search
 * work to a presenter built in initPresenter. ButterKnife fills the view fields in onCreateView
 * and clears them in onDestroyView. The getters pass those same views to the presenter through the
 * AllSearchView interface, so they return null outside that window. When the page starts or
 * resumes, syncSearchKeyword compares the clipboard keyword with the last recorded one, and for a
 * new non-empty value it shows a dialog whose confirm button asks the presenter to save it.
 */
package com.melnetec.shoppingguide.page.search;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app928810.R;
import com.melnetec.shoppingguide.model.db.Goods_Search_Hot_New;
import com.melnetec.shoppingguide.page.search.presenter.AllSearchPresenterImpl;
import com.melnetec.shoppingguide.page.search.presenter.SearchPresenter;
import com.melnetec.shoppingguide.ui.fragment.base.BaseFragment;
import com.melnetec.shoppingguide.ui.widget.CleanableEditText;
import com.melnetec.shoppingguide.ui.widget.dialog.ConfirmDialog.ConfirmDialogBuilder;
import com.melnetec.shoppingguide.util.common.KeyboardUtil;
import com.melnetec.shoppingguide.storage.local.SearchKeywordCache;
import com.melnetec.shoppingguide.util.common.ClipboardKeywordUtil;
import com.xckj.stat.sdk.agent.StatAgent;

public class AllSearchFragment extends BaseFragment
        implements com.aspsine.swipetoloadlayout.OnLoadMoreListener, com.bigkoo.convenientbanner.listener.OnItemClickListener, AllSearchView {
    private static String TAG = AllSearchFragment.class.getSimpleName();
    /**
     * Created in initPresenter; lazyLoad, setKeyword and the dialog's confirm button call into it.
     */
    private SearchPresenter presenter;
    /**
     * Stays false until the first onStart, so onResume only re-checks the clipboard after a start;
     * onInvisible turns it off again until the next onStart.
     */
    private boolean shouldSyncKeyword = false; // 是否同步搜索关键词标志

    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back; // 返回图标

    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac; // 编辑背景

    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword; // 输入的关键字

    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac; // 提示背景

    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword; // 输入的关键字

    @Bind(R.id.linear_right_icon_search_all)
    LinearLayout linearRightIconSearchAll; // 右边搜索ICON

    /**
     * 构造方法
     */
    public AllSearchFragment() {
        // Required empty public constructor
    }

    /**
     * 创建实例
     */
    public static AllSearchFragment newInstance(String param1) {
        AllSearchFragment fragment = new AllSearchFragment();
        Bundle args = new Bundle();
        // The tag goes into the argument bundle under the key category_tag, which the framework
        // keeps across fragment recreation.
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
        // Assigns the inherited rootView; attachToRoot is false, so the view is not added to
        // container here.
        rootView = inflater.inflate(R.layout.fragment_search_all, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the returned view; until this runs they are null.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        // Pressing back hides the soft keyboard tied to the keyword box, if it is still bound, and
        // then finishes the host activity.
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtSearchKeyword != null) {
                    KeyboardUtil.hideKeyboard(edtSearchKeyword, 0);
                }
                hostActivity.finish();
            }
        });
        // Marks the view as ready and tries the load at once, since lazyLoad also needs the page
        // to be visible and otherwise waits for a later call.
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // Starts the presenter only when the page is visible and its view exists; there is no
        // loaded flag, so every call that meets both conditions starts it again.
        if (isVisibleToUser && isViewCreated) {
            presenter.start();
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Ends the stat page only when the inherited isPageStarted flag is set, pairing with
        // StatAgent.onPageStart in onStart.
        if (isPageStarted) {
            StatAgent.onPageEnd();
        }
        // With the flag off, the next onResume skips the clipboard check until onStart runs again.
        shouldSyncKeyword = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view fields; after this the getters and getKeyword see null.
        ButterKnife.unbind(this);
    }

    @Override
    public void initPresenter() {
        presenter = new AllSearchPresenterImpl(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        //同步搜索关键词
        syncSearchKeyword();
        // Set after the first check, so the onResume that follows this onStart checks the
        // clipboard once more; a keyword shown a moment ago was already passed to setSavedKeyword,
        // so it is compared against that record.
        shouldSyncKeyword = true;
        StatAgent.onPageStart(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        // True only between onStart and onInvisible, so a resume with no start after the page went
        // invisible does not check the clipboard.
        if (shouldSyncKeyword) {
            //同步搜索关键词
            syncSearchKeyword();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 设置关键词并搜索
     */
    public void setKeyword(String keyword) {
        // Null or empty input is ignored, so nothing is searched and both views keep their current
        // text.
        if (keyword == null || keyword.equals("") || keyword.length() <= 0) {
            return;
        }
        // The search item uses act 1, with name and description both set to the raw keyword; the
        // save dialog builds the same shape.
        Goods_Search_Hot_New temp = new Goods_Search_Hot_New();
        temp.setAct(1);
        temp.setName(keyword);
        temp.setDescribe(keyword);
        edtSearchKeyword.setText(keyword);
        tvSearchKeyword.setText(keyword);
        // Moves the cursor to the end of the text, for example to index 3 for "tea".
        edtSearchKeyword.setSelection(keyword.length());
        presenter.search(temp);
    }

    /**
     * 获取Keyword
     */
    public String getKeyword() {
        // Returns an empty string when the view is not bound; otherwise it returns the text with
        // surrounding spaces removed, so "  tea " becomes "tea".
        String temp = "";
        if (edtSearchKeyword != null) {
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
        // Gives the presenter the host activity held in the inherited hostActivity field.
        return hostActivity;
    }

    @Override
    public CleanableEditText getKeywordInput() {
        // This getter and the three below return the bound views, or null after onDestroyView.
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
        return linearRightIconSearchAll;
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onItemClick(int position) {
    }

    /**
     * 同步剪切板中的关键词
     */
    private void syncSearchKeyword() {
        // The saved keyword is the receiver of equals below, so getSavedKeyword must not return
        // null here.
        String localKey = SearchKeywordCache.getSavedKeyword();
        String key = ClipboardKeywordUtil.getClipboardKeyword();

        // A null clipboard keyword fails equals and is then dropped by the non-empty check.
        // Example: saved "tea" and clipboard "cup" shows a dialog for "cup" and records it, while
        // clipboard "tea" does nothing.
        if (!localKey.equals(key)) {// 与已记录的关键词不同
            if (key != null && !key.equals("")) {// 非空
                showSaveKeywordDialog(key);
                // The keyword is recorded whether or not the user confirms, so the same clipboard
                // text does not prompt again at the next check.
                SearchKeywordCache.setSavedKeyword(key);
            }
        }
    }

    /**
     * 展示保存关键词dialog
     */
    private void showSaveKeywordDialog(final String keyword) {
        // Without a host activity there is no context for the color or the dialog, so nothing is
        // shown.
        if (hostActivity == null)
            return;

        String msg = "" + keyword + "";
        SpannableString sp = new SpannableString(msg);
        // The colored span runs from the keyword's first index to that index plus its length.
        sp.setSpan(new ForegroundColorSpan(hostActivity.getResources().getColor(R.color.color_goods_detail_name_lab)), msg.indexOf(keyword), msg.indexOf(keyword) + keyword.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 制作dialog
        ConfirmDialogBuilder builder = new ConfirmDialogBuilder(hostActivity);
        builder.setMessage(sp);
        builder.setPositiveButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming dismisses the dialog first, then saves a search item with act 1 and
                // the keyword as both name and description; the save is skipped when the presenter
                // is null.
                dialog.dismiss();
                Goods_Search_Hot_New saveKey = new Goods_Search_Hot_New();
                saveKey.setAct(1);
                saveKey.setName(keyword);
                saveKey.setDescribe(keyword);
                // 记录搜索关键词记录
                if (presenter != null) {
                    presenter.saveKeyword(saveKey);
                }
            }
        });
        builder.setNegativeButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling only closes the dialog; syncSearchKeyword has already recorded the
                // keyword.
                dialog.dismiss();
            }
        });
        builder.build().show();
    }
}
