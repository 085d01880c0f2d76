/*
 * Requests the user's result for one test through SwitchRequestHelper and hands the converted data
 * to a ResultContract.Callback2 listener. On success, the answer card becomes a list of
 * AnswerItem, delivered first. The basic info becomes a rank string, delivered second. On failure,
 * the error info text is passed to onLoadError. A missing listener, or a missing part of the
 * response or error, ends the callback without notice.
 */
package com.syronix.airclass.live.plugin.livetest.live.result;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.homework.common.net.ApiResponse;
import com.baidu.homework.common.net.RequestSender;
import com.baidu.homework.common.net.model.v1.Getuserresultsv1;
import com.baidu.homework.livecommon.request.SwitchRequestHelper;
import com.syronix.airclass.live.plugin.livetest.live.resultview.ResultContract;

import java.util.ArrayList;
import java.util.List;

public class ResultFetcher {

    private ResultContract.Callback2 listener;

    public ResultFetcher(ResultContract.Callback2 listener) {
        this.listener = listener;
    }

    /**
     * A null context returns before any request is made, so the listener hears nothing.
     */
    public void loadResult(Context mContext,String testId) {
        if (mContext == null) {
            return;
        }
        SwitchRequestHelper.send(mContext,
                Getuserresultsv1.Input.buildInput(testId, 2),
                new RequestSender.ResponseListener() {
                    @Override
                    public void onResponse(Object response) {
                        Getuserresultsv1 result = (Getuserresultsv1) response;
                        dispatchResult(result);
                    }

                    private void dispatchResult(Getuserresultsv1 result) {
                        // Responses without a testResult reach neither the success nor the error
                        // callback.
                        if (listener == null || result == null || result.testResult == null) {
                            return;
                        }
                        listener.onAnswersReceived(toAnswerItems(result.testResult.answerCardResult));
                        listener.onGradeReceived(rankText(result.testResult.basicInfo));
                    }

                },
                new RequestSender.ErrorListener() {
                    @Override
                    public void onErrorResponse(ApiResponse error) {
                        // Errors without an error code are dropped as well.
                        if (listener == null || error == null || error.getErrorCode() == null) {
                            return;
                        }
                        listener.onLoadError(error.getErrorCode().getErrorInfo());
                    }
                }
        );
    }

    /**
     * Gives an empty string when basicInfo is missing; otherwise rank is returned as is, even if
     * it is null.
     */
    private String rankText(Getuserresultsv1.TestResult.BasicInfo basicInfo) {
        if (basicInfo == null) {
            return "";
        }
        return basicInfo.rank;
    }

    /**
     * Returns null for a null card and skips null entries, so the list can be shorter than the
     * card and its positions need not match topicIndex.
     */
    private List<AnswerItem> toAnswerItems(List<Getuserresultsv1.TestResult.AnswerCardResultItem> anwserCard) {
        if (anwserCard == null) {
            return null;
        }
        List<AnswerItem> items = new ArrayList<>();
        for (int j = 0, length = anwserCard.size(); j < length; j++) {
            Getuserresultsv1.TestResult.AnswerCardResultItem answerCardResultItem = anwserCard.get(j);
            if (answerCardResultItem == null) {
                continue;
            }
            AnswerItem answerItem = new AnswerItem();
            answerItem.topicIndex = answerCardResultItem.topicIndex;
            List<String> userAnswers = answerCardResultItem.userAnswer;
            if (userAnswers == null || userAnswers.size() == 0) {
                answerItem.answer = "";
            } else {
                // Joins the answers with no separator onto the empty string set by AnswerItem,
                // e.g. A and C give AC.
                for (int i = 0, size = userAnswers.size(); i < size; i++) {
                    answerItem.answer += userAnswers.get(i);
                }
            }
            if (TextUtils.isEmpty(answerItem.answer)) {
                answerItem.answer = "";
            }
            // Only the value 1 counts as correct; 0 or any other value gives false.
            answerItem.correct = answerCardResultItem.correct == 1;
            items.add(answerItem);
        }
        return items;
    }
}
