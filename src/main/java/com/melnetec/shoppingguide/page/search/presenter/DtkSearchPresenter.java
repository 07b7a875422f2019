package com.melnetec.shoppingguide.page.search.presenter;

import com.melnetec.shoppingguide.model.db.Goods_Search_Hot_New;

public interface DtkSearchPresenter {
    /**
     * Loads the hot and category keywords, sets up the input, its related words and the right
     * icon, and searches a keyword that the launching intent carries.
     */
    void start();

    /**
     * Shows the search history as tags.
     */
    void loadHistory();

    /**
     * Brings the history up to date when the page is shown again.
     */
    void refresh();

    /**
     * Records the keyword in the history and opens its results.
     */
    void search(Goods_Search_Hot_New keyword);
}
