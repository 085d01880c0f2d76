package com.syronix.design.tabbar.util;

/** The text a tab shows for its title: none for a null title, else the title without outer blanks. */
public final class TabTitleUtil {
    private TabTitleUtil() {
    }

    public static String format(String title) {
        return title == null ? "" : title.trim();
    }
}
