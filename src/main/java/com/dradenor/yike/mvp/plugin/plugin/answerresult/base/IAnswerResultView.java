package com.dradenor.yike.mvp.plugin.plugin.answerresult.base;

import android.app.Activity;

/** An interaction-result popup: shown over an activity, closed by release. */
public interface IAnswerResultView {
    void setCallback(IAnswerShowCallback callback);

    void init();

    void show(Activity activity);

    void release();
}
