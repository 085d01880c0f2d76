package com.syronix.yike.study.tab.view.calendar

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Scrolls the horizontal strips so that a day or a lesson stands at their left edge. */
object CalendarScrollHelper {
    /** Jumps at once; a calendar keeps its default left margin before the item. */
    fun scrollToPosition(list: RecyclerView, manager: LinearLayoutManager, position: Int) {
        if (position < 0) return
        val margin = (list as? CalendarRecyclerView)?.getDefaultLeftMargin() ?: 0
        manager.scrollToPositionWithOffset(position, margin)
    }

    /** Scrolls smoothly by the distance to the item when it is laid out, else jumps to it. */
    fun scrollByPosition(list: RecyclerView, manager: LinearLayoutManager, position: Int) {
        if (position < 0) return
        val view = manager.findViewByPosition(position)
        if (view == null) {
            manager.scrollToPositionWithOffset(position, 0)
        } else {
            list.smoothScrollBy(view.left - list.paddingLeft, 0)
        }
    }
}
