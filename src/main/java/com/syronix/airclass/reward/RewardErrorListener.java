/*
 * Handles a failed reward request. It passes the caller's callback the shared RewardResult
 * untouched, which still holds the status 0 and failure prompt set by StudyTaskRewardManager, and
 * then logs the error under the StudyTaskRewardManager tag.
 */
package com.syronix.airclass.reward;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.baidu.homework.common.net.ApiResponse;
import com.baidu.homework.common.net.RequestSender;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.log.Logger;

public final class RewardErrorListener extends RequestSender.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This is the same callback the success listener receives, because requestReward builds both
     * listeners around one callback and one RewardResult.
     */
    final Function1<RewardResult, Unit> callback;
    final RewardResult result;

    RewardErrorListener(Function1<? super RewardResult, Unit> callback, RewardResult result) {
        this.callback = (Function1<RewardResult, Unit>) callback;
        this.result = result;
    }

    @Override
    public void onErrorResponse(ApiResponse error) {
        // When PatchProxy does not report the call as supported, the method runs its own body. The
        // callback fires first, so the error is logged only after the caller has handled the
        // failure.
        if (!PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 20775, new Class[]{ApiResponse.class}, Void.TYPE).isSupported) {
            this.callback.invoke(this.result);
            Logger.INSTANCE.getLogger().e("StudyTaskRewardManager", "学习任务领取奖励接口失败 error = " + error);
        }
    }
}
