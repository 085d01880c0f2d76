package com.dradenor.yike.mvp.plugin.chat2.playback.data

import com.dradenor.yike.mvp.mix.service.chat2.IMixChat2Service
import com.dradenor.yike.mvp.plugin.player.IPlayControllerComponentService

/** The room services that the playback chat reads: the chat and the video player. */
interface Requester {
    fun getChatService(): IMixChat2Service?

    fun getVideoService(): IPlayControllerComponentService?
}
