package com.dradenor.course_ai.player.speed

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

/** The AI room player's speed panel: one row per speed over the player; a tap asks for that speed. */
class AiSpeedExt {
    private var rootView: ViewGroup? = null
    private var request: Request? = null
    private var panel: LinearLayout? = null

    fun setRootView(root: ViewGroup) {
        rootView = root
    }

    fun setRequest(request: Request) {
        this.request = request
    }

    /** Shows the panel with the current speed marked. */
    fun addSpeedView(current: Float) {
        val root = rootView ?: return
        releaseListView()
        val list = LinearLayout(root.context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(0xCC000000.toInt())
            gravity = Gravity.CENTER
        }
        for (speed in SPEEDS) {
            list.addView(TextView(root.context).apply {
                text = "${speed}X"
                gravity = Gravity.CENTER
                setPadding(48, 24, 48, 24)
                setTextColor(if (speed == current) 0xFFFF950F.toInt() else Color.WHITE)
                setOnClickListener {
                    releaseListView()
                    request?.setSpeed(speed)
                }
            })
        }
        root.addView(list, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END))
        panel = list
    }

    fun releaseListView() {
        panel?.let { rootView?.removeView(it) }
        panel = null
    }

    companion object {
        private val SPEEDS = floatArrayOf(0.75f, 1.0f, 1.25f, 1.5f, 2.0f)

        interface Request {
            fun setSpeed(speed: Float)
        }
    }
}
