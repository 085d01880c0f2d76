package com.dradenor.course_ai.service.menu

import com.baidu.homework.livecommon.LiveApp

/** The AI course room menu's shared facts. */
object AIDataManager {
    /** Whether the menu takes its pad layout (the app runs in pad mode). */
    @JvmStatic
    fun isPad(): Boolean = LiveApp.isPadMode()
}
