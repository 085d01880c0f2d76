package com.dradenor.course_ai.player

import com.baidu.homework.livecommon.baseroom.aienterroom.data.cache.AiRoomInfoCache
import com.baidu.homework.livecommon.baseroom.aienterroom.data.net.LiveAiRoomInfo

/** The clarities of an AI room's video, from its cached room info. */
class AiDefinitionManager {
    /** One clarity in the clarity list. */
    data class DefItem(val type: String, val name: String, val isSelected: Boolean)

    companion object {
        private val NAMES = mapOf("sd" to "标清", "hd" to "高清", "fhd" to "超清")

        private fun addresses(courseId: Long, lessonId: Long): List<LiveAiRoomInfo.VideoInfo.VideoAddressItem> =
            AiRoomInfoCache.INSTANCE.getRoomInfo(courseId, lessonId).videoInfo.videoAddress

        /** The address marked default, else the first; none: an empty one. */
        fun getDefaultDefItem(courseId: Long, lessonId: Long): LiveAiRoomInfo.VideoInfo.VideoAddressItem {
            val all = addresses(courseId, lessonId)
            return all.firstOrNull { it.isDefault == 1 } ?: all.firstOrNull() ?: LiveAiRoomInfo.VideoInfo.VideoAddressItem()
        }

        fun getDefinitionName(clarity: String): String = NAMES[clarity] ?: clarity

        fun getDefUrls(courseId: Long, lessonId: Long, clarity: String): String =
            addresses(courseId, lessonId).firstOrNull { it.clarity == clarity }?.url ?: ""

        fun getDefDataList(courseId: Long, lessonId: Long, current: String?): List<DefItem> =
            addresses(courseId, lessonId).map { DefItem(it.clarity, getDefinitionName(it.clarity), it.clarity == current) }
    }
}
