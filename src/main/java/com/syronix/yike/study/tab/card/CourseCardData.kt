package com.syronix.yike.study.tab.card

import com.syronix.yike.study.tab.model.StudyCourseInfo.SyclCourseListItem.SyclCardInfo
import com.syronix.yike.study.tab.model.SyLabelListItem

/** What a my-courses card shows: the first main teacher's avatar, the "new" flag and the other labels. */
class CourseCardData {
    private var teacher: SyclCardInfo.SyclTeacherInfo? = null
    private var card: SyclCardInfo? = null

    fun setTeacher(teacher: SyclCardInfo.SyclTeacherInfo?) {
        this.teacher = teacher
    }

    fun setCardInfo(card: SyclCardInfo?) {
        this.card = card
    }

    fun avatarUrl(): String = teacher?.syclMainTeacherList?.firstOrNull()?.teacherAvatar ?: ""

    /** A label of type [NEW_LABEL] marks a new course; it shows as a badge, not in the label row. */
    fun isNew(): Boolean = card?.syclLabelList?.any { it != null && it.type == NEW_LABEL } == true

    fun labels(): List<SyLabelListItem> = card?.syclLabelList?.filter { it != null && it.type != NEW_LABEL } ?: emptyList()

    companion object {
        const val NEW_LABEL = 99
    }
}
