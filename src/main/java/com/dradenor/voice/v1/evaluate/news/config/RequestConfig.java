package com.dradenor.voice.v1.evaluate.news.config;

import android.content.Context;

import com.dradenor.voice.v1.evaluate.Constant;
import com.dradenor.voice.v1.evaluate.news.inter.Evaluator;

/** One recording or evaluation request. */
public class RequestConfig {
    public final Context context;
    public final RecordConfig recordConfig = new RecordConfig();
    /** Constant.EVALUATE_TYPE_ENGINE (score a read text) or Constant.RECOGNIZE_TYPE_ENGINE (audio to words). */
    public String engineType = Constant.EVALUATE_TYPE_ENGINE;
    /** The text the user reads; an evaluation needs one. */
    public String text = "";
    public boolean english;
    /** Sends the audio over a WebSocket instead of one HTTP request. */
    public boolean webSocket;
    /** 1 or 2: the version of the scoring API. */
    public int version = 1;
    public String sessionId = Constant.getUUID();
    public Evaluator.ResultListener resultListener;

    public RequestConfig(Context context) {
        this.context = context;
    }
}
