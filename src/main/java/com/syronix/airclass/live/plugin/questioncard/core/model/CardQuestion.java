package com.syronix.airclass.live.plugin.questioncard.core.model;

import java.util.TreeSet;

/**
 * A choice question on a card: the letters it offers, the ones chosen (one, or several for a
 * multiple choice), and after the submit whether the answer was right, the right answer and the credit.
 */
public class CardQuestion {
    private final long problemId;
    private final String options;
    private final boolean multiple;
    private final boolean audioType;
    private final TreeSet<String> chosen = new TreeSet<>();
    private String rightAnswer = "";
    private boolean correct;
    private int score;
    private int answerDuration;

    public CardQuestion(long problemId, String options, boolean multiple, boolean audioType) {
        this.problemId = problemId;
        this.options = options;
        this.multiple = multiple;
        this.audioType = audioType;
    }

    public long getProblemId() {
        return problemId;
    }

    public boolean hasOption(String letter) {
        return options.contains(letter);
    }

    /** A tap on a letter: a single choice takes it instead of the last one, a multiple choice turns it on or off. */
    public void selectOption(String letter) {
        if (!multiple) {
            chosen.clear();
            chosen.add(letter);
        } else if (!chosen.remove(letter)) {
            chosen.add(letter);
        }
    }

    public boolean isOptionChosen(String letter) {
        return chosen.contains(letter);
    }

    public boolean canSubmit() {
        return !chosen.isEmpty();
    }

    public String getUserAnswer() {
        return String.join("", chosen);
    }

    public boolean getBackGroundType() {
        return audioType;
    }

    public void setResult(boolean correct, String rightAnswer, int score) {
        this.correct = correct;
        this.rightAnswer = rightAnswer;
        this.score = score;
    }

    public String getRightAnswer() {
        return rightAnswer;
    }

    public boolean isCorrect() {
        return correct;
    }

    public int getScore() {
        return score;
    }

    public void setAnswerDuration(int answerDuration) {
        this.answerDuration = answerDuration;
    }

    public int getAnswerDuration() {
        return answerDuration;
    }
}
