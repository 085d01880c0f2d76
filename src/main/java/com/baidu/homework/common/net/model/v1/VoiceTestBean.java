package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * A read-aloud exercise as its signal gives it: the text to read (word, wordType 1 a word, 2 a
 * sentence), its translation (desc), its full score, and how long the student may record (seconds).
 */
public class VoiceTestBean implements Serializable {
    public long exerciseId;
    public String word = "";
    public int wordType;
    public String desc = "";
    public int score;
    public int recordTime;

    public String getWord() {
        return word;
    }

    public int getWordType() {
        return wordType;
    }

    public String getDesc() {
        return desc;
    }

    public int getScore() {
        return score;
    }

    @Override
    public String toString() {
        return "VoiceTestBean{exerciseId=" + exerciseId + ", word=" + word + ", wordType=" + wordType + ", score=" + score + "}";
    }
}
