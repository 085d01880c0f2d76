/*
 * Shows a question card with up to seven lettered option buttons over the activity's content view
 * and records the learner's picks on the card data's question. Submitting goes through a
 * QuestionCardController, which reports back through the SubmitCallback methods here. bindViews
 * wires the option, submit and collapse buttons, and each option tap is followed by refreshChoices
 * to sync the chosen marks and the submit button's look. A successful submit opens a feedback page
 * whose query string is built from the result, score and PK progress; a failed one re-enables
 * submit and shows a toast. The submitted flag, read by onClose and cleared by reset, decides
 * whether closing zeroes the shared QuestionCardState count.
 */
package com.syronix.airclass.live.plugin.questioncard.liveview;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.statistics.StatisticsLogger;
import com.baidu.homework.common.net.ApiResponse;
import com.baidu.homework.common.net.model.v1.Submitexercise;
import com.baidu.homework.livecommon.helper.TaskHelper;
import com.baidu.homework.livecommon.preference.LiveCommonPreference;
import com.baidu.homework.livecommon.log.ErrorLogger;
import com.baidu.homework.livecommon.util.LivePreferenceUtils;
import com.baidu.homework.livecommon.util.ToastUtil2;
import com.baidu.homework.livecommon.LiveApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.lib_teaching_plugin.R;
import com.syronix.airclass.live.common.statistics.ExamStatistics;
import com.syronix.airclass.live.common.widget.CommonSubmitButton;
import com.syronix.airclass.live.common.widget.QuestionItemButton;
import com.syronix.airclass.live.plugin.questioncard.core.QuestionCardController;
import com.syronix.airclass.live.plugin.questioncard.core.QuestionCardState;
import com.syronix.airclass.live.plugin.questioncard.core.model.CardContext;
import com.syronix.airclass.live.plugin.questioncard.core.model.CardHost;
import com.syronix.airclass.live.plugin.questioncard.core.model.PkProgress;
import com.syronix.airclass.live.plugin.questioncard.card.QuestionCardAnimHelper;
import com.syronix.airclass.live.plugin.questioncard.statistics.CardStatistics;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionCardView extends BaseCardView implements QuestionCardController.SubmitCallback {
    /**
     * Robust hot-patch slot checked at the top of most methods here; when a patch claims the call,
     * isSupported is true and the method returns at once with the patch's result.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private FrameLayout bottomLayout;
    //记录选项和选项文案的对应
    private HashMap<Integer, String> optionLabels = new HashMap<>();
    /**
     * Set true only in onSubmitSuccess and back to false in reset; onClose reads it to decide
     * whether to clear QuestionCardState.multiCorrectNum.
     */
    private boolean submitted = false;
    private QuestionCardController controller;
    private CardHost cardHost;

    private CommonSubmitButton submitButton;
    private ImageView shrinkButton;

    public QuestionCardView(CardContext context, CardHost cardHost) {
        super(context);
        controller = new QuestionCardController(context, this);
        this.cardHost = cardHost;
        // The view's index is taken from the host, so the host must be non-null here.
        viewIndex = cardHost.getViewIndex();
    }

    @Override
    public int getLayoutId() {
        return R.layout.teaching_plugin_live_question_card_layout;
    }

    @Override
    public ViewGroup findRootView() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19744, new Class[0], ViewGroup.class);
        if (proxy.isSupported) {
            return (ViewGroup)proxy.result;
        }
        // The card is attached to the activity's standard content frame, so cardData.mActivity
        // must already be set when this runs.
        return (ViewGroup) cardData.mActivity.findViewById(android.R.id.content);
    }

    @Override
    public void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19745, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The card starts expanded before any toggle from the shrink button.
        setExpanded(true);
        bottomLayout = contentView.findViewById(R.id.bottom_layout);
        shrinkButton = contentView.findViewById(R.id.live_lesson_question_card_shrink_btn);
        submitButton = (CommonSubmitButton) contentView.findViewById(R.id.btn_submitt);
        if (optionLabels == null) {
            optionLabels = new HashMap<>();
        }
        // Each option view id maps to a letter; the letter becomes the button text and is the key
        // later passed to selectOption, hasOption and isOptionChosen.
        optionLabels.put(R.id.tv_question_item_0, "A");
        optionLabels.put(R.id.tv_question_item_1, "B");
        optionLabels.put(R.id.tv_question_item_2, "C");
        optionLabels.put(R.id.tv_question_item_3, "D");
        optionLabels.put(R.id.tv_question_item_4, "E");
        optionLabels.put(R.id.tv_question_item_5, "F");
        optionLabels.put(R.id.tv_question_item_6, "G");

        shrinkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19752,
                        new Class[] { View.class }, Void.TYPE).isSupported) {
                    return;
                }
                // The toggle work runs through TaskHelper.post rather than directly in the click
                // handler.
                TaskHelper.post(new ResultCallback() {
                    @Override
                    public void callback(Object o) {
                        if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 19753,
                                new Class[] { Object.class }, Void.TYPE).isSupported) {
                            return;
                        }
                        // The action is logged from isExpanded() before refreshCard runs, so the
                        // message reflects the state at the moment of the tap.
                        ExamStatistics.logAction(cardData, sourcePage, cardId, isExpanded() ? "用户手动隐藏答题卡" : "用户手动展开答题卡");
                        ErrorLogger.log("QuestionCard click show button: mIsCardExpand = " + isExpanded());
                        refreshCard();
                        setExpanded(isExpanded());
                        QuestionCardAnimHelper.animateToggle(bottomLayout, cardPanel, shrinkButton);
                        CardStatistics.logExpand(cardData, isExpanded());
                    }
                });
            }
        });
        // A tap on the greyed submit button is only logged; nothing is submitted.
        submitButton.setGrayListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19754,
                        new Class[] { View.class }, Void.TYPE).isSupported) {
                    return;
                }
                ExamStatistics.logAction(cardData, sourcePage, cardId, "用户点击置灰的提交按钮（此时不能提交，按钮置灰）");
                ErrorLogger.log("card gray click ");
            }
        });
        submitButton.setNormalListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19755,
                        new Class[] { View.class }, Void.TYPE).isSupported) {
                    return;
                }
                // Duration is measured in milliseconds from startTime and cast to int, e.g. a
                // start at 10000 and a tap at 14500 stores 4500.
                answerDuration = System.currentTimeMillis() - startTime;
                cardData.getQuestion().setAnswerDuration((int) answerDuration);
                ExamStatistics.logSubmitClick(cardData, sourcePage, cardId);
                // The controller's result arrives later through onSubmitSuccess or onSubmitError.
                controller.submit(cardData, 0);
            }
        });

        // HashMap order is not fixed, but each entry sets up its own view, so the loop's order
        // does not matter.
        for (Map.Entry<Integer, String> entry : optionLabels.entrySet()) {
            QuestionItemButton optionView = (QuestionItemButton) contentView.findViewById(entry.getKey());
            if (optionView != null) {
                optionView.setText(entry.getValue());
                optionView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19756,
                                new Class[] { View.class }, Void.TYPE).isSupported) {
                            return;
                        }
                        // The selection key is the button's own text, which this loop set to the
                        // letter, so the text and the map must stay in step.
                        cardData.getQuestion().selectOption(((TextView) view).getText().toString());
                        refreshChoices();
                        // Each tap logs the right answer and the current user answer as a JSON
                        // string; a JSON failure is only printed and does not stop the tap.
                        try {
                            JSONObject dataJSON = new JSONObject();
                            dataJSON.put("rightAnswer", cardData.getQuestion().getRightAnswer());
                            dataJSON.put("userAnswer", cardData.getQuestion().getUserAnswer());
                            ExamStatistics.logAction(cardData, sourcePage, cardId, dataJSON.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                // Letters the question does not offer are hidden with GONE, e.g. if hasOption is
                // false for "E", "F" and "G", only A to D stay on screen.
                optionView.setVisibility(cardData.getQuestion().hasOption(entry.getValue()) ? View.VISIBLE : View.GONE);
                optionView.setBackGroundType(cardData.getQuestion().getBackGroundType(), cardData.mType);

            }
        }

    }

    private void refreshChoices() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19746, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        for (Map.Entry<Integer, String> entry : optionLabels.entrySet()) {
            QuestionItemButton optionView = (QuestionItemButton) contentView.findViewById(entry.getKey());
            if (optionView != null) {
                optionView.setChoose(cardData.getQuestion().isOptionChosen(entry.getValue()));
            }
        }
        // The question decides whether the current picks can be submitted; the button is greyed
        // otherwise, which routes taps to the gray listener.
        if (cardData.getQuestion().canSubmit()) {
            submitButton.updateState(CommonSubmitButton.State.NORMAL);
        } else {
            submitButton.updateState(CommonSubmitButton.State.GRAY);
        }
    }

    @Override
    public void reset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19747, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clearing submitted lets the next onClose treat the card as unanswered again.
        super.reset();
        submitted = false;
        cardHost.closeLowestLevel();
    }

    @Override
    public void onClose() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19748, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onClose();
        // Closing without a successful submit zeroes the shared static count, so the next success
        // starts from the server's value.
        if (!submitted) {
            QuestionCardState.multiCorrectNum = 0;
        }
        // The host is told which question closed.
        cardHost.close(cardData.getQuestion());
    }

    @Override
    public void onSubmitSuccess(Submitexercise result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 19749,
                new Class[] { Submitexercise.class }, Void.TYPE).isSupported) {
            return;
        }
        // Marked first so a close after this point keeps the shared count.
        submitted = true;
        ExamStatistics.logSubmitSuccess(cardData, sourcePage, cardId);
        ErrorLogger.log("QuestionCard.submitQuestion , response success");
        ExamStatistics.logCardClose(cardData, sourcePage, cardId, 2, "LiveCardView-submit-success-auto");

        finishSubmit();
        // The server's count is kept in shared state only for cards with multiCorrectSupport equal
        // to 1.
        if (cardData.multiCorrectSupport == 1) {
            QuestionCardState.multiCorrectNum = result.multiCorrectNum;
        }
        String feedbackUrl;
        String url = LivePreferenceUtils.getString(LiveCommonPreference.KEY_LIVE_FEEDBACK_URL);
        // A stored feedback URL wins; otherwise a default page under LiveApp's base URL is used,
        // and both end in "?" so the parameters can be appended directly.
        if (TextUtils.isEmpty(url)) {
            feedbackUrl = LiveApp.getBaseUrl() + "/static/hy/live-plugin-v2/feedback.html#/?";
        } else {
            feedbackUrl = url + "?";
        }

        String description;
        String correctAnswerStr;
        // Note the swap of names below: description holds the score or right-answer text and is
        // sent as the correctAnswer parameter, while correctAnswerStr is sent as the description
        // parameter. For a correct answer with score 5, correctAnswer becomes "学分+5"; with score 0
        // it becomes "Keep Going"; a wrong answer sends the right answer either way.
        if (cardData.getQuestion().getScore() != 0) {
            if (cardData.getQuestion().isCorrect()) {
                //做对了
                description = "学分+"+cardData.getQuestion().getScore();
                correctAnswerStr = "每一次努力都有意义";
            } else {
                //做错了
                description = "答案是:"+cardData.getQuestion().getRightAnswer();
                correctAnswerStr = "Never Give Up";
            }
        } else {
            if (cardData.getQuestion().isCorrect()) {
                description = "Keep Going";
                correctAnswerStr = "每一次努力都有意义";
            } else {
                description = "答案是:"+cardData.getQuestion().getRightAnswer();
                correctAnswerStr = "Never Give Up";
            }
        }

        // PK progress may be absent; the URL then carries needPk 0, an empty progress URL and pid
        // 0.
        PkProgress pkProgress = cardData.getPkProgress();

        // Free-text values go through encodeParam; the title, numbers and flags are appended as
        // they are.
        openUrl(feedbackUrl + "animType=0&title=" + (cardData.getQuestion().isCorrect() ? "回答正确" : "回答错误") +
                "&description=" + encodeParam(correctAnswerStr) +
                "&correct=" + (cardData.getQuestion().isCorrect() ? 1 : 0) +
                "&correctAnswer=" + encodeParam(description) +
                "&score=" + cardData.getQuestion().getScore() +
                "&multiCorrectSupport=" + cardData.multiCorrectSupport +
                "&multiCorrectNum=" + result.multiCorrectNum +
                "&needPk=" + (pkProgress == null ? 0 : pkProgress.needPk) +
                "&pkProgressUrl=" + (pkProgress == null ? "" : encodeParam(pkProgress.progressUrl)) +
                "&pkProgressPid=" + (pkProgress == null ? 0 : pkProgress.progressPid));
        // Stores the same duration measured at the submit tap.
        cardData.getQuestion().setAnswerDuration((int) answerDuration);
        if (cardData.multiCorrectSupport == 1) {
            // The per-question event is logged only when multiCorrectSupport is 1, with every
            // value turned into a string.
            StatisticsLogger.logEvent(//多答题卡数据统计点
                    "YK_N119_6_1", new String[]{
                    "courseID", cardData.mCourseId + "",
                    "lessonID", cardData.mLessonId + "",
                    "trueNumA", result.multiCorrectNum + "",
                    "isRight", cardData.getQuestion().isCorrect() + "",
                    "queType", "0",
                    "problemID", cardData.getQuestion().getProblemId() + ""
                    }
            );
        }
    }

    @Override
    public void onSubmitError(ApiResponse result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 19750,
                new Class[] { ApiResponse.class }, Void.TYPE).isSupported) {
            return;
        }
        ExamStatistics.logSubmitError(cardData, sourcePage, cardId,
                (result == null || result.getError() == null) ? "没有获取到提交失败的信息": result.getError().getMessage());
        ErrorLogger.log("QuestionCard.submitQuestion , response error");
        // Only error code 50031 also logs a card close and finishes the submit; every other error
        // leaves the card open.
        if (result != null && result.getError() != null && result.getError().getCode() == 50031) {
            ExamStatistics.logCardClose(cardData, sourcePage, cardId, 2, "LiveCardView-error-auto");
            finishSubmit();
        }

        // The button is set back to NORMAL for every error, so the learner can try again.
        submitButton.updateState(CommonSubmitButton.State.NORMAL);
        ToastUtil2.showToast((result == null || result.getError() == null) ? "没有获取到提交失败的信息" : result.getError().getMessage());//设置错误提示文案
    }

    /**
     * Returns null for null input; otherwise percent-encodes as UTF-8, e.g. "Never Give Up"
     * becomes "Never%20Give%20Up".
     */
    private static String encodeParam(String value) {
        if (value == null) {
            return null;
        }
        try {
            // URLEncoder uses form encoding and turns spaces into "+", so each "+" it produces is
            // rewritten as "%20"; a literal plus in the input has already become "%2B" and is
            // unaffected.
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always available on the platform, so this fallback returning the raw value
            // is not expected to run.
            return value;
        }
    }

}
