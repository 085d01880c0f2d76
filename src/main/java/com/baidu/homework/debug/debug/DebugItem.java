package com.baidu.homework.debug.debug;

/**
 * One row of a debug list: a title, its content (a host address, a value) and whether it is the
 * one in use.
 */
public class DebugItem {
    public String title;
    public String content;
    public boolean selected;

    public DebugItem(String title, String content, boolean selected) {
        this.title = title;
        this.content = content;
        this.selected = selected;
    }
}
