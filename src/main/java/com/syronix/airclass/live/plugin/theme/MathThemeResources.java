/*
 * Supplies the maths theme's resource ids in the same way as the default theme. It uses its own
 * drawables for every entry except the score icon, which both themes share.
 */
package com.syronix.airclass.live.plugin.theme;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.airclass.lib_teaching_ui.R;

public class MathThemeResources extends BaseThemeResources {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MathThemeResources() {
        eyeProtectIcon = R.drawable.live_ui_math_eyeprotect_select_icon;
        backgroundColor = R.color.live_common_maths_normal;
    }

    @Override
    public int getTargetCommitIcon() {
        return R.drawable.live_ui_math_target_commit;
    }

    @Override
    public int getBtnOutlineIcon() {
        return R.drawable.live_ui_math_btn_normal_outline_100;
    }

    @Override
    public int getScoreIcon() {
        // Same drawable as the default theme's score icon.
        return R.drawable.live_ui_score_icon;
    }

    @Override
    public int getScoreTipsIcon() {
        return R.drawable.live_ui_math_score_tips;
    }

    @Override
    public int getHelpTipsIcon() {
        return R.drawable.live_ui_math_help_tips;
    }

    @Override
    public int getChatTipsIcon() {
        return R.drawable.live_ui_math_chat_tips;
    }

    @Override
    public int getTestTipsIcon() {
        return R.drawable.live_ui_math_test_tips;
    }

    @Override
    public int getChatHintIcon() {
        // Returns the same drawable as getChatTipsIcon().
        return R.drawable.live_ui_math_chat_tips;
    }
}
