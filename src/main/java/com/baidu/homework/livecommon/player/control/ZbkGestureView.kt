/*
 * Shows a small centered overlay on the activity's decor view while a seek gesture is in progress.
 * showGesture attaches the inflated layout the first time it is called and sets the forward or
 * back icon. setTimeTexts updates the two time labels, and dismissGesture detaches the overlay
 * again. Repeated showGesture calls reuse the same view.
 */
package com.baidu.homework.livecommon.player.control

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.baidu.homework.livecommon.util.ScreenUtil
import com.baidu.homework_livecommon.R
import com.syronix.common.logger.Logger2

class ZbkGestureView(activity: Activity) {
    private val rootView = LayoutInflater.from(activity)
        .inflate(R.layout.zbk_gesture_operation, null)
    private val decorView: ViewGroup = activity.window.decorView as ViewGroup
    private val logger = Logger2("playVideo", true)

    private var iconView: ImageView? =
        rootView.findViewById(R.id.mvp_playback_touch_progress_icon)
    private var currentTimeView: TextView? =
        rootView.findViewById(R.id.tv_playback_touch_progress_current_time)
    private var totalTimeView: TextView? =
        rootView.findViewById(R.id.tv_playback_touch_progress_total_time)

    fun showGesture(isForward: Boolean) {
        logger.i("ZbkGestureShowView", "Showing gesture view, isForward: $isForward")
        // The parent check stops a second showGesture from adding a view that is already attached,
        // which ViewGroup rejects with an exception.
        if (rootView.parent == null) {
            val layoutParams = FrameLayout.LayoutParams(ScreenUtil.dp(105F), ScreenUtil.dp(79F))
            layoutParams.gravity = android.view.Gravity.CENTER
            decorView.addView(rootView, layoutParams)
        }
        iconView?.setBackgroundResource(
            if (isForward) R.drawable.zbk_video_forward_icon
            else R.drawable.zbk_video_back_icon
        )
    }

    fun setTimeTexts(currentTimeStr: String, totalTimeStr: String) {
        logger.i("ZbkGestureShowView", "Setting values - current: $currentTimeStr, total: $totalTimeStr")
        currentTimeView?.text = currentTimeStr
        totalTimeView?.text = totalTimeStr
    }

    fun dismissGesture() {
        logger.i("ZbkGestureShowView", "Dismissing gesture view")
        // Removal goes through the view's actual parent, and calling this when the overlay is not
        // shown does nothing.
        if (rootView.parent != null) {
            try {
                (rootView.parent as ViewGroup).removeView(rootView)
            } catch (e: Exception) {
            }
        }
    }


}
