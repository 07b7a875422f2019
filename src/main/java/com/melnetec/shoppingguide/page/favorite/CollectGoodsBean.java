package com.melnetec.shoppingguide.page.favorite;

import com.melnetec.shoppingguide.model.NormGoodsBean;

/**
 * A favourite goods; invalid once its offer has expired.
 */
public class CollectGoodsBean extends NormGoodsBean {

    private boolean invalid;

    public boolean isInvalid() {
        return invalid;
    }
}
