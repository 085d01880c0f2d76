package com.syronix.yike.study.tab.view.state

/** Load state of the lesson strip's timetable. An empty timetable is a successful load. */
sealed class CalendarState {
    object Loading : CalendarState()
    object Loaded : CalendarState()
    object Empty : CalendarState()
    object Error : CalendarState()

    fun isSuccessful(): Boolean = this === Loaded || this === Empty
}
