package com.melnetec.shoppingguide.page.rank.presenter;

public interface SnapUpListPresenter {
    /**
     * Shows position as the current one of the float counter.
     */
    void setCurrentPosition(int position);

    /**
     * Sets up the list, its float button and its load states.
     */
    void initList();

    /**
     * Requests the category's goods: 70004 the first load, 70001 a pull-to-refresh.
     */
    void requestData(int type);
}
