package com.syronix.yike.study.tab.card

import com.syronix.yike.study.tab.model.SyTeacherListItem

/** A card's teacher line: the teachers' names joined by a space. */
object TeacherNameFormatter {
    @JvmStatic
    fun format(teachers: List<SyTeacherListItem?>?): String =
        teachers?.mapNotNull { it?.teacherName }?.filter { it.isNotEmpty() }?.joinToString(" ") ?: ""
}
