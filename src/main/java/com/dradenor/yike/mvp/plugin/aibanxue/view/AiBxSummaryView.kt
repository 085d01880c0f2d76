/*
 * Shows an animated class-summary popup on top of an Activity, driven by one call to bindData,
 * which stores the summary and a type and then inflates, wires and scales the layout. Animation
 * work is posted to run after layout: a character Lottie and bottom image slide up, three title
 * copies converge, a note bubble PAG plays, and reward and learning-data grids are filled and slid
 * in column by column. Audio starts a 4.2 s fallback countdown; progress from the service's URL
 * playback replaces it, and reaching the end starts a 3 s countdown that calls hide. hide detaches
 * the view, releases animations, audio and timer, and notifies IAiBxService. type 1 versus any
 * other value selects title images, reward item classes, the sound effect and whether gimmeFive is
 * sent.
 */
package com.dradenor.yike.mvp.plugin.aibanxue.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.airbnb.lottie.LottieDrawable
import com.baidu.homework.base.AppContext
import com.baidu.homework.livecommon.baseroom.component.service.core.ComponentServiceManager as ServiceManager
import com.baidu.homework.livecommon.util.ScreenUtil
import com.syronix.widget.SecureLottieAnimationView
import com.syronix.device.DeviceLevelUtil
import com.dradenor.lib_teaching_mix.R
import com.dradenor.yike.mvp.aibx.AiBxLog
import com.dradenor.yike.mvp.aibx.AiBxSkinUtil
import com.dradenor.yike.mvp.aibx.AssetAudioPlayer
import com.dradenor.yike.mvp.aibx.playOrShowLastFrame
import com.dradenor.yike.mvp.aibx.release
import com.dradenor.yike.mvp.plugin.aibanxue.AiBxDeviceTypeUtil
import com.dradenor.yike.mvp.plugin.aibanxue.IAiBxService
import com.dradenor.yike.mvp.plugin.aibanxue.ScaleUtil
import com.dradenor.yike.mvp.plugin.aibanxue.net.AiBxClassSummary
import com.dradenor.yike.mvp.util.ChangeSkinUtil

import org.libpag.PAGFile
import org.libpag.PAGText
import org.libpag.PAGView

/**
 * desc: 总结弹窗
 */
