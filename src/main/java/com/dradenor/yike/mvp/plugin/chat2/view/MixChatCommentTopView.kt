/*
 * Shows one chat message as a banner that fades in and out at the top of a container. Construction
 * inflates the banner, tints its background from RcdInClassSizeUtils, reads the room config from
 * InitRoomCache and adds the banner to the container. renderCommentTopView builds a spannable made
 * of an icon, a colored role label and the message content. It then calls show with the display
 * time in milliseconds. show fades the banner in only when the room's chatTop switch is on, and
 * schedules a fade-out on the main-thread Handler. mHandler and mHideAnimator are shared across
 * calls, so a new message cancels the earlier pending or running fade-out. CenterImageSpan centers
 * the icon vertically on the text line.
 */
package com.dradenor.yike.mvp.plugin.chat2.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.baidu.homework.common.net.model.v1.ChatMsgInfo
import com.baidu.homework.livecommon.baseroom.flow.cache.InitRoomCache
import com.baidu.homework.livecommon.baseroom.model.StyleConfigDTO
import com.baidu.homework.livecommon.baseroom.model.TeachingInitroom
import com.baidu.homework.livecommon.util.ScreenUtil
import com.baidu.homework.livecommon.LiveUserInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.common.logger.Logger
import com.dradenor.lib_teaching_mix.R
import com.dradenor.yike.mvp.record.uiconfig.RcdInClassSizeUtils

/**
 *  点评 角标
 */
