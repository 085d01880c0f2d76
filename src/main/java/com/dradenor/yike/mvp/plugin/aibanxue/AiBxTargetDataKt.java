/*
 * Turns a reward configuration entry into AiBxTargetData by copying the receiver with the entry's
 * condition text, count, reward type id and image, plus a flag that is true only when the count is
 * positive.
 */
package com.dradenor.yike.mvp.plugin.aibanxue;

import kotlin.jvm.internal.Intrinsics;

import com.baidu.homework.livecommon.baseroom.model.TeachingPreloading;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 用奖励配置数据生成 AiBxTargetData
 */
public final class AiBxTargetDataKt {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final AiBxTargetData convertFrom(AiBxTargetData aiBxTargetData, TeachingPreloading.AIAccompany.ConfigData.PreConf.RewardTarget.Reward reward) {
        // When PatchProxy reports the call as supported, its result is returned and the conversion
        // below does not run.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{aiBxTargetData, reward}, null, changeQuickRedirect, true, 45567, new Class[]{AiBxTargetData.class, TeachingPreloading.AIAccompany.ConfigData.PreConf.RewardTarget.Reward.class}, AiBxTargetData.class);
        if (proxy.isSupported) {
            return (AiBxTargetData) proxy.result;
        }
        Intrinsics.checkNotNullParameter(aiBxTargetData, "<this>");
        Intrinsics.checkNotNullParameter(reward, "rewardData");
        String condDesc = reward.condDesc;
        Intrinsics.checkNotNullExpressionValue(condDesc, "rewardData.condDesc");
        int count = reward.count;
        int rewardTypeId = reward.rewardTypeId;
        String image = reward.image;
        Intrinsics.checkNotNullExpressionValue(image, "rewardData.image");
        // The last argument is derived from count: a reward with count 0 yields false, and one
        // with count 3 yields true.
        return aiBxTargetData.copy(condDesc, count, rewardTypeId, image, reward.count > 0);
    }
}
