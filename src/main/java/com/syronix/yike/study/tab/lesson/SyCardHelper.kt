package com.syronix.yike.study.tab.lesson

import com.syronix.yike.study.tab.model.SyLabelListItem
import com.syronix.yike.study.tab.model.TimeTableInfo.SyDateLessonListItem.SyLessonListItem.SyCardInfo

/** Reads a lesson card: its title, its description (the subtitle) and its labels, never null. */
class SyCardHelper private constructor(private val card: SyCardInfo?) {
    fun getTitle(): String = card?.title ?: ""

    fun getDescription(): String = card?.subTitle ?: ""

    fun getLabelList(): List<SyLabelListItem> = card?.syLabelList?.filterNotNull() ?: emptyList()

    companion object {
        @JvmStatic
        fun create(card: SyCardInfo?) = SyCardHelper(card)
    }
}
