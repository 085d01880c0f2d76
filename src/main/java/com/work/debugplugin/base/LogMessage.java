package com.work.debugplugin.base;

import android.graphics.Color;

/**
 * One line of the web console: its level (method), source (url) and text, with a tag for the
 * filter (the text before the first colon).
 */
public class LogMessage {

    public static final int TYPE_VERBOSE = 1;
    public static final int TYPE_DEBUG = 2;
    public static final int TYPE_LOG = 3;
    public static final int TYPE_WARN = 4;
    public static final int TYPE_ERROR = 5;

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

    /** The level as the filter numbers it: 1 verbose (tip), 2 debug, 3 log, 4 warning, 5 error. */
    public int getType() {
        String level = method.toUpperCase();
        if (level.contains("ERROR")) {
            return TYPE_ERROR;
        } else if (level.contains("WARN")) {
            return TYPE_WARN;
        } else if (level.contains("DEBUG")) {
            return TYPE_DEBUG;
        } else if (level.contains("TIP") || level.contains("VERBOSE")) {
            return TYPE_VERBOSE;
        }
        return TYPE_LOG;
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
