/*
 * Reuses BrowseGoodsActivity's goods list to show results for the keyword in the launching intent.
 * It titles the screen with that keyword and loads search/goods with the keyword after
 * ApiClient.encode. Both search presenters share its static helpers. open starts this screen,
 * keyword and typedKeyword build the Goods_Search_Hot_New that the presenters pass to search, and
 * searchOnKeyboard maps the keyboard's search key onto the search button.
 */
package com.melnetec.shoppingguide.page.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dataoke.shoppingguide.app928810.R;
import com.melnetec.shoppingguide.model.db.Goods_Search_Hot_New;
import com.melnetec.shoppingguide.network.ApiClient;
import com.melnetec.shoppingguide.page.footprint.BrowseGoodsActivity;

/**
 * The goods whose titles hold a keyword, in the footprint's list.
 */
public class SearchResultActivity extends BrowseGoodsActivity {

    public static final String EXTRA_KEYWORD = "keyword";

    public static void open(Activity activity, String keyword) {
        activity.startActivity(new Intent(activity, SearchResultActivity.class).putExtra(EXTRA_KEYWORD, keyword));
    }

    /**
     * Sets act to 1 and uses the same text for name and describe. The search methods shown read
     * only the name.
     */
    public static Goods_Search_Hot_New keyword(String name) {
        Goods_Search_Hot_New keyword = new Goods_Search_Hot_New();
        keyword.setAct(1);
        keyword.setName(name);
        keyword.setDescribe(name);
        return keyword;
    }

    /**
     * The keyword typed in the input, or null when it is blank.
     */
    public static Goods_Search_Hot_New typedKeyword(EditText input) {
        String name = input.getText().toString().trim();
        // Trimming first means an input of only spaces counts as blank.
        return name.isEmpty() ? null : keyword(name);
    }

    /**
     * The keyboard's search key on the input runs the search button's own handler.
     */
    public static void searchOnKeyboard(EditText input, final View searchButton) {
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other actions return false, so the editor handles them as usual. For the search
                // key, the result is whether the button had a click listener to run.
                return actionId == EditorInfo.IME_ACTION_SEARCH && searchButton.performClick();
            }
        });
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // super runs first so the inherited list and emptyView exist before they are changed here.
        // BaseActivity.onCreate has already set intent by this point.
        super.initViews(savedInstanceState);
        ((TextView) findViewById(R.id.tv_title)).setText(intent.getStringExtra(EXTRA_KEYWORD));
        ((TextView) emptyView).setText(R.string.goods_empty);
    }

    @Override
    protected void initData() {
        // BaseActivity calls this after initViews, so the views set up there already exist.
        loader.load("search/goods?keyword=" + ApiClient.encode(intent.getStringExtra(EXTRA_KEYWORD)));
    }
}
