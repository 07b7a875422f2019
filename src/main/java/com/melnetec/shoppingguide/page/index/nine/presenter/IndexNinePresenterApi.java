package com.melnetec.shoppingguide.page.index.nine.presenter;

public interface IndexNinePresenterApi {
    /**
     * Loads the categories into the navigation list, the tabs and the pager, a goods page each;
     * 70002 is the first load.
     */
    void loadPage(int type);

    /**
     * Reloads the shown page's goods for a pull-to-refresh, and ends the pull.
     */
    void loadData();
}
