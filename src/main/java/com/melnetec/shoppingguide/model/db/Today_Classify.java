package com.melnetec.shoppingguide.model.db;

/**
 * A goods category: its id and its name.
 */
public class Today_Classify {

    private int cid;
    private String name;

    public int getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }
}
