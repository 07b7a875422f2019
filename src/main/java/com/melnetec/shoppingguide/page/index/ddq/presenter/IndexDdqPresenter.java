package com.melnetec.shoppingguide.page.index.ddq.presenter;

public interface IndexDdqPresenter {
    /**
     * Loads the day's sessions into the pager, a goods page each, and the indicator.
     */
    void loadData();
}
