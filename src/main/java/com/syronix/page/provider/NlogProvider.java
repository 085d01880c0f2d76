package com.syronix.page.provider;

import android.util.Log;

/** Logs a hybrid page's load events: "start", "finish" and "error". */
public class NlogProvider {
    public void onPageEvent(String event, String url) {
        Log.i("HybridPage", event + " " + url);
    }
}
