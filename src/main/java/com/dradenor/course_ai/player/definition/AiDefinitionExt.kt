package com.dradenor.course_ai.player.definition

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.dradenor.course_ai.player.AiDefinitionManager

/** The AI room player's clarity panel: one row per clarity over the player; a tap picks it. */
class AiDefinitionExt {
    private var callBack: DefinitionCallBack? = null
    private var rootView: ViewGroup? = null
    private var panel: LinearLayout? = null

    fun setDefinitionCallBack(callBack: DefinitionCallBack) {
        this.callBack = callBack
    }

    fun addDefinitionList(root: ViewGroup, list: List<AiDefinitionManager.DefItem>) {
        releaseListView()
        rootView = root
        val rows = LinearLayout(root.context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(0xCC000000.toInt())
            gravity = Gravity.CENTER
        }
        for (item in list) {
            rows.addView(TextView(root.context).apply {
                text = item.name
                gravity = Gravity.CENTER
                setPadding(48, 24, 48, 24)
                setTextColor(if (item.isSelected) 0xFFFF950F.toInt() else Color.WHITE)
                setOnClickListener {
                    releaseListView()
                    if (!item.isSelected) {
                        callBack?.selectedDefinition(item.type, item.name)
                    }
                }
            })
        }
        root.addView(rows, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END))
        panel = rows
    }

    fun releaseListView() {
        panel?.let { rootView?.removeView(it) }
        panel = null
    }

    companion object {
        interface DefinitionCallBack {
            fun selectedDefinition(definitionType: String, definitionName: String)
        }
    }
}
