/*
 * Creates a new CalendarAdapter on each call, whether it is invoked as a function value or through
 * createCalendarAdapter.
 */
package com.syronix.yike.study.tab

import com.syronix.yike.study.tab.view.calendar.CalendarAdapter

object CalendarAdapterFactory : () -> CalendarAdapter {
    override fun invoke() = createCalendarAdapter()

    fun createCalendarAdapter(): CalendarAdapter {
        return CalendarAdapter()
    }
}
