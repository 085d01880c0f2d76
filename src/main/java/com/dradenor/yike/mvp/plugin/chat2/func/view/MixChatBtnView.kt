/*
 * Builds the chat input bar inside a given container and shows two pieces of state on it: whether
 * input is muted, and whether the only-teacher filter is on. The constructor inflates the layout
 * chosen by DiffConfigure and wires its clickable views to forward to one shared listener, then
 * applies the skin. The only-teacher image depends on two flags: onlyTeacherTag, which the user
 * toggles, and onlyTeacherSvTag, which the teacher sets through updateOnlySeeTeacherCtlStatus.
 * Every change to either flag is followed by setOnlyTeacherImg. Images and colors come from
 * ChangeSkinUtil when the online skin is active; otherwise bundled drawables are used.
 */
package com.dradenor.yike.mvp.plugin.chat2.func.view

import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.baidu.homework.common.net.model.v1.InClassSkin
import com.baidu.homework.livecommon.util.ToastUtil2
import com.baidu.homework.livecommon.util.ScreenUtil
import com.dradenor.lib_teaching_mix.R
import com.dradenor.yike.mvp.plugin.chat2.func.DiffConfigure
import com.dradenor.yike.mvp.util.ChangeSkinUtil

class MixChatBtnView(val container: ViewGroup,
                     diffConfigure: DiffConfigure,
                     private var onClickListener: View.OnClickListener?) : IChatBtnView {

    private val chatContainer: ViewGroup
    private var inputLayout: LinearLayout? = null
    private var textInput: TextView? = null
    private var imageInput: ImageView? = null
    private val inputBg: FrameLayout?
    private val hotWord: InClassSkin.HotWord
    private var onlyTeacher: ImageView? = null
    private var onlyTeacherTag = false // false 显示，true 不显示
    var onlyTeacherSvTag = false // false 允许自行更改显示状态，true 由老师控制，不允许自行更改

    init {
        // The layout is inflated without a parent, then added to container at full width and
        // height. The listener lambdas below read onClickListener only at click time, so after
        // release() they stop forwarding clicks.
        chatContainer = LayoutInflater.from(container.context).inflate(diffConfigure.configLayout(), null, false) as ViewGroup
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .MATCH_PARENT)
        container.addView(chatContainer, params)

        chatContainer.findViewById<View?>(diffConfigure.hotWordClickView())?.setOnClickListener { v ->
            onClickListener?.onClick(v)
        }

        // Unlike the hot-word view lookup, this one uses !!, so the configured layout must contain
        // the input view or construction throws.
        chatContainer.findViewById<View>(diffConfigure.inputClickView())!!.setOnClickListener { v ->
            onClickListener?.onClick(v)
        }

        inputLayout = chatContainer.findViewById(R.id.btnInputBg)
        textInput = chatContainer.findViewById<TextView>(R.id.tv_input_hint)
        imageInput = chatContainer.findViewById(R.id.iv_input_icon)
        inputBg = chatContainer.findViewById(R.id.btnInput)
        // Skin settings are read once here. changeInputBgSkin later writes into this object.
        hotWord = ChangeSkinUtil.getInClassByJsonObject().hotWord
        onlyTeacher = chatContainer.findViewById(R.id.imgOnlyTeacher)
        onlyTeacher?.setOnClickListener {
            // While the teacher controls the filter, a click only shows a message and leaves
            // onlyTeacherTag unchanged. Otherwise the flag flips, the image is redrawn and the
            // click is forwarded.
            if (onlyTeacherSvTag) { // 老师更改了
                ToastUtil2.show("老师已打开\"只看老师评论\"功能，无法自行关闭")
            } else {
                onlyTeacherTag = !onlyTeacherTag
                setOnlyTeacherImg() // 设置显示属性
                onClickListener?.onClick(it) // 发送通知
            }
        }
        changeSkin()
    }

    override fun updateShutUpStatus(isShutUp: Boolean) {
        // A false argument gives the centered layout with the icon, the muted text and the
        // disabled background. True gives the hint text padded on the left and the enabled
        // background.
        if (!isShutUp) { // 是否禁言
            inputLayout?.gravity = Gravity.CENTER
            imageInput?.visibility = View.VISIBLE // 显示图标
            textInput?.text = "禁言中"
            textInput?.setPadding(0, 0, 0, 0)
            changeInputBgSkin(false)
        } else {
            inputLayout?.gravity = Gravity.CENTER_VERTICAL
            imageInput?.visibility = View.GONE // 隐藏图标

            textInput?.text = "说点什么"
            textInput?.setPadding(ScreenUtil.dp(10F), 0, 0, 0)

            changeInputBgSkin(true)
        }
    }

    fun changeSkin() {
        if (ChangeSkinUtil.isOnlineSkinType() && !hotWord.isEmpty) { // online 的皮肤设置
            ChangeSkinUtil.setBgColor(chatContainer.findViewById<View>(R.id.cl_chat2_btn),
                    hotWord.hotWordSuperBgColor, null, null, null, null, ScreenUtil.toPx(4F))
            setOnlyTeacherImg()
        }
    }

    private fun changeInputBgSkin(isEnabled: Boolean) {
        // The fallback color is written into hotWord itself, so later calls also see the copied
        // color.
        if (TextUtils.isEmpty(hotWord.hotWordInputDisabledBgColor)) { // 未配置禁言背景色时使用输入框背景色
            hotWord.hotWordInputDisabledBgColor = hotWord.hotWordInputBgColor
        }
        ChangeSkinUtil.setBgColor(inputBg, if (isEnabled) hotWord.hotWordInputBgColor else hotWord
                .hotWordInputDisabledBgColor, null, null, null, null, ScreenUtil.toPx(113F))
    }

    fun setOnlyTeacherImg() {
        if (ChangeSkinUtil.isOnlineSkinType()) {
            val teacherOnlineView = ChangeSkinUtil.getInClassByJsonObject().teacherOnlineView
            if (teacherOnlineView != null && !teacherOnlineView.isEmpty) {
                // The file name is chosen by the two flags. For example, onlyTeacherTag true with
                // onlyTeacherSvTag false gives the skin path + "/" + chatTeacherOnlineBtnImgOn +
                // ".png". A null bitmap, a missing or empty teacherOnlineView, or a non-online
                // skin all fall back to defaultImg.
                val img = ChangeSkinUtil.loadPic(ChangeSkinUtil.getInclassSkinPath() + "/" + (if (onlyTeacherTag) {
                    if (onlyTeacherSvTag) teacherOnlineView.chatTeacherOnlineTeacherSvBtnImgOn else teacherOnlineView
                            .chatTeacherOnlineBtnImgOn
                } else {
                    if (onlyTeacherSvTag) teacherOnlineView.chatTeacherOnlineTeacherSvBtnImgOff else teacherOnlineView
                            .chatTeacherOnlineBtnImgOff
                }) + ".png")
                if (img != null) onlyTeacher?.setImageDrawable(BitmapDrawable(container.resources, img))
                else defaultImg()
            } else defaultImg()
        } else defaultImg()
    }

    private fun defaultImg() {
        // Makes the same four-way choice as the online images, using bundled drawables instead.
        val res = if (onlyTeacherTag) {
            if (onlyTeacherSvTag) R.drawable.mix_only_t_sv_on else R.drawable.mix_only_t_on
        } else {
            if (onlyTeacherSvTag) R.drawable.mix_only_t_sv_off else R.drawable.mix_only_t_off
        }
        onlyTeacher?.setImageResource(res)
    }

    fun release() {
        onClickListener = null
    }

    override fun getOnlyTeacherTag(): Boolean {
        return onlyTeacherTag
    }

    //是否允许自行更改显示状态 false允许改 true 不让改
    override fun updateOnlySeeTeacherCtlStatus(onlyTeacherSvTag: Boolean) {
        // Skips the redraw when the flag is unchanged.
        if (this.onlyTeacherSvTag == onlyTeacherSvTag) return
        this.onlyTeacherSvTag = onlyTeacherSvTag
        setOnlyTeacherImg()
    }
}
