/*
 * Holds the data for one user-center row, which is either a divider or a normal entry. The two
 * factories differ only in isDivider and in setting the icon and title. Every other text field
 * starts null, and showImage and showTopLine start true.
 */
package com.baidu.homework;

public class ListItem {

    public int iconRes;
    public String title;
    public String subTitle;
    public String unreadDot;
    public String signInTimeHint;
    public String unreadSizeDot;
    public String imageUrl;
    public boolean showNewIcon;
    public boolean showActivityIcon = false;
    public boolean isDivider;
    public boolean showImage = true;
    public boolean showTopLine = true;

    public static ListItem createDivider() {
        ListItem listItem = new ListItem();
        listItem.isDivider = true;
        return listItem;
    }

    /**
     * The title is later rendered as HTML by the adapter.
     */
    public static ListItem create(int iconRes, String title) {
        ListItem listItem = new ListItem();
        listItem.isDivider = false;
        listItem.iconRes = iconRes;
        listItem.title = title;
        return listItem;
    }
}
