/*
 * A mutable holder of one search keyword; every setter stores its value without checks, so a null
 * name or description passes through unchanged.
 */
package com.melnetec.shoppingguide.model.db;

/**
 * A search keyword: its action, its name and its description.
 */
public class Goods_Search_Hot_New {

    private int act;
    private String name;
    private String describe;

    public int getAct() {
        return act;
    }

    public void setAct(int act) {
        this.act = act;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }
}
