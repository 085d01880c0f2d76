package com.baidu.homework.livecommon.model;

import org.json.JSONObject;

/**
 * The speech engine's score of a reading: the total (0-100) and, where the engine gives them
 * (detail type 2), integrity, accuracy and fluency; detail type 1 has the total only.
 */
public class VoiceScoreResult {
    private final int totalScore;
    private final int detailType;
    private final int integrity;
    private final int accuracy;
    private final int fluency;

    public VoiceScoreResult(JSONObject engineResult) {
        totalScore = (int) Math.round(engineResult.optDouble("overall", 0));
        detailType = engineResult.has("fluency") ? 2 : 1;
        integrity = engineResult.optInt("integrity");
        accuracy = engineResult.optInt("accuracy");
        fluency = engineResult.optInt("fluency");
    }

    public int getTotalScore() {
        return totalScore;
    }

    public int getDetailType() {
        return detailType;
    }

    public int getIntegrity() {
        return integrity;
    }

    public int getAccuracy() {
        return accuracy;
    }

    public int getFluency() {
        return fluency;
    }

    @Override
    public String toString() {
        return "VoiceScoreResult{total=" + totalScore + ", detailType=" + detailType + "}";
    }
}
