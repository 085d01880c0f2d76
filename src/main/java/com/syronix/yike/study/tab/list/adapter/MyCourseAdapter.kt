/*
 * Binds course list rows for a multi-type quick adapter. Type 0 draws a course card, types 1 and 2
 * draw server and network error cards with a retry button, and type 3 maps to an empty layout that
 * bindItem leaves unbound. setCourses clears the remembered first card view and single-item type
 * before handing over the list; binding a type 0 row at position 0 then records firstItemView.
 * isPad picks pad layouts for types 2 and 3 and skips the phone-only subtitle width logic. Clicks
 * reach the CourseActionListener given to setListener.
 */
package com.syronix.yike.study.tab.list.adapter

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.baidu.homework.common.net.BitmapTransformers
import com.baidu.homework.common.net.RecyclingImageView
import com.baidu.homework.livecommon.util.DimenUtil
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syronix.airclass.sale.R
import com.syronix.yike.study.tab.card.CourseCardData
import com.syronix.yike.study.tab.card.TeacherNameFormatter
import com.syronix.yike.study.tab.card.TodoStatusBuilder
import com.syronix.yike.study.tab.listener.CourseActionListener
import com.syronix.yike.study.tab.label.ColorTheme
import com.syronix.yike.study.tab.label.LabelRenderer
import com.syronix.yike.study.tab.model.StudyCourseInfo.SyclCourseListItem

