package com.syronix.yike.study.tab.view.filter

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.baidu.homework.livecommon.LiveUrlConfig
import com.baidu.homework.livecommon.util.ToastUtils
import com.baidu.homework.router.OpenUrlHelper
import com.syronix.yike.study.coursehome.model.SyExpandList

/** The playback chooser of a mixed-room lesson: one row per playback; a row opens its url or shows its toast. */
class FilterPopup(private val activity: Activity, private val isPad: Boolean) {
    private var window: PopupWindow? = null

    fun show(anchor: View, playbacks: List<SyExpandList.SyPlaybackList>) {
        dismiss()
        val density = activity.resources.displayMetrics.density
        val content = LinearLayout(activity)
        content.orientation = LinearLayout.VERTICAL
        content.setBackgroundColor(0xFFFFFFFF.toInt())
        val popup = PopupWindow(content, ((if (isPad) 240 else 180) * density).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT, true)
        for (item in playbacks) {
            val row = TextView(activity)
            row.text = if (TextUtils.isEmpty(item.teacherName)) item.title else "${item.title} ${item.teacherName}"
            row.setTextColor(0xFF3D3C38.toInt())
            row.gravity = Gravity.CENTER_VERTICAL
            row.setPadding((12 * density).toInt(), (10 * density).toInt(), (12 * density).toInt(), (10 * density).toInt())
            row.setOnClickListener {
                popup.dismiss()
                if (TextUtils.isEmpty(item.url)) {
                    if (!TextUtils.isEmpty(item.toast)) ToastUtils.showToast(item.toast)
                } else {
                    OpenUrlHelper.openUrl(LiveUrlConfig.getContext(), item.url)
                }
            }
            content.addView(row)
        }
        popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popup.isOutsideTouchable = true
        popup.showAsDropDown(anchor)
        window = popup
    }

    fun dismiss() {
        window?.dismiss()
        window = null
    }
}
