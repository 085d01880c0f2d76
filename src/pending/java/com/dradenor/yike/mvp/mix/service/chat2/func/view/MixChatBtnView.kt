/*
 * Builds a chat button bar from a layout chosen by DiffConfigure, adds it to the container and
 * forwards clicks on its hot-word, input and teacher-only views to one listener. The teacher-only
 * click toggles a flag whose on/off image comes from the online skin when one is active, and from
 * bundled drawables otherwise. release drops the listener so that later clicks notify nobody.
 */
package com.dradenor.yike.mvp.mix.service.chat2.func.view

import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.baidu.homework.livecommon.util.DimenUtil
import com.dradenor.lib_teaching_mvp_ui.R
import com.dradenor.yike.mvp.mix.service.chat2.func.DiffConfigure
import com.dradenor.yike.mvp.util.ChangeSkinUtil

class MixChatBtnView(
    val container: ViewGroup,
    diffConfigure: DiffConfigure,
    private var onClickListener: View.OnClickListener?
) : IChatBtnView {
    private val chatContainer: ViewGroup
    /**
     * Readable from outside but flipped only by the teacher-only click; it starts off, so the
     * first click turns it on.
     */
    var onlyTeacherTag: Boolean = false
        get() {
            return field
        }
        private set
    private var onlyTeacher: ImageView? = null

    init {
        chatContainer = LayoutInflater.from(container.context).inflate(
            diffConfigure.configLayout(),
            null,
            false
        ) as ViewGroup
        // Added with -1 for both sizes, i.e. MATCH_PARENT, so the bar fills the container.
        container.addView(
            chatContainer,
            ViewGroup.LayoutParams(
                -1,
                -1
            )
        )
        // The ids come from DiffConfigure and a layout may lack a view, hence the safe calls,
        // which simply skip wiring it.
        val hotWordClickView = chatContainer.findViewById<View>(diffConfigure.hotWordClickView())
        val inputClickView = chatContainer.findViewById<View>(diffConfigure.inputClickView())
        hotWordClickView?.setOnClickListener {
            onClickListener?.onClick(it)
        }
        inputClickView?.setOnClickListener {
            onClickListener?.onClick(it)
        }
        onlyTeacher = chatContainer.findViewById(R.id.imgOnlyTeacher)
        onlyTeacher?.setOnClickListener {
            // The flag and image are updated before the listener runs, so the listener sees the
            // new state.
            onlyTeacherTag = !onlyTeacherTag
            setOnlyTeacherImg()
            onClickListener?.onClick(it)
        }
        changeSkin()
    }


    fun changeSkin() {
        // Skin colors apply only with an online skin that has hot-word settings; otherwise the
        // layout's own backgrounds stay.
        if (!ChangeSkinUtil.isOnlineSkinType()) return
        val hotWord = ChangeSkinUtil.getInClassByJsonObject().hotWord
        if (hotWord.isEmpty()) return
        val clBtnView = chatContainer.findViewById<ConstraintLayout>(R.id.cl_chat2_btn)
        val editText = chatContainer.findViewById<Button>(R.id.btnInput)
        ChangeSkinUtil.setBgColor(
            clBtnView, hotWord.hotWordSuperBgColor, null, null
            , null, null, DimenUtil.dp2px(4f)
        )
        ChangeSkinUtil.setBgColor(
            editText, hotWord.hotWordInputBgColor, null, null
            , null, null, DimenUtil.dp2px(113f)
        )

        setOnlyTeacherImg()
    }


    /**
     * The path is the skin directory, a slash, the on or off image name and .png; without the
     * skin's teacher settings the bundled drawables are used.
     */
    fun setOnlyTeacherImg() {
        if (ChangeSkinUtil.isOnlineSkinType()) {
            val teacherOnlineView = ChangeSkinUtil.getInClassByJsonObject().teacherOnlineView
            if (teacherOnlineView != null && !teacherOnlineView.isEmpty()) {
                val loadPic = ChangeSkinUtil.loadPic(
                    ChangeSkinUtil.getInclassSkinPath() + "/" + (if (onlyTeacherTag) teacherOnlineView.chatTeacherOnlineBtnImgOn else teacherOnlineView.chatTeacherOnlineBtnImgOff) + ".png"
                )
                // A failed load leaves the current image as it is instead of falling back to the
                // drawables.
                if (null != loadPic) {
                    val bitmapDrawable = BitmapDrawable(container.resources, loadPic)
                    onlyTeacher?.setImageDrawable(bitmapDrawable)
                }
            } else {
                defaultImg()
            }
        } else {
            defaultImg()
        }
    }

    private fun defaultImg() {
        @DrawableRes val resId: Int =
            if (onlyTeacherTag) R.drawable.mix_only_t_on else R.drawable.mix_only_t_off
        onlyTeacher?.setImageResource(resId)
    }


    fun release() {
        onClickListener = null
    }
}
