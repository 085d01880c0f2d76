/*
 * Binds a RecyclerView list of live lessons in which each LivingLessonInfo's item type selects one
 * of eight registered layouts, two of them with pad variants. convert dispatches on that type:
 * lesson cards get status-driven colours, a Lottie animation and a click handler, while the other
 * rows handle expand/collapse, error-with-retry and empty placeholders. The expanded flag, the
 * stored expand row and guide view, and the lazily built FilterPopup are adapter state that
 * persists between binds. Call setListener and setEmptyHeight before rows are bound, because
 * clicks and the no-today row read those values at bind time.
 */
package com.syronix.yike.study.tab.view.course

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.baidu.homework.router.OpenUrlHelper
import com.baidu.homework.livecommon.LiveUrlConfig
import com.baidu.homework.livecommon.util.ToastUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syronix.airclass.sale.R
import com.syronix.yike.study.stat.EventTracker
import com.syronix.yike.study.tab.lesson.SyCardHelper
import com.syronix.yike.study.tab.card.TeacherNameFormatter
import com.syronix.yike.study.tab.lesson.LessonStatus
import com.syronix.yike.study.tab.label.ColorTheme
import com.syronix.yike.study.tab.log.TabLogger
import com.syronix.yike.study.tab.label.LabelRenderer
import com.syronix.yike.study.tab.model.LivingLessonInfo
import com.syronix.yike.study.tab.view.filter.FilterPopup

/**
 * isPad is fixed at construction and decides both the layouts registered for error and no-course
 * rows and how getGuideView finds the guide view.
 */
