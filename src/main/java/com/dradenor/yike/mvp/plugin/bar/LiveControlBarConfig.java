package com.dradenor.yike.mvp.plugin.bar;

import com.dradenor.lib_teaching_mvp_ui.R;

/** The control bar's icons per room kind: the chat switch while chat is hidden, and while shown. */
public final class LiveControlBarConfig {
    public static final LiveControlBarConfig MATH = new LiveControlBarConfig(R.drawable.mvp_disablesendmsg_icon,
            R.drawable.mvp_disablesendmsg_selected_icon);
    public static final LiveControlBarConfig HX = new LiveControlBarConfig(R.drawable.mvp_hx_disablesendmsg_icon,
            R.drawable.mvp_hx_disablesendmsg_selected_icon);

    public final int disableSendMsgIconRes;
    public final int disableSendMsgSelectedIconRes;

    private LiveControlBarConfig(int disableSendMsgIconRes, int disableSendMsgSelectedIconRes) {
        this.disableSendMsgIconRes = disableSendMsgIconRes;
        this.disableSendMsgSelectedIconRes = disableSendMsgSelectedIconRes;
    }
}
