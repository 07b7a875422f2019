/*
 * Renders a home-page super-brand module in a RecyclerView row: a background, a store logo, a
 * title and subtitle that can use color gradients, and a horizontal list of goods. bindData stores
 * the module info and data list from the list bean and calls bindSuperBrandInfo. That method sizes
 * the block, picks the background and logo from the module info, then passes the first data
 * element to bindTitle, bindSubtitle and bindGoodsList. Text gradients depend on measured width,
 * so both text binders defer color work to a one-shot global layout listener. The goods adapter
 * and item decoration are kept in fields and reused across binds of the same holder.
 */
package com.melnetec.shoppingguide.page.index.home.adapter.vh.pick;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.dataoke.shoppingguide.app928810.R;
import com.melnetec.shoppingguide.model.IntentGoodsDetailBean;
import com.melnetec.shoppingguide.page.index.home.adapter.RecHomePickSuperBrandGoodsAdapter;
import com.melnetec.shoppingguide.page.index.home.bean.HomePageModulesDataBean;
import com.melnetec.shoppingguide.page.index.home.bean.HomePageModulesInfoBean;
import com.melnetec.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.melnetec.shoppingguide.util.common.DimensionUtil;
import com.melnetec.shoppingguide.util.common.LogUtil;
import com.melnetec.shoppingguide.util.intent.GoodsDetailLauncher;
import com.melnetec.shoppingguide.util.picload.PicLoader;
import com.melnetec.shoppingguide.util.picload.glide.RoundedCornersTransformation;
import com.melnetec.shoppingguide.util.recycler.SpaceItemDecoration;

import java.util.List;

/**
 * 超级品牌
 */

