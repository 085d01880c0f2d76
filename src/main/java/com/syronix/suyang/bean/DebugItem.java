package com.syronix.suyang.bean;

/**
 * A row of the debug page: a section title (viewType 0), or a row (viewType 1) with its title, its
 * content, the click type that the page switches on, and for a switch row its checked state.
 */
public class DebugItem {
    public String title;
    public String content = "";
    public int type;
    public int viewType;
    public boolean enabled = true;
    public boolean checkable;
    public boolean checked;

    public DebugItem(String title) {
        this.title = title;
    }

    public DebugItem(String title, String content, int type) {
        this.title = title;
        this.content = content;
        this.type = type;
        this.viewType = 1;
    }

    public DebugItem(String title, String content, boolean checkable, int type, boolean checked) {
        this(title, content, type);
        this.checkable = checkable;
        this.checked = checked;
    }
}
