package com.dradenor.voice.v1.evaluate.news.config;

import android.content.Context;

/** One recording or evaluation request. */
public class RequestConfig {
    public final Context context;
    public final RecordConfig recordConfig = new RecordConfig();

    public RequestConfig(Context context) {
        this.context = context;
    }
}
