package com.baidu.homework.base;

import android.app.Activity;

import com.baidu.homework.common.net.model.v1.common.InputBase;

/** Told of each API request (AppContext.addRequestListener); the activity is null for a request sent without one. */
public interface RequestListener {
    void onRequestStart(Activity activity, InputBase input);

    void onRequestSuccess(Activity activity, InputBase input, String result);

    void onRequestFail(Activity activity, InputBase input);
}
