package com.melnetec.shoppingguide.page.index.category1.widget.verticaltablayout;

/**
 * What one tab of the vertical tab layout shows: its badge and its icon.
 */
public class TabItemInfo {

    public static class TabBadgeInfo {
    }

    public static class TabIconInfo {
    }
}