public final class HomeModuleSuperBrandVH extends RecyclerView.ViewHolder
        implements View.OnClickListener {
    /**
     * Holds the application context, used for Glide, PicLoader and color resources. The activity
     * is kept separately for the layout manager, the goods adapter and opening goods details.
     */
    private Context context;
    private HomePageModulesListBean listBean;
    private HomePageModulesInfoBean moduleInfo;
    private List<HomePageModulesDataBean> moduleData;

    private Activity activity;
    /**
     * Created once per holder, so bindGoodsList can remove and re-add the same instance instead of
     * stacking a new decoration on each bind.
     */
    private SpaceItemDecoration itemDecoration;


    //基础
    @Bind(R.id.linear_home_modules_super_brand_base)
    LinearLayout linear_home_modules_super_brand_base;


    //背景
    @Bind(R.id.linear_super_brand_bac)
    LinearLayout linear_super_brand_bac;
    @Bind(R.id.img_super_brand_bac)
    ImageView img_super_brand_bac;

    //店铺头像
    @Bind(R.id.img_super_brand_store_icon)
    ImageView img_super_brand_store_icon;

    //标题
    @Bind(R.id.tv_super_brand_title)
    TextView tv_super_brand_title;
    //副标
    @Bind(R.id.tv_super_brand_subtitle)
    TextView tv_super_brand_subtitle;

    //商品列表
    @Bind(R.id.linear_super_brand_goods_rec_base)
    LinearLayout linear_super_brand_goods_rec_base;
    @Bind(R.id.recycler_super_bran_goods)
    RecyclerView recycler_super_bran_goods;
    private LinearLayoutManager layoutManager;
    /**
     * Stays null until the first non-empty goods list is bound; after that, the same adapter
     * receives new lists through updateData.
     */
    private RecHomePickSuperBrandGoodsAdapter goodsAdapter;


    public HomeModuleSuperBrandVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = activity.getApplicationContext();
        this.activity = activity;

        itemDecoration = new SpaceItemDecoration(context, 10021,
                5);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Sets the title text at once but applies text colors inside a layout callback, because the
     * horizontal gradient spans the view's measured width, which is known only after layout. A
     * null title bean leaves the text view exactly as the previous bind left it.
     */
    private void bindTitle(HomePageModulesDataBean moduleData, TextView textView) {
        HomePageModulesDataBean.TitleBean titleBean = moduleData.getTitle();
        //标题内容
        if (titleBean != null) {
            final String text = titleBean.getText();
            textView.setText(text);

            ViewTreeObserver vto = textView.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing the listener first makes the callback run once per bind; otherwise
                    // it would fire on every later layout pass and rebuild the shader each time.
                    textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    int textviewWidth = textView.getWidth();
                    LogUtil.debug("HomeModuleCabinet4VH---tvTitle-width-->"
                            + textviewWidth);

                    // A recycled holder may still hold an earlier bind's gradient.
                    textView.getPaint().setShader(null);
                    // Color strings go through Color.parseColor, so an unknown format throws and
                    // the catch logs it. With an empty start color nothing changes here, and the
                    // text keeps its current color.
                    String color_start = titleBean.getColor_start();
                    if (!TextUtils.isEmpty(color_start)) {
                        try {
                            int color_start_int = Color.parseColor(color_start);

                            String color_end = titleBean.getColor_end();
                            if (!TextUtils.isEmpty(color_end)) {
                                int color_end_int = Color.parseColor(color_end);

                                // The gradient runs from x=0 to the measured width. For example,
                                // with "#FF0000", "#0000FF" and a 300px view, it goes from red at
                                // the left edge to blue at 300px, and REPEAT tiles it beyond that
                                // width. Setting the text again makes the view redraw with the new
                                // shader.
                                Shader shader = new LinearGradient(0, 0, textviewWidth, 0, color_start_int, color_end_int, Shader.TileMode.REPEAT);
                                textView.getPaint().setShader(shader);
                                textView.setText(text);
                            } else {
                                // With only a start color, the text gets that solid color, and the
                                // shader stays null from the reset above.
                                textView.setTextColor(color_start_int);
                            }
                        } catch (Throwable t) {
                            LogUtil.error("HomeModuleCabinet4VH---Exception--->"
                                    + t.getMessage());
                        }
                    }
                }
            });

            //背景框
            String bgStart = titleBean.getBg_start();
            // The background is decided outside the listener because it needs no width. Two colors
            // give a left-to-right GradientDrawable, only a start color gives a solid fill, and an
            // empty start leaves the current background in place.
            if (!TextUtils.isEmpty(bgStart)) {
                try {
                    int bgStartInt = Color.parseColor(bgStart);
                    String bgEnd = titleBean.getBg_end();
                    if (!TextUtils.isEmpty(bgEnd)) {
                        int gBgEndInt = Color.parseColor(bgEnd);

                        // 创建渐变效果
                        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                                new int[]{bgStartInt, gBgEndInt});
                        textView.setBackgroundDrawable(drawable);
                    } else {
                        textView.setBackgroundColor(bgStartInt);
                    }
                } catch (Throwable e) {
                    LogUtil.error("HomeModuleCabinet4VH---Exception--->"
                            + e.getMessage());
                }
            }
        }
    }

    private void bindGoodsList(List<HomePageModulesDataBean.NormGoodsBean> list) {
        // A null or empty list returns before anything is touched, so the recycler keeps the goods
        // of whichever module last filled it.
        if (list == null || list.size() <= 0) {
            return;
        }
        // A new horizontal LinearLayoutManager is created on every non-empty bind and replaces the
        // previous one on the recycler.
        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_super_bran_goods.setLayoutManager(layoutManager);

        // Removing before adding keeps exactly one copy of the shared decoration on the recycler,
        // so repeated binds do not apply it several times.
        recycler_super_bran_goods.removeItemDecoration(itemDecoration);
        recycler_super_bran_goods.addItemDecoration(itemDecoration);

        if (goodsAdapter != null) {
            LogUtil.debug("HomeModuleSuperBrandVH---setHotNewData---->"
                    + "mHotGoodsAdapter!=null");
            // Reusing the adapter keeps its click listener and the recycler's adapter reference;
            // only its data is swapped.
            goodsAdapter.updateData(list);
        } else {
            LogUtil.debug("HomeModuleSuperBrandVH---setHotNewData---->"
                    + "mHotGoodsAdapter==null");
            goodsAdapter = new RecHomePickSuperBrandGoodsAdapter(activity, list);
            //设置条目点击事件
            goodsAdapter.setOnItemClickListener(new RecHomePickSuperBrandGoodsAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The item is fetched from the adapter at click time, so after updateData a
                    // click maps to the current list. Only items with a nonzero overdue value open
                    // goods details, carrying the goods id and fromType 20011; for a zero value
                    // the click does nothing.
                    HomePageModulesDataBean.NormGoodsBean goodsBean = goodsAdapter.getItem(position);
                    if (goodsBean.getOverdue() != 0) {
                        //跳转商品详情
                        IntentGoodsDetailBean detailBean = new IntentGoodsDetailBean();
                        detailBean.setId(goodsBean.getId());
                        detailBean.setFromType(20011);
                        GoodsDetailLauncher.openGoodsDetail(activity, detailBean);
                    }
                }
            });
            recycler_super_bran_goods.setAdapter(goodsAdapter);
        }
    }

    /**
     * Hides the subtitle when show_count_down is 1, when the subtitle bean is null, or when its
     * text is empty. Otherwise it makes the subtitle visible and styles it as bindTitle does,
     * deferring text colors to a one-shot layout callback.
     */
    private void bindSubtitle(HomePageModulesDataBean moduleData,
                              TextView textView) {

        HomePageModulesDataBean.SubtitleBean subtitleBean = moduleData.getSubtitle();

        int show_count_down = moduleData.getShow_count_down();
        if (show_count_down == 1) {
            textView.setVisibility(View.GONE);
        } else {
            if (subtitleBean != null) {
                final String text = subtitleBean.getText();
                if (TextUtils.isEmpty(text)) {
                    textView.setVisibility(View.GONE);
                } else {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(text);
                    ViewTreeObserver vto = textView.getViewTreeObserver();
                    vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            int textviewWidth = textView.getWidth();
                            LogUtil.debug("HomeModuleCabinet4VH---tvSubTitle-width-->"
                                    + textviewWidth);

                            // Clears any shader from an earlier bind, because a shader on the
                            // paint overrides a plain text color.
                            textView.getPaint().setShader(null);
                            String color_start = subtitleBean.getColor_start();
                            if (!TextUtils.isEmpty(color_start)) {
                                try {
                                    int color_start_int = Color.parseColor(color_start);

                                    String color_end = subtitleBean.getColor_end();
                                    if (!TextUtils.isEmpty(color_end)) {
                                        int color_end_int = Color.parseColor(color_end);

                                        Shader shader = new LinearGradient(0, 0, textviewWidth, 0, color_start_int, color_end_int, Shader.TileMode.REPEAT);
                                        textView.getPaint().setShader(shader);
                                        textView.setText(text);
                                    } else {
                                        textView.setTextColor(color_start_int);
                                    }
                                } catch (Throwable t) {
                                    LogUtil.error("HomeModuleCabinet4VH---Exception--->"
                                            + t.getMessage());
                                }
                            }
                        }
                    });

                    //背景框
                    String bgStart = subtitleBean.getBg_start();
                    if (!TextUtils.isEmpty(bgStart)) {
                        try {
                            int bgStartInt = Color.parseColor(bgStart);
                            String bgEnd = subtitleBean.getBg_end();
                            if (!TextUtils.isEmpty(bgEnd)) {
                                int gBgEndInt = Color.parseColor(bgEnd);

                                // 创建渐变效果
                                GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                                        new int[]{bgStartInt, gBgEndInt});
                                textView.setBackgroundDrawable(drawable);
                            } else {
                                textView.setBackgroundColor(bgStartInt);
                            }
                        } catch (Throwable e) {
                            LogUtil.error("HomeModuleCabinet4VH---Exception--->"
                                    + e.getMessage());
                        }
                    } else {
                        // Unlike the title, an empty background start here resets the background
                        // to transparent, so a recycled holder does not keep an earlier subtitle's
                        // fill.
                        textView.setBackgroundColor(Color.TRANSPARENT);
                    }
                }
            } else {
                textView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 超级品牌背景与尺寸
     */
    private void bindSuperBrandInfo() {
        // Without module info nothing is bound at all, including title, subtitle and goods, even
        // when module data is present.
        if (moduleInfo == null) {
            return;
        }

        // The cast requires the block's parent to be a FrameLayout. The top and bottom margins
        // come from the module info in dp and are converted to pixels.
        FrameLayout.LayoutParams baseParams = (FrameLayout.LayoutParams)
                linear_home_modules_super_brand_base.getLayoutParams();
        // The block fills the width and grows to its content.
        baseParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        baseParams.width = FrameLayout.LayoutParams.MATCH_PARENT;

        int marginTop = moduleInfo.getMargin_top();
        int marginBottom = moduleInfo.getMargin_bottom();

        int topPx = DimensionUtil.dpToPx(marginTop);
        int bottomPx = DimensionUtil.dpToPx(marginBottom);

        LogUtil.debug("HomeModuleSuperBrandVH-setSuperBrandInfo--top-->" + topPx);
        LogUtil.debug("HomeModuleSuperBrandVH-setSuperBrandInfo--bottom-->" + bottomPx);

        baseParams.setMargins(0, topPx, 0, bottomPx);

        linear_home_modules_super_brand_base.setLayoutParams(baseParams);

        String bgImage = moduleInfo.getBg_image();
        String bgColor = moduleInfo.getBg_color();

        // A non-empty bg_image takes priority and is loaded with Glide. Otherwise bg_color is
        // parsed, and white is used when bg_color is empty or fails to parse: "#FFEE00" gives that
        // yellow, while "yellowish" falls back to white.
        if (TextUtils.isEmpty(bgImage)) {
            if (TextUtils.isEmpty(bgColor)) {
                linear_super_brand_bac.setBackgroundColor(context.getResources().getColor(R.color.color_white));
            } else {
                try {
                    int bgColorInt = Color.parseColor(bgColor);
                    linear_super_brand_bac.setBackgroundColor(bgColorInt);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    linear_super_brand_bac.setBackgroundColor(context.getResources().getColor(R.color.color_white));
                }
            }

        } else {
            Glide.with(context).load(bgImage).into(new ViewTarget<View,
                    GlideDrawable>(linear_super_brand_bac) {
                @Override
                public void onResourceReady(GlideDrawable resource,
                                            GlideAnimation<? super GlideDrawable> transition) {
                    // The target is the LinearLayout itself, not an ImageView, so the drawable's
                    // getCurrent() result is set as the view's background.
                    view.setBackgroundDrawable(resource.getCurrent());
                }
            });
        }

        //店铺头像
        String logo = moduleInfo.getLogo();
        // The logo is drawn with 4dp rounded corners on all four corners; what an empty logo shows
        // depends on PicLoader.
        PicLoader.loadRoundedImage(context, DimensionUtil.dpToPx(4), 0,
                RoundedCornersTransformation.CornerType.ALL, logo, img_super_brand_store_icon);


        //标题与副标题
        if (moduleData != null && moduleData.size() > 0) {
            // Only the first data element is used, and any other elements of module_data are
            // ignored. A null first element skips the title, subtitle and goods.
            HomePageModulesDataBean moduleData0 = moduleData.get(0);
            if (moduleData0 != null) {
                //标题
                bindTitle(moduleData0, tv_super_brand_title);
                //副标题
                bindSubtitle(moduleData0, tv_super_brand_subtitle);
                //商品列表
                bindGoodsList(moduleData0.getGoods_list());
            }
        }
    }

    /**
     * listBean must not be null; the module info and data are replaced on every call before the
     * views are bound.
     */
    public void bindData(HomePageModulesListBean listBean) {
        this.listBean = listBean;
        this.moduleInfo = this.listBean.getModule_info();
        this.moduleData = this.listBean.getModule_data();

        bindSuperBrandInfo();
    }
}
