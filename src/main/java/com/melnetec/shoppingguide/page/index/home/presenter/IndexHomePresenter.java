/*
 * Runs the home tab. It fetches the category list, turns it into pager pages and tabs, fills the
 * category grid from the same list, and fetches the search hint and the float ad. Each fetch goes
 * through ApiClient, and its callbacks write straight into views taken from the view provider. The
 * latest category list is kept in a static field, so initClassifyGrid shows categories only after
 * loadClassifyList has succeeded. Before that, the grid is empty.
 */
package com.melnetec.shoppingguide.page.index.home.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ArrayAdapter;

import com.dataoke.shoppingguide.app928810.R;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.melnetec.shoppingguide.model.db.Today_Classify;
import com.melnetec.shoppingguide.network.ApiClient;
import com.melnetec.shoppingguide.page.index.home.HomeCategoryFragment;
import com.melnetec.shoppingguide.page.index.home.HomePickFragment;
import com.melnetec.shoppingguide.page.index.home.IndexHomeFragment;
import com.melnetec.shoppingguide.page.index.home.IndexHomeViewProvider;
import com.melnetec.shoppingguide.page.search.SearchActivity;
import com.melnetec.shoppingguide.ui.adapter.TitledPagerAdapter;
import com.melnetec.shoppingguide.util.picload.PicLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The home tab: its category pages, the category grid, the search hint and the float ad.
 */
public class IndexHomePresenter {

    /**
     * The home pages in their order, the pick page first, as the server last sent them.
     */
    public static List<Today_Classify> todayClassifyList = new ArrayList<>();

    private final IndexHomeViewProvider view;

    public IndexHomePresenter(IndexHomeViewProvider view) {
        this.view = view;
    }

    private Activity activity() {
        return view.getHostActivity();
    }

    public void init() {
        view.getErrorReloadLayout().findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats the whole category load, which hides this error layout first.
                loadClassifyList();
            }
        });
        view.getFloatCloseLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only hides the ad. The next successful loadFloatView shows it again.
                view.getDragFloatView().setVisibility(View.GONE);
            }
        });
    }

    /**
     * Loads the categories: the pick page first, then a page each, under the tabs.
     */
    public void loadClassifyList() {
        // The error layout is hidden before each request and shown again only by onError, so a
        // retry clears an old error at once.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        ApiClient.get(activity(), "home/categories", new TypeToken<List<Today_Classify>>() {
        }.getType(), new ApiClient.Callback<List<Today_Classify>>() {
            @Override
            public void onSuccess(List<Today_Classify> categories) {
                // The list is replaced before the pages are built, so a later initClassifyGrid
                // sees the same order as the tabs.
                todayClassifyList = categories;
                List<Fragment> pages = new ArrayList<>();
                List<String> titles = new ArrayList<>();
                for (Today_Classify category : categories) {
                    // Only the first category becomes the pick page, because pages is empty only
                    // then. For example, [A, B with cid 3, C with cid 5] gives a pick page for A
                    // with a blank tab title, then category pages for B with cid 3 and C with cid
                    // 5, titled "B" and "C".
                    boolean pick = pages.isEmpty();
                    pages.add(pick ? HomePickFragment.newInstance(category.getName())
                            : HomeCategoryFragment.newInstance(category.getName(), category.getCid()));
                    // the pick page has its own tab beside the category tabs
                    titles.add(pick ? "" : category.getName());
                }
                // The pages are held by the home fragment's child fragment manager, because they
                // sit inside that fragment.
                view.getViewPager().setAdapter(new TitledPagerAdapter(view.asFragment().getChildFragmentManager(), pages, titles));
                view.getTabLayout().setViewPager(view.getViewPager());
                // Called only after the pager and the tabs have the new pages.
                IndexHomeFragment.syncCurrentPage();
            }

            @Override
            public void onError(Exception e) {
                view.getErrorReloadLayout().setVisibility(View.VISIBLE);
            }
        });
    }

    public void loadSearchKeyword() {
        ApiClient.get(activity(), "home/search_hint", JsonObject.class, new ApiClient.Callback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject hint) {
                // Reads the response's "keyword" member as a string.
                view.getTitleSearchDesc().setText(hint.get("keyword").getAsString());
            }

            // A failure is ignored, so the previous hint text stays.
            @Override
            public void onError(Exception e) {
            }
        });
    }

    public void loadFloatView() {
        ApiClient.get(activity(), "home/float_ad", JsonObject.class, new ApiClient.Callback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject ad) {
                // The ad becomes visible before its picture, taken from the "pic" member, finishes
                // loading.
                view.getDragFloatView().setVisibility(View.VISIBLE);
                PicLoader.loadImage(activity(), ad.get("pic").getAsString(), view.getFloatImage());
            }

            @Override
            public void onError(Exception e) {
                view.getDragFloatView().setVisibility(View.GONE);
            }
        });
    }

    /**
     * Fills the category grid in page order.
     */
    public void initClassifyGrid() {
        List<String> names = new ArrayList<>();
        for (Today_Classify category : todayClassifyList) {
            names.add(category.getName());
        }
        // Names come from the static list in page order, so grid index i names the same category
        // as pager page i.
        view.getTodayDeployGrid().setAdapter(new ArrayAdapter<>(activity(), R.layout.item_classify_grid, names));
    }

    public void toSearch() {
        activity().startActivity(new Intent(activity(), SearchActivity.class));
    }
}
