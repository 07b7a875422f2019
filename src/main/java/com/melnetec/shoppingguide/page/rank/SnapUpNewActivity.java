/*
 * Hosts the ranking screen: a header with a back button and title, a tab strip, a view pager of
 * ranking pages and shared floating buttons. onCreate looks up the pager and floating views, which
 * the list fragments later fetch through the getters. initViews inflates the custom tab strip into
 * the tab frame and asks the presenter to build the pages. A click on the back area finishes the
 * activity.
 */
package com.melnetec.shoppingguide.page.rank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app928810.R;
import com.melnetec.shoppingguide.page.rank.presenter.SnapUpActivityPresenter;
import com.melnetec.shoppingguide.page.rank.presenter.SnapUpActivityPresenterImpl;
import com.melnetec.shoppingguide.ui.activity.base.BaseActivity;
import com.melnetec.shoppingguide.ui.widget.HackyViewPager;
import com.melnetec.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.melnetec.shoppingguide.util.PageStatistics;

public class SnapUpNewActivity extends BaseActivity implements SnapUpActivityView {


    /**
     * Each screen holds its own views. Its fragments read them through the getters.
     */
    public HackyViewPager viewPager;

    /**
     * Looked up with findViewById in onCreate rather than bound. SnapUpListFragment forwards its
     * floating-button views from these.
     */
    private TextView currentNumView, totalNumView;
    private LinearLayout floatNumLayout, toTopLayout;
    private RelativeLayout floatBtnLayout;

    private SnapUpActivityPresenter presenter;

    /**
     * These getters return null until onCreate has filled the fields.
     */
    public RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public LinearLayout getFloatNumLayout() {
        return floatNumLayout;
    }

    public TextView getCurrentNumView() {
        return currentNumView;
    }

    public TextView getTotalNumView() {
        return totalNumView;
    }

    public LinearLayout getToTopLayout() {
        return toTopLayout;
    }

    @Override
    protected void initData() {

    }

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }

    /**
     * Found inside the inflated custom tab layout in initViews, not bound by id.
     */
    private CustomTabLayout tabLayout;

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The custom tab layout must be added to the tab frame first, because the lookup on the
        // next line searches only inside that frame.
        tab.addView(LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_indicator_custom_tab_snap_up, tab, false));
        tabLayout = tab.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(15.0F, 15.0F);
        // A missing extra makes getStringExtra return null, which replaces the default title.
        title = intent.getStringExtra("intent_title");
        // presenter is set in initPresenter and must exist by now. tabLayout is already assigned,
        // so getTabLayout is non-null while the pages are set up.
        presenter.initPages();
        // The activity handles the click itself; onClick routes this view's id to goBack.
        linear_snap_up_back.setOnClickListener(this);
    }

    private String title = "Title";

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    protected void initListeners() {

    }

    @Bind(R.id.tv_snap_up_new_title)
    TextView tv_snap_up_new_title;
    @Bind(R.id.img_snap_up_new_title)
    ImageView img_snap_up_new_title;
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.linear_snap_up_back)
    LinearLayout linear_snap_up_back;


    public void goBack() {
        this.finish();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_snap_up_back:
                goBack();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These lookups come after super.onCreate and find nothing unless the layout from
        // getLayoutId is in place by then.
        viewPager = this.findViewById(R.id.viewpager);
        currentNumView = findViewById(R.id.tv_float_btn_num_current);
        totalNumView = findViewById(R.id.tv_float_btn_num_total);
        floatNumLayout = findViewById(R.id.linear_float_btn_num);
        toTopLayout = findViewById(R.id.linear_float_btn_to_top);
        floatBtnLayout = findViewById(R.id.relative_float_btn);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records a page view under the same label the list fragment uses in onVisible.
        PageStatistics.recordPageView(getApplicationContext(), "榜单");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_snap_up_new;
    }

    @Override
    public void initPresenter() {
        presenter = new SnapUpActivityPresenterImpl(this);
    }
}
