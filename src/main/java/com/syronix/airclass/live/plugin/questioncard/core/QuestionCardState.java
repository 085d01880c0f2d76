package com.syronix.airclass.live.plugin.questioncard.core;

/** What the question cards of a room share: the right answers in a row so far. */
public final class QuestionCardState {
    public static int multiCorrectNum;

    private QuestionCardState() {
    }
}
