package com.dradenor.course_ai.service.menu.adapter

/** A row of the AI course room's menu list. */
sealed class MultiItem {
    /** The list's closing row; dirType 1 ends a first-level directory's list. */
    class NoMore(val dirType: Int) : MultiItem()
}
