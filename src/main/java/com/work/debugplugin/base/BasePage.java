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
    /** The view, under the name some pages build it by. */
    protected ViewGroup rootView;

    public BasePage(Activity activity) {
        this.activity = activity;
    }

    /** Builds the view; pages override this or createView. */
    public void initView() {
        createView();
    }

    public void createView() {
    }

    public View getView() {
        if (view == null && rootView == null) {
            initView();
        }
        return view != null ? view : rootView;
    }

    /** Shown on screen now. */
    public boolean isVisible() {
        View shown = view != null ? view : rootView;
        return shown != null && shown.isShown();
    }

    public boolean isPageVisible() {
        return isVisible();
    }

    protected void release() {
        onRelease();
    }

    /** A page's own clean-up when it is let go. */
    protected void onRelease() {
    }

    public void onDestroy() {
        release();
    }
}
