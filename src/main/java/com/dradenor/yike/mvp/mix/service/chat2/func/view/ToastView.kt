/*
 * Shows a two-second banner in the given ViewGroup saying whether only-teacher comments are on or
 * off. One inflated view is reused: each call detaches it, cancels the pending removal, re-adds it
 * and schedules a new removal, while release only cancels that removal.
 */
package com.dradenor.yike.mvp.mix.service.chat2.func.view

import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.dradenor.lib_teaching_mvp_ui.R

class ToastView(val viewGroup: ViewGroup) {
    var tv: TextView
    val view: View = LayoutInflater.from(viewGroup.context)
        .inflate(R.layout.mix_toast_for_teacher, null)
    val handler: Handler = Handler()

    init {
        tv = view.findViewById<TextView>(R.id.tvTeacherToast)!!
    }

    fun showToast(isStart: Boolean) {
        if (view.parent != null) (view.parent as ViewGroup).removeView(view)
        release()
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
        )
        params.gravity = Gravity.CENTER_HORIZONTAL
        // The top margin is 52/180 of the container height, so a container 360 px tall gives 104
        // px.
        params.topMargin = viewGroup.height * 52 / 180
        tv.text = "已${if (isStart) "开启" else "关闭"}只看老师评论"
        viewGroup.addView(view, params)
        handler.postDelayed({
            viewGroup.removeView(view)
        }, 2000)
    }

    fun release() {
        handler.removeCallbacksAndMessages(null)
    }
}
