/*
 * Implements SearchPresenter for the search-all page. start makes the right icon and the
 * keyboard's search key search the trimmed input, and blank input is ignored. search records the
 * keyword in SearchHistoryStore, echoes it in the keyword text view and opens SearchResultActivity
 * for it.
 */
package com.melnetec.shoppingguide.page.search.presenter;

import android.view.View;

import com.melnetec.shoppingguide.model.db.Goods_Search_Hot_New;
import com.melnetec.shoppingguide.page.search.AllSearchView;
import com.melnetec.shoppingguide.page.search.SearchResultActivity;
import com.melnetec.shoppingguide.storage.local.SearchHistoryStore;

public class AllSearchPresenterImpl implements SearchPresenter {

    private final AllSearchView view;

    public AllSearchPresenterImpl(AllSearchView view) {
        this.view = view;
    }

    @Override
    public void start() {
        view.getRightIconLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Goods_Search_Hot_New keyword = SearchResultActivity.typedKeyword(view.getKeywordInput());
                if (keyword != null) {
                    search(keyword);
                }
            }
        });
        // The search key goes through the icon's click, so both ways of searching share the blank
        // check above.
        SearchResultActivity.searchOnKeyboard(view.getKeywordInput(), view.getRightIconLayout());
    }

    @Override
    public void search(Goods_Search_Hot_New keyword) {
        // The keyword is saved before the results screen starts, so the history already holds it
        // when the user returns.
        saveKeyword(keyword);
        view.getKeywordTextView().setText(keyword.getName());
        SearchResultActivity.open(view.getHostActivity(), keyword.getName());
    }

    @Override
    public void saveKeyword(Goods_Search_Hot_New keyword) {
        SearchHistoryStore.add(view.getHostActivity(), keyword.getName());
    }
}
