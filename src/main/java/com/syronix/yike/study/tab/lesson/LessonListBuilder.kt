package com.syronix.yike.study.tab.lesson

import com.syronix.yike.study.tab.model.LivingLessonInfo
import com.syronix.yike.study.tab.model.TimeTableInfo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Builds the lesson strip from the timetable: the lessons of every day in date order, the first of
 * each day carrying the day as its header, today's first lesson as the strip's start, and the lesson
 * to show alone while the strip is folded (today's lesson in class, else today's next one).
 */
class LessonListBuilder {
    var todayIndex = 0
        private set
    var currentLesson: LivingLessonInfo? = null
        private set
    var calendarLessons = ArrayList<LivingLessonInfo>()
        private set
    var todayLessons = ArrayList<LivingLessonInfo>()
        private set
    var timelineLessons: ArrayList<LivingLessonInfo>? = null
        private set
    private var todayDate = ""

    fun build(dates: List<TimeTableInfo.SyDateLessonListItem>?, today: List<LivingLessonInfo>?, nowSec: Long): LessonListBuilder {
        todayDate = dateKey(nowSec)
        for (day in dates ?: emptyList()) {
            val key = dateKey(day.exactDate)
            if (day.isToday == 1) todayDate = key
            val lessons = day.syLessonList?.filterNotNull() ?: emptyList()
            val rows = if (lessons.isEmpty()) listOf(LivingLessonInfo(TYPE_EMPTY)) else lessons
            rows.forEachIndexed { i, lesson ->
                lesson.date = key
                lesson.setToday(key == todayDate)
                lesson.dateText = if (i == 0) headerText(day.exactDate, day.isToday == 1) else ""
                calendarLessons.add(lesson)
            }
        }
        if (calendarLessons.isEmpty()) calendarLessons.add(LivingLessonInfo(TYPE_NO_COURSE))
        todayLessons = ArrayList(today?.filterNotNull() ?: emptyList())
        finish(false)
        return this
    }

    /** Puts today's refreshed lessons in place of the old ones (same lesson id) and picks the current lesson again. */
    fun merge(
        oldCalendar: List<LivingLessonInfo>?, oldTimeline: List<LivingLessonInfo>?, oldToday: List<LivingLessonInfo>?,
        oldCurrent: LivingLessonInfo?, newToday: List<LivingLessonInfo>?, nowSec: Long, expanded: Boolean
    ): LessonListBuilder {
        todayDate = oldCalendar?.firstOrNull { it.type == TYPE_COURSE && it.date.isNotEmpty() && isTodayRow(it, oldToday) }?.date
            ?: dateKey(nowSec)
        val fresh = newToday?.filterNotNull()?.associateBy { it.syLessonInfo?.lessonId } ?: emptyMap()
        for (old in oldCalendar ?: emptyList()) {
            val update = if (old.type == TYPE_COURSE) fresh[old.syLessonInfo?.lessonId] else null
            calendarLessons.add(if (update == null) old else update.also {
                it.date = old.date
                it.dateText = old.dateText
                it.setToday(old.date == todayDate)
            })
        }
        if (calendarLessons.isEmpty()) calendarLessons.add(LivingLessonInfo(TYPE_NO_COURSE))
        todayLessons = ArrayList(newToday?.filterNotNull() ?: oldToday ?: emptyList())
        finish(expanded)
        if (!expanded && currentLesson == null && oldCurrent == null && oldTimeline != null) {
            timelineLessons = ArrayList(calendarLessons)
        }
        return this
    }

    private fun isTodayRow(row: LivingLessonInfo, today: List<LivingLessonInfo>?): Boolean =
        today?.any { it.syLessonInfo?.lessonId == row.syLessonInfo?.lessonId } == true

    private fun finish(expanded: Boolean) {
        val first = calendarLessons.indexOfFirst { it.date == todayDate }
        todayIndex = if (first < 0) 0 else first
        val courses = calendarLessons.count { it.type == TYPE_COURSE }
        val todays = calendarLessons.filter { it.type == TYPE_COURSE && it.date == todayDate }
        currentLesson = if (courses <= 1) null else
            todays.firstOrNull { it.syLessonInfo?.lessonStatus == LessonStatus.ENTER.status }
                ?: todays.firstOrNull { it.syLessonInfo?.lessonStatus == LessonStatus.NO_OPEN.status }
        timelineLessons = if (!expanded && currentLesson != null) arrayListOf(currentLesson!!) else ArrayList(calendarLessons)
    }

    private fun dateKey(time: Long): String = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(millis(time)))

    private fun headerText(time: Long, today: Boolean): String =
        if (today) "今天" else SimpleDateFormat("M月d日", Locale.CHINA).format(Date(millis(time)))

    /** The server gives seconds; a value already in milliseconds stays. */
    private fun millis(time: Long) = if (time < 100_000_000_000L) time * 1000 else time

    companion object {
        private const val TYPE_COURSE = 1
        private const val TYPE_EMPTY = 2
        private const val TYPE_NO_COURSE = 101

        /** The error row shown when the timetable can't be loaded. */
        @JvmField
        val SYLLABUS_FAILED = LivingLessonInfo(102)

        /** The row that leads to the timetable when only one lesson is planned. */
        @JvmField
        val FEEDBACK_LESSON = LivingLessonInfo(4)

        /** The fold/unfold row. */
        @JvmField
        val SYLLABUS_LESSON = LivingLessonInfo(100)

        /** The row that leads to the timetable at the strip's end. */
        @JvmField
        val CALENDAR_LESSON = LivingLessonInfo(4)

        /** The spacer above today's lessons when only today's are shown. */
        @JvmField
        val TODAY_TOP = LivingLessonInfo(103)
    }
}
