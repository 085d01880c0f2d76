package com.dradenor.yike.mvp.plugin.aibanxue;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** One reward target as the pre-class page shows it: its description, count, reward type, picture, and whether "+" shows. */
public final class AiBxTargetData {
    private final String desc;
    private final int count;
    private final int rewardTypeId;
    private final String contentImg;
    private final boolean showAdd;

    public AiBxTargetData(String desc, int count, int rewardTypeId, String contentImg, boolean showAdd) {
        this.desc = desc;
        this.count = count;
        this.rewardTypeId = rewardTypeId;
        this.contentImg = contentImg;
        this.showAdd = showAdd;
    }

    /** The Kotlin default-argument form: each set bit of mask (1, 2, 4, 8, 16) takes that argument's default. */
    public AiBxTargetData(String desc, int count, int rewardTypeId, String contentImg, boolean showAdd, int mask,
                          DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : desc, (mask & 2) != 0 ? 0 : count, (mask & 4) != 0 ? 0 : rewardTypeId,
                (mask & 8) != 0 ? "" : contentImg, (mask & 16) == 0 && showAdd);
    }

    public AiBxTargetData copy(String desc, int count, int rewardTypeId, String contentImg, boolean showAdd) {
        return new AiBxTargetData(desc, count, rewardTypeId, contentImg, showAdd);
    }

    public String getDesc() {
        return desc;
    }

    public int getCount() {
        return count;
    }

    public int getRewardTypeId() {
        return rewardTypeId;
    }

    public String getContentImg() {
        return contentImg;
    }

    public boolean isShowAdd() {
        return showAdd;
    }
}
