/*
 * Updates fragment controls as the horizontal list scrolls. The calendar and screen buttons hide
 * until the scroll offset passes the given threshold. When the fragment's UI config enables
 * sliding, back-to-top and the course list also hide once the slider reports it reached the
 * bottom.
 */
package com.syronix.yike.study.tab

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.syronix.yike.study.tab.scroll.ScrollStateHost

/**
 * StudyFragment 横向列表的滚动监听
 */
internal class StudyFragmentScrollListener(val offset: Int, val fragment: StudyFragment) :
    RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val scrollX = recyclerView.computeHorizontalScrollOffset()
        // Example: with offset 40, a scroll offset of 40 hides both buttons and 41 shows them.
        if (scrollX <= offset) {
            fragment.calendarBtn?.visibility = View.GONE
            fragment.screenBtn?.visibility = View.GONE
        } else {
            fragment.calendarBtn?.visibility = View.VISIBLE
            fragment.screenBtn?.visibility = View.VISIBLE
        }

        // Runs on every scroll callback, so these views follow the slider state as it changes.
        val config = fragment.getUiConfig() as ScrollStateHost.ScrollStateProvider
        if (config.isSlideEnabled) {
            if (fragment.scrollSlider.isSlideToBottom) {
                fragment.backToTop?.visibility = View.GONE
                fragment.courseList?.visibility = View.GONE
            } else {
                fragment.backToTop?.visibility = View.VISIBLE
                fragment.courseList?.visibility = View.VISIBLE
            }
        }
    }
}
