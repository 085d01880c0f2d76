package com.work.debugplugin.util;

/**
 * Which debug tab shows (its type number), and how often the panel was opened or closed.
 */
public class PageStateManager {

    private static final PageStateManager INSTANCE = new PageStateManager();
    private int pageType;
    private int changes;

    public static PageStateManager getInstance() {
        return INSTANCE;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public int getPageType() {
        return pageType;
    }

    public void onPageChanged() {
        changes++;
    }

    public int getChanges() {
        return changes;
    }
}
