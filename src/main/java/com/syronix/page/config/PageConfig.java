package com.syronix.page.config;

/** A hybrid page's configuration; each container kind creates its own. */
public class PageConfig {
    /** The kind of web view that the page asks for. */
    public int webViewType;
    /** 0: no web view yet; 1: the page has made its web view. */
    public int webViewState;
}
