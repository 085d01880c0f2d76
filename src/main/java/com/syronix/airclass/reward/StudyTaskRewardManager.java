/*
 * Single entry point for claiming a study-task reward. requestReward creates one RewardResult
 * preset to failure and wraps it, together with the caller's callback, in a success listener and
 * an error listener. It then sends a StudyTaskReward request through RequestSender, and whichever
 * listener fires decides what the callback receives.
 */
package com.syronix.airclass.reward;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.app.Activity;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.net.RequestSender;
import com.baidu.homework.livecommon.preference.LiveCommonPreference;
import com.baidu.homework.livecommon.util.LivePreferenceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.log.Logger;
import com.syronix.airclass.net.model.StudyTaskReward;

public final class StudyTaskRewardManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Eagerly created singleton; the private constructor prevents any other instance.
     */
    public static final StudyTaskRewardManager instance = new StudyTaskRewardManager();

    private StudyTaskRewardManager() {
    }

    //获取奖励接口，结果通过 callback 回调
    public final void requestReward(Activity activity, long taskId, Function1<? super RewardResult, Unit> callback) {
        if (PatchProxy.proxy(new Object[]{activity, new Long(taskId), callback}, this, changeQuickRedirect, false, 20772, new Class[]{Activity.class, long.class, Function1.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger.INSTANCE.getLogger().i("StudyTaskRewardManager", "学习任务领取奖励接口调用");
        // The result defaults to status 0 with a retry prompt, so the error path can hand it to
        // the callback unchanged.
        RewardResult result = new RewardResult(0, "领取失败，请重试");
        RewardSuccessListener succeed = new RewardSuccessListener(activity, result, callback);
        RewardErrorListener failed = new RewardErrorListener(callback, result);
        // The request input carries the task id and the stored KEY_INSPECTION preference value.
        // The application context is used for sending, while the activity is only passed on to the
        // success listener for the dialog.
        RequestSender.send(AppContext.getContext(), StudyTaskReward.Input.buildInput(Long.valueOf(taskId), LivePreferenceUtils.getValue(LiveCommonPreference.KEY_INSPECTION)), succeed, failed);
    }
}
