package com.syronix.yike.study.tab.index

import com.syronix.yike.study.tab.model.LivingLessonInfo

/** Counts the rows of the lesson strip: course rows and the special rows added after them. */
class LessonIndexCalculator private constructor() {

    /** Rows that one special lesson adds to the strip: one when it shows, none for a spacer. */
    fun calculateIndex(lesson: LivingLessonInfo?): Int =
        if (lesson == null || lesson.type == TYPE_SPACER) 0 else 1

    /** [0]: course rows of the list, [1]: other rows. */
    fun calculateIndexes(lessons: List<LivingLessonInfo>?): IntArray {
        val counts = IntArray(2)
        lessons?.forEach { if (it.type == TYPE_COURSE || it.type == TYPE_TODAY_COURSE) counts[0]++ else counts[1]++ }
        return counts
    }

    companion object {
        private const val TYPE_COURSE = 1
        private const val TYPE_TODAY_COURSE = 3
        private const val TYPE_SPACER = 103
        private val INSTANCE = LessonIndexCalculator()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
