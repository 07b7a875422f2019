package com.melnetec.shoppingguide.page.favorite.presenter;

public interface CollectPresenter {
    /**
     * Sets up the list and the manage mode with its bottom bar.
     */
    void init();

    /**
     * Loads the signed-in user's favourites: 70002 the first load, 70001 a reload.
     */
    void loadData(int type);
}
