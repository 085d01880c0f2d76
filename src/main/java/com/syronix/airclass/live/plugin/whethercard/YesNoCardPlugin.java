package com.syronix.airclass.live.plugin.whethercard;

import com.baidu.homework.common.net.RequestSender;
import com.baidu.homework.common.net.ApiResponse;
import com.baidu.homework.common.net.model.v1.Lesson_yesnosubmit;
import com.baidu.homework.livecommon.util.ToastUtil2;
import com.syronix.airclass.live.plugin.base.BaseLivePlugin;
import com.syronix.airclass.live.plugin.base.BasePluginPresenter;
import com.syronix.airclass.live.plugin.whethercard.yesnocard.YesNoCard;

/**
 * The yes/no vote of the room: its signal shows a card, the student's answer is sent to
 * /course/lesson/yesnosubmit and the class's shares come back onto the card; later signals update
 * the shares or take the card off.
 */
public class YesNoCardPlugin extends BasePluginPresenter implements YesNoCardHost {
    private final BaseLivePlugin lessonInfo;
    private YesNoCard card;

    public YesNoCardPlugin(BaseLivePlugin lessonInfo) {
        super(lessonInfo.mActivity);
        this.lessonInfo = lessonInfo;
    }

    public void show(long interactId, int signo, long msgTime) {
        dismiss();
        card = new YesNoCard(lessonInfo.mActivity, this);
        card.interactId = interactId;
        card.reportType = signo;
        card.reportTime = msgTime;
        card.show();
    }

    public void updateRates(int yesPercent, int noPercent) {
        if (card != null) {
            card.updateRates(yesPercent, noPercent);
        }
    }

    public void dismiss() {
        if (card != null) {
            card.dismiss();
            card = null;
        }
    }

    @Override
    public BaseLivePlugin getLessonInfo() {
        return lessonInfo;
    }

    @Override
    public void submitAnswer(long interactId, long lessonId, String answer) {
        YesNoCard answered = card;
        RequestSender.send(lessonInfo.mActivity, Lesson_yesnosubmit.Input.buildInput(lessonId, interactId, answer),
                new RequestSender.ResponseListener<Lesson_yesnosubmit>() {
                    @Override
                    public void onResponse(Lesson_yesnosubmit response) {
                        if (answered != null && answered == card) {
                            answered.showResult();
                            answered.updateRates(response.yesPercent, response.noPercent);
                        }
                    }
                }, new RequestSender.ErrorListener() {
                    @Override
                    public void onErrorResponse(ApiResponse error) {
                        if (answered != null && answered == card) {
                            answered.onReset();
                            ToastUtil2.showToast("网络不稳定，请重新提交哦~");
                        }
                    }
                });
    }

    @Override
    public boolean isPad() {
        return lessonInfo.mActivity.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    @Override
    public void release() {
        dismiss();
    }
}
