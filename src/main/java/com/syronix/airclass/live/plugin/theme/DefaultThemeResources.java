/*
 * Supplies the default theme's resource ids. The constructor fills the two shared fields of
 * BaseThemeResources, and each getter returns a fixed drawable.
 */
package com.syronix.airclass.live.plugin.theme;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.airclass.lib_teaching_ui.R;

public class DefaultThemeResources extends BaseThemeResources {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DefaultThemeResources() {
        eyeProtectIcon = R.drawable.live_ui_eyeprotect_select_icon;
        backgroundColor = R.color.live_ui_common_green;
    }

    @Override
    public int getTargetCommitIcon() {
        return R.drawable.live_ui_target_commit;
    }

    @Override
    public int getBtnOutlineIcon() {
        return R.drawable.live_ui_btn_normal_outline_100;
    }

    @Override
    public int getScoreIcon() {
        // MathThemeResources returns this same score drawable.
        return R.drawable.live_ui_score_icon;
    }

    @Override
    public int getScoreTipsIcon() {
        return R.drawable.live_ui_score_tips;
    }

    @Override
    public int getHelpTipsIcon() {
        return R.drawable.live_ui_help_tips;
    }

    @Override
    public int getChatTipsIcon() {
        return R.drawable.live_ui_chat_tips;
    }

    @Override
    public int getTestTipsIcon() {
        return R.drawable.live_ui_test_tips;
    }

    @Override
    public int getChatHintIcon() {
        // Returns the same drawable as getChatTipsIcon().
        return R.drawable.live_ui_chat_tips;
    }
}
