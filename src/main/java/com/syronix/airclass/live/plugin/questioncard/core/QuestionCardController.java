package com.syronix.airclass.live.plugin.questioncard.core;

import com.baidu.homework.common.net.ApiResponse;
import com.baidu.homework.common.net.RequestSender;
import com.baidu.homework.common.net.model.v1.Submitexercise;
import com.baidu.homework.livecommon.request.SwitchRequestHelper;
import com.syronix.airclass.live.plugin.questioncard.core.model.CardContext;
import com.syronix.airclass.live.plugin.questioncard.core.model.CardQuestion;

/** Sends a card's answer; the server's verdict goes onto the question before the callback hears it. */
public class QuestionCardController {
    private final CardContext context;
    private final SubmitCallback callback;

    public QuestionCardController(CardContext context, SubmitCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /** Sends the chosen answer of card (retry: how many times it was sent before). */
    public void submit(CardContext card, int retry) {
        CardQuestion question = card.getQuestion();
        SwitchRequestHelper.send(context.mActivity, Submitexercise.Input.buildInput(card.mLessonId, question.getProblemId(),
                question.getUserAnswer(), question.getAnswerDuration()), new RequestSender.ResponseListener<Submitexercise>() {
            @Override
            public void onResponse(Submitexercise response) {
                question.setResult(response.isCorrect == 1, response.rightAnswer, response.score);
                callback.onSubmitSuccess(response);
            }
        }, new RequestSender.ErrorListener() {
            @Override
            public void onErrorResponse(ApiResponse error) {
                callback.onSubmitError(error);
            }
        });
    }

    public interface SubmitCallback {
        void onSubmitSuccess(Submitexercise result);

        void onSubmitError(ApiResponse result);
    }
}
