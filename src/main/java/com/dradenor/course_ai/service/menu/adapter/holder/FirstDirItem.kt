/*
 * Builds and binds the first-level directory rows of the AI menu list. onCreateViewHolder picks a
 * pad or phone layout. onBindViewHolder fills a FirstDir entry in four steps: it sets the title,
 * derives a completion status from how many child directories are locked, and adjusts margins for
 * the first and last positions. It then hands the children to a nested RecyclerView as SecondDir
 * entries that carry that status.
 */
package com.dradenor.course_ai.service.menu.adapter.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.livecommon.baseroom.aienterroom.data.net.LiveAiRoomInfo
import com.baidu.homework.livecommon.util.ScreenUtil
import com.dradenor.course_ai.service.menu.AIDataManager
import com.dradenor.course_ai.service.menu.adapter.AIMenuAdapter
import com.dradenor.course_ai.service.menu.adapter.MultiItem
import com.dradenor.course_ai.service.menu.model.SubDirExt
import com.dradenor.course_ai.service.menu.utils.SpaceItemDecoration
import com.dradenor.lib_teaching_course_ai.R

object FirstDirItem {

    /**
     * Pad and phone use separate layouts, and both must contain every view id that
     * AIFirstDirHolder looks up, or its non-null assertions throw.
     */
    fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = if (AIDataManager.isPad()) {
            LayoutInflater.from(parent.context)
                .inflate(R.layout.ai_menu_first_dir_pad, parent, false)
        } else {
            LayoutInflater.from(parent.context).inflate(R.layout.ai_menu_first_dir, parent, false)
        }
        return AIFirstDirHolder(itemView)
    }

    fun onBindViewHolder(
        holder: AIFirstDirHolder,
        list: List<MultiItem>,
        pos: Int
    ) {
        val curr = list[pos]
        if (curr is MultiItem.FirstDir) {
            holder.tvFirstTitle.text = curr.videoDir.name
            // The last directory is the entry just before the list's final element, so with five
            // entries only position 3 is treated as last.
            val isLastItem = pos == list.size - 2
            val complete = getCompleteStatus(curr.videoDir, holder.ivStatus)
            //上下margin
            val lineParams = holder.line.layoutParams as ConstraintLayout.LayoutParams
            // Margins and padding are written on every bind because holders are reused, so values
            // set for the first or last row would otherwise stay when the holder shows another
            // position.
            val itemParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
            //第一个item
            if (isFirstItem(pos)) {
                lineParams.topMargin = ScreenUtil.dp2px(5f)
                itemParams.topMargin = ScreenUtil.dp2px(-2f)
            } else {
                itemParams.topMargin = 0
            }
            // 最后一个item
            if (isLastItem) {
                if (AIDataManager.isPad()) {
                    lineParams.bottomMargin = ScreenUtil.dp2px(38f)
                } else {
                    lineParams.bottomMargin = ScreenUtil.dp2px(21f)
                }
                holder.liItemContainer.setPadding(0, 0, 0, 0)
            } else {
                lineParams.bottomMargin = 0
                holder.liItemContainer.setPadding(0, 0, 0, ScreenUtil.dp2px(17f))
            }
            // The parent's last-row flag and completion status are passed down so each child row
            // can style itself from them.
            holder.initSecondRecycler(
                curr.videoDir.subDir, isLastItem, complete
            )
        }
    }

    /**
     * 返回完成状态
     * 0，都已完成
     * 1，进行中
     * 2，未完成
     */
    private fun getCompleteStatus(
        item: LiveAiRoomInfo.VideoDirectoryItem,
        view: ImageView
    ): Int {
        // Counts children whose isUnlock equals LOCK_TYPE and sets the status icon as a side
        // effect. For example, with 4 children and 2 locked, count 2 lies in 1 until 4, which
        // gives status 1. With 0 locked it gives 0, and with 4 locked it gives 2.
        val total = item.subDir.size
        var count = 0
        item.subDir.forEach {
            if (it.isUnlock == LiveAiRoomInfo.VideoDirectoryItem.LOCK_TYPE) {
                count++
            }
        }
        // An empty subDir leaves both total and count at 0, so it is reported as complete (0).
        if (count == 0) {
            view.setImageResource(R.drawable.ai_status_complete)
            return 0
        } else if (count in 1 until total) {
            view.setImageResource(R.drawable.ai_status_doing)
            return 1
        } else if (count == total) {
            view.setImageResource(R.drawable.ai_status_no_complete)
        }
        return 2
    }

    /**
     * 是否第一个item
     */
    private fun isFirstItem(pos: Int) = pos == 0

    /**
     * 一级标题ViewHolder
     */
    class AIFirstDirHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Each lookup is asserted non-null, so a layout missing one of these ids fails when the
         * holder is created.
         */
        val tvFirstTitle: TextView = itemView.findViewById(R.id.ai_f_title)!!

        val ivStatus: ImageView = itemView.findViewById(R.id.ai_f_status)!! //三种状态：完成，未完成，进行中
        val line: View = itemView.findViewById(R.id.ai_f_line)!!
        val recycler: RecyclerView =
            itemView.findViewById(R.id.ai_second_recycler)!!
        val liItemContainer: LinearLayout =
            itemView.findViewById(R.id.ai_f_root)!!
        var adapter: AIMenuAdapter = AIMenuAdapter()
            set(value) {
                field = value
            }

        /**
         * 二级标题recycler
         */
        fun initSecondRecycler(subDir: MutableList<LiveAiRoomInfo.VideoDirectoryItem>, isLast:Boolean,complete: Int) {
            recycler.layoutManager =
                LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
            // The guard stops a rebound holder from stacking another spacing decoration. Pads get
            // 2f spacing and phones get 1f.
            if (recycler.itemDecorationCount == 0) {
                if (AIDataManager.isPad()) {
                    recycler.addItemDecoration(SpaceItemDecoration(2f))
                } else {
                    recycler.addItemDecoration(SpaceItemDecoration(1f))
                }
            }
            // Every child gets an equal SubDirExt holding the parent's last flag and status, and
            // its first argument is always false here.
            val list: MutableList<MultiItem> = subDir.map {
                MultiItem.SecondDir(it,SubDirExt(false,isLast,complete))
            }.toMutableList()
            // The holder keeps one adapter, which is refilled with new data on each bind.
            adapter.setData(list)
            recycler.adapter = adapter
        }
    }
}
