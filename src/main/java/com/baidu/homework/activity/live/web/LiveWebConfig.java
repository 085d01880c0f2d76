package com.baidu.homework.activity.live.web;

import com.syronix.page.config.PageConfig;

/** How a live web page's web view is set up; webViewType 1 is a page in a small native window. */
public class LiveWebConfig extends PageConfig {
}
