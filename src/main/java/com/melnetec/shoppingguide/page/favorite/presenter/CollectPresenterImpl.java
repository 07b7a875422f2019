/*
 * Drives the favourites tab. init builds the list and wires the manage, select-all,
 * select-invalid, delete and retry controls, and loadData fetches the user's favourites. The
 * presenter is the callback of both the list GET and the delete POST. Either reply replaces the
 * shared favorites list, refreshes the two counts and the adapter, and reapplies the current
 * manage mode. init must run before loadData or any click, because it creates the adapter that
 * onSuccess and select use.
 */
package com.melnetec.shoppingguide.page.favorite.presenter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.dataoke.shoppingguide.app928810.R;
import com.google.gson.reflect.TypeToken;
import com.melnetec.shoppingguide.network.ApiClient;
import com.melnetec.shoppingguide.page.favorite.CollectGoodsBean;
import com.melnetec.shoppingguide.page.favorite.CollectView;
import com.melnetec.shoppingguide.ui.adapter.CollectGoodsAdapter;
import com.melnetec.shoppingguide.util.common.LoginUtil;
import com.melnetec.shoppingguide.util.recycler.SpaceItemDecoration;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CollectPresenterImpl implements CollectPresenter, ApiClient.Callback<List<CollectGoodsBean>> {

    /**
     * Gson needs the full generic type; the TypeToken captures List<CollectGoodsBean>, which a
     * class literal cannot express.
     */
    private static final Type FAVORITES = new TypeToken<List<CollectGoodsBean>>() {
    }.getType();

    private final CollectView view;
    /**
     * The list the adapter is built with; each reply refills it in place, and select reads ids
     * from it.
     */
    private final List<CollectGoodsBean> favorites = new ArrayList<>();
    private CollectGoodsAdapter adapter;
    /**
     * Kept across reloads: onSuccess reapplies this mode, which also unchecks both boxes.
     */
    private boolean manageMode;

    public CollectPresenterImpl(CollectView view) {
        this.view = view;
    }

    @Override
    public void init() {
        Activity activity = view.getHostActivity();
        RecyclerView list = view.getRecyclerGoodsList();
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.addItemDecoration(new SpaceItemDecoration(activity, 10014, 5));
        adapter = new CollectGoodsAdapter(activity, favorites);
        list.setAdapter(adapter);
        view.getLinearCollectManage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setManageMode(!manageMode);
            }
        });
        view.getCheckboxCollectAll().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(view.getCheckboxCollectAll().isChecked(), false);
            }
        });
        view.getCheckboxCollectInvalid().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(view.getCheckboxCollectInvalid().isChecked(), true);
            }
        });
        view.getLinearCollectDelete().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete();
            }
        });
        view.getBtnErrorReload().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying with 70002 shows the full loading layout again.
                loadData(70002);
            }
        });
        // The tab starts outside manage mode, with its bottom bar hidden.
        setManageMode(false);
    }

    @Override
    public void loadData(int type) {
        String user = LoginUtil.getUserName(view.getHostActivity());
        // With no signed-in user, the hint shows and manage hides. The empty list passed to
        // onSuccess then sets both counts to 0 and clears earlier favourites without a request.
        view.getLinearNotLogin().setVisibility(user == null ? View.VISIBLE : View.GONE);
        view.getLinearCollectManage().setVisibility(user == null ? View.GONE : View.VISIBLE);
        if (user == null) {
            onSuccess(new ArrayList<CollectGoodsBean>());
            return;
        }
        // Only the first load, 70002, shows the loading layout; a reload such as 70001 leaves it
        // hidden.
        if (type == 70002) {
            view.getLinearLoading().setVisibility(View.VISIBLE);
        }
        view.getLinearErrorReload().setVisibility(View.GONE);
        // The user name is encoded, so "a b" is sent as "a+b".
        ApiClient.get(view.getHostActivity(), "favorite/list?user=" + ApiClient.encode(user), FAVORITES, this);
    }

    /**
     * Selects every favourite, or the invalid ones, or none.
     */
    private void select(boolean checked, boolean invalidOnly) {
        (invalidOnly ? view.getCheckboxCollectAll() : view.getCheckboxCollectInvalid()).setChecked(false);
        // Unchecking the other box first keeps at most one of the two boxes on. When checked is
        // false the list stays empty and nothing is selected. Example: with three favourites, one
        // of them invalid, checking the invalid box selects one id.
        List<String> ids = new ArrayList<>();
        for (CollectGoodsBean goods : favorites) {
            if (checked && (!invalidOnly || goods.isInvalid())) {
                ids.add(goods.getId());
            }
        }
        adapter.select(ids);
    }

    private void delete() {
        String user = LoginUtil.getUserName(view.getHostActivity());
        // No request is sent without a user or without at least one selected id.
        if (user == null || adapter.getSelectedIds().isEmpty()) {
            return;
        }
        // The ids are joined with commas and then encoded as one value, so ids 1 and 2 are sent as
        // "ids=1%2C2".
        String form = "user=" + ApiClient.encode(user) + "&ids=" + ApiClient.encode(TextUtils.join(",", adapter.getSelectedIds()));
        // The reply is parsed as a whole favourites list and replaces the one shown.
        ApiClient.post(view.getHostActivity(), "favorite/delete", form, FAVORITES, this);
    }

    private void setManageMode(boolean manageMode) {
        this.manageMode = manageMode;
        view.getTvCollectManage().setText(manageMode ? R.string.collect_done : R.string.collect_manage);
        int bar = manageMode ? View.VISIBLE : View.GONE;
        view.getLinearAllBase().setVisibility(bar);
        view.getLinearInvalidBase().setVisibility(bar);
        view.getLinearCollectDelete().setVisibility(bar);
        // Both boxes reset on every mode change, including the call after each reply.
        view.getCheckboxCollectAll().setChecked(false);
        view.getCheckboxCollectInvalid().setChecked(false);
        adapter.setManageMode(manageMode);
    }

    @Override
    public void onSuccess(List<CollectGoodsBean> goods) {
        view.getLinearLoading().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
        favorites.clear();
        favorites.addAll(goods);
        int invalid = 0;
        for (CollectGoodsBean item : goods) {
            // Example: five goods with two expired show 5 in the all count and 2 in the invalid
            // count.
            invalid += item.isInvalid() ? 1 : 0;
        }
        view.getTvCollectAllNum().setText(String.valueOf(goods.size()));
        view.getTvCollectInvalidNum().setText(String.valueOf(invalid));
        adapter.updateData(goods);
        // Reapplying the same mode resyncs the bar and the adapter with the new list and clears
        // both boxes.
        setManageMode(manageMode);
    }

    @Override
    public void onError(Exception e) {
        view.getLinearLoading().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
        // The previously shown favourites stay in the list beneath the error layout.
        view.getLinearErrorReload().setVisibility(View.VISIBLE);
    }
}
