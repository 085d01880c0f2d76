package com.syronix.airclass.live.plugin.theme;

/**
 * Each getter returns an Android resource id, not a resolved color or drawable.
 */
public interface ThemeResourceSet {

    int getBackgroundColor();

    int getEyeProtectIcon(); // 护眼icon

    int getBtnOutlineIcon(); // 有描边icon

    int getScoreIcon(); // 分数icon

    int getScoreTipsIcon(); // 得分文案icon

    int getHelpTipsIcon(); // 求助文案icon

    int getChatTipsIcon(); // 聊天文案icon

    int getTestTipsIcon(); // 考试文案icon

    int getTargetCommitIcon(); // 提交按钮icon

    int getChatHintIcon();

    /** The colour of a chosen item: the theme's colour. */
    default int getHighlightColor() {
        return getBackgroundColor();
    }

    /** The eye-protection icon while it is on. */
    default int getEyeProtectActiveIcon() {
        return getEyeProtectIcon();
    }
}
