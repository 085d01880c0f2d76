/*
 * Shows a short notice inside viewGroup saying the only-teacher filter was turned on or off, and
 * removes it after two seconds.
 */
package com.dradenor.yike.mvp.plugin.chat2.func.view

import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.dradenor.lib_teaching_mix.R

/**
 * Toast的提示
 */
class ToastView(val viewGroup: ViewGroup) {
    val view: View
    var tv: TextView
    val handler: Handler

    init {
        view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mix_toast_for_teacher, null)
        tv = view.findViewById<TextView>(R.id.tvTeacherToast)!!
        // Handler() binds to the calling thread's Looper, so this object must be built on a thread
        // that has one.
        handler = Handler()
    }

    fun showToast(isShow: Boolean) {
        // Detaching the view and cancelling the pending removal first lets repeated calls restart
        // the two-second timer instead of adding the view twice.
        if (view.parent != null) {
            val vp = view.parent as ViewGroup
            vp.removeView(view)
        }
        release()

        val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams
                .WRAP_CONTENT)
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL
        // The top margin is 52/180 of the parent height; for example, a 360 px parent gives 104
        // px.
        layoutParams.topMargin = (viewGroup.height * 52) / 180
        tv.text = "已" + (if (isShow) "开启" else "关闭") + "只看老师评论"
        viewGroup.addView(view, layoutParams)
        handler.postDelayed({
            viewGroup.removeView(view)
        }, 2000)
    }

    fun release() {
        handler.removeCallbacksAndMessages(null)
    }
}
