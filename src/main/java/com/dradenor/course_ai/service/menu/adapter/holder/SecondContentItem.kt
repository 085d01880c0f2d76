/*
 * Binds the second-level directory rows of a RecyclerView menu, with separate pad and phone
 * layouts. onCreateViewHolder inflates the layout and wraps it in AISecondContentHolder.
 * onBindViewHolder first resets any state left on the recycled holder: title colour, the story
 * background and the item margins. It then picks the side margins and rocket animations from
 * subDirExt, sets the height and background from backgroundType, and chooses the flag icon from
 * isExecute, the lock state and dotType. When dotType is 4, the row instead shows a cover image
 * loaded with Glide.
 */
package com.dradenor.course_ai.service.menu.adapter.holder

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.baidu.homework.livecommon.baseroom.aienterroom.data.net.LiveAiRoomInfo
import com.baidu.homework.livecommon.util.ScreenUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dradenor.course_ai.service.menu.AIDataManager
import com.dradenor.course_ai.service.menu.adapter.MultiItem
import com.dradenor.course_ai.service.menu.helper.AIMenuListenerManager
import com.dradenor.course_ai.service.menu.widget.RoundedCornersWithOverlay
import com.dradenor.lib_teaching_course_ai.R

/**
 * The object keeps no state of its own; each row's state lives in the holder's views and in the
 * layout params, which the helpers change in place.
 */
object SecondContentItem {
    /**
     * Both layouts must contain all six ids that the holder looks up, or its constructor throws at
     * creation time.
     */
    fun onCreateViewHolder(group: ViewGroup): RecyclerView.ViewHolder {
        val itemView = if (AIDataManager.isPad()) {
            LayoutInflater.from(group.context).inflate(R.layout.ai_menu_second_content_pad, group, false)
        } else {
            LayoutInflater.from(group.context).inflate(R.layout.ai_menu_second_content, group, false)
        }
        return AISecondContentHolder(itemView)
    }

    /**
     * Items that are not SecondDir return without changing the holder. The title colour set below
     * is only a default, because the lock and story branches later overwrite it, so this order
     * matters.
     */
    fun onBindViewHolder(holder: AISecondContentHolder, list: List<MultiItem>, i: Int) {
        //数据
        val item = list[i]
        if (item !is MultiItem.SecondDir) {
            return
        }
        //UI
        holder.tvTitle.text = item.videoDir.name
        if (item.videoDir.isLight == LiveAiRoomInfo.VideoDirectoryItem.LIGHT_YES) {
            holder.tvTitle.setTextColor(Color.parseColor("#1F7DFF"))
        } else {
            holder.tvTitle.setTextColor(Color.parseColor("#333333"))
        }
        // Holders are recycled, so a row that was a story row last time would keep its cover.
        // Clearing the Glide request also stops a pending load from landing in the reused view.
        holder.ivStoryBg.visibility = View.GONE
        Glide.with(holder.liRoot).clear(holder.ivStoryBg)

        // The helpers change these params in place; renderSubUI and renderFirstDirUI differ only
        // in margins and rocket visibility.
        var params: ConstraintLayout.LayoutParams = (holder.liRoot.layoutParams as ConstraintLayout.LayoutParams)
        //区分是否只有二级目录
        if (item.subDirExt.onlySecondDir) {
            renderSubUI(params, holder, item)
        } else {
            renderFirstDirUI(params, i, list, item, holder)
        }
        // isLock is checked only when isExecute is false; an executing row always shows its normal
        // icon, locked or not.
        val isLock = item.videoDir.isUnlock == LiveAiRoomInfo.VideoDirectoryItem.LOCK_TYPE
        val layoutParams: RecyclerView.LayoutParams = (holder.itemView.layoutParams as RecyclerView.LayoutParams)
        // Both margins are reset to 0 here because renderByStory may add spacing, and that spacing
        // must not carry over to a row that is not a story row.
        layoutParams.topMargin = 0
        layoutParams.bottomMargin = 0
        // The height is set here first; for story rows renderByStory runs afterwards and
        // overwrites it with 60dp on pad or 40dp on phone.
        renderItemBackground(holder, item.videoDir.backgroundType, layoutParams)
        if (item.videoDir.isExecute) {
            renderIcon(item, holder, i, layoutParams, list)
        } else {
            if (isLock) {
                holder.tvTitle.setTextColor(Color.parseColor("#99ffffff"))
                holder.ivFlag.setImageResource(R.drawable.ai_icon_lock)
                // A locked row with dotType 4 still shows its cover, darkened, with the story lock
                // icon; other locked rows keep only the lock icon.
                if (item.videoDir.dotType == 4) {
                    renderByStory(holder, item, true, i, layoutParams, list.size)
                }
            } else {
                renderIcon(item, holder, i, layoutParams, list)
            }
        }

        // The listener is replaced on every bind so that it captures this item and not one from an
        // earlier bind.
        clickListener(holder, item)
    }

