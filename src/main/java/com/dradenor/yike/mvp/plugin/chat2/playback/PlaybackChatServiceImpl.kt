/*
 * Creates the playback chat component service and, during construction, the PlaybackChatPlugin
 * that does the chat work. The plugin gets the course, lesson and room ids, the user status
 * manager and a Requester, and it asks the Requester for the services it needs. The Requester
 * looks up the mix chat service once and caches it in cacheService. It looks up the player control
 * service again on every call. The host Activity comes from the controller provider's context.
 * onDestroy drops both the cached chat service and the plugin reference.
 */
package com.dradenor.yike.mvp.plugin.chat2.playback

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import com.baidu.homework.livecommon.baseroom.component.service.AbsComponentService
import com.baidu.homework.livecommon.baseroom.component.service.provider.ComponentServiceFinder
import com.baidu.homework.livecommon.baseroom.component.service.provider.ControllerProvider
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.yike.mvp.data.UserStatusManager
import com.dradenor.yike.mvp.mix.service.chat2.IMixChat2Service
import com.dradenor.yike.mvp.mix.service.chat2.playback.IPlaybackChatService
import com.dradenor.yike.mvp.plugin.chat2.playback.data.MsgHandle
import com.dradenor.yike.mvp.plugin.chat2.playback.data.Requester
import com.dradenor.yike.mvp.plugin.player.IPlayControllerComponentService

class PlaybackChatServiceImpl constructor(
    controllerProvider: ControllerProvider,
    val courseId: Long,
    val lessonId: Long,
    val liveRoomId: Long,
    val userStatusManager: UserStatusManager
) : AbsComponentService(controllerProvider), IPlaybackChatService {

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Written by the anonymous Requester and cleared by onDestroy, so the first lookup after
     * destroy queries the finder again.
     */
    private var cacheService: IMixChat2Service? = null

    /**
     * Has no initializer, so init must assign it; onDestroy sets it back to null.
     */
    private var playbackChatPlugin: PlaybackChatPlugin?

    init {
        MsgHandle.logger.e("PBService", "回放聊天服务接入")
        // Throws ClassCastException if the provider's context is not an Activity, which aborts
        // construction.
        val activity = controllerProvider.getContext() as Activity
        val requester = object : Requester {

            override fun getChatService(): IMixChat2Service? {
                // When PatchProxy reports the call as supported, its result is returned instead of
                // running the body below; the other methods follow the same pattern.
                val patchRedirect = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 46450, arrayOf<Class<*>>(), IMixChat2Service::class.java)
                if (patchRedirect.isSupported) {
                    return patchRedirect.result as IMixChat2Service
                }
                // A null result from the finder is not cached, so each later call asks the finder
                // again.
                if (cacheService == null) {
                    cacheService = ComponentServiceFinder.getInstance().getService(IMixChat2Service::class.java)
                }
                return cacheService
            }

            override fun getVideoService(): IPlayControllerComponentService {
                val patchRedirect = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 46451, arrayOf<Class<*>>(), IPlayControllerComponentService::class.java)
                return if (patchRedirect.isSupported) {
                    patchRedirect.result as IPlayControllerComponentService
                } else {
                    // Not cached, unlike the chat service: every call goes to the finder.
                    ComponentServiceFinder.getInstance().getService(IPlayControllerComponentService::class.java)
                }
            }
        }
        // The plugin gets the requester instead of the services, so services are resolved when the
        // plugin asks for them, not at construction.
        playbackChatPlugin = PlaybackChatPlugin(
            activity,
            courseId,
            lessonId,
            liveRoomId,
            userStatusManager,
            requester
        )
    }

    override fun onDestroy(owner: LifecycleOwner) {
        if (PatchProxy.proxy(arrayOf<Any>(owner), this, changeQuickRedirect, false, 46449, arrayOf<Class<*>>(LifecycleOwner::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onDestroy(owner)
        cacheService = null
        playbackChatPlugin = null
    }

}
