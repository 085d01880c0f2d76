package com.dradenor.course_ai.service.menu.adapter

import com.baidu.homework.livecommon.baseroom.aienterroom.data.net.LiveAiRoomInfo
import com.dradenor.course_ai.service.menu.model.SubDirExt

/** A row of the AI course room's menu list. */
sealed class MultiItem {
    /** The list's closing row; dirType 1 ends a first-level directory's list. */
    class NoMore(val dirType: Int) : MultiItem()

    /** A first-level directory row; its sub-directories show as second-level rows inside it. */
    class FirstDir(val videoDir: LiveAiRoomInfo.VideoDirectoryItem) : MultiItem()

    /** A second-level row with its parent's facts. */
    class SecondDir(val videoDir: LiveAiRoomInfo.VideoDirectoryItem, val subDirExt: SubDirExt) : MultiItem()
}
