package com.syronix.airclass.live.plugin.questioncard;

import com.syronix.airclass.live.plugin.lcs.handler.LiveMessageHandler;

import org.json.JSONObject;

/**
 * The question card's signal: status 1 shows the question of exerciseId with its option letters
 * (options, e.g. "ABCD"; multiple 1 for a multiple choice; multiCorrectSupport 1 when right answers
 * in a row count), any other status takes the card off. Its number is chosen for this
 * build: QUESTION_CARD.
 */
public class QuestionCardMessageHandler extends LiveMessageHandler {
    public static final int QUESTION_CARD = 31043;
    private static final int[] registerCodes = {QUESTION_CARD};

    private final QuestionCardPlugin plugin;

    public QuestionCardMessageHandler(QuestionCardPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void consumeMessage(int cmd, JSONObject msg) {
        if (msg.optInt("status") == 1) {
            plugin.show(msg.optLong("exerciseId"), msg.optString("options", "ABCD"), msg.optInt("multiple") == 1,
                    msg.optInt("multiCorrectSupport"));
        } else {
            plugin.dismiss();
        }
    }

    @Override
    public int[] getRegisterCode() {
        return registerCodes;
    }
}
