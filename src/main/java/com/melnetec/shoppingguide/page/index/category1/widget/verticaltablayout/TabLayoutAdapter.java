/*
 * Supplies a vertical tab layout with its tab count and, for each position, badge and icon info,
 * item height and item offset.
 */
package com.melnetec.shoppingguide.page.index.category1.widget.verticaltablayout;

public interface TabLayoutAdapter {

    int getItemCount();

    TabItemInfo.TabBadgeInfo getTabItemInfo(int position);

    TabItemInfo.TabIconInfo getTabIconInfo(int position);

    int getItemHeight(int position);

    int getItemOffset(int position);
}
