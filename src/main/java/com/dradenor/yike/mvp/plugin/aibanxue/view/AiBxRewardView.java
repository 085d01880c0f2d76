package com.dradenor.yike.mvp.plugin.aibanxue.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dradenor.yike.mvp.plugin.aibanxue.net.AiBxClassSummary;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** The companion's reward dialog: each reward target of the lesson and whether it was reached. */
public final class AiBxRewardView extends AiBxDialogView {
    public AiBxRewardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The Kotlin default-argument form: bits 2 and 4 of mask leave out attrs and defStyleAttr. */
    public AiBxRewardView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public void bindData(AiBxClassSummary.RewardTarget rewardTarget) {
        title.setText("本节课奖励");
        for (AiBxClassSummary.RewardTarget.Process process : rewardTarget.process) {
            line(process.condDesc + (process.achieved ? "  ✓ 已获得 ×" + process.count : "  " + process.percent + "%"));
        }
        addButton("收下奖励");
    }
}
