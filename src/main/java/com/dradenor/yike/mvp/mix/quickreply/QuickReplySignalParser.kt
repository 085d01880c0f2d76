package com.dradenor.yike.mvp.mix.quickreply

import com.syronix.airclass.live.plugin.lcs.handler.LiveMessageHandler
import org.json.JSONObject

/**
 * The quick-reply signal's handler: its body ("showSeconds", the "quickReply" options) shows the
 * card. The quick-reply signal's number is chosen for this build: QUICK_REPLY.
 */
class QuickReplySignalParser(private val presenter: QuickReplyPresenter) : LiveMessageHandler() {
    private val codes = intArrayOf(QUICK_REPLY)

    override fun consumeMessage(cmd: Int, msg: JSONObject?) {
        presenter.showChatQuickReplyCard(msg)
    }

    override fun getRegisterCode(): IntArray = codes

    companion object {
        /** Chosen for the build (README), beside the mixed room's mic link signals. */
        const val QUICK_REPLY = 31077
    }
}
