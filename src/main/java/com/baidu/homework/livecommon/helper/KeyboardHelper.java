package com.baidu.homework.livecommon.helper;

import android.app.Activity;
import android.view.View;

/** The H5 plugin pages' keyboard helper under the name H5PluginUtil uses. */
public class KeyboardHelper extends LiveKeyboardHelper {
    public KeyboardHelper(Activity activity, View contentView, View webView) {
        super(activity, contentView, webView);
    }
}
