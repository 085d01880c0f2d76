package com.dradenor.yike.mvp.plugin.tutor.chat.view

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.baidu.homework.common.net.model.v1.ChatMsgInfo
import com.dradenor.yayaxiezi.R

/** The tutor's new message popped over the room while the chat drawer is closed; a tap goes to the chat. */
class TutorChatPopView(container: ViewGroup) : IChatPopView {

    /** Told when the student taps the popped message. */
    fun interface OnPopListener {
        fun onPopClick()
    }

    private val text = TextView(container.context)
    private var listener: OnPopListener? = null

    init {
        text.id = R.id.tutor_chat_pop
        text.visibility = View.GONE
        text.setBackgroundColor(0xCC333333.toInt())
        text.setTextColor(0xFFFFFFFF.toInt())
        text.setPadding(24, 12, 24, 12)
        text.setOnClickListener {
            hide(false)
            listener?.onPopClick()
        }
        container.addView(text, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.BOTTOM))
    }

    override fun show(data: ChatMsgInfo) {
        text.animate().cancel()
        text.alpha = 1f
        text.text = "${data.name}：${data.content}"
        text.visibility = View.VISIBLE
    }

    override fun hide(animate: Boolean) {
        if (text.visibility != View.VISIBLE) return
        if (animate) {
            text.animate().alpha(0f).setDuration(300).withEndAction { text.visibility = View.GONE }.start()
        } else {
            text.visibility = View.GONE
        }
    }

    override fun setListener(listener: OnPopListener) {
        this.listener = listener
    }
}
