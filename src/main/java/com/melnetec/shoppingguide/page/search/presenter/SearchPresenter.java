package com.melnetec.shoppingguide.page.search.presenter;

import com.melnetec.shoppingguide.model.db.Goods_Search_Hot_New;

public interface SearchPresenter {
    /**
     * Lets the right icon search the typed keyword.
     */
    void start();

    /**
     * Records the keyword in the history and opens its results.
     */
    void search(Goods_Search_Hot_New keyword);

    /**
     * Records the keyword in the history.
     */
    void saveKeyword(Goods_Search_Hot_New keyword);
}
