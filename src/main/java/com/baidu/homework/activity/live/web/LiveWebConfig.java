package com.baidu.homework.activity.live.web;

/** How a live web page's web view is set up; webViewType 1 is a page in a small native window. */
public class LiveWebConfig {
    public int webViewType = 0;
}
