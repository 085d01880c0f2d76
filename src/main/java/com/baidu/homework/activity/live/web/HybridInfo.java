package com.baidu.homework.activity.live.web;

import java.io.Serializable;

/** What a live hybrid tab page loads, handed to it as the "hybridInfo" argument. */
public class HybridInfo implements Serializable {
    public String url;
    /** 1: the page lays out for a large screen. */
    public int screenMode;
    public int largeScreenMode;
    public boolean hideNav;
    /** Whether the native loading view shows while the page loads. */
    public boolean showLoading = true;
}
