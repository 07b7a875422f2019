package com.melnetec.shoppingguide.page.index.personal.presenter;

public interface IndexPersonalPresenter {
    /**
     * Shows the installed version and loads the app's config.
     */
    void initData();

    /**
     * Loads the signed-in user's data from the server.
     */
    void loadUserInfo();

    /**
     * Shows the signed-in user, or the signed-out state; runs each time the tab shows.
     */
    void refreshStatus();

    /**
     * Opens a personal page: 20005 favourites, 20006 footprint, 20007 feedback, 20008 service,
     * 20009 about, 20010 help.
     */
    void openPersonalPage(int type);

    void share();

    /**
     * A newer version opens its download address.
     */
    void updateOld();

    /**
     * A newer version is downloaded here, then handed to the installer.
     */
    void updatePro();

    /**
     * Opens a trade page: 30001 the cart, 30002 the orders.
     */
    void openTradePage(int type);
}
