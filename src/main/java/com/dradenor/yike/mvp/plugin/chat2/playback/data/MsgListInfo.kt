/*
 * Serializable holder that pairs a time value with a list of chat messages, defaulting to zero and
 * an empty list.
 */
package com.dradenor.yike.mvp.plugin.chat2.playback.data

import com.baidu.homework.common.net.model.v1.ChatMsgInfo
import com.meituan.robust.ChangeQuickRedirect
import java.io.Serializable

data class MsgListInfo(
    var time: Int = 0,
    var msgList: List<ChatMsgInfo> = mutableListOf()
) : Serializable {

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
