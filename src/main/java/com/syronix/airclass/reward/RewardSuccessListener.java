/*
 * Handles a successful reward request. It casts the response to StudyTaskReward and logs it. For a
 * non-null reward it preloads the reward image, opens a StudyTaskRewardDialog on the activity, and
 * marks the shared RewardResult as claimed with the server's reward content. It then passes that
 * result to the caller's callback. The RewardResult is the same instance the error listener holds,
 * so whichever listener runs decides what the callback sees.
 */
package com.syronix.airclass.reward;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.app.Activity;

import com.baidu.homework.common.net.RequestSender;
import com.bumptech.glide.Glide;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.log.Logger;
import com.syronix.airclass.net.model.StudyTaskReward;
import com.syronix.airclass.reward.view.StudyTaskRewardDialog;

public final class RewardSuccessListener extends RequestSender.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final Activity activity;
    final RewardResult result;
    final Function1<RewardResult, Unit> callback;

    RewardSuccessListener(Activity activity, RewardResult result, Function1<? super RewardResult, Unit> callback) {
        this.activity = activity;
        this.result = result;
        this.callback = (Function1<RewardResult, Unit>) callback;
    }

    @Override
    public void onResponse(Object response) {
        if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 20774, new Class[]{Object.class}, Void.TYPE).isSupported) {
            // The response is cast without a type check, so it must be a StudyTaskReward or null.
            // Any other type throws ClassCastException.
            this.showReward((StudyTaskReward) response);
        }
    }

    public void showReward(StudyTaskReward response) {
        if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 20773, new Class[]{StudyTaskReward.class}, Void.TYPE).isSupported) {
            Logger.INSTANCE.getLogger().i("StudyTaskRewardManager", "学习任务领取奖励接口成功 = " + response);
            if (response != null) {
                // 预加载奖励图片
                Glide.with(this.activity).load(response.imageUrl).preload();
                // The dialog is built and shown before the result is updated. The image preload
                // above and the dialog's own Glide load use the same imageUrl.
                new StudyTaskRewardDialog(this.activity).showReward(response);
                // Status 1 means claimed, as documented on RewardResult's constructor. It replaces
                // the 0 that StudyTaskRewardManager set as the default.
                this.result.setRewardStatus(1);
                RewardResult rewardResult = this.result;
                String rewardContent = response.rewardContent;
                rewardResult.setRewardContent(rewardContent);
                // By the time the callback runs, the dialog is already showing and the result
                // carries status 1 together with the server's content.
                this.callback.invoke(this.result);
            }
        }
    }
}
