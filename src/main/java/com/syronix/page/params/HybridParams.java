package com.syronix.page.params;

import android.content.Intent;

import java.io.Serializable;

/** What a hybrid page is opened with; carried in the intent as the "HybridParamsInfo" extra. */
public class HybridParams implements Serializable {
    public String url;
    public int statusBarMode;
    /** Whether the page's web view may use its cache. */
    public boolean cacheStrategy = true;
    /** "show": the loading view shows at each page start; "auto": unless the page is a cached one; else never. */
    public String loadingMode = "auto";
    public boolean showShareBtn;
    public int showCustomBtn;
    public String customBtnBgImg;
    /** The page shows no title bar. */
    public boolean hideNav;
    /** The key of a pooled web view that the page takes, when one waits for it. */
    public String poolKey;
    /** Whether the page's plugins hear of it being shown and hidden. */
    public boolean pluginVisible;
    /** The page shows no native title bar over its load error. */
    public boolean hideErrorTitle;
    /** Closing the page's last screen opens the index. */
    public boolean backToIndex;
    /** A title that the page's own title doesn't replace. */
    public String staticTitle;
    /** 1: the page shows in landscape. */
    public int isLandscape;
    /** 1: the page hides the status bar. */
    public int hideStatus;
    /** How the page sits in its container (0: a screen of its own, 1: a tab). */
    public int containerMode;

    /** Reads the page's own values from the opening intent's extras; the url is read by the page. */
    public void parse(Intent intent) {
        hideNav = intent.getIntExtra("hideNav", hideNav ? 1 : 0) == 1;
        staticTitle = intent.getStringExtra("staticTitle");
        isLandscape = intent.getIntExtra("isLandscape", isLandscape);
        hideStatus = intent.getIntExtra("hideStatus", hideStatus);
    }
}
