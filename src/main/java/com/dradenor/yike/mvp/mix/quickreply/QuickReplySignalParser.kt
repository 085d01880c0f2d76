package com.dradenor.yike.mvp.mix.quickreply

import com.syronix.airclass.live.plugin.lcs.handler.LiveMessageHandler
import org.json.JSONObject

/**
 * The quick-reply signal's handler: its body shows the card. No file of this version names the
 * quick-reply signal number, so it registers none and takes only what is handed to it.
 */
class QuickReplySignalParser(private val presenter: QuickReplyPresenter) : LiveMessageHandler() {
    private val codes = IntArray(0)

    override fun consumeMessage(cmd: Int, msg: JSONObject?) {
        presenter.showChatQuickReplyCard(msg)
    }

    override fun getRegisterCode(): IntArray = codes
}
