package com.syronix.yike.study.tab.scroll

import com.syronix.yike.study.tab.view.calendar.CalendarRecyclerView

/** Tells whether the horizontal calendar strip has reached its end. */
class ScrollStateHost(private val list: CalendarRecyclerView) {
    val isSlideToBottom: Boolean
        get() = list.isSlideToBottom()

    /** A UI config that says whether sliding the strip may hide the course list. */
    interface ScrollStateProvider {
        val isSlideEnabled: Boolean
    }
}
