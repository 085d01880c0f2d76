package com.syronix.yike.study.tab.widget

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

/** The study tab's vertical scroll container: the lesson strip scrolls it straight to a header offset. */
class HeaderScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    NestedScrollView(context, attrs, defStyle) {

    fun scrollToDirect(x: Int, y: Int) {
        scrollTo(x, y)
    }
}
