/*
 * Wraps the activity, lesson and course ids together with a list of hot-word chat models, and
 * passes the first three to BaseInfo. The companion converts room-config hot-word items into
 * HotChatModel entries, copying the word, color and inner color one-for-one in list order.
 */
package com.dradenor.yike.mvp.mix.service.chat2.func

import com.baidu.homework.livecommon.base.LiveBaseActivity
import com.baidu.homework.livecommon.baseroom.model.TeachingInitroom
import com.dradenor.yike.mvp.plugin.plugin.base.BaseInfo
import com.dradenor.yike.mvp.plugin.plugin.interactchat.view.model.HotChatModel

data class MixChatInputData(
    var context: LiveBaseActivity,
    var lessonId: Long,
    var courseId: Long,
    val chatModel: ArrayList<HotChatModel>
) : BaseInfo(context, lessonId, courseId) {
    companion object {
        fun getHotChatData(list: List<TeachingInitroom.RoomInfoItem.Config.HotWordItem>?): ArrayList<HotChatModel> {
            val arrayList = ArrayList<HotChatModel>()
            // A null list yields an empty list, so callers never receive null.
            if (list == null) return arrayList
            for (item in list) {
                arrayList.add(HotChatModel().apply {
                    hotText = item.word
                    hotColor = item.color
                    hotInnerColor = item.inner
                })
            }
            return arrayList
        }
    }
}
