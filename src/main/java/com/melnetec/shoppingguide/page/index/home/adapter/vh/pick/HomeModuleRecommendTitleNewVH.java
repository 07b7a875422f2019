/*
 * Shows a home-page module's title bar and a saved-money total inside a RecyclerView row.
 * ButterKnife fills the view fields in the constructor. bindData then stores the list bean and
 * total string and runs two steps in order: bindModuleInfo sets the bar's visibility, text, height
 * and margins from the module info, and refreshTotal writes the total into two text views.
 */
package com.melnetec.shoppingguide.page.index.home.adapter.vh.pick;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import android.text.TextUtils;

import com.dataoke.shoppingguide.app928810.R;
import com.melnetec.shoppingguide.page.index.home.bean.HomePageModulesInfoBean;
import com.melnetec.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.melnetec.shoppingguide.util.common.DimensionUtil;
import com.melnetec.shoppingguide.util.common.LogUtil;
import com.melnetec.shoppingguide.util.NumberAnimUtil;
import com.melnetec.shoppingguide.util.format.PriceFormatUtil;

/**
 * 首页推荐模块标题 Holder
 */

public final class HomeModuleRecommendTitleNewVH extends RecyclerView.ViewHolder
        implements View.OnClickListener {

    private Context appContext;
    private Activity activity;
    private HomePageModulesListBean listBean;
    private HomePageModulesInfoBean moduleInfo;


    //标题栏
    @Bind(R.id.linear_home_modules_recommend_title_base)
    LinearLayout linear_home_modules_recommend_title_base;
    @Bind(R.id.tv_home_modules_recommend_title)
    TextView tv_home_modules_recommend_title;

    //惠省金额
    @Bind(R.id.tv_modules_home_recommend_title_total_hold)
    TextView tv_modules_home_recommend_title_total_hold;
    @Bind(R.id.tv_modules_home_recommend_title_total)
    TextView tv_modules_home_recommend_title_total;

    private String totalStr = "2048";


    public HomeModuleRecommendTitleNewVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        appContext = activity.getApplicationContext();
        this.activity = activity;
    }

    /**
     * The raw string is written first, so the hold view shows something even if parsing fails. If
     * it parses, for example "12.5" into 12.5f, the hold view gets PriceFormatUtil's formatting of
     * that value, and the other total view is passed to NumberAnimUtil with the value and 350. A
     * null or non-numeric string throws inside the try and is swallowed, which leaves the raw text
     * in place and the other view untouched.
     */
    private void setTotalMoney() {
        LogUtil.debug("HomeModuleRecommendTitleNewVH--setTotalMoney-NumAnim-totalStr-->" + totalStr);
        tv_modules_home_recommend_title_total_hold.setText(totalStr);

        try {
            float totalFloat = Float.parseFloat(totalStr);
            tv_modules_home_recommend_title_total_hold.setText(PriceFormatUtil.formatPrice(totalFloat));

            NumberAnimUtil.animateNumber(tv_modules_home_recommend_title_total,
                    totalFloat, 350);
        } catch (Throwable e) {
        }
    }

    @Override
    public void onClick(View v) {

    }

    private void bindModuleInfo() {
        if (moduleInfo == null) {
            return;
        }
        // Only a title_visible of exactly 1 shows the bar; 0 or any other value hides it with
        // GONE, so it takes no space.
        int titleVisible = moduleInfo.getTitle_visible();
        if (titleVisible == 1) {
            linear_home_modules_recommend_title_base.setVisibility(View.VISIBLE);

            String title = moduleInfo.getTitle();
            // An empty title leaves the view's current text, which on a recycled holder is the
            // previous module's title.
            if (!TextUtils.isEmpty(title)) {
                tv_home_modules_recommend_title.setText(title);
            }

            // The cast needs the bar's parent to be a LinearLayout; any other parent type throws
            // ClassCastException here.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                    linear_home_modules_recommend_title_base.getLayoutParams();
            // Fixed 50dp height, full width.
            params.height = DimensionUtil.dpToPx(50);
            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
            int marginTop = moduleInfo.getMargin_top();
            int marginBottom = moduleInfo.getMargin_bottom();

            int topPx = DimensionUtil.dpToPx(marginTop);
            int bottomPx = DimensionUtil.dpToPx(marginBottom);

            // The margins are dp values from the module info, converted to pixels. setLayoutParams
            // is called again so the changed params take effect.
            params.setMargins(0, topPx, 0, bottomPx);
            linear_home_modules_recommend_title_base.setLayoutParams(params);
        } else {
            linear_home_modules_recommend_title_base.setVisibility(View.GONE);
        }
    }

    /**
     * 本日推荐惠省金额刷新
     */
    private void refreshTotal() {
        setTotalMoney();
    }

    /**
     * listBean must not be null, because its module info is read at once. The total is refreshed
     * even when the module info is null and bindModuleInfo returns early.
     */
    public void bindData(HomePageModulesListBean listBean, String totalStr) {
        this.listBean = listBean;
        this.moduleInfo = this.listBean.getModule_info();
        this.totalStr = totalStr;

        bindModuleInfo();
        refreshTotal();
    }
}
