package com.baidu.homework.livecommon.evaluate;

/** The one speech evaluator that the evaluation actions of a page share. */
public final class SpeechEvaluatorFactory {
    private static final SpeechEvaluator EVALUATOR = new SpeechEvaluator();

    private SpeechEvaluatorFactory() {
    }

    public static SpeechEvaluator get() {
        return EVALUATOR;
    }
}
