/*
 * Exposes the favourites tab's widgets to CollectPresenterImpl, which wires their listeners once
 * in init and later toggles their visibility and text. Each getter should therefore return the
 * same inflated view on every call.
 */
package com.melnetec.shoppingguide.page.favorite;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * What the favourites presenter needs from its tab.
 */
public interface CollectView {
    /**
     * Serves as the context for the list, the adapter, the login lookup and every request.
     */
    Activity getHostActivity();

    LinearLayout getLinearErrorReload();

    Button getBtnErrorReload();

    LinearLayout getLinearLoading();

    TextView getTvLoadingMessage();

    RecyclerView getRecyclerGoodsList();

    /**
     * The presenter clears its refreshing flag whenever a load ends, with success or with an
     * error.
     */
    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayout getLinearCollectManage();

    TextView getTvCollectManage();

    LinearLayout getLinearAllBase();

    LinearLayout getLinearNotLogin();

    LinearLayout getLinearInvalidBase();

    LinearLayout getLinearAllCbx();

    LinearLayout getLinearInvalidCbx();

    CheckBox getCheckboxCollectAll();

    CheckBox getCheckboxCollectInvalid();

    TextView getTvCollectAllRemind();

    TextView getTvCollectInvalidRemind();

    TextView getTvCollectAllBracket1();

    TextView getTvCollectAllNum();

    TextView getTvCollectAllBracket2();

    TextView getTvCollectInvalidBracket1();

    TextView getTvCollectInvalidNum();

    TextView getTvCollectInvalidBracket2();

    LinearLayout getLinearCollectDelete();
}
