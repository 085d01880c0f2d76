/*
 * A horizontal calendar list that turns off item change animations and passes scrolling to a
 * position on to CalendarScrollHelper. It reports when it has reached its horizontal end and
 * clamps direct scrollTo calls so x never drops below a stored left margin. Each method except the
 * margin accessors first asks the Robust PatchProxy, and when that call reports itself as
 * supported, the method returns without running its own body.
 */
package com.syronix.yike.study.tab.view.calendar

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.baidu.homework.livecommon.util.DimenUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class CalendarRecyclerView : RecyclerView {

    /**
     * Zero means unset. rvScrollToPosition replaces it with 8dp on first use, so until then
     * scrollTo clamps only at 0.
     */
    private var defaultLeftMargin = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?) {
        if (PatchProxy.proxy(arrayOf(attrs),this,changeQuickRedirect,false,28346,
                arrayOf(AttributeSet::class.java), Void.TYPE).isSupported){
            return
        }
        (itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = false
    }

    fun getDefaultLeftMargin(): Int {
        return defaultLeftMargin
    }

    fun setDefaultLeftMargin(defaultLeftMargin: Int) {
        this.defaultLeftMargin = defaultLeftMargin
    }

    fun rvScrollToPosition(position: Int) {
        if (PatchProxy.proxy(arrayOf(position),this,changeQuickRedirect,false,28347,
                arrayOf(Int::class.javaPrimitiveType), Void.TYPE).isSupported){
            return
        }
        if (defaultLeftMargin == 0) {
            defaultLeftMargin = DimenUtil.dp2px(8f)
        }

        // Requires a LinearLayoutManager; any other layout manager makes this cast throw.
        val linearLayoutManager: LinearLayoutManager = layoutManager as LinearLayoutManager
        CalendarScrollHelper.scrollToPosition(this, linearLayoutManager, position)
    }

    fun isSlideToBottom(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 28348,
                arrayOf<Class<*>>(), java.lang.Boolean.TYPE)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // True once the visible width plus the scrolled offset covers the whole content, e.g.
        // extent 300 + offset 700 >= range 1000.
        return computeHorizontalScrollExtent() + computeHorizontalScrollOffset() >= computeHorizontalScrollRange()
    }

    // Never scrolls further left than the default left margin.
    override fun scrollTo(x: Int, y: Int) {
        if (PatchProxy.proxy(arrayOf(x,y),this,changeQuickRedirect,false,28349,
                arrayOf(Int::class.javaPrimitiveType,Int::class.javaPrimitiveType), Void.TYPE).isSupported){
            return
        }
        // For example, with a margin of 24, scrollTo(10, y) lands at x 24.
        super.scrollTo(Math.max(defaultLeftMargin, x), y)
    }
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        private val TAG = CalendarRecyclerView::class.java.simpleName
    }
}
