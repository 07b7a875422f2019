package com.melnetec.shoppingguide.page.index.home.presenter;

public interface PickPresenter {
    /**
     * Shows position as the current one of the float counter.
     */
    void setPosition(int position);

    /**
     * Loads the modules and the pick goods; ends a pull.
     */
    void loadData();
}