    /**
     * Any dotType outside 1 to 5 clears the icon, so a recycled row never shows a stale flag.
     */
    private fun renderIcon(item: MultiItem.SecondDir, holder: AISecondContentHolder, i: Int, layoutParams: RecyclerView.LayoutParams, list: List<MultiItem>) {
        when (item.videoDir.dotType) {
            1 -> {
                holder.ivFlag.setImageResource(R.drawable.ai_icon_fps)
            }
            2 -> {
                holder.ivFlag.setImageResource(R.drawable.ai_icon_cocos)
            }
            3 -> {
                holder.ivFlag.setImageResource(R.drawable.ai_icon_ide)
            }
            4 -> {
                renderByStory(holder, item, false, i, layoutParams, list.size)
            }
            5 -> {
                holder.ivFlag.setImageResource(R.drawable.ai_icon_spell)
            }
            else -> {
                holder.ivFlag.setImageDrawable(null)
            }
        }
    }
    /**
     * Clearing the root background removes whatever renderItemBackground set, leaving the cover
     * image as the only background. Because lock comes before parameters without defaults, callers
     * pass it by position.
     */
    private fun renderByStory(holder: AISecondContentHolder, item: MultiItem.SecondDir, lock : Boolean = false, i: Int, layoutParams: RecyclerView.LayoutParams, size: Int) {
        //内容页背景为图片，不需要容器背景。
        holder.ivStoryBg.visibility = View.VISIBLE
        holder.liRoot.background = null
        //改变容器的高度
        if (AIDataManager.isPad()) {
            layoutParams.height = ScreenUtil.dp(60f)
        } else {
            layoutParams.height = ScreenUtil.dp(40f)
        }
        //圆角半径
        val des = if (AIDataManager.isPad()) {
            10f
        } else {
            6f
        }
        // The lock overlay is darker than the normal one: alpha 0xb3 is about 70% black, against
        // 0x99, which is 60%.
        val transform  = if (lock) {
            holder.tvTitle.setTextColor(Color.parseColor("#99ffffff"))
            holder.ivFlag.setImageResource(R.drawable.ai_icon_store_lock)
            RoundedCornersWithOverlay(ScreenUtil.dp(des), Color.parseColor("#b3000000"))
        } else {
            holder.tvTitle.setTextColor(Color.WHITE)
            holder.ivFlag.setImageResource(R.drawable.ai_icon_story)
            RoundedCornersWithOverlay(ScreenUtil.dp(des), Color.parseColor("#99000000"))
        }
        // Spacing depends on i, the index in the whole list, not among story rows. For example,
        // with size 3 on phone: i=0 gets a 3dp bottom margin, i=1 gets 3dp top and bottom, and i=2
        // gets a 3dp top margin. With size 1, only the first branch runs.
        val desSpc  = if (AIDataManager.isPad()) {
            5f
        } else {
            3f
        }
        //监听 i，加上间隔。如果第一张，下间隔。最后一张，上间隔。否则，上下间隔。
        if (i == 0) {
            //第一张
            layoutParams.bottomMargin = ScreenUtil.dp(desSpc)
        } else if (i == (size - 1)) {
            //最后一张
            layoutParams.topMargin = ScreenUtil.dp(desSpc)
        } else {
            //中间
            layoutParams.bottomMargin = ScreenUtil.dp(desSpc)
            layoutParams.topMargin = ScreenUtil.dp(desSpc)
        }
        // The request is tied to liRoot's lifecycle, so it is cancelled together with that view.
        Glide.with(holder.liRoot)
            .load(item.videoDir.coverUrl)
            .transform(transform)
            .listener(object : RequestListener<Drawable?> {
                // On failure the title goes back to the dark menu colour. Returning false lets
                // Glide carry on with its default failure handling.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>,
                    isFirstResource: Boolean
                ): Boolean {
                    //图片加载失败，同普通菜单显示
                    holder.tvTitle.setTextColor(Color.parseColor("#333333"))
                    return false
                }
                // Returning false lets Glide put the drawable into ivStoryBg itself.
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable?>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    //图片加载成功
                    return false
                }

            })
            .into(holder.ivStoryBg)
    }
    /**
     * Types 17, 18, 19, 4, 5 and 6 get a taller row, 64dp on pad or 43dp on phone; all other types
     * get 60dp or 40dp. For example, type 5 on phone gives 43dp with the center normal background.
     */
    private fun renderItemBackground(holder: AISecondContentHolder, type: Int, layoutParams: RecyclerView.LayoutParams) {
        if(listOf(17, 18, 19, 4, 5, 6).contains(type)) {
            if (AIDataManager.isPad()) {
                layoutParams.height = ScreenUtil.dp(64f)
            } else {
                layoutParams.height = ScreenUtil.dp(43f)
            }
        } else {
            //改变容器的高度
            if (AIDataManager.isPad()) {
                layoutParams.height = ScreenUtil.dp(60f)
            } else {
                layoutParams.height = ScreenUtil.dp(40f)
            }
        }
        // Listed types yield a drawable id; the else branch yields Unit, so res has type Any.
        val res = when (type) {
            1, 7, 14 -> {
                 R.drawable.ai_menu_lock_bg_h
            }
            2, 8, 15-> {
                R.drawable.ai_menu_normal_bg_h
            }
            3, 9, 16-> {
                 R.drawable.ai_menu_normal_bg_h
            }
            4 -> {
                 R.drawable.ai_center_lock_bg
            }
            5,6 -> {
                 R.drawable.ai_center_normal_bg
            }
            11 -> {
                 R.drawable.ai_bottom_lock_bg
            }
            12,13 -> {
                 R.drawable.ai_bottom_normal_bg
            }
            17 -> {
                 R.drawable.ai_top_lock_bg
            }
            18,19 -> {
                 R.drawable.ai_top_normal_bg
            }
            else -> {

            }
        }
        // For types not listed, nothing is set here and the root keeps its current background.
        if (res is Int) {
            holder.liRoot.setBackgroundResource(res)
        }

    }
    /**
     * The cup is shown only when subDirExt.isLast is true and the item is also the last position
     * in the list. A completeStatus of 0 selects the complete cup, and any other value the
     * incomplete one. Otherwise the front rocket is visible only for lit rows.
     */
    private fun renderFirstDirUI(params: ConstraintLayout.LayoutParams,i: Int, list: List<MultiItem>, item: MultiItem.SecondDir, holder: AISecondContentHolder) {
        //加大左间距。最后一项显示完成状态。
        if (AIDataManager.isPad()) {
            params.marginStart = ScreenUtil.dp(39f)
            params.marginEnd = ScreenUtil.dp(16f)
        } else {
            params.marginStart = ScreenUtil.dp(32f)
            params.marginEnd = ScreenUtil.dp(10f)
        }
        val isLast = i == (list.size - 1)
        if (item.subDirExt.isLast && isLast) {
            holder.ivBehindRocket.visibility = View.GONE
            holder.ivFrontRocket.visibility = View.VISIBLE
            if (item.subDirExt.completeStatus == 0) {
                holder.ivFrontRocket.setImageResource(R.drawable.ai_status_complete_cup)
            } else {
                holder.ivFrontRocket.setImageResource(R.drawable.ai_status_no_complete_cup)
            }
        } else {
            holder.ivBehindRocket.visibility = View.GONE
            if (item.videoDir.isLight == LiveAiRoomInfo.VideoDirectoryItem.LIGHT_YES) {
                holder.ivFrontRocket.visibility = View.VISIBLE
            } else {
                holder.ivFrontRocket.visibility = View.GONE
            }
        }
    }

    /**
     * Only the behind rocket is used here. For lit rows the title's end margin grows from 12dp to
     * 34dp so the text does not run under the animation.
     */
    private fun renderSubUI(params: ConstraintLayout.LayoutParams,holder: AISecondContentHolder, item: MultiItem.SecondDir) {
        //不是第一组，缩小左右间距
        if (AIDataManager.isPad()) {
            params.marginStart = ScreenUtil.dp(16f)
            params.marginEnd = ScreenUtil.dp(16f)
        } else {
            params.marginStart = ScreenUtil.dp(10f)
            params.marginEnd = ScreenUtil.dp(10f)
        }
        val titleParams:ConstraintLayout.LayoutParams = holder.tvTitle.layoutParams as ConstraintLayout.LayoutParams
        holder.ivFrontRocket.visibility = View.GONE
        if (item.videoDir.isLight == LiveAiRoomInfo.VideoDirectoryItem.LIGHT_YES) {
            holder.ivBehindRocket.visibility = View.VISIBLE
            titleParams.marginEnd = ScreenUtil.dp(34f)
        } else {
            holder.ivBehindRocket.visibility = View.GONE
            titleParams.marginEnd = ScreenUtil.dp(12f)
        }
    }
    /**
     * The click is sent to the shared AIMenuListenerManager instance whether or not the row is
     * locked.
     */
    private fun clickListener(holder: AISecondContentHolder, item: MultiItem.SecondDir) {
        //点击，分发目录
        holder.itemView.setOnClickListener { v: View? ->
            AIMenuListenerManager.getInstance().dispatch(item.videoDir)
        }
    }

    /**
     * The views are looked up once per holder; the !! makes a layout with a missing id fail as
     * soon as the holder is created.
     */
    class AISecondContentHolder(itemView: View) : RecyclerView.ViewHolder(
        itemView
    ) {
        val liRoot: ConstraintLayout = itemView.findViewById(R.id.ai_s_root)!!
        val ivFlag:ImageView = itemView.findViewById(R.id.ai_s_flag)!!
        val tvTitle: TextView = itemView.findViewById(R.id.ai_s_title)!!
        val ivFrontRocket: LottieAnimationView = itemView.findViewById(R.id.ai_s_front_rocket)!!
        val ivBehindRocket: LottieAnimationView = itemView.findViewById(R.id.ai_s_end_rocket)!!
        val ivStoryBg: ImageView = itemView.findViewById(R.id.ai_s_story_bg)!!
    }
}
