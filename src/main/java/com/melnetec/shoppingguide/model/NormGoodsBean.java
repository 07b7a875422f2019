/*
 * Holds one goods with getters only; Gson fills the fields by name from the server's JSON, e.g.
 * org_price from the key "org_price", also for the CollectGoodsBean subclass.
 */
package com.melnetec.shoppingguide.model;

/**
 * One goods of a goods list, as the server sends it.
 */
public class NormGoodsBean {

    private String id;
    private int cid;
    private String title;
    private String pic;
    private float price;
    private float org_price;
    private long sales;

    public String getId() {
        return id;
    }

    public int getCid() {
        return cid;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public float getPrice() {
        return price;
    }

    public float getOrg_price() {
        return org_price;
    }

    public long getSales() {
        return sales;
    }
}
