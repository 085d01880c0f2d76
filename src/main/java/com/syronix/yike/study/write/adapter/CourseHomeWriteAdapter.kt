/*
 * Shows course sections as a vertical timeline in a RecyclerView, plus full-screen loading and
 * error rows; each section holds a nested CardAdapter list of cards. Binding a section records
 * which holder is the first row and which is the selected one, using the section status and
 * targetCardId; findCardView and isSelectedCardExpanded read the nested adapter of that holder. A
 * card click either marks that card as expanded by hand, or stores a pending section position, and
 * then calls notifyDataSetChanged. The data observer reacts to that call by asking the listener,
 * 300 ms later, to expand the pending position.
 */
package com.syronix.yike.study.write.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.baidu.homework.livecommon.LiveUrlConfig
import com.baidu.homework.livecommon.util.DimenUtil
import com.baidu.homework_livecommon.R as LiveR
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syronix.airclass.sale.R
import com.syronix.yike.study.coursehome.model.CourseHomeModel
import com.syronix.yike.study.coursehome.model.SyCardListItem

class CourseHomeWriteAdapter(
    private var activity: Activity?,
    private var manualExpandMode: Boolean,
    private val refreshListener: CardUpdateListener?,
    private var targetCardId: Long
) : BaseMultiItemQuickAdapter<CourseHomeModel.SectionList, BaseViewHolder>(null) {

    /**
     * Holder bound at data position 0, used as a fallback when no section is selected; cleared
     * when that holder is rebound to another position.
     */
    private var firstItemHolder: BaseViewHolder? = null
    /**
     * Holder of the section picked as selected; reset whenever that holder is rebound, so a
     * recycled view does not keep the selection.
     */
    private var selectedHolder: BaseViewHolder? = null
    /**
     * Not reset when selectedHolder is cleared, so it keeps the last selected section's position.
     */
    private var selectedPosition: Int = 0

    private val expandListener: CardUpdateListener? = refreshListener

    init {

        // Types 2 and 3 share one error layout; types 1 to 3 are the status rows resized in
        // onBindViewHolder.
        addItemType(0, R.layout.live_course_home_time_section_layout)
        addItemType(1, R.layout.code_item_loading_view)
        addItemType(2, R.layout.item_study_c_write_error)
        addItemType(3, R.layout.item_study_c_write_error)

        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                // -1 means no expand is pending; only the card callback in automatic mode sets a
                // position.
                if (pendingScrollPosition == -1) return

                // Expand the pending section once the list has been laid out again
                val position = pendingScrollPosition
                // The expand only goes ahead if the activity is still alive and the selected
                // section is at or after the pending one; for example, with pending 2 and selected
                // 1 nothing expands.
                recyclerView.postDelayed({
                    if (activity != null && !activity!!.isFinishing && expandListener != null && getSelectedPosition() >= position) {
                        expandListener?.expand(position)
                    }
                }, 300)
                // Cleared at once so later data changes do not repeat the expand; the posted block
                // uses its own copy in position.
                pendingScrollPosition = -1
            }
        })
    }

    private var pendingScrollPosition = -1

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    /**
     * Takes effect on the next bind only; no refresh is triggered here.
     */
    fun setTargetCardId(cardId: Long) {
        targetCardId = cardId
    }

    override fun convert(holder: BaseViewHolder, item: CourseHomeModel.SectionList) {
        convertSection(holder, item)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (isStatusItemType(holder.itemViewType)) {
            // Status rows fill the screen height minus the top background height, so the loading
            // or error view covers the rest of the screen.
            val lp = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DimenUtil.getScreenHeight() - context.resources.getDimension(R.dimen.study_write_top_yl_bg).toInt()
            )
            holder.itemView.layoutParams = lp
        }

        // Positions past the data list skip the timeline margin changes below.
        if (position >= data.size) {
            return
        }
        if (holder.itemViewType == 0) {
            // Both branches set the margin because holders are recycled: the last section gets a
            // 17dp line margin, and the first gets a 3dp icon offset.
            if (position == data.size - 1) {
                (holder.getView<View>(R.id.view_time_line).layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = DimenUtil.dp2px(17f)
            } else {
                (holder.getView<View>(R.id.view_time_line).layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = DimenUtil.dp2px(0f)
            }
            if (position == 0) {
                (holder.getView<View>(R.id.iv_time_circle_icon).layoutParams as ViewGroup.MarginLayoutParams).topMargin = DimenUtil.dp2px(3f)
            } else {
                (holder.getView<View>(R.id.iv_time_circle_icon).layoutParams as ViewGroup.MarginLayoutParams).topMargin = DimenUtil.dp2px(0f)
            }
        }
    }

    fun convertSection(holder: BaseViewHolder, item: CourseHomeModel.SectionList) {
        when (holder.itemViewType) {
            0 -> {
                bindTimelineSection(holder, item)
            }
            1 -> {
                val loadingImage:ImageView = holder.getView(R.id.ivLoadingView)
                Glide.with(context).load(
                    Integer.valueOf(LiveR.drawable.deer_common_loading))
                    .into(loadingImage)

            }
            2, 3 -> {
                holder.getView<View>(R.id.btn_refresh).setOnClickListener {
                    refreshListener?.refresh()
                }
            }
        }
    }

    fun getSelectedCardView(): View? {
        return findCardView(true)
    }

    fun findCardView(includeHolderHit: Boolean): View? {
        // With true, only a selected section counts; with false, the first section is used when
        // none is selected.
        val holder = if (includeHolderHit) selectedHolder else selectedHolder ?: firstItemHolder
        val cardAdapter = holder?.getView<RecyclerView>(R.id.rv_card_list)?.adapter as CardAdapter?
        return cardAdapter?.getSelectedView(includeHolderHit)
    }

    fun isSelectedCardExpanded(): Boolean {
        // Returns false when there is no holder or nested adapter; only isExpand equal to 1 counts
        // as expanded.
        val holder = selectedHolder ?: firstItemHolder ?: return false
        val cardAdapter = holder.getView<RecyclerView>(R.id.rv_card_list).adapter as CardAdapter? ?: return false
        val item = cardAdapter.getItemOrNull(cardAdapter.getSelectedPosition()) as SyCardListItem?
        return item?.isExpand == 1
    }

    private fun bindTimelineSection(holder: BaseViewHolder, item: CourseHomeModel.SectionList) {
        // getItemPosition searches the data list, so a holder that moves away from position 0
        // stops being the first holder.
        if (getItemPosition(item) == 0) {
            firstItemHolder = holder
        } else if (firstItemHolder === holder) {
            firstItemHolder = null
        }
        if (selectedHolder === holder) {
            selectedHolder = null
        }

        val sectionIcon = holder.getView<ImageView>(R.id.iv_time_circle_icon)
        val sectionTitle = holder.getView<TextView>(R.id.tv_section_name)
        val cardRecycler = holder.getView<RecyclerView>(R.id.rv_card_list)
        sectionTitle.text = item.nodeText

        // Status 1 gets the highlighted title and is selected when there is no target (0) or it
        // holds the target; other statuses are selected only when they hold the target. If several
        // sections match, the one bound last wins.
        if (item.status == 1) {
            sectionIcon.setImageResource(R.drawable.study_c_time_line_yellow)
            sectionTitle.setTextColor(
                LiveUrlConfig.getContext().resources.getColor(R.color.live_item_time_select_text_color)
            )
            if (targetCardId == 0L || item.findTarget(targetCardId)) {
                selectedHolder = holder
                selectedPosition = getItemPosition(item)
            }
        } else if (item.status == 2) {
            sectionIcon.setImageResource(R.drawable.study_c_time_line_yellow)
            sectionTitle.setTextColor(
                LiveUrlConfig.getContext().resources.getColor(R.color.live_item_time_unselect_text_color)
            )

            if (item.findTarget(targetCardId)) {
                selectedHolder = holder
                selectedPosition = getItemPosition(item)
            }
        } else {
            sectionIcon.setImageResource(R.drawable.study_c_time_line_gray)
            sectionTitle.setTextColor(
                LiveUrlConfig.getContext().resources.getColor(R.color.live_item_time_unselect_text_color)
            )

            if (item.findTarget(targetCardId)) {
                selectedHolder = holder
                selectedPosition = getItemPosition(item)
            }
        }

        // A new nested adapter is created on every bind, with the current mode and target.
        val cardAdapter = CardAdapter(activity, manualExpandMode, item.syCardList, targetCardId) { cardItem, index ->
            if (manualExpandMode) {
                cardItem.expandByHand = true
                expandListener?.update(cardItem, index)
                // Clears the flag on every other card in every section, so only the clicked card
                // keeps expandByHand.
                data.forEach { itemData ->
                    itemData.syCardList.forEach {
                        if (it != cardItem) {
                            it.expandByHand = false
                        }
                    }
                }
            }

            if (!manualExpandMode) {
                pendingScrollPosition = getItemPosition(item)
            }
            // Rebinds every row and fires the observer's onChanged, which handles
            // pendingScrollPosition.
            notifyDataSetChanged()
        }
        cardRecycler.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        cardRecycler.adapter = cardAdapter
    }

    private fun isStatusItemType(i: Int): Boolean {
        return i == 1 || i == 2 || i == 3
    }


}
