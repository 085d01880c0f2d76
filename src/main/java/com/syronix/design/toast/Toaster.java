package com.syronix.design.toast;

import android.widget.Toast;

import com.baidu.homework.livecommon.LiveApp;

/** Shows a short toast over the app. */
public final class Toaster {
    private Toaster() {
    }

    public static void show(CharSequence text) {
        Toast.makeText(LiveApp.getApplication(), text, Toast.LENGTH_SHORT).show();
    }
}
