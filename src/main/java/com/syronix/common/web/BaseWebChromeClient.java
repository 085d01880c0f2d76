package com.syronix.common.web;

import android.webkit.WebChromeClient;

/** The chrome client that the app's hybrid pages extend. */
public class BaseWebChromeClient extends WebChromeClient {
}
