package com.melnetec.shoppingguide.page.rank.presenter;

public interface SnapUpActivityPresenter {
    /**
     * Loads the rank categories, then fills the pager with a page each and binds the tabs to it.
     */
    void initPages();
}
