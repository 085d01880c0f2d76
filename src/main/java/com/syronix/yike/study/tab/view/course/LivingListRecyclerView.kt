/*
 * A RecyclerView used as a list inside a scrolling page: scrollToLocationY resizes both its
 * grandparent container and itself to a new page height, then can jump the enclosing
 * HeaderScrollView to a vertical offset. The height change runs before the jump, so the offset
 * applies to the new layout. scrollByPositionPad instead scrolls to an adapter position through
 * CalendarScrollHelper and the LinearLayoutManager.
 */
package com.syronix.yike.study.tab.view.course

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.yike.study.tab.view.calendar.CalendarScrollHelper
import com.syronix.yike.study.tab.widget.HeaderScrollView

class LivingListRecyclerView : RecyclerView {

    var calendarH = 0


    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    // 按新高度调整外层容器和自身的高度，可选滚动到指定位置
    fun scrollToLocationY(locationY: Int, pageheight: Int, scrollTo: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>(locationY, pageheight, (if (scrollTo) 1 else 0).toByte()), this, changeQuickRedirect, false, 28383, arrayOf<Class<*>>(Integer.TYPE, Integer.TYPE, java.lang.Boolean.TYPE), Void.TYPE).isSupported) {
            return
        }

        // The grandparent grows or shrinks by the change in this view's height, e.g. grandparent
        // 1000, self 400, pageheight 600 gives 1200; this only yields a pixel size when the
        // grandparent height is explicit rather than MATCH_PARENT or WRAP_CONTENT.
        val preScrollHeight = this.getHeight()

        // Requires a parent and a ViewGroup grandparent; otherwise the cast throws.
        var parent = this.getParent().getParent() as ViewGroup

        var lp = parent.getLayoutParams()


        lp.height = lp.height - preScrollHeight + pageheight

        parent = this.getParent().getParent() as ViewGroup

        parent.setLayoutParams(lp)

        // The cast requires the direct parent to be a LinearLayout.
        var linP = this.getLayoutParams() as LinearLayout.LayoutParams

        linP.height = pageheight

        this.setLayoutParams(linP)


        // 滚到locationY位置
        if (scrollTo) {
            this.directScrollTo(locationY)
        }
    }

    /**
     * Uses safe calls, so nothing happens if an ancestor is missing, but a great-grandparent of
     * another type throws on the cast.
     */
    fun directScrollTo(locationY: Int) {
        if (PatchProxy.proxy(arrayOf(locationY), this, changeQuickRedirect, false, 28384, arrayOf(Integer.TYPE), Void.TYPE).isSupported) {
            return
        }

        (this.getParent()?.parent?.parent as HeaderScrollView?)?.scrollToDirect(0, locationY)
    }

    fun scrollByPositionPad(position: Int) {
        if (PatchProxy.proxy(arrayOf(position), this, changeQuickRedirect, false, 28385, arrayOf(Integer.TYPE), Void.TYPE).isSupported) {
            return
        }

        // -1 means no target position, so there is nothing to scroll to.
        if (position == -1) {
            return
        }

        var manager = this.getLayoutManager() as LinearLayoutManager

        CalendarScrollHelper.scrollByPosition(this, manager, position)
    }


    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private val TAG = LivingListRecyclerView::class.java.simpleName
    }
}
