package com.melnetec.shoppingguide.model;

/**
 * What opening a goods detail page needs: the goods and where it was opened from.
 */
public class IntentGoodsDetailBean {

    private String id;
    private int fromType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }
}