class MixChatCommentTopView(
    private val container: ViewGroup,
    private val courseId: Long,
    private val lessonId: Long
) {

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
        val TAG = MixChatCommentTopView::class.simpleName
        /**
         * Display time in seconds, used when a message carries showSeconds of zero or less.
         */
        val DEFAULT_SHOWSECONDS = 8
    }

    private val log = Logger("chat", false)

    private val mContext: Context = container.context

    /**
     * Holds the pending fade-out runnable; show clears all its messages first, so only the latest
     * message's fade-out stays queued.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * Inflated without a parent, so its layout params come from addChatCommentTopView.
     */
    private val commentTopview: ViewGroup =
        LayoutInflater.from(mContext).inflate(R.layout.mix_comment_top, null, false) as ViewGroup

    private var mCommentTagTv: TextView? = null
    /**
     * Read once at construction; show takes the chatTop switch from it.
     */
    private var mTeachingInitroom: TeachingInitroom? = null

    /**
     * The fade-out animator from the most recent show, kept so that the next show can cancel it.
     */
    private var mHideAnimator: ObjectAnimator? = null

    init {
        // Background precedence: a non-empty assistTeacherArea bgColr wins, otherwise a non-null
        // chatListSize bgColr, otherwise the layout's own background stays.
        if (RcdInClassSizeUtils.getInstance().assistTeacherArea != null && !TextUtils.isEmpty(
                RcdInClassSizeUtils.getInstance().assistTeacherArea.bgColr
            )
        ) {
            commentTopview.setBackgroundColor(
                RcdInClassSizeUtils.transColor(
                    RcdInClassSizeUtils.getInstance().assistTeacherArea.bgColr
                )
            )
        } else {
            RcdInClassSizeUtils.getInstance().chatListSize?.bgColr?.let {
                commentTopview.setBackgroundColor(
                    RcdInClassSizeUtils.transColor(
                        it
                    )
                )
            }
        }
        // Can be null; show then throws at the `!!` and its catch makes the banner transparent.
        mTeachingInitroom = InitRoomCache.getInstance().getValue(courseId, lessonId)
        addChatCommentTopView()
    }

    /**
     * 创建view  加入到父布局
     */
    private fun addChatCommentTopView() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 46496, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The banner is added once at construction and never removed; later calls only change its
        // alpha.
        container.addView(commentTopview, params)
        // If the id is absent this stays null and renderCommentTopView's text assignment does
        // nothing.
        mCommentTagTv = commentTopview.findViewById(R.id.mix_comment_tag_tv)
    }

    /**
     * 推送角标信息
     */
    fun renderCommentTopView(info: ChatMsgInfo) {
        if (PatchProxy.proxy(arrayOf<Any>(info), this, changeQuickRedirect, false, 46497, arrayOf<Class<*>>(ChatMsgInfo::class.java), Void.TYPE).isSupported) {
            return
        }
        if (com.baidu.homework.livecommon.util.ActivityUtil.isActivityFinished(mContext)) {
            return
        }

        log.e(TAG, "updateData  chatMsgInfo = [${info}]")
        // The single space is the character that the icon span replaces at range 0..1; if the
        // drawable is null, the space stays as plain text.
        val spannableStringBuilder =
            SpannableStringBuilder(" ")
        val drawable =
            ResourcesCompat.getDrawable(mContext.resources, R.drawable.mix_chat_comment_tag, null)
        drawable?.apply {
            // Bounds must be set before the span is used, because CenterImageSpan takes its width
            // and height from them.
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            val imageSpan = CenterImageSpan(this)
            spannableStringBuilder.setSpan(
                imageSpan,
                0,
                1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        // Default color, kept for attrType 1 and 2; the other branches overwrite it.
        var color = mContext.resources.getColor(R.color.color_4af2ff)
        // attrType 0 compares uid with the logged-in user: a match gets the "me" label, anyone
        // else gets uname in the "other" format. 1 gives the lead teacher label and 2 the
        // assistant label. Any other value formats uname like another student.
        val name1 = when (info.attrType) {
            0 -> {
                if (info.uid == LiveUserInfo.getInstance().getUid()) {
                    color = mContext.resources.getColor(R.color.color_ffcb35)
                    mContext.resources.getString(
                        R.string.chat_role_me_tag
                    ) // 我
                } else { // 其他人
                    color = mContext.resources.getColor(R.color.color_bbc6ef)
                    mContext.getString(R.string.chat_role_other_tag, info.uname)  // 某某
                }

            }
            1 -> {
                mContext.resources.getString(
                    R.string.chat_role_teacher_tag
                ) // 主讲老师

            }
            2 -> {
                mContext.resources.getString(
                    R.string.chat_role_assistant_tag
                ) // 助教老师
            }
            else -> {
                color = mContext.resources.getColor(R.color.color_bbc6ef)
                mContext.getString(R.string.chat_role_other_tag, info.uname) // 其他角色 名字
            }
        }

        val spannableStringName1: SpannableString = SpannableString(name1)
        spannableStringName1.setSpan(
            ForegroundColorSpan(color),
            0,
            name1.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        spannableStringBuilder.append(spannableStringName1)

        val content1 = info.content
        val spannableStringContent1: SpannableString = SpannableString(content1)
        spannableStringContent1.setSpan(
            ForegroundColorSpan(mContext.resources.getColor(R.color.color_ccffffff)),
            0,
            content1.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        spannableStringBuilder.append(spannableStringContent1)


        mCommentTagTv?.text = spannableStringBuilder
        // Writes the default back into the caller's info object; for example showSeconds 0 becomes
        // 8, and show receives 8000.
        if (info.showSeconds <= 0) {
            info.showSeconds = DEFAULT_SHOWSECONDS
        }
        show(info.showSeconds * 1000)
    }


    /**
     * 显示角标
     */
    private fun show(showSeconds: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(showSeconds), this, changeQuickRedirect, false, 46498, arrayOf<Class<*>>(Int::class.javaPrimitiveType!!), Void.TYPE).isSupported) {
            return
        }
        log.e(TAG, "  show  ")
        try {
            if (com.baidu.homework.livecommon.util.ActivityUtil.isActivityFinished(mContext)) {
                return
            }
            val showSwitch = mTeachingInitroom?.studentTplConf?.styleConfigDTO?.chatTop?.showSwitch
            // The `!!` throws when any link in the chain is null; the catch below then hides the
            // banner.
            val actionShow = StyleConfigDTO.isSwitchOn(showSwitch!!) // 是否展示角标
            if (actionShow) {
                // New animators are built on every call; only the fade-out stays reachable
                // afterwards, through mHideAnimator.
                val show = ObjectAnimator.ofFloat(commentTopview, "alpha", 0f, 1f)
                show.duration = 250
                val hide = ObjectAnimator.ofFloat(commentTopview, "alpha", 1f, 0f)
                hide.duration = 250
                // When the fade-out ends, the listener detaches itself and clears any handler
                // messages left over.
                hide.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        if (PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false, 46504, arrayOf<Class<*>>(Animator::class.java), Void.TYPE).isSupported) {
                            return
                        }
                        log.e(TAG, "  hide  showSeconds = ${showSeconds}")
                        hide.removeListener(this)
                        mHandler.removeCallbacksAndMessages(null)
                        show.cancel()
                        hide.cancel()
                    }
                })
                if (show.isRunning) {
                    show.cancel()
                }
                if (hide.isRunning) {
                    hide.cancel()
                }
                // Stops a fade-out left from an earlier message, so it cannot keep dimming the new
                // text.
                mHideAnimator?.cancel()
                mHideAnimator = hide
                // Drops the earlier message's queued fade-out, so the new message gets its full
                // display time.
                mHandler.removeCallbacksAndMessages(null)
                commentTopview.alpha = 1f
                show.start()
                // Timeline for 8000 ms: fade-in from 0 to 250 ms, fully visible until 8000 ms,
                // then fade-out ends at about 8250 ms.
                mHandler.postDelayed({
                    if (hide.isRunning) {
                        hide.cancel()
                    }
                    hide.start()
                }, showSeconds.toLong())
            }
        } catch (e: Exception) {
            // Any failure, including the `!!` above, clears the queued fade-out and leaves the
            // banner transparent.
            log.e(TAG, "show Exception  $e")
            mHandler.removeCallbacksAndMessages(null)
            commentTopview.alpha = 0f
        }

    }


    /**
     * 居中图片显示
     */
    inner class CenterImageSpan(drawable: Drawable) : ImageSpan(drawable) {

        /**
         * Width is the drawable's right bound, its intrinsic width, plus 4dp of spacing. When fm
         * is given, the line metrics are rewritten to center the line box on the icon. Example:
         * drawable height 40 and font height 20 give top 15 and bottom 25, so ascent becomes -25
         * and descent 15, a 40px box.
         */
        override fun getSize(
            paint: Paint,
            text: CharSequence,
            start: Int,
            end: Int,
            fm: Paint.FontMetricsInt?
        ): Int {
            val patchRedirect = PatchProxy.proxy(arrayOf<Any?>(paint, text, start, end, fm), this, changeQuickRedirect, false, 46500, arrayOf<Class<*>>(Paint::class.java, CharSequence::class.java, Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!, Paint.FontMetricsInt::class.java), Int::class.javaPrimitiveType!!)
            if (patchRedirect.isSupported) {
                return patchRedirect.result as Int
            }
            return try {
                val bound = drawable.bounds
                if (fm != null) {
                    val fmPaint = paint.fontMetricsInt
                    val fontHeight = fmPaint.bottom - fmPaint.top
                    val drHeight = bound.bottom - bound.top
                    val top = drHeight / 2 - fontHeight / 4
                    val bottom = drHeight / 2 + fontHeight / 4
                    fm.ascent = -bottom
                    fm.top = fm.ascent
                    fm.bottom = top
                    fm.descent = top
                }
                bound.right + ScreenUtil.dp2px(4f)
            } catch (e: Exception) {
                log.e(TAG, "CenterImageSpan getSize exception [${e.printStackTrace()}]")
                // On error, only the 4dp gap is reported as width.
                ScreenUtil.dp2px(4f)
            }
        }

        override fun draw(
            canvas: Canvas,
            text: CharSequence,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint
        ) {
            if (PatchProxy.proxy(arrayOf<Any>(canvas, text, start, end, x, top, y, bottom, paint), this, changeQuickRedirect, false, 46501, arrayOf<Class<*>>(Canvas::class.java, CharSequence::class.java, Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!, Float::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!, Paint::class.java), Void.TYPE).isSupported) {
                return
            }
            try {
                val b = drawable
                val fm = paint.fontMetricsInt
                // Takes the text's vertical midpoint, the average of baseline+descent and
                // baseline+ascent, and subtracts half the drawable height. Example: y 100, ascent
                // -20 and descent 5 give 185/2 = 92; with bounds.bottom 30 that is 92 - 15 = 77.
                val transY = (y + fm.descent + y + fm.ascent) / 2 - b.bounds.bottom / 2
                // save and restore keep the translation from moving the text drawn after the icon.
                canvas.save()
                canvas.translate(x, transY.toFloat())
                b.draw(canvas)
                canvas.restore()
            } catch (e: Exception) {
                log.e(TAG, "CenterImageSpan draw exception [${e.printStackTrace()}]")
            }
        }
    }
}
