/*
 * Contract for a chat-message popup: show one message, set its listener, and hide it, animated by
 * default.
 */
package com.dradenor.yike.mvp.plugin.tutor.chat.view

import com.baidu.homework.common.net.model.v1.ChatMsgInfo

interface IChatPopView {

    fun show(data: ChatMsgInfo)

    fun hide(animate: Boolean = true)

    fun setListener(listener: TutorChatPopView.OnPopListener)

}
