/*
 * Pairs a list of NormGoodsBean items with a long saving value; until the setters run, getList
 * returns null and getSaving returns 0.
 */
package com.melnetec.shoppingguide.page.index.home.bean;

import com.melnetec.shoppingguide.model.NormGoodsBean;

import java.util.List;

/**
 * 首页限时领的类
 */

public class HomePickGoods {
    private List<NormGoodsBean> list;
    private long saving;

    public List<NormGoodsBean> getList() {
        return list;
    }

    public void setList(List<NormGoodsBean> list) {
        this.list = list;
    }

    public long getSaving() {
        return saving;
    }

    public void setSaving(long saving) {
        this.saving = saving;
    }

}
