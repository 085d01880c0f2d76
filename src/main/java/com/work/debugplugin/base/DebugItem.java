package com.work.debugplugin.base;

import android.view.View;

/**
 * 工具对应的page
 */
public class DebugItem {

    private String title;
    private BasePage page;
    /** The tab's view, when the item is made from a view rather than a page. */
    private View view;
    /**
     * Default item type; the constructor always overwrites it.
     */
    private int type = 1;//item的类型

    public DebugItem(String title, BasePage page, int type) {
        this.title = title;
        this.page = page;
        this.type = type;
    }

    public DebugItem(String title, View view, int type) {
        this.title = title;
        this.view = view;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Delegates to the page, so page must be non-null before the view is requested.
     */
    public View getView() {
        return view != null ? view : page.getView();
    }

    public BasePage getPage() {
        return page;
    }

    public int getType() {
        return type;
    }
}
