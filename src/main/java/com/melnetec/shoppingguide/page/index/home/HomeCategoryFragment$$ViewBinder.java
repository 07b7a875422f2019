/*
 * Connects HomeCategoryFragment's @Bind fields to views in an inflated layout, and clears them
 * again. bind looks up each of eight ids in source, casts each view to its field's declared type
 * and assigns it. unbind sets the same eight fields to null. ButterKnife reaches these two methods
 * when the fragment calls ButterKnife.bind in onCreateView and ButterKnife.unbind in
 * onDestroyView.
 */
package com.melnetec.shoppingguide.page.index.home;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app928810.R;
import com.melnetec.shoppingguide.ui.widget.GoodsListOrderByView;
import com.melnetec.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public class HomeCategoryFragment$$ViewBinder<T extends HomeCategoryFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws an exception naming the quoted field when the id is absent from
        // source, so the layout must hold every one of these ids; castView then checks the view's
        // type. The recycler takes the id swipe_target, which is the id SwipeToLoadLayout uses for
        // its scrolled child.
        target.recyclerGoodsList = finder.castView(finder.findRequiredView(
                source, R.id.swipe_target, "field 'recyclerGoodsList'"), R.id.swipe_target, "field 'recyclerGoodsList'");
        target.mSwipeToLoadLayout = finder.castView(finder.findRequiredView(
                source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        target.orderView = finder.castView(finder.findRequiredView(
                source, R.id.order_view_today_category, "field 'orderView'"), R.id.order_view_today_category, "field 'orderView'");
        target.imageErrorReminder = finder.castView(finder.findRequiredView(
                source, R.id.image_error_reminder, "field 'imageErrorReminder'"), R.id.image_error_reminder, "field 'imageErrorReminder'");
        target.tvErrorReminder = finder.castView(finder.findRequiredView(
                source, R.id.tv_error_reminder, "field 'tvErrorReminder'"), R.id.tv_error_reminder, "field 'tvErrorReminder'");
        target.btnErrorReload = finder.castView(finder.findRequiredView(
                source, R.id.btn_error_reload, "field 'btnErrorReload'"), R.id.btn_error_reload, "field 'btnErrorReload'");
        target.linearErrorReload = finder.castView(finder.findRequiredView(
                source, R.id.linear_error_reload, "field 'linearErrorReload'"), R.id.linear_error_reload, "field 'linearErrorReload'");
        target.linearLoading = finder.castView(finder.findRequiredView(
                source, R.id.linear_loading, "field 'linearLoading'"), R.id.linear_loading, "field 'linearLoading'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the references once the view is destroyed stops the fragment from holding the
        // old hierarchy. Any use of these fields after this point meets null.
        target.recyclerGoodsList = null;
        target.mSwipeToLoadLayout = null;
        target.orderView = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
        target.linearLoading = null;
    }
}
