package com.dradenor.course_ai.service.menu.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dradenor.course_ai.service.menu.adapter.holder.FirstDirItem
import com.dradenor.course_ai.service.menu.adapter.holder.NoMoreItem
import com.dradenor.course_ai.service.menu.adapter.holder.SecondContentItem

/** The AI room menu's list of first-level, second-level and closing rows. */
class AIMenuAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var data: MutableList<MultiItem> = mutableListOf()

    fun setData(list: MutableList<MultiItem>) {
        data = list
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int) = when (data[position]) {
        is MultiItem.FirstDir -> 1
        is MultiItem.SecondDir -> 2
        is MultiItem.NoMore -> 3
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        1 -> FirstDirItem.onCreateViewHolder(parent)
        2 -> SecondContentItem.onCreateViewHolder(parent)
        else -> NoMoreItem.onCreateViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is FirstDirItem.AIFirstDirHolder -> FirstDirItem.onBindViewHolder(holder, data, position)
            is SecondContentItem.AISecondContentHolder -> SecondContentItem.onBindViewHolder(holder, data, position)
            is NoMoreItem.AINoMoreHolder -> NoMoreItem.onBindViewHolder(holder, data[position])
        }
    }

    override fun getItemCount() = data.size
}
