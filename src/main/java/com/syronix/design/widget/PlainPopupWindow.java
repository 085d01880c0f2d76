package com.syronix.design.widget;

import android.widget.PopupWindow;

/** The popup menus' window that shows and hides at once. */
public class PlainPopupWindow extends PopupWindow {
    public PlainPopupWindow(int width, int height) {
        super(width, height);
    }
}
