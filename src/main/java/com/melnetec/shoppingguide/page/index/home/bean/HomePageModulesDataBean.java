package com.melnetec.shoppingguide.page.index.home.bean;

import java.util.List;

/**
 * One data item of a home-page module: its title, its subtitle and its goods.
 */
public class HomePageModulesDataBean {

    private TitleBean title;
    private SubtitleBean subtitle;
    private int show_count_down;
    private List<NormGoodsBean> goods_list;

    public TitleBean getTitle() {
        return title;
    }

    public SubtitleBean getSubtitle() {
        return subtitle;
    }

    public int getShow_count_down() {
        return show_count_down;
    }

    public List<NormGoodsBean> getGoods_list() {
        return goods_list;
    }

    /**
     * A title's text, its text gradient and its background gradient, as colours like "#FF5500".
     */
    public static class TitleBean {
        private String text;
        private String color_start;
        private String color_end;
        private String bg_start;
        private String bg_end;

        public String getText() {
            return text;
        }

        public String getColor_start() {
            return color_start;
        }

        public String getColor_end() {
            return color_end;
        }

        public String getBg_start() {
            return bg_start;
        }

        public String getBg_end() {
            return bg_end;
        }
    }

    /**
     * A subtitle: the same settings as a title.
     */
    public static class SubtitleBean extends TitleBean {
    }

    /**
     * A goods of a module; overdue is when its offer ends, 0 where it has none.
     */
    public static class NormGoodsBean extends com.melnetec.shoppingguide.model.NormGoodsBean {
        private long overdue;

        public long getOverdue() {
            return overdue;
        }
    }
}
