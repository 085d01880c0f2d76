/*
 * Supplies the default layout, button drawables and hands-up mode for the chat operation area;
 * implementers override any default, and hands-up mode stays off unless overridden.
 */
package com.dradenor.yike.mvp.chat.config;

import com.dradenor.lib_teaching_mvp_ui.R;

public interface ChatOpDiffConfigure {

    /**
     * 聊天操作区布局
     */
    default int configChatOpComponentLayoutId() {
        return R.layout.hx_chat_plugin_container;
    }

    default int configInputButtonResId() {
        return R.drawable.mvp_interact_edit;
    }

    default int configHotWordsButtonResId() {
        return R.drawable.mvp_interact_hotword;
    }

    default boolean isIMCHandsUp() {
        return false;
    }
}
