/*
 * Loads the day's sale sessions and turns each into a pager page titled with its time and state,
 * then opens the pager at the session on sale. loadData shows the loading layout, hides the error
 * layout and rewires the reload button before sending the request. An error shows the error
 * layout, whose button calls loadData again.
 */
package com.melnetec.shoppingguide.page.index.ddq.presenter;

import android.support.v4.app.Fragment;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.melnetec.shoppingguide.model.DdqSessionBean;
import com.melnetec.shoppingguide.network.ApiClient;
import com.melnetec.shoppingguide.page.index.GoodsListPageFragment;
import com.melnetec.shoppingguide.page.index.ddq.IndexDdqView;
import com.melnetec.shoppingguide.ui.adapter.TitledPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class IndexDdqPresenterImpl implements IndexDdqPresenter {

    /** The state of the session whose sale is on. */
    private static final String STATE_ON = "抢购中";

    private final IndexDdqView view;

    public IndexDdqPresenterImpl(IndexDdqView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        view.getErrorReloadLayout().setVisibility(View.GONE);
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        ApiClient.get(view.getHostActivity(), "ddq/sessions", new TypeToken<List<DdqSessionBean>>() {
        }.getType(), new ApiClient.Callback<List<DdqSessionBean>>() {
            @Override
            public void onSuccess(List<DdqSessionBean> sessions) {
                view.getLoadingLayout().setVisibility(View.GONE);
                List<Fragment> pages = new ArrayList<>();
                List<String> titles = new ArrayList<>();
                int current = 0;
                for (DdqSessionBean session : sessions) {
                    // When several sessions are on sale the last one wins, and with none the pager
                    // opens at index 0. Example: of three sessions, only the second on sale gives
                    // current 1.
                    if (STATE_ON.equals(session.getState())) {
                        // Read before the add, so it is this session's page index.
                        current = pages.size();
                    }
                    // Example: hour 10 gives the path "ddq/goods?hour=10".
                    pages.add(GoodsListPageFragment.newInstance("ddq/goods?hour=" + session.getHour()));
                    // The title has two lines: the time above the state.
                    titles.add(session.getTime() + "\n" + session.getState());
                }
                view.getViewPager().setAdapter(new TitledPagerAdapter(view.getPageFragmentManager(), pages, titles));
                view.getViewPager().setCurrentItem(current);
                // The indicator is bound after the adapter and the current item are set, so it
                // starts at the right session.
                view.getIndicatorView().setViewPager(view.getViewPager());
            }

            @Override
            public void onError(Exception e) {
                view.getLoadingLayout().setVisibility(View.GONE);
                view.getErrorReloadLayout().setVisibility(View.VISIBLE);
            }
        });
    }
}
