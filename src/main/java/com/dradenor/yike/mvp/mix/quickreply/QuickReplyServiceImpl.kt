/*
 * A component service that builds the quick reply plugin on the chat button container and
 * registers a signal parser built around that plugin as a receiver, so incoming signals reach it.
 * On destroy the parser is unregistered again.
 */
package com.dradenor.yike.mvp.mix.quickreply

import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.baidu.homework.livecommon.base.LiveBaseActivity
import com.baidu.homework.livecommon.baseroom.component.service.AbsComponentService
import com.baidu.homework.livecommon.baseroom.component.service.ServiceName
import com.baidu.homework.livecommon.baseroom.component.service.core.ControllerProvider

@ServiceName(name = "快捷回复")
class QuickReplyServiceImpl(controllerProvider: ControllerProvider,
                            chat2BtnContainer: FrameLayout,
                            courseId: Long, lessonId: Long
) : AbsComponentService(controllerProvider) {

    private var quickReplyPlugin: QuickReplyPlugin? = null
    var courseId: Long = courseId
    var lessonId: Long = lessonId
    private lateinit var quickReplySignalParser: QuickReplySignalParser

    init {
        // The provider's context must be a LiveBaseActivity; any other type makes this cast throw.
        quickReplyPlugin = QuickReplyPlugin(controllerProvider.context as LiveBaseActivity,chat2BtnContainer)
        // The parser takes the plugin, so it can only be built after the plugin exists.
        quickReplySignalParser = QuickReplySignalParser(quickReplyPlugin!!)
        quickReplyPlugin?.registerReceiver(quickReplySignalParser)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Unregistering uses the same parser instance that init registered.
        quickReplyPlugin?.unRegisterReceiver(quickReplySignalParser)
    }
}