class AiBxSummaryView @JvmOverloads constructor(
    context: Activity,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Looping Lottie that slides up from its own height below its final position, unless a skin
     * supplies its animation.
     */
    private lateinit var lotIp: SecureLottieAnimationView
    private lateinit var bottomView: ImageView
    private lateinit var pagPaoPao: PAGView
    /**
     * Read by every play method, so bindData must set it before initView runs.
     */
    private lateinit var classSummary: AiBxClassSummary
    private lateinit var tvNext: TextView
    /**
     * 1 picks the plain title, AiBxRewardItemView and the first sound asset; any other value picks
     * the "get" variants and skips gimmeFive on close.
     */
    private var type = 0
    private lateinit var t1: ImageView
    private lateinit var t2: ImageView
    private lateinit var t3: ImageView
    private lateinit var lotSubtitle: SecureLottieAnimationView
    private lateinit var glReward: GridLayout
    private lateinit var scrollView: ScrollView
    private lateinit var glSmy: GridLayout // 用于动画
    private val delayMillis = 3000L // 播放结束后展示三秒关闭
    private val interval = 1000L // 每秒回调一次
    /**
     * At most one timer is live, because startCountdown cancels the previous one before creating
     * another.
     */
    private var countDownTimer: CountDownTimer? = null
    private val defaultMillis = 4200L // 默认倒计时

    private lateinit var vScaleSmy: ConstraintLayout // 内容放大容器
    private lateinit var ivBg: ImageView
    /**
     * Nothing is inflated in the constructor, so the popup stays empty until this is called.
     */
    fun bindData(summary: AiBxClassSummary, type: Int) {
        this.classSummary = summary
        this.type = type

        initView()
    }

    private fun initView() {
        // 加载布局文件
        val view = LayoutInflater.from(context)
            .inflate(R.layout.ai_bx_summary_layout, this, true)
        setupViews(view)

        // 播放动画
        try {
            // Failures while setting up playback remove the popup through hide instead of leaving
            // it half-built.
            playAnimations()
        } catch (e: Exception) {
            AiBxLog.L.e("AiBxSummaryView", " 动画播放异常$e")
            hide()
            e.printStackTrace()
        }
    }


    private fun setupViews(view: View) {
        tvNext = view.findViewById(R.id.tv_next)!!
        // Posted so the button has been measured; the block only logs its size.
        tvNext.post {
            // View 已经完成布局
            val widthPx = tvNext.width
            val heightPx = tvNext.height

            AiBxLog.L.i(
                "AiBxTargetFragment",
                "tv_next 宽度: $widthPx px, 高度: $heightPx px"
            )

        }
        lotIp = view.findViewById(R.id.lot_ip)!!
        bottomView = view.findViewById(R.id.iv_bg_title)!!

        pagPaoPao = view.findViewById(R.id.pag_paopao)!!

        t1 = view.findViewById(R.id.iv_title_t1)!!
        t2 = view.findViewById(R.id.iv_title_t2)!!
        t3 = view.findViewById(R.id.iv_title_t3)!!

        lotSubtitle = view.findViewById(R.id.lot_smy_subtitle)!!
        glReward = view.findViewById(R.id.gl_reward)!!

        scrollView = view.findViewById(R.id.scl_smy_info)!!
        glSmy = view.findViewById(R.id.gl_smy)!! // 初始化GridLayout

        vScaleSmy = view.findViewById(R.id.v_scale_smy)!!
        ivBg = view.findViewById(R.id.iv_smy_bg)!!

        // 1. 关闭按钮
        tvNext.setOnClickListener {
            hide()
        }
        // Tablets swap in a different background drawable; other devices keep the one from the
        // layout.
        if (AiBxDeviceTypeUtil.isTabletDevice(context)) {
            ivBg.setImageDrawable(resources.getDrawable(com.dradenor.lib_teaching_mvp_ui.R.drawable.mix_ai_bx_target_bg_pad))
        }

        adjustViewScale()
    }

    /**
     * A scale of 1 or less leaves the layout untouched. Above 1 the content container is scaled in
     * place, and the close button is scaled and pushed inward so its enlarged edges stay clear of
     * the corner. Example: scale 1.5, button 100×40 px, margins top 20 and right 30 give addScaleW
     * 25 and addScaleH 10, so the new top margin is 30+10 = 40 and the right margin is 45+25 = 70.
     */
    private fun adjustViewScale() {
        val scale = ScaleUtil.getInClassScale(context)
        if (scale <= 1.0f) return
        vScaleSmy.scaleX = scale
        vScaleSmy.scaleY = scale
        // Posted because the margin growth needs the button's measured width and height.
        tvNext.post {
            // 宽度剧中
            tvNext.scaleX = scale
            tvNext.scaleY = scale
            val addScaleW = ((scale - 1) * tvNext.width / 2).toFloat()
            val addScaleH = ((scale - 1) * tvNext.height / 2).toFloat()
            val layoutParams =
                tvNext.layoutParams as? MarginLayoutParams ?: return@post
            layoutParams.topMargin = ((layoutParams.topMargin * scale).toInt() + addScaleH.toInt())
            layoutParams.rightMargin = ((layoutParams.rightMargin * scale).toInt() + addScaleW.toInt())
            tvNext.layoutParams = layoutParams

        }
    }

    private fun playAnimations() {
        // Nothing plays once the host Activity is finishing or destroyed.
        if (context is Activity) {
            val activity = context as Activity
            if (activity.isFinishing || activity.isDestroyed) {
                return
            }
        }
        // Run after layout so the slide-up animations read real view heights; with a height of 0
        // there would be no visible slide.
        post {
            playIpAndBottomAnimation()
            playPaoPaoAnimation()
            playTitleAnimation()
            playPagAnimation()
            playAudio() // 放这统一处理，播放时开始倒计时
        }
    }

    /**
     * The same image is set on three stacked views. On full devices each starts enlarged and
     * transparent and shrinks to 1.0 in 300 ms. t1 ends opaque, t2 ends at 0.3 alpha from 2.0×,
     * and t3 ends at 0.25 alpha from 2.1× after a 100 ms delay, so the faded copies collapse onto
     * t1.
     */
    private fun playTitleAnimation() {
        if (type == 1) {
            t1.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ai_bx_summary_title
                )
            )
            t2.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ai_bx_summary_title
                )
            )
            t3.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ai_bx_summary_title
                )
            )
        } else {
            t1.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ai_bx_summary_get_title
                )
            )
            t2.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ai_bx_summary_get_title
                )
            )
            t3.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ai_bx_summary_get_title
                )
            )
        }

        // On devices DeviceLevelUtil reports as low, the titles are shown static at their layout
        // scale and alpha.
        if (DeviceLevelUtil.isLowDevice(context)) return

        t1.scaleX = 1.75f
        t1.scaleY = 1.75f
        t1.alpha = 0f
        t1.animate()
            .scaleX(1.0f)
            .scaleY(1.0f)
            .alpha(1f)
            .setDuration(300)
            .start()


        t2.scaleX = 2.0f
        t2.scaleY = 2.0f
        t2.alpha = 0f
        t2.animate()
            .scaleX(1.0f)
            .scaleY(1.0f)
            .alpha(0.3f)
            .setDuration(300)
            .start()


        t3.scaleX = 2.1f
        t3.scaleY = 2.1f
        t3.alpha = 0f
        t3.animate()
            .scaleX(1.0f)
            .scaleY(1.0f)
            .alpha(0.25f)
            .setStartDelay(100)
            .setDuration(300)
            .start()

    }

    /**
     * If the skin helper declines to supply an animation, the bundled asset folder and JSON are
     * used, looping forever.
     */
    private fun playIpAndBottomAnimation() {
        val inClassByJsonObject = ChangeSkinUtil.getInClassByJsonObject()
        val inClassIpLot = inClassByJsonObject.aiBxSource?.aiInClassIpLot
        if (!AiBxSkinUtil.changeAiBxLottie(lotIp, inClassIpLot)) {
            lotIp.setImageAssetsFolder("mix_ai_bx_task_ip")
            lotIp.setAnimation("mix_ai_bx_task_ip.json")
            lotIp.repeatCount = LottieDrawable.INFINITE
        }
        lotIp.playOrShowLastFrame()
        // Low-level devices show both views immediately without sliding.
        if (DeviceLevelUtil.isLowDevice(context)) {
            lotIp.visibility = VISIBLE
            bottomView.visibility = VISIBLE
            return
        }

        // The offset is applied before the view is made visible, so the first drawn frame is
        // already below its final position.
        lotIp.translationY = lotIp.height.toFloat()
        val ipAnimator = ObjectAnimator.ofFloat(
            lotIp,
            "translationY",
            lotIp.height.toFloat(), // 从底部开始
            0f // 移动到最终位置（Y轴原始位置）
        )

        ipAnimator.duration = 500
        ipAnimator.start()
        lotIp.visibility = VISIBLE
        bottomView.translationY = bottomView.height.toFloat()
        val bottomAnimator = ObjectAnimator.ofFloat(
            bottomView,
            "translationY",
            bottomView.height.toFloat(), // 从底部开始
            0f // 移动到最终位置（Y轴原始位置）
        )
        bottomAnimator.duration = 500
        bottomAnimator.start()
        bottomView.visibility = VISIBLE
    }

    /**
     * Empty notes skip the bubble entirely. Otherwise the PAG asset's first text layer is replaced
     * with the notes. If the file has no text layer, the view is left visible with no composition
     * set.
     */
    private fun playPaoPaoAnimation() {
        val notes = classSummary.aiNotes
        if (notes.isEmpty()) return

        // Clears whatever the PAG view held before a new composition is set.
        release(pagPaoPao)
        pagPaoPao.visibility = VISIBLE
        val file = PAGFile.Load(context.assets, "ai_bx_smy_paopao.pag")
        val numTexts = file.numTexts()
        if (numTexts < 1) return
        val textData = file.getTextData(0)
        textData.text = classSummary.aiNotes ?: ""

        file.replaceText(0, textData)

        pagPaoPao.setComposition(file)
        pagPaoPao.play()
    }


    private fun playPagAnimation() {
        // Each entry becomes one reward item in glReward, in list order.
        val rewardTarget = classSummary.rewardTarget.process
        // The subtitle Lottie plays once, because repeatCount is 0.
        lotSubtitle.setImageAssetsFolder("ai_bx_smy_subtitle")
        lotSubtitle.setAnimation("ai_bx_smy_subtitle.json")
        lotSubtitle.repeatCount = 0
        lotSubtitle.playOrShowLastFrame()
        rewardTarget.forEachIndexed { index, reward ->
            val itemView: View = if (type == 1) {
                // 不同奖励逻辑
                val rewardItem = AiBxRewardItemView(context)
                val layoutParams = GridLayout.LayoutParams()
                // The margins treat the grid as two items per row: the first
                // two items get a top margin, and even indices (the left column) get a 26dp gap to
                // their right.
                layoutParams.width = GridLayout.LayoutParams.WRAP_CONTENT
                layoutParams.height = GridLayout.LayoutParams.WRAP_CONTENT
                layoutParams.topMargin = if (index < 2) ScreenUtil.dp2px(14F) else 0
                layoutParams.rightMargin = if (index % 2 == 0) ScreenUtil.dp2px(26F) else 0
                layoutParams.bottomMargin = ScreenUtil.dp2px(8F)
                rewardItem.layoutParams = layoutParams

                rewardItem.setData(reward.image, reward.condDesc, reward.count, reward.percent)
                rewardItem
            } else {
                val rewardItem = AiBxRewardGetItemView(context)
                val layoutParams = GridLayout.LayoutParams()
                layoutParams.width = GridLayout.LayoutParams.WRAP_CONTENT
                layoutParams.height = GridLayout.LayoutParams.WRAP_CONTENT
                // The second item type sits 2dp below the top instead of 14dp.
                layoutParams.topMargin = if (index < 2) ScreenUtil.dp2px(2F) else 0 // 上半部的高度不同
                layoutParams.rightMargin = if (index % 2 == 0) ScreenUtil.dp2px(26F) else 0
                layoutParams.bottomMargin = ScreenUtil.dp2px(8F)
                rewardItem.layoutParams = layoutParams

                rewardItem.setData(
                    reward.image,
                    reward.condDesc,
                    reward.count,
                    reward.achieved
                )
                rewardItem

            }

            glReward.addView(itemView)

        }


        // Learning-data items get no top margin; as with rewards, even indices get a 26dp right
        // gap as the left column.
        classSummary.learningProcess.learningData.forEachIndexed { index, learn ->
            val summaryItem = AiBxSummaryItemView(context)
            val layoutParams = GridLayout.LayoutParams()
            layoutParams.width = GridLayout.LayoutParams.WRAP_CONTENT
            layoutParams.height = GridLayout.LayoutParams.WRAP_CONTENT
            layoutParams.rightMargin = if (index % 2 == 0) ScreenUtil.dp2px(26F) else 0
            layoutParams.bottomMargin = ScreenUtil.dp2px(8F)
            summaryItem.layoutParams = layoutParams
            summaryItem.setData(
                learn.value,
                learn.unit,
                learn.desc,
                learn.uiType
            )
            glSmy.addView(summaryItem)
        }

        // Children are filtered by class, so only items built for the current type are animated.
        // On full devices each item's own animation waits until the grid entry animation finishes.
        if (type == 1) {
            val rewardViews = (0 until glReward.childCount).mapNotNull {
                glReward.getChildAt(it) as? AiBxRewardItemView
            }
            if (DeviceLevelUtil.isLowDevice(AppContext.getApplication())) {
                rewardViews.forEach {
                    // 1. item总览
                    it.playInitialAnimationWithProgress()
                }
            } else {
                // 网格动画 完成
                startGridItemAnimation(rewardViews) {
                    rewardViews.forEach {
                        // 1. item总览
                        it.playInitialAnimationWithProgress()
                    }
                }
            }

        } else {

            val rewardViews = (0 until glReward.childCount).mapNotNull {
                glReward.getChildAt(it) as? AiBxRewardGetItemView
            }
            if (DeviceLevelUtil.isLowDevice(AppContext.getApplication())) rewardViews.forEach {
                // 已获得
                it.playAnimation()
            } else startGridItemAnimation(rewardViews) {

                rewardViews.forEach {
                    // 1. item总览
                    // 已获得
                    it.playAnimation()
                }
            }
        }


        // 添加动画
        val smyItemViews = (0 until glSmy.childCount).mapNotNull {
            glSmy.getChildAt(it) as? AiBxSummaryItemView
        }
        // Low-level devices leave summary items as laid out and never auto-scroll.
        if (DeviceLevelUtil.isLowDevice(AppContext.getApplication())) return
        // 4. 内容
        startGridItemAnimation(smyItemViews) {
            // 600 ms after the last summary item enters, the scroll view scrolls to glSmy's bottom
            // at 100dp per second. Example: if dp2px(100) is 300 px and the distance is 900 px,
            // the duration is 900*1000/300 = 3000 ms, using integer division.
            scrollView.postDelayed({
                val scrollY = scrollView.scrollY

                // 每100dp增加1秒
                val targetBottom = glSmy.bottom

                val scrollDistance = targetBottom - scrollY
                if (scrollDistance > 0) {
                    val duration = (scrollDistance * 1000 / ScreenUtil.dp2px(100F))
                    // 创建滚动动画
                    val animator = ValueAnimator.ofInt(
                        scrollView.scrollY,
                        targetBottom
                    )
                    animator.duration = duration.toLong()
                    animator.addUpdateListener { animation ->
                        val scrollY = animation.animatedValue as Int
                        scrollView.scrollTo(0, scrollY)
                    }
                    animator.start()
                }
            }, 600)
        }


    }

    /**
     * Slides items in from their column side: even indices come from 208dp left and odd indices
     * from 208dp right, fading in over duration. An empty list returns at once, and the callback
     * never runs. Only the first four items are animated; a fifth and later items are left as laid
     * out.
     */
    private fun startGridItemAnimation(
        list: List<View>,
        duration: Long = 330,
        onAllItemsEntered: () -> Unit
    ) {
        val lastIndex = list.size
        if (lastIndex == 0) return
        // Orders the items as left column first, then right. For four items the order is 0, 2, 3,
        // 1.
        val playOrder = when {
            lastIndex == 1 -> listOf(0)
            lastIndex == 2 -> listOf(0, 1)
            lastIndex == 3 -> listOf(0, 2, 1)
            else -> listOf(0, 2, 3, 1)
        }
        playOrder.forEachIndexed { index, i ->
            if (i < lastIndex) {
                val view = list[i]
                val row = i % 2 // 所在列
                view.alpha = 0f
                view.translationX = when (row) {
                    0 -> -ScreenUtil.dpToPx(208f).toFloat() // 从左侧进入
                    1 -> ScreenUtil.dpToPx(208f).toFloat() // 从右侧进入

                    else -> 0f
                }


                view.animate()
                    .alpha(1f)
                    .translationX(0f) // 移动到最终位置
                    .setDuration(duration) // 动画持续时间
                    .setStartDelay(index * 30L) // 错开30ms
                    .withEndAction {
                        // All durations are equal, so the last-started item ends last and the
                        // callback fires once.
                        if (index != playOrder.lastIndex) return@withEndAction
                        onAllItemsEntered()
                    }
                    .start()

            }
        }
    }

    /**
     * Called both from hide and from onDetachedFromWindow.
     */
    private fun releaseResources() {
        cancelCountdown()
        release(lotIp)
        release(lotSubtitle)
        release(pagPaoPao)
        AssetAudioPlayer.release()

    }

    // 移除视图
    private fun hide() {
        // Removing the view while it is attached also triggers onDetachedFromWindow, which runs
        // releaseResources as well.
        val parent = parent as? ViewGroup
        parent?.removeView(this)
        this.releaseResources()
        val iAiBxService =
            ServiceManager.getInstance().getService(IAiBxService::class.java)


        // Every close marks the dialog area ready; gimmeFive is sent only when type is 1. If the
        // service is absent, neither is sent.
        iAiBxService?.apply {
            setDialogAreaReady(true)
            if (type == 1) {
                gimmeFive()
            }
        }

    }

    /**
     * The local sound effect and the 4.2 s default countdown start together. The summary URL's
     * progress callback then cancels that countdown on its first call. Once curTime reaches
     * maxTime, a 3 s countdown starts. If the service is missing or never reports progress, the
     * default countdown closes the popup.
     */
    private fun playAudio() {
        if (context != null) {
            val audio = if (type == 1) {
                "ai_bx_mix_audio/ai_bx_smy.mp3"
            } else {
                "ai_bx_mix_audio/ai_bx_after_smy.mp3"
            }
            AssetAudioPlayer.play(
                context,
                audio,
                onComplete = {
                    AiBxLog.L.i(
                        "AiBxSummaryView",
                        "总结流程 音效播放成功"
                    )


                },
                onError = { e -> AiBxLog.L.e("AiBxSummaryView", "总结流程 音效播放失败 e$e") }
            )
        }
        startCountdown(defaultMillis)

        val audioUrl = classSummary.learningProcess.audio
        AiBxLog.L.i("AiBxSummaryView", "播放音频$audioUrl")

        val iAiBxService =
            ServiceManager.getInstance().getService(IAiBxService::class.java)
        iAiBxService?.playAudioByUrl(
            audioUrl
        ) { maxTime, curTime ->
            if (!isAttachedToWindow) return@playAudioByUrl
            // Only the first progress callback cancels the default countdown; later callbacks
            // leave any running timer alone.
            if (isReset) {
                cancelCountdown()
                isReset = false
            }
            // Each callback at or past the end restarts the 3 s countdown, since startCountdown
            // cancels the previous timer first.
            if (curTime >= maxTime) {

                AiBxLog.L.i(
                    "AiBxSummaryView",
                    "总结流程 播放结束3秒后自动跳过"
                )
                startCountdown(delayMillis)
            }

        }
    }

    /**
     * Starts true and is cleared by the first progress callback in playAudio.
     */
    private var isReset = true
    private fun startCountdown(l: Long) {
        cancelCountdown()

        // 创建并启动新倒计时
        countDownTimer = object : CountDownTimer(l, interval) {
            override fun onTick(millisUntilFinished: Long) {
            }

            // hide cancels and clears this timer via releaseResources; resetCountdown then clears
            // the field again.
            override fun onFinish() {
                hide()
                resetCountdown()
            }
        }.start() // 直接启动
    }

    private fun cancelCountdown() {
        countDownTimer?.cancel()
        resetCountdown()
    }

    /**
     * Drops the reference only; cancelling is done in cancelCountdown.
     */
    private fun resetCountdown() {
        countDownTimer = null
    }

    /**
     * Covers removal by any parent, not only hide, so the Lottie and PAG views, the audio player
     * and the timer are released whenever the popup leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        releaseResources()
    }
}
