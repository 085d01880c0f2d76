/*
 * Opens a speed-selection list in a PopupWindow pinned to the right edge as soon as the object is
 * constructed. The init block sizes the list margins and popup width from the screen size and
 * shows the popup beside the system bars. It then attaches a ZbkSpeedAdapter that gets the speeds,
 * the current speed, the listener and the usable list height. release dismisses the popup and
 * drops the reference to it.
 */
package com.baidu.homework.livecommon.player.control

import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.livecommon.player.adapter.ZbkSpeedAdapter
import com.baidu.homework.livecommon.util.ScreenUtil
import com.baidu.homework_livecommon.R
import com.syronix.common.logger.Logger2

class ZbkSpeedListView(
    private val rootView: View,
    speedList: FloatArray,
    currentSpeed: Float,
    listener: ZbkSpeedAdapter.SpeedSelectListener?
) {
    private val logger = Logger2(TAG, true)
    private var popupWindow: PopupWindow? = null
    private val contentView: View =
        LayoutInflater.from(rootView.context).inflate(R.layout.zbk_speed_list, null)
    private val speedRecycler = contentView
        .findViewById<RecyclerView>(R.id.zbk_video_speed)!!

    companion object {
        private const val TAG = "ZbkSpeedListView"
    }

    init {
        logger.i(TAG, "Initializing ZbkSpeedListView with speed list size: ${speedList.size}, current speed: $currentSpeed")
        val params = speedRecycler.layoutParams as RelativeLayout.LayoutParams
        // Integer division scales the margin in steps. A 1536-pixel-high screen gives 1536 / 768 *
        // 81 = 162, any height from 768 to 1535 gives 81, and a height below 768 gives 0.
        val margin: Int = ScreenUtil.getScreenHeight() / 768 * 81
        val playHeight: Int = ScreenUtil.getScreenHeight() - margin *2
        params.topMargin = margin
        params.bottomMargin = margin
        speedRecycler.layoutParams = params

        dismissWindow()
        // The width uses the same stepped scaling; for example, a 1280-pixel-wide screen gives
        // 1280 / 640 * 212 = 424.
        popupWindow = PopupWindow(ScreenUtil.getScreenWidth() / 640 * 212, ViewGroup.LayoutParams.MATCH_PARENT)
        popupWindow?.contentView = contentView
        popupWindow?.setBackgroundDrawable(ColorDrawable())
        popupWindow?.isOutsideTouchable = true
        popupWindow?.isTouchable = true
        popupWindow?.isClippingEnabled = false
        try {
            val rightInset = getSystemBarsRightInset(rootView)
            // With Gravity.RIGHT, the x offset is measured from the right edge, so the right
            // system-bar inset moves the popup left, clear of the navigation bar. Any failure to
            // show is caught and printed.
            popupWindow?.showAtLocation(rootView.parent as View, Gravity.RIGHT or Gravity.TOP, rightInset, 0)
            logger.i(TAG, "倍速弹窗打开成功")
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        speedRecycler.layoutManager = LinearLayoutManager(rootView.context, LinearLayoutManager.VERTICAL, false)
        speedRecycler.adapter = ZbkSpeedAdapter(rootView.context, speedList, listener, currentSpeed, playHeight)
    }

    private fun dismissWindow() {
        try {
            popupWindow?.dismiss()
            logger.i(TAG, "倍速弹窗关闭成功")
        } catch (e: Exception) {
        }
    }

    fun release() {
        dismissWindow()
        popupWindow = null
    }

    private fun getSystemBarsRightInset(view: View): Int {
        val rootInsets = ViewCompat.getRootWindowInsets(view)
        return rootInsets?.getInsets(WindowInsetsCompat.Type.systemBars())?.right ?: 0
    }
}
