/*
 * Inflates and binds the footer row that closes the AI menu list. On pads, the bind step enlarges
 * the text and, for entries with dirType 1, fixes the row height.
 */
package com.dradenor.course_ai.service.menu.adapter.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.livecommon.util.ScreenUtil
import com.dradenor.course_ai.service.menu.AIDataManager
import com.dradenor.course_ai.service.menu.adapter.MultiItem
import com.dradenor.lib_teaching_course_ai.R

object NoMoreItem {

    fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.ai_menu_no_more, parent, false)
        return AINoMoreHolder(itemView)
    }

    fun onBindViewHolder(
        holder: AINoMoreHolder,
        data: MultiItem
    ) {
        if (data is MultiItem.NoMore) {
            if (data.dirType==1) {
                // The cast requires the text view to be the row's root, because only a direct
                // child of the RecyclerView carries RecyclerView.LayoutParams. Phones keep the
                // layout's own height.
                val itemParams = holder.tvNoMore.layoutParams as RecyclerView.LayoutParams
                if (AIDataManager.isPad()) {
                    itemParams.height = ScreenUtil.dp2px(52f)
                }
            }
            // Pads get 12sp text for every NoMore entry.
            if (AIDataManager.isPad()) {
                holder.tvNoMore.textSize = 12f
            }
        }
    }

    /**
     * 最后一个item
     */
    class AINoMoreHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvNoMore: TextView = itemView.findViewById<TextView>(R.id.ai_s_no_more)!!
    }
}
