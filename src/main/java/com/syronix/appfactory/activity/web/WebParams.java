package com.syronix.appfactory.activity.web;

/** What a tab's web page opens with: its url, pull refresh, title bar and loading mode. */
public class WebParams extends AppHybridParamsInfo {
}
