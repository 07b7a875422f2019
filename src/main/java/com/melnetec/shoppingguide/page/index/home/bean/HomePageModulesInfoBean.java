/*
 * Holds the layout settings of one home page module: title and subtitle text with a title_visible
 * value, background color and image, three close button values, margins and paddings on four
 * sides, width unit, module width and height, row quantity and a logo. Each value is a private
 * field with a plain getter and setter that store and return it unchanged, with no checks or
 * conversion. Each accessor pair keeps its field's underscored name, e.g. getMargin_top and
 * setMargin_top for margin_top. Nothing is computed from these values here, so what the numbers
 * mean is left to the code that reads the bean.
 */
package com.melnetec.shoppingguide.page.index.home.bean;

public class HomePageModulesInfoBean {

    /**
     * Every String field starts as an empty string, so a bean whose string setters are never
     * called returns "" rather than null; a setter given null still stores and returns null.
     */
    private String title = "";
    private String subtitle = "";
    private int title_visible = 0;
    private String bg_color = "";
    private String bg_image = "";
    /**
     * close_btn, after_close and btn_interval have no initializer but still start at 0, the Java
     * default for int, like the explicitly zeroed int fields.
     */
    private int close_btn;
    private int after_close;
    private int btn_interval;
    /**
     * The eight margin and padding values are plain ints, and their setters accept zero or
     * negative values without checking, so any bound must be applied by the code that reads them.
     */
    private int margin_top = 0;
    private int margin_bottom = 0;
    private int margin_left = 0;
    private int margin_right = 0;
    private int padding_left = 0;
    private int padding_right = 0;
    private int padding_top = 0;
    private int padding_bottom = 0;

    /**
     * width_unit, module_width, module_height and row_quantity also default to 0, so a reader that
     * scales or divides by one of them must handle zero itself.
     */
    private int width_unit = 0;
    private int module_width = 0;
    private int module_height = 0;
    private int row_quantity = 0;

    private String logo = "";

    /**
     * The accessors below are ordered alphabetically by field name, not in declaration order.
     */
    public int getAfter_close() {
        return after_close;
    }

    public void setAfter_close(int after_close) {
        this.after_close = after_close;
    }

    public String getBg_color() {
        return bg_color;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public String getBg_image() {
        return bg_image;
    }

    public void setBg_image(String bg_image) {
        this.bg_image = bg_image;
    }

    public int getBtn_interval() {
        return btn_interval;
    }

    public void setBtn_interval(int btn_interval) {
        this.btn_interval = btn_interval;
    }

    public int getClose_btn() {
        return close_btn;
    }

    public void setClose_btn(int close_btn) {
        this.close_btn = close_btn;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getMargin_bottom() {
        return margin_bottom;
    }

    public void setMargin_bottom(int margin_bottom) {
        this.margin_bottom = margin_bottom;
    }

    public int getMargin_left() {
        return margin_left;
    }

    public void setMargin_left(int margin_left) {
        this.margin_left = margin_left;
    }

    public int getMargin_right() {
        return margin_right;
    }

    public void setMargin_right(int margin_right) {
        this.margin_right = margin_right;
    }

    public int getMargin_top() {
        return margin_top;
    }

    public void setMargin_top(int margin_top) {
        this.margin_top = margin_top;
    }

    public int getModule_height() {
        return module_height;
    }

    public void setModule_height(int module_height) {
        this.module_height = module_height;
    }

    public int getModule_width() {
        return module_width;
    }

    public void setModule_width(int module_width) {
        this.module_width = module_width;
    }

    public int getPadding_bottom() {
        return padding_bottom;
    }

    public void setPadding_bottom(int padding_bottom) {
        this.padding_bottom = padding_bottom;
    }

    public int getPadding_left() {
        return padding_left;
    }

    public void setPadding_left(int padding_left) {
        this.padding_left = padding_left;
    }

    public int getPadding_right() {
        return padding_right;
    }

    public void setPadding_right(int padding_right) {
        this.padding_right = padding_right;
    }

    public int getPadding_top() {
        return padding_top;
    }

    public void setPadding_top(int padding_top) {
        this.padding_top = padding_top;
    }

    public int getRow_quantity() {
        return row_quantity;
    }

    public void setRow_quantity(int row_quantity) {
        this.row_quantity = row_quantity;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitle_visible() {
        return title_visible;
    }

    public void setTitle_visible(int title_visible) {
        this.title_visible = title_visible;
    }

    public int getWidth_unit() {
        return width_unit;
    }

    public void setWidth_unit(int width_unit) {
        this.width_unit = width_unit;
    }
}
