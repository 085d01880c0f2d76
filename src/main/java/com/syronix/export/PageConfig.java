/*
 * Serializable holder of page layout and request settings: a type, size, margins, padding,
 * gravity, flags, title, and request and result codes. Values are set one field at a time through
 * setters, with no range checks, so negative or zero sizes are stored as given. Every int except
 * type is explicitly initialised to zero, and title starts empty. ImageFetchHandler and
 * ImageFetcher take an instance alongside their callback.
 */
package com.syronix.export;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class PageConfig implements Serializable {

    /**
     * Static, so it is shared by all instances and is not written when an instance is serialized.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Without an initializer, type still defaults to 0 like the other ints until setType is
     * called.
     */
    private int type;
    private int width = 0;
    private int height = 0;
    private int marginTop = 0;
    private int marginLeft = 0;
    private int padding = 0;
    private int gravity = 0;
    private int flags = 0;
    /**
     * Starts as an empty string, so a config that never gets setTitle has a non-null title;
     * setTitle(null) can still store null.
     */
    private String title = "";
    private int requestCode = 0;
    private int resultCode = 0;

    public void setType(int type) {
        this.type = type;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
