package com.dradenor.yike.mvp.plugin.plugin.answerresult.base;

/** What a result popup tells its starter: shown, could not show, closed. */
public interface IAnswerShowCallback {
    void onShowSuccess();

    void onShowError();

    void onClosed();
}
