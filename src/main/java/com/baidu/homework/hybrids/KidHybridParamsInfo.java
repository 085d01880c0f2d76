package com.baidu.homework.hybrids;

import com.syronix.page.model.HybridParamsInfo;

/** The page parameters of ZybWebActivity: pull-to-refresh and the title bar's custom look. */
public class KidHybridParamsInfo extends HybridParamsInfo {
    public boolean userLookupOnly;
    public boolean enablePullRefresh;
    public String customText;
    public String customTextColor;
    public int customTextWeight;
    public int showCustomBtn2;
    public String customBtnBgImg2;
    public String leftBtnImg;
    public String navBarBgColor;
    public int navBarLayout;
    public int titleWeight;
    public String titleColor;
}
