/*
 * Fetches the rank categories from the rank/categories endpoint and turns each into one
 * SnapUpListFragment page, built from its cid and titled with its name. The pager and tab layout
 * come from the view, and the host activity's support fragment manager holds the fragments. A
 * failed request only shows a long toast and leaves the pager as it was.
 */
package com.melnetec.shoppingguide.page.rank.presenter;

import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.dataoke.shoppingguide.app928810.R;
import com.google.gson.reflect.TypeToken;
import com.melnetec.shoppingguide.model.db.Today_Classify;
import com.melnetec.shoppingguide.network.ApiClient;
import com.melnetec.shoppingguide.page.rank.SnapUpActivityView;
import com.melnetec.shoppingguide.page.rank.SnapUpListFragment;
import com.melnetec.shoppingguide.ui.activity.base.BaseActivity;
import com.melnetec.shoppingguide.ui.adapter.TitledPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SnapUpActivityPresenterImpl implements SnapUpActivityPresenter {

    private final SnapUpActivityView view;

    public SnapUpActivityPresenterImpl(SnapUpActivityView view) {
        this.view = view;
    }

    @Override
    public void initPages() {
        final BaseActivity activity = view.getBaseActivity();
        // The anonymous TypeToken subclass keeps the generic List<Today_Classify> type for Gson,
        // which a plain class literal would lose.
        ApiClient.get(activity, "rank/categories", new TypeToken<List<Today_Classify>>() {
        }.getType(), new ApiClient.Callback<List<Today_Classify>>() {
            @Override
            public void onSuccess(List<Today_Classify> categories) {
                List<Fragment> pages = new ArrayList<>();
                // Pages and titles are filled in step, so index i of each belongs to the same
                // category. An empty category list gives an empty pager.
                List<String> titles = new ArrayList<>();
                for (Today_Classify category : categories) {
                    pages.add(SnapUpListFragment.newInstance(category.getCid()));
                    titles.add(category.getName());
                }
                view.getViewPager().setAdapter(new TitledPagerAdapter(activity.getSupportFragmentManager(), pages, titles));
                // The tabs are attached after setAdapter, so the pager already holds its pages and
                // titles when they are bound.
                view.getTabLayout().setViewPager(view.getViewPager());
            }

            @Override
            public void onError(Exception e) {
                Toast.makeText(activity, R.string.error_reminder, Toast.LENGTH_LONG).show();
            }
        });
    }
}
