package com.syronix.yike.study.tab.card

import com.syronix.yike.study.tab.model.StudyCourseInfo.SyclCourseListItem.SyclCardInfo.SyclStatusListItem

/** A course card's to-do line: the status texts joined by " | "; a status of type 1 is urgent. */
class TodoStatusBuilder {
    private var list: List<SyclStatusListItem?> = emptyList()

    fun setStatusList(list: List<SyclStatusListItem?>?) {
        this.list = list ?: emptyList()
    }

    fun build(): String = list.mapNotNull { it?.text }.filter { it.isNotEmpty() }.joinToString(" | ")

    fun isUrgent(): Boolean = list.any { it != null && it.type == 1 }
}
