/*
 * Connects the eight views of the super-brand holder, from its outer block and background down to
 * the title, subtitle and horizontal goods list. bind finds each view by id in the source and
 * assigns it to the matching holder field, and unbind sets all eight fields back to null.
 */
package com.melnetec.shoppingguide.page.index.home.adapter.vh.pick;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app928810.R;

public class HomeModuleSuperBrandVH$$ViewBinder<T extends HomeModuleSuperBrandVH> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each id must be present in the inflated layout, because findRequiredView raises an error
        // naming the quoted field when it cannot find the view. castView then converts the view to
        // the field's type, for example RecyclerView for the goods list.
        target.linear_home_modules_super_brand_base = finder.castView(finder.findRequiredView(source, R.id.linear_home_modules_super_brand_base, "field 'linear_home_modules_super_brand_base'"), R.id.linear_home_modules_super_brand_base, "field 'linear_home_modules_super_brand_base'");
        target.linear_super_brand_bac = finder.castView(finder.findRequiredView(source, R.id.linear_super_brand_bac, "field 'linear_super_brand_bac'"), R.id.linear_super_brand_bac, "field 'linear_super_brand_bac'");
        target.img_super_brand_bac = finder.castView(finder.findRequiredView(source, R.id.img_super_brand_bac, "field 'img_super_brand_bac'"), R.id.img_super_brand_bac, "field 'img_super_brand_bac'");
        target.img_super_brand_store_icon = finder.castView(finder.findRequiredView(source, R.id.img_super_brand_store_icon, "field 'img_super_brand_store_icon'"), R.id.img_super_brand_store_icon, "field 'img_super_brand_store_icon'");
        target.tv_super_brand_title = finder.castView(finder.findRequiredView(source, R.id.tv_super_brand_title, "field 'tv_super_brand_title'"), R.id.tv_super_brand_title, "field 'tv_super_brand_title'");
        target.tv_super_brand_subtitle = finder.castView(finder.findRequiredView(source, R.id.tv_super_brand_subtitle, "field 'tv_super_brand_subtitle'"), R.id.tv_super_brand_subtitle, "field 'tv_super_brand_subtitle'");
        target.linear_super_brand_goods_rec_base = finder.castView(finder.findRequiredView(source, R.id.linear_super_brand_goods_rec_base, "field 'linear_super_brand_goods_rec_base'"), R.id.linear_super_brand_goods_rec_base, "field 'linear_super_brand_goods_rec_base'");
        target.recycler_super_bran_goods = finder.castView(finder.findRequiredView(source, R.id.recycler_super_bran_goods, "field 'recycler_super_bran_goods'"), R.id.recycler_super_bran_goods, "field 'recycler_super_bran_goods'");
    }

    @Override
    public void unbind(T target) {
        // Clearing all eight references releases the holder's hold on the views after unbinding;
        // the fields stay null until bind runs again.
        target.linear_home_modules_super_brand_base = null;
        target.linear_super_brand_bac = null;
        target.img_super_brand_bac = null;
        target.img_super_brand_store_icon = null;
        target.tv_super_brand_title = null;
        target.tv_super_brand_subtitle = null;
        target.linear_super_brand_goods_rec_base = null;
        target.recycler_super_bran_goods = null;
    }
}
