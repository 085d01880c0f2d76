package com.dradenor.yike.mvp.mix.quickreply.bean

/** A quick-reply signal: the options a card offers and how many seconds it shows. */
class QuickReplyData {
    var showSeconds: Long = 0L
    var quickReply: List<QuickCardItem>? = null

    class QuickCardItem {
        var text: String = ""
    }
}
