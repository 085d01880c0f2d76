/*
 * Holds one topic's index, answer text and correctness, defaulting to empty and correct.
 */
package com.syronix.airclass.live.plugin.livetest.live.result;

public class AnswerItem {

    public String answer;
    public boolean correct;
    public int topicIndex;

    public AnswerItem() {
        answer = "";
        correct = true;
    }
}
