package com.syronix.page.model;

import java.io.Serializable;

/** What a hybrid page is opened with; carried in the intent as the "HybridParamsInfo" extra. */
public class HybridParamsInfo implements Serializable {
    public String url;
    public int statusBarMode;
    /** Whether the page's web view may use its cache. */
    public boolean cacheStrategy = true;
    /** "show": the loading view shows at each page start; "auto": unless the page is a cached one; else never. */
    public String loadingMode = "auto";
    public boolean showShareBtn;
    public int showCustomBtn;
    public String customBtnBgImg;
}
