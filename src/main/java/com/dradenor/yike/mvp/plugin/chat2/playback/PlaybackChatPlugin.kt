package com.dradenor.yike.mvp.plugin.chat2.playback

import android.app.Activity
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ListView
import androidx.lifecycle.LifecycleOwner
import com.baidu.homework.livecommon.base.PluginPresenterV2
import com.baidu.homework.livecommon.util.ScreenUtil
import com.dradenor.yike.mvp.data.UserStatusManager
import com.dradenor.yike.mvp.plugin.chat2.playback.data.MsgHandle
import com.dradenor.yike.mvp.plugin.chat2.playback.data.Requester
import com.syronix.airclass.lib_teaching_ui.R
import com.syronix.airclass.live.playback.playscreenui.ChatMessageAdapter2
import com.syronix.airclass.live.playback.util.PlaybackChatHelper

/**
 * The playback room's chat: loads the lesson's chat and, once a second, lists at the room's side
 * the messages said up to the video's position (a seek back drops the later ones). It ends with
 * its room page.
 */
class PlaybackChatPlugin(
    activity: Activity,
    courseId: Long,
    lessonId: Long,
    liveRoomId: Long,
    userStatusManager: UserStatusManager,
    private val requester: Requester
) : PluginPresenterV2<Activity>(activity) {

    private val chatHelper = PlaybackChatHelper(activity, courseId, lessonId, liveRoomId, "mvp", 0)
    private val adapter = ChatMessageAdapter2(activity, emptyList(), R.layout.live_base_playback_chat_item_layout_old)
    private val listView = ListView(activity)
    private val handler = Handler(Looper.getMainLooper())
    private var shownUpTo = -1
    private val tick = object : Runnable {
        override fun run() {
            update()
            handler.postDelayed(this, 1000)
        }
    }

    init {
        val panel = FrameLayout(activity)
        panel.setBackgroundColor(Color.parseColor("#66000000"))
        listView.adapter = adapter
        listView.isEnabled = false
        panel.addView(listView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        activity.findViewById<ViewGroup>(android.R.id.content)
            .addView(panel, FrameLayout.LayoutParams(ScreenUtil.dp2px(200f), FrameLayout.LayoutParams.MATCH_PARENT, Gravity.END))
        chatHelper.loadMessages(0)
        handler.postDelayed(tick, 1000)
    }

    private fun update() {
        val video = requester.getVideoService() ?: return
        val position = video.getCurrentPosition()
        val messages = chatHelper.getMessagesBefore(position)
        if (messages.size != adapter.visibleCount || position < shownUpTo) {
            adapter.setMessages(messages, chatHelper.filterInfo)
            listView.setSelection(adapter.count - 1)
        }
        shownUpTo = position
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        MsgHandle.logger.e("PBPlugin", "回放聊天结束")
        handler.removeCallbacks(tick)
        chatHelper.release()
    }
}
