package com.syronix.appfactory.activity.web;

import com.baidu.homework.hybrids.KidHybridParamsInfo;

/** ZybWebActivity's page settings as the openWindow action gives them; apply() puts them in the page params. */
public class ZybWebParams extends KidHybridParamsInfo {
    public boolean showNavBar = true;
    public boolean showShare;
    /** 1: full screen (no status bar). */
    public int screenFull;

    public void apply() {
        hideNav = !showNavBar;
        showShareBtn = showShare;
        hideStatus = screenFull;
    }
}
