/*
 * Wires the four views of the recommend-title holder. bind finds each view by id in the source
 * view and stores it in the holder's field, and unbind clears those fields again.
 */
package com.melnetec.shoppingguide.page.index.home.adapter.vh.pick;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app928810.R;

public class HomeModuleRecommendTitleNewVH$$ViewBinder<T extends HomeModuleRecommendTitleNewVH> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView raises an error naming the quoted field when the id is absent from the
        // source, so all four ids must exist in the inflated layout. castView then converts each
        // view to the field's declared type.
        target.linear_home_modules_recommend_title_base = finder.castView(finder.findRequiredView(source, R.id.linear_home_modules_recommend_title_base, "field 'linear_home_modules_recommend_title_base'"), R.id.linear_home_modules_recommend_title_base, "field 'linear_home_modules_recommend_title_base'");
        target.tv_home_modules_recommend_title = finder.castView(finder.findRequiredView(source, R.id.tv_home_modules_recommend_title, "field 'tv_home_modules_recommend_title'"), R.id.tv_home_modules_recommend_title, "field 'tv_home_modules_recommend_title'");
        target.tv_modules_home_recommend_title_total_hold = finder.castView(finder.findRequiredView(source, R.id.tv_modules_home_recommend_title_total_hold, "field 'tv_modules_home_recommend_title_total_hold'"), R.id.tv_modules_home_recommend_title_total_hold, "field 'tv_modules_home_recommend_title_total_hold'");
        target.tv_modules_home_recommend_title_total = finder.castView(finder.findRequiredView(source, R.id.tv_modules_home_recommend_title_total, "field 'tv_modules_home_recommend_title_total'"), R.id.tv_modules_home_recommend_title_total, "field 'tv_modules_home_recommend_title_total'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the holder's references to the bound views until bind runs
        // again.
        target.linear_home_modules_recommend_title_base = null;
        target.tv_home_modules_recommend_title = null;
        target.tv_modules_home_recommend_title_total_hold = null;
        target.tv_modules_home_recommend_title_total = null;
    }
}