class LivingLessonAdapter(private val isPad: Boolean) :
    BaseMultiItemQuickAdapter<LivingLessonInfo, BaseViewHolder>() {

    /**
     * Each constant is paired with a layout in init, and convert branches on the same values; the
     * item's own type must be one of these.
     */
    companion object {
        const val TYPE_LESSON_COURSE = 1
        const val TYPE_LESSON_EMPTY = 2
        const val TYPE_LESSON_TODAY_COURSE = 3
        const val TYPE_LESSON_HAS_MORE = 4
        const val TYPE_LESSON_EXPAND_CLOSE = 100
        const val TYPE_LESSON_NO_COURSE = 101
        const val TYPE_LESSON_ERROR = 102
        const val TYPE_LESSON_NO_TODAY = 103

        /**
         * onRetry fires from the error row's refresh button after the row switches to its loading
         * frame; onExpandChanged fires from setExpandedAndNotify with the new state.
         */
        interface ExpandListener {
            fun onRetry()                                    // 点击刷新重试
            fun onExpandChanged(expand: Boolean)             // 展开/收起状态变更
        }
    }

    /**
     * Left null, refresh and expand clicks only change local state and notify nobody.
     */
    private var listener: ExpandListener? = null

    /**
     * Read by updateExpandText when the expand row is bound, so changing it does not alter a row
     * already on screen.
     */
    private var expanded: Boolean = false

    /**
     * Used as the pixel height of TYPE_LESSON_NO_TODAY rows; at the default 0 such a row takes no
     * height until setEmptyHeight is called.
     */
    private var emptyHeight: Int = 0

    /**
     * On phones, set when the course card at data position 0 is bound and kept until
     * clearEnterGuide; getGuideView returns it.
     */
    private var enterGuideView: View? = null

    /**
     * Holds the item view of the most recently bound expand row, or null if none has been bound.
     */
    private var expandView: View? = null

    /**
     * Pad layout choices are made once here, so isPad cannot change which layouts are used later.
     */
    init {
        addItemType(TYPE_LESSON_COURSE, getNormalLayoutId())
        addItemType(TYPE_LESSON_TODAY_COURSE, R.layout.item_study_c_living_lesson_only_today)
        addItemType(TYPE_LESSON_HAS_MORE, R.layout.item_study_c_living_lesson_has_more_data)
        addItemType(
            TYPE_LESSON_EXPAND_CLOSE,
            R.layout.item_study_c_living_lesson_close_or_expand
        )
        addItemType(TYPE_LESSON_EMPTY, R.layout.item_study_c_living_lesson_today_empty)
        addItemType(
            TYPE_LESSON_ERROR,
            if (isPad) {
                R.layout.item_study_c_living_lesson_error_pad
            } else {
                R.layout.item_study_c_living_lesson_error
            }
        )
        addItemType(
            TYPE_LESSON_NO_COURSE,
            if (isPad) {
                R.layout.item_study_c_living_lesson_null_pad
            } else {
                R.layout.item_study_c_living_lesson_null
            }
        )
        addItemType(TYPE_LESSON_NO_TODAY, R.layout.item_study_c_living_lesson_pad_empty)
    }

    fun getNormalLayoutId(): Int {
        return R.layout.item_study_c_living_lesson_normal
    }

    fun setListener(listener: ExpandListener?) {
        this.listener = listener
    }

    /**
     * Unlike setExpandedAndNotify, this changes the flag without calling the listener.
     */
    fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }

    fun isExpanded(): Boolean {
        return this.expanded
    }

    fun setEmptyHeight(height: Int) {
        this.emptyHeight = height
    }

    override fun setList(list: Collection<LivingLessonInfo>?) {
        super.setList(list)
    }

    /**
     * 获取一键展开/关闭View，可返回null
     */
    fun getExpandView(): View? = expandView

    /**
     * All view setup happens here per bind, so every branch must reset whatever a recycled holder
     * of the same type might still show.
     */
    public override fun convert(helper: BaseViewHolder, data: LivingLessonInfo) {
        when (helper.itemViewType) {
            TYPE_LESSON_COURSE -> {
                // The card wrapper supplies title, description and label list, and is also passed
                // to the styling helpers.
                val card = SyCardHelper.create(data.syCardInfo)
                //设置tab_开播按钮颜色
                updateButtonStyle(helper, data, card)
                //设置日期header 显示隐藏
                updateDateHeader(!TextUtils.isEmpty(data.dateText), helper, data)
                helper.setText(R.id.tvTitle, card.getTitle())
                helper.setText(R.id.tvDescription, card.getDescription())
                helper.setText(R.id.tvEnterOrOther, data.syLessonInfo?.buttonTitle)
                val anim = helper.getView<LottieAnimationView>(R.id.lottieAnimation)
                // Only ENTER plays the animation; other statuses stop and hide it so a reused view
                // does not keep animating from an earlier item.
                if (data.syLessonInfo?.lessonStatus == LessonStatus.ENTER.status) {
                    playLottie(anim)
                } else {
                    stopLottie(anim)
                }
                helper.setText(R.id.tvStartTime, data.syCardInfo?.timeTitle)
                val mainTeacherNameList = data.syCardInfo?.syTeacherInfo?.syMainTeacherList
                helper.setText(
                    R.id.tvName, TeacherNameFormatter.format(mainTeacherNameList)
                )
                // The click handler is replaced on each bind so that it captures the lesson now
                // shown in this holder.
                helper.getView<View>(R.id.tvEnterOrOther).setOnClickListener { v ->
                    onEnterClick(data, v)
                }
                // getItemPosition finds the data object's index in the list; only index 0 on a
                // phone is kept as the guide target.
                val position = getItemPosition(data)
                // 平板模式下，不记录enterGuide
                if (!isPad && position == 0) {
                    enterGuideView = helper.getViewOrNull(R.id.viewEnterGuide)
                }
            }
            TYPE_LESSON_EMPTY -> {
                updateDateHeader(!TextUtils.isEmpty(data.dateText), helper, data)
            }
            TYPE_LESSON_HAS_MORE -> {
                // nothing
            }
            // Binding this row records it as expandView, draws its text from the current flag and
            // makes a tap toggle that flag.
            TYPE_LESSON_EXPAND_CLOSE -> {
                helper.itemView.apply {
                    this@LivingLessonAdapter.expandView = this
                    updateExpandText(helper)
                    setOnClickListener { onExpandClick(this@LivingLessonAdapter) }
                }
            }
            TYPE_LESSON_NO_COURSE -> {
                // nothing
            }
            TYPE_LESSON_ERROR -> {
                // Every error row shows the same server-error text whatever the cause.
                val tips = context.getString(R.string.study_c_server_error)
                showError(helper, tips)
            }
            // The layout params are replaced outright, giving the row full width and emptyHeight
            // pixels of height.
            TYPE_LESSON_NO_TODAY -> {
                helper.itemView.layoutParams =
                    RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, emptyHeight)
            }
        }
    }

    /**
     * Reports the click first, then branches on lessonStatus. For example, NO_OPEN with an empty
     * btnToast shows the default not-started text, while a null or unmatched status does nothing
     * after reporting. A null lessonId or status is sent as the string "null".
     */
    private fun onEnterClick(data: LivingLessonInfo, view: View) {
        // 此处是点击事件上报
        EventTracker.track(
            "GTV_002",
            "behavior",
            "3",
            "lesson_Id",
            data.syLessonInfo?.lessonId.toString(),
            "type_button",
            data.syLessonInfo?.lessonStatus.toString()
        )
        val toast = data.syLessonInfo?.btnToast
        val status = data.syLessonInfo?.lessonStatus
        //未开始
        if (status != null && status == LessonStatus.NO_OPEN.status) {
            ToastUtils.showToast(if (TextUtils.isEmpty(toast)) "课程暂未开始～" else toast)
        } else if ((status != null &&
                    status == LessonStatus.PLACK_BACK.status)
            || (status != null &&
                    status == LessonStatus.ENTER.status)
            || (status != null && status == LessonStatus.GO_STUDY.status)
        ) {
            //进教室逻辑
            TabLogger.getLogger().d("LivingLessonAdapter", "点击进教室: item ${data.syLessonInfo?.jumpUrl}")
            // Only mixed rooms (isMixRoom == 1) open anything; other enterable lessons just show
            // btnToast.
            if (data.syLessonInfo?.isMixRoom == 1) {
                data.syLessonInfo ?: return
                if(data.syLessonInfo?.playBackInfoList.isNullOrEmpty().not()){
                    // Built on first use and then reused; the clicked view's context must be an
                    // Activity for the cast to succeed.
                    if (filterPopup == null) {
                        filterPopup = FilterPopup(view.context as Activity, isPad)
                    }
                    // With exactly one playback entry, that entry's url and toast are used
                    // directly; two or more open the popup for the user to choose.
                    if(data.syLessonInfo?.playBackInfoList?.size == 1){
                        jumpOrToast(
                            data.syLessonInfo?.playBackInfoList?.get(0)?.url,
                            data.syLessonInfo?.playBackInfoList?.get(0)?.toast
                        )
                    }else{
                        // If the list has become null by this point, the elvis operator returns
                        // without showing anything.
                        filterPopup?.show(
                            view,
                            data.syLessonInfo?.playBackInfoList?:return
                        )
                    }
                }else{
                    // With an empty or missing playback list, the lesson's jumpUrl is used, with
                    // btnToast as the fallback message.
                    jumpOrToast(data.syLessonInfo?.jumpUrl, toast)
                }
            } else {
                ToastUtils.showToast(toast)
            }
        } else if (status != null && status == LessonStatus.PLACK_BACK_NO.status) {
            ToastUtils.showToast(if (TextUtils.isEmpty(toast)) "回放生成中～" else toast)
        } else if (status != null && status == LessonStatus.TO_UNLOCK.status) {
            ToastUtils.showToast(if (TextUtils.isEmpty(toast)) "课程暂未解锁哦～" else toast)
        }

    }

    /**
     * One popup serves every card in this adapter.
     */
    private var filterPopup: FilterPopup? = null

    /**
     * A non-empty URL always wins over the toast; when both are empty nothing happens.
     */
    private fun jumpOrToast(jumpUrl: String?, toast: String?) {
        if (TextUtils.isEmpty(jumpUrl)) {
            if (!TextUtils.isEmpty(toast)) {
                ToastUtils.showToast(toast)
            }
        } else {
            OpenUrlHelper.openUrl(LiveUrlConfig.getContext(), jumpUrl)  //跳转页面
        }
    }

    /**
     * The refresh handler flips the row to its loading frame before calling onRetry, so the user
     * gets feedback even if no listener is set.
     */
    private fun showError(helper: BaseViewHolder, tips: String) {
        setErrorVisible(helper, true)
        helper.setText(R.id.tv_tips, tips)
        helper.getView<View>(R.id.btn_refresh).setOnClickListener { v: View? ->
            setErrorVisible(
                helper,
                false
            )
            listener?.onRetry()
        }
    }

    /**
     * Only changes state and notifies; the row's label is redrawn on its next bind.
     */
    private fun onExpandClick(adapter: LivingLessonAdapter) {
        adapter.setExpandedAndNotify(!adapter.expanded)
    }

    /**
     * The normal and loading frames are always set to opposite visibilities.
     */
    private fun setErrorVisible(helper: BaseViewHolder, visible: Boolean) {
        helper.setVisible(R.id.frameErrorNormal, visible)
        helper.setVisible(R.id.frameErrorLoading, !visible)
    }

    /**
     * ENTER, PLACK_BACK and GO_STUDY all get the yellow button, but only ENTER also shows ivDeer
     * and the yellow card theme. For example, PLACK_BACK gives a yellow button, hides ivDeer and
     * applies the gray theme; any other status gives gray throughout.
     */
    private fun updateButtonStyle(
        helper: BaseViewHolder,
        data: LivingLessonInfo,
        card: SyCardHelper
    ) {
        val status = data.syLessonInfo?.lessonStatus
        // && binds tighter than ||, so this is true exactly when status is one of the three
        // statuses listed.
        val isDeer =
            status != null && status == LessonStatus.ENTER.status || (
                    (status != null && status == LessonStatus.PLACK_BACK.status)
                        || (status != null && status == LessonStatus.GO_STUDY.status)
                    )
        if ((isDeer)) {
            //是否开课
            helper.setBackgroundResource(R.id.tvEnterOrOther, R.drawable.shape_study_r_14_yellow)
            if (data.syLessonInfo != null && LessonStatus.ENTER.status == data.syLessonInfo?.lessonStatus) {
                helper.setGone(R.id.ivDeer, false)
                applyCardTheme(true, helper, card)
            } else {
                helper.setGone(R.id.ivDeer, true)
                applyCardTheme(false, helper, card)
            }
        } else {
            applyCardTheme(false, helper, card)
            helper.setGone(R.id.ivDeer, true)
            helper.setBackgroundResource(R.id.tvEnterOrOther, R.drawable.shape_study_r_14_gray)
        }
    }

    /**
     * Both branches set the same views, so a recycled card never keeps colours from the previous
     * theme; labels are rebuilt with the matching ColorTheme.
     */
    private fun applyCardTheme(
        isYellow: Boolean,
        helper: BaseViewHolder,
        card: SyCardHelper
    ) {
        val labelLayout = helper.getView<LinearLayout>(R.id.linLabel)
        if (isYellow) {
            helper.setImageResource(R.id.ivTimeCircle, R.drawable.study_c_time_line_yellow)
            helper.setTextColorRes(R.id.tvTime,R.color.study_c_fe861e)
            helper.setTextColorRes(R.id.tvTitle,R.color.study_c_fe861e)
            helper.setTextColorRes(R.id.tvDescription,R.color.study_c_fea55e)
            helper.setBackgroundResource(R.id.viewBgYellow, R.drawable.shape_study_r_living_lesson_bg_yellow)
            helper.setBackgroundResource(R.id.viewHorizontalLine,R.color.study_c_ffe5d1)
            helper.setTextColorRes(R.id.tvStartTime,R.color.study_c_fea55e)
            helper.setBackgroundResource(R.id.viewBtmVLine,R.color.study_c_ffe3cd)
            helper.setTextColorRes(R.id.tvName,R.color.study_c_fea55e)
            LabelRenderer.setLabels(labelLayout, card.getLabelList(), ColorTheme.YELLOW)
        } else {
            helper.setImageResource(R.id.ivTimeCircle, R.drawable.study_c_time_line_gray)
            helper.setTextColorRes(R.id.tvTime,R.color.study_c_3d3c38)
            helper.setTextColorRes(R.id.tvTitle,R.color.study_c_3d3c38)
            helper.setTextColorRes(R.id.tvDescription,R.color.study_c_a3a096)
            helper.setBackgroundResource(R.id.viewBgYellow, R.drawable.shape_study_r_living_lesson_bg_gray)
            helper.setBackgroundResource(R.id.viewHorizontalLine,R.color.study_c_edeeed)
            helper.setTextColorRes(R.id.tvStartTime,R.color.study_c_a3a096)
            helper.setBackgroundResource(R.id.viewBtmVLine,R.color.study_c_d8d8d8)
            helper.setTextColorRes(R.id.tvName,R.color.study_c_a3a096)
            LabelRenderer.setLabels(labelLayout,  card.getLabelList(), ColorTheme.GRAY)
        }
    }

    /**
     * Callers pass whether dateText is non-empty. tvTime is written only when the header is shown,
     * and otherwise the whole group is hidden.
     */
    private fun updateDateHeader(
        isFirstItem: Boolean,
        helper: BaseViewHolder,
        data: LivingLessonInfo
    ) {
        if (!isFirstItem) {
            helper.setGone(R.id.groupTopDate, true)
        } else {
            helper.setGone(R.id.groupTopDate, false)
            helper.setText(R.id.tvTime, data.dateText)
        }
    }

    /**
     * The flag is updated before the listener is called, so a listener that reads isExpanded()
     * sees the new value.
     */
    fun setExpandedAndNotify(expanded: Boolean) {
        this.expanded = expanded
        listener?.onExpandChanged(expanded)
    }

    /**
     * Pauses any running animation before setting infinite repeat and starting playback again.
     */
    private fun playLottie(lottie: LottieAnimationView) {
        lottie.visibility = View.VISIBLE
        if (lottie.isAnimating) {
            lottie.pauseAnimation()
        }
        lottie.repeatCount = LottieDrawable.INFINITE
        lottie.playAnimation()
    }

    /**
     * Cancelling as well as pausing, then hiding the view, leaves nothing running for a recycled
     * card.
     */
    private fun stopLottie(lottie: LottieAnimationView) {
        lottie.pauseAnimation()
        lottie.cancelAnimation()
        lottie.visibility = View.GONE
    }

    /**
     * When expanded, shows the close text with the le_u arrow; otherwise the expand text with the
     * le_d arrow.
     */
    private fun updateExpandText(holder: BaseViewHolder) {
        holder.setText(
            R.id.tvExpandOrClose,
            context.getString(if (expanded) R.string.study_c_click_close else R.string.study_c_click_expand)
        )
        holder.setImageResource(
            R.id.ivExpandArrow,
            if (expanded) R.drawable.study_c_arrow_le_u else R.drawable.study_c_arrow_le_d
        )
    }

    /**
     * Drops the stored guide view, so on phones getGuideView returns null until the first card is
     * bound again.
     */
    fun clearEnterGuide() {
        enterGuideView = null
    }

    /**
     * On pad, pos selects the bound row whose viewEnterGuide is looked up, so callers must supply
     * it; on phones pos is ignored and the cached view is returned.
     */
    fun getGuideView(pos: Int = -1): View? {
        if (isPad) {
            return getViewByPosition(pos, R.id.viewEnterGuide)
        }
        return enterGuideView
    }
}
