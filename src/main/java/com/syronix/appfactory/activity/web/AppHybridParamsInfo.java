package com.syronix.appfactory.activity.web;

import com.syronix.page.model.HybridParamsInfo;

/** The app-factory page's title bar settings beside the hybrid page parameters. */
public class AppHybridParamsInfo extends HybridParamsInfo {
    public String navText;
    public String navTextColor = "#333333";
    public int navTextWeight;
    public int showCustomBtn2;
    public String customBtn2BgImg;
    public String backBtnImg;
    public String navBarBgColor;
    public int titleWeight;
    public int backTitleWeight;
    public boolean enablePullRefresh = true;
}
