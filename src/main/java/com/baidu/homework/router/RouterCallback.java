package com.baidu.homework.router;

import android.content.Context;

/** The app's route hand-off that the start gives the export SDK; nothing in this version routes through it. */
public class RouterCallback {
    public RouterCallback(Context context) {
    }
}
