package com.work.debugplugin.base;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * A page of the debug tools: builds its view on first use and lets it go on destroy.
 */
public abstract class BasePage {

    protected Activity activity;
    protected ViewGroup view;

    public BasePage(Activity activity) {
        this.activity = activity;
    }

    /** Builds view. */
    public abstract void initView();

    public View getView() {
        if (view == null) {
            initView();
        }
        return view;
    }

    /** Shown on screen now. */
    public boolean isVisible() {
        return view != null && view.isShown();
    }

    public boolean isPageVisible() {
        return isVisible();
    }

    protected void release() {
    }

    public void onDestroy() {
        release();
    }
}
