package com.syronix.page.listener;

import com.baidu.homework.common.ui.widget.HybridWebView;

/** A hybrid page's load events: started, finished and failed. */
public class PageStatusListener extends HybridWebView.PageStatusListener {
}
