package com.dradenor.yike.mvp.mix.quickreply

import com.dradenor.yike.mvp.mix.quickreply.bean.QuickReplyData
import org.json.JSONObject

/** What the quick-reply signal drives: show the card, send the option tapped. */
interface QuickReplyPresenter {
    fun showChatQuickReplyCard(obj: JSONObject?)

    fun sendMessage(item: QuickReplyData.QuickCardItem?)
}
