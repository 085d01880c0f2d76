/*
 * Draws a segmented answer-progress bar with one segment per topic, dividers between segments, and
 * a Lottie energy marker after the last earned segment. Callers set the topic count and the
 * current and previous correct counts through the update methods before layout and before
 * createProgressBar. The one-shot layout listener reads the topic count to size the segments and
 * place the dividers. createProgressBar then adds segments recursively, showing previously earned
 * ones at once and fading in new ones one after another, and release strips the child views.
 */
package com.dradenor.yike.mvp.plugin.plugin.answerresult.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import com.baidu.homework.base.AppContext
import com.baidu.homework.livecommon.util.ScreenUtil
import com.example.lib_teach_base_plugin.R
import com.syronix.common.logger.Logger2
import com.syronix.widget.SecureLottieAnimationView
import com.syronix.device.DeviceUtil

/**
 * 类描述：展示动画的进度条
 * <p>
 */
class MixInteractionProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                          defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * 进度条的总长度
     */
    private var totalWidth = 0

    /**
     * 每一个进度条的平均长度
     */
    private var averageWidth = 0

    /**
     * 每一个进度条的平均进度条长度
     */
    private var averageProgressWidth = 0

    /**
     * 间隔条的长度
     */
    private var deviderWidth = 0

    /**
     * 外层的布局
     */
    private lateinit var panelFl: FrameLayout

    /**
     * 内层的进度条布局
     */
    private lateinit var progressPt: LinearLayout

    /**
     * 能量块动画
     */
    private lateinit var energyAnim: SecureLottieAnimationView

    /**
     * 充能块的 MarginStart值
     */
    private var energyMarginStart = 0

    private val log = Logger2("MixInteractionProgressBar", true)

    /**
     * Must stay at least 1, because the layout listener divides the measured width by it; the
     * default of 1 keeps that division valid.
     */
    private var totalTopicCount = 1
    private var currentLabelRightNum = 1
    private var currentLabelPreRightNum = 1

    /**
     * 当前操作的是第几个进度块
     */
    private var index = 0

    private lateinit var mContext: Context

    /**
     * The first startAnim sets hasDelay and nothing clears it, so only the first fade on this
     * instance waits 250ms.
     */
    private var hasDelay = false
    private var delayMillis = 0L

    init {
        init(context)
    }

    /**
     * 初始化
     */
    private fun init(context: Context) {
        mContext = context
        val view = LayoutInflater.from(context).inflate(R.layout.mix_interaction_progress_bar, this, true)
        panelFl = view.findViewById(R.id.mix_plugin_panel_round_fl)!!
        progressPt = view.findViewById(R.id.mix_plugin_round_progress_ll)!!
        energyAnim = view.findViewById(R.id.mix_plugin_result_energy_anim)!!
        deviderWidth = dpToPx(6f)

        // 布局完成后按宽度计算每段长度并添加间隔条
        progressPt.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener is removed on its first call, so widths and dividers are computed
                // once; later changes to the topic count neither resize segments nor redraw
                // dividers.
                progressPt.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                // 3dp is trimmed from each side. If 3dp is 6px, a 312px row gives a totalWidth of
                // 300, and with 5 topics an averageWidth of 60.
                totalWidth = progressPt.width - dpToPx(3f) * 2
                averageWidth = totalWidth / totalTopicCount
                averageProgressWidth = averageWidth
                log.d("lh", "averageWidth = $averageWidth")
                log.d("lh", "averageProgressWidth = $averageProgressWidth")
                createDevider(panelFl)

            }
        })
    }

    /**
     * Adds the segment at index, then advances index and recurses until index reaches
     * currentLabelRightNum or the topic count. Segments below currentLabelPreRightNum appear at
     * once within the same call, while later ones fade in, each starting the next from its
     * animation end. Example with 5 topics, 3 right and 1 previously right: segment 0 shows
     * immediately and segment 1 fades in. When that fade ends, segment 2 is added and the energy
     * marker is placed after it.
     */
    fun createProgressBar() {
        val indexVal = index
        if (indexVal < 0 || indexVal > totalTopicCount - 1) {
            return
        }
        if (indexVal >= currentLabelRightNum) {
            return
        }
        val progressView = tryGetItemProgressView()
        val lp: LinearLayout.LayoutParams = progressView.layoutParams as LinearLayout.LayoutParams
        lp.height = panelFl.height - dpToPx(6f)
        lp.width = averageProgressWidth
        progressView.scaleType = ImageView.ScaleType.FIT_XY
        lp.gravity = Gravity.CENTER_VERTICAL
        progressView.alpha = 0f
        progressView.layoutParams = lp
        // Running sum of the segment widths, used later as the start offset of the energy marker.
        energyMarginStart += lp.width

        progressPt.addView(progressView)

        // Chooses the rids set by position: a lone segment gets allRids, the first gets leftRids,
        // interior ones get middleRids and the final one gets lastRids.
        if (index == 0) {
            if (1 == totalTopicCount) {
                progressView.rids = progressView.allRids
            } else {
                progressView.rids = progressView.leftRids
            }
        } else if (index >= 1 && totalTopicCount - index > 1) {
            progressView.rids = progressView.middleRids
        } else if (totalTopicCount - 1 == index) {
            progressView.rids = progressView.lastRids
        }

        if (currentLabelPreRightNum <= index) {
            startAnim(progressView, 0, object : AnimInterface {
                override fun onAnimationEnd() {
                    index++
                    createProgressBar()
                }

            })
        } else {
            index++
            progressView.alpha = 1f
            createProgressBar()
        }

        // Runs after the branch above, so in the immediate branch index already reflects the
        // deeper recursive calls. The marker is shown only when index is the last earned segment,
        // and it is hidden when that segment is the final topic.
        energyAnim.apply {
            if (index == currentLabelRightNum - 1) {
                val param = layoutParams as FrameLayout.LayoutParams
                param.height = panelFl.height + ScreenUtil.dip2px(20f)
                // Width keeps a 15:19 ratio to the segment height, so a 38px segment gives a
                // marker 30px wide.
                param.width = lp.height * 15 / 19
                param.gravity = Gravity.CENTER_VERTICAL
                if ((totalTopicCount - 1) == index) {
                    visibility = View.GONE
                } else {
                    // The marker starts 8dp before the summed width of the segments added so far.
                    param.marginStart = energyMarginStart - ScreenUtil.dip2px(8f)
                    layoutParams = param
                    visibility = View.VISIBLE
                    setImageAssetsFolder("mix_interaction_energy_result/images/")
                    setAnimation("mix_interaction_energy_result/mix_interaction_energy.json")
                    performPlayAnim(this@apply)
                }
            } else {
                visibility = View.GONE
            }
        }
    }

    private fun performPlayAnim(energyAnim: SecureLottieAnimationView) {
        // 低端设备直接展示最终帧，不播放动画
        if (DeviceUtil.isLowDevice(AppContext.getContext())) {
            energyAnim.setProgress(1f)
        } else {
            energyAnim.playAnimation()
        }
    }

    /**
     * Fades v from transparent to opaque over 250ms and calls animInterface when the fade ends;
     * viewIndex is only written to the log.
     */
    private fun startAnim(v: MixRoundImageView, viewIndex: Int, animInterface: AnimInterface) {
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.addUpdateListener { animation ->
            v.alpha = animation.animatedValue as Float
        }
        animator.setTarget(v)
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                log.d("lh", "动画播放完毕，此时的view是第$viewIndex 个")
                animInterface.onAnimationEnd()
            }
        })
        if (!hasDelay) {
            hasDelay = true
            delayMillis = 250L
        } else {
            delayMillis = 0L
        }
        animator.duration = 250
        animator.startDelay = delayMillis
        animator.start()
    }

    interface AnimInterface {
        fun onAnimationEnd()
    }

    /**
     * Places totalTopicCount - 1 dividers at multiples of averageWidth, each 6dp wide and 5dp
     * shorter than the panel. With 4 topics and an averageWidth of 60, they sit at 60, 120 and 180
     * px.
     */
    private fun createDevider(v: FrameLayout) {
        for (i in 1 until totalTopicCount) {
            val deviderView = tryGetItemDevider()
            val lp: LayoutParams = deviderView.layoutParams as LayoutParams
            lp.leftMargin = averageWidth * i
            lp.height = v.height - dpToPx(5f)
            lp.width = deviderWidth
            deviderView.layoutParams = lp
            v.addView(deviderView)
        }
    }

    private fun tryGetItemDevider(): ImageView {
        val deviderIv = ImageView(mContext)
        deviderIv.setImageResource(R.drawable.mix_interaction_anim_devider_bg)
        val lp = LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT)
        lp.gravity = Gravity.CENTER_VERTICAL
        deviderIv.layoutParams = lp
        deviderIv.scaleType = ImageView.ScaleType.FIT_XY
        return deviderIv
    }

    private fun tryGetItemProgressView(): MixRoundImageView {
        val roundImageView = MixRoundImageView(mContext)
        roundImageView.setImageResource(R.drawable.mix_interaction_anim_progress_bg)
        val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
        lp.gravity = Gravity.CENTER_VERTICAL
        roundImageView.layoutParams = lp
        return roundImageView
    }

    fun dpToPx(dp: Float): Int {
        return ScreenUtil.dip2px(dp)
    }

    /** 更新总题数 */
    fun updateTopicCount(totalTopicCount: Int) {
        this.totalTopicCount = totalTopicCount
        log.d("", "totalTopicCount = $totalTopicCount ,  currentLabelRightNum = $currentLabelRightNum,  currentLabelPreRightNum = $currentLabelPreRightNum")
    }

    /** 更新当前阶段答对题数 */
    fun updateCurrentLabelRightNum(currentLabelRightNum: Int) {
        this.currentLabelRightNum = currentLabelRightNum
    }

    /** 更新上一个阶段 答题的正确数目 */
    fun updateCurrentLabelPreRightNum(currentLabelPreRightNum: Int) {
        this.currentLabelPreRightNum = currentLabelPreRightNum
    }

    /**
     * 释放资源
     */
    fun release() {
        // Clears the children of the row, the panel and this view. index, energyMarginStart and
        // hasDelay keep their values.
        progressPt.apply {
            removeAllViews()
        }
        panelFl.apply {
            removeAllViews()
        }
        removeAllViews()
    }
}
