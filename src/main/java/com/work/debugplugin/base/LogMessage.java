package com.work.debugplugin.base;

import android.graphics.Color;

/**
 * One line of the web console: its level (method), source (url) and text, with a tag for the
 * filter (the text before the first colon).
 */
public class LogMessage {

    public static final int TYPE_LOG = 1;
    public static final int TYPE_WARN = 2;
    public static final int TYPE_ERROR = 3;

    private final String method;
    private final String url;
    private final String content;
    private String tag = "";
    private boolean expanded;

    public LogMessage(String method, String url, String content) {
        this.method = method == null ? "" : method;
        this.url = url == null ? "" : url;
        this.content = content == null ? "" : content;
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /** TYPE_ERROR, TYPE_WARN or TYPE_LOG, from the level. */
    public int getType() {
        String level = method.toUpperCase();
        if (level.contains("ERROR")) {
            return TYPE_ERROR;
        }
        return level.contains("WARN") ? TYPE_WARN : TYPE_LOG;
    }

    public int getTextColor() {
        switch (getType()) {
            case TYPE_ERROR:
                return Color.RED;
            case TYPE_WARN:
                return 0xFFB8860B;
            default:
                return Color.DKGRAY;
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
