/*
 * Mutable holder for the outcome of a reward claim: a status code and a message, handed to the
 * caller's callback. The success listener overwrites both fields in place before the callback
 * runs, and the error listener passes the initial values through unchanged.
 */
package com.syronix.airclass.reward;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RewardResult {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 领取状态
     */
    private int rewardStatus;

    /**
     * 描述
     */
    private String rewardContent;

    /**
     * @param rewardStatus  0：领取失败；1：领取成功
     * @param rewardContent 奖励内容或失败提示
     */
    public RewardResult(int rewardStatus, String rewardContent) {
        this.rewardStatus = rewardStatus;
        this.rewardContent = rewardContent;
    }

    public final String getRewardContent() {
        return this.rewardContent;
    }

    public final int getRewardStatus() {

        return this.rewardStatus;
    }

    public final void setRewardStatus(int rewardStatus) {
        this.rewardStatus = rewardStatus;
    }

    /**
     * Unlike the other setters, this one first asks PatchProxy. If the call is reported as
     * supported, the method returns and the content keeps its previous value.
     */
    public final void setRewardContent(String rewardContent) {
        if (PatchProxy.proxy(new Object[]{rewardContent}, this, changeQuickRedirect, false, 20776, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.rewardContent = rewardContent;
    }

}
