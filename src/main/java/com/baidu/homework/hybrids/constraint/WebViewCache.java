package com.baidu.homework.hybrids.constraint;

import android.os.Bundle;

/** A detached page's web view state, kept until the container attaches a web view again. */
public class WebViewCache {
    public Bundle state;
}
