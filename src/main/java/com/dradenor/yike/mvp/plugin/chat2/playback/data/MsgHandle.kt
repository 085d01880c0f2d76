package com.dradenor.yike.mvp.plugin.chat2.playback.data

import com.syronix.common.logger.Logger2

/** The playback chat's log. */
object MsgHandle {
    @JvmField
    val logger = Logger2("PlaybackChat", true)
}
