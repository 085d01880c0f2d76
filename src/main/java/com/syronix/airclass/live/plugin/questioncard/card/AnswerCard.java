/*
 * Abstract base for answer cards; it holds no instance state, so all display, teardown and
 * callback behaviour comes from subclasses.
 */
package com.syronix.airclass.live.plugin.questioncard.card;

import com.baidu.homework.base.ResultCallback;
import com.meituan.robust.ChangeQuickRedirect;

public abstract class AnswerCard {
    public static ChangeQuickRedirect changeQuickRedirect;


    public abstract void destroy();

    public abstract void hide();

    public abstract void setCallback(ResultCallback resultCallback);

    public abstract void show(String rightAnswer, int status);

}