class MyCourseAdapter(private val isPad: Boolean = false) :
    BaseMultiItemQuickAdapter<SyclCourseListItem, BaseViewHolder>(null) {

    private var listener: CourseActionListener? = null
    // 第一个卡片View
    var firstItemView: View? = null
        private set
    // 在没有课程，只有故障或者空提示卡片时标记它的类型
    private var itemType = 0
    /**
     * Title left margins used when the card has no labels: smallMargin beside the new badge,
     * largeMargin with neither.
     */
    private var smallMargin = 0
    private var largeMargin = 0
    /**
     * Rounds avatar corners; built once in init and reused by every card.
     */
    private lateinit var transformer: BitmapTransformers.Transformer

    init {
        // These type numbers must match SyclCourseListItem.itemType; types 0 and 1 use the same
        // layout on phone and pad.
        addItemType(0, R.layout.item_study_c_course_info)
        addItemType(1, R.layout.item_study_c_course_error)
        // 故障提示卡片和空内容卡片区分平板和手机
        addItemType(2, if (!isPad) R.layout.item_study_c_course_error else R.layout.item_study_c_course_error_pad)
        addItemType(3, if (!isPad) R.layout.item_study_c_error_empty else R.layout.item_study_c_error_empty_pad)
        smallMargin = DimenUtil.dp(6f)
        largeMargin = DimenUtil.dp(10f)
        transformer = BitmapTransformers.RoundCorners(DimenUtil.dp(10f))
    }

    override fun convert(holder: BaseViewHolder, item: SyclCourseListItem) {
        bindItem(holder, item)
    }

    /**
     * 设置点击事件回调
     */
    fun setListener(listener: CourseActionListener?) {
        this.listener = listener
    }

    /**
     * 设置当前课程列表
     */
    fun setCourses(list: List<SyclCourseListItem>?) {
        firstItemView = null

        // Example: a single item of type 2 sets itemType to 2, while a single course item or any
        // longer list resets it to 0.
        if (list != null && list.size == 1 && list[0].itemType != 0) {
            itemType = list[0].itemType
        } else {
            itemType = 0
        }

        setList(list)
    }

    fun bindItem(holder: BaseViewHolder, item: SyclCourseListItem) {
        when (holder.itemViewType) {
            0 -> {
                bindCourseCard(holder, item)
                // Only the card bound at data position 0 is recorded; setCourses clears it so a
                // view from an old list is not kept.
                if (getItemPosition(item) == 0) {
                    firstItemView = holder.itemView
                }
            }
            1 -> {
                // 服务器故障提示卡片
                val errorText = context.getString(R.string.study_c_server_error)
                showError(holder, errorText)
            }
            2 -> {
                // 网络故障提示卡片
                val errorText = context.getString(R.string.study_c_error_network)
                showError(holder, errorText)
            }
        }
    }

    /**
     * 展示错误提示卡片
     */
    private fun showError(holder: BaseViewHolder, errorText: String) {
        // Shows the normal error frame and hides the loading one. The retry click flips them
        // before calling onRetry, so the card shows loading until the row is bound again.
        setErrorVisible(holder, true)
        holder.setText(R.id.tv_tips, errorText)
        val uvRefresh: View = holder.getView(R.id.btn_refresh)
        // 绑定点击事件
        uvRefresh.setOnClickListener {
            setErrorVisible(holder, false)
            listener?.onRetry()
        }
    }

    private fun setErrorVisible(holder: BaseViewHolder, visible: Boolean) {
        holder.setVisible(R.id.frameErrorNormal, visible)
        holder.setVisible(R.id.frameErrorLoading, !visible)
    }

    private fun bindCourseCard(holder: BaseViewHolder, item: SyclCourseListItem) {
        val ivAvatar = holder.getView<RecyclingImageView>(R.id.ivAvatar)
        // Rebuilt on each bind from the card's teacher and card info; it supplies the avatar URL,
        // the new flag and the labels used below.
        val courseCardData = CourseCardData()
        courseCardData.setTeacher(item.syclCardInfo?.syclTeacherInfo)
        courseCardData.setCardInfo(item.syclCardInfo)
        // The same teacher icon drawable is passed for both fallback images.
        ivAvatar.bind(
            courseCardData.avatarUrl(), R.drawable.live_course_home_teacher_icon,
            R.drawable.live_course_home_teacher_icon, transformer
        )

        val isNew = courseCardData.isNew()
        holder.setGone(R.id.ivNew, !isNew)

        LabelRenderer.render(
            holder.getView<LinearLayout>(R.id.linLabel), courseCardData.labels(),
            ColorTheme.BLUE
        )

        // Example: with labels the margin is 0, with no labels and the new badge it is 6dp, and
        // with neither it is 10dp.
        val hasLabel: Boolean = courseCardData.labels().size > 0
        val tvTitle: TextView = holder.getView(R.id.tvTitle)
        val titleParams: ConstraintLayout.LayoutParams =
            tvTitle.layoutParams as ConstraintLayout.LayoutParams
        titleParams.leftMargin =
            if (hasLabel) 0 else if (isNew) smallMargin else largeMargin
        holder.setText(R.id.tvTitle, item.syclCardInfo?.title)
        holder.setText(R.id.tvSubTitle, item.syclCardInfo?.subTitle)

        val teacherName: String = TeacherNameFormatter
            .format(item.syclCardInfo?.syclTeacherInfo?.syclMainTeacherList)
        val tvSubTitle: View = holder.getView(R.id.tvSubTitle)
        val subTitleParams: ConstraintLayout.LayoutParams =
            tvSubTitle.layoutParams as ConstraintLayout.LayoutParams
        if (!isPad) {
            // Example: a 16-character subtitle stretches to the parent end with a 16dp margin and
            // moves the teacher name to the bottom row. A subtitle of 15 characters or fewer keeps
            // the name on the top row beside it.
            if (!TextUtils.isEmpty(item.syclCardInfo?.subTitle) && item.syclCardInfo.subTitle.length > 15) {
                // 挨着卡片边框显示
                setTeacherNameVisible(holder, false)
                subTitleParams.width = 0
                subTitleParams.endToEnd = ConstraintSet.PARENT_ID
                subTitleParams.marginEnd = DimenUtil.dp(16f)
                holder.setText(R.id.tvTeacherNameTop, "")
                holder.setText(R.id.tvTeacherNameBtm, teacherName)
            } else {
                // 挨着副标题显示
                setTeacherNameVisible(holder, true)
                subTitleParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
                subTitleParams.endToEnd = ConstraintSet.UNSET
                subTitleParams.marginEnd = 0
                holder.setText(R.id.tvTeacherNameTop, teacherName)
                holder.setText(R.id.tvTeacherNameBtm, "")
            }
            // Reassigning layoutParams applies the changed constraints. Both name fields are
            // written in each branch so a recycled row shows no leftover name.
            tvSubTitle.layoutParams = subTitleParams
        } else {
            // On pad the name always sits on the top row, and the subtitle keeps the layout's own
            // constraints.
            setTeacherNameVisible(holder, true)
            holder.setText(R.id.tvTeacherNameTop, teacherName)
            holder.setText(R.id.tvTeacherNameBtm, "")
        }
        val builder = TodoStatusBuilder()
        builder.setStatusList(item.syclCardInfo?.syclStatusList)
        val status = builder.build()
        holder.setText(R.id.tvTodoTask, status)

        // Both branches set a color so a recycled row does not keep the other row's task color.
        if (builder.isUrgent()) {
            holder.setTextColorRes(R.id.tvTodoTask, R.color.study_c_fe861e)
        } else {
            holder.setTextColorRes(R.id.tvTodoTask, R.color.study_c_c4c2bd)
        }

        // 展示已结束图标
        holder.setGone(
            R.id.ivComplete,
            !(item.syclCourseInfo != null && item.syclCourseInfo.courseStatus == 2)
        )
    }

    /**
     * The top and bottom avatar-and-name pairs are exclusive: true shows the top pair, false shows
     * the bottom pair.
     */
    private fun setTeacherNameVisible(holder: BaseViewHolder, visible: Boolean) {
        holder.setGone(R.id.ivAvatarGrayTop, !visible)
        holder.setGone(R.id.tvTeacherNameTop, !visible)
        holder.setGone(R.id.ivAvatarGrayBtm, visible)
        holder.setGone(R.id.tvTeacherNameBtm, visible)
    }

    companion object
}
