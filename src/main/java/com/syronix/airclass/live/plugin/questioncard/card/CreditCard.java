package com.syronix.airclass.live.plugin.questioncard.card;

import com.baidu.homework.base.ResultCallback;

/** A question card's result card shown with the credit won and the right answers in a row. */
public abstract class CreditCard {
    /** Whether the lesson gives credit for a right answer. */
    protected boolean creditEnabled = true;

    public abstract void show(int credit, int correctNumber);

    public abstract void hide();

    public abstract void destroy();

    public abstract void setCallback(ResultCallback resultCallback);
}
