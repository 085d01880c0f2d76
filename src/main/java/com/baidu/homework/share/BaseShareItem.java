package com.baidu.homework.share;

/**
 * One target of the share grid: a title under an icon.
 */
public class BaseShareItem {
    private String title;
    private int iconResId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }
}
