package com.syronix.page.provider;

import android.view.View;
import android.widget.ImageButton;

import com.syronix.page.view.HybridTitleBar;

/** Holds the page's title bar. */
public class TitleBarProvider {
    private HybridTitleBar titleBar;

    public void attach(HybridTitleBar titleBar) {
        this.titleBar = titleBar;
    }

    public View getTitleBarView() {
        return titleBar;
    }

    public ImageButton getRightButton() {
        return titleBar.getRightButton();
    }
}
