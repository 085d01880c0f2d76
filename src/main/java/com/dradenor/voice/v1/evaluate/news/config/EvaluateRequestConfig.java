package com.dradenor.voice.v1.evaluate.news.config;

import android.content.Context;

public class EvaluateRequestConfig extends RequestConfig {
    public EvaluateRequestConfig(Context context) {
        super(context);
    }
}
