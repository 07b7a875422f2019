package com.melnetec.shoppingguide.page.index.home.presenter;

public interface CategoryPresenter {
    /**
     * Shows position as the current one of the float counter.
     */
    void setPosition(int position);

    /**
     * Sets up the list, its float button, its order bar and its load states.
     */
    void init();

    /**
     * Takes the page's category as the list to load.
     */
    void loadData();

    /**
     * Requests the category's goods in the chosen order: 70002 the first load, 70001 a pull.
     */
    void request(int type);
}
