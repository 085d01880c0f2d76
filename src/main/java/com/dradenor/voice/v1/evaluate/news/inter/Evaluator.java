package com.dradenor.voice.v1.evaluate.news.inter;

/** One way of sending a request's audio to the scoring service and hearing its answer. */
public interface Evaluator {
    /** The scoring answer: code Constant.STATUS_OK with the service's JSON, or an error code and message. */
    interface ResultListener {
        void onResult(int code, String result);
    }

    void start();

    void feed(byte[] buffer, int length);

    /** No more audio: the evaluator sends what it has and answers through the request's listener. */
    void stop();

    void cancel();
}
