/*
 * Full-screen end-of-class dialog that plays a one-shot Lottie animation, then reveals an exit
 * button, and can show a score panel. The constructor inflates the layout, wires the dismiss and
 * cancel handlers, sizes the window and loads the animation. setListener supplies the exit-click
 * and dismiss callbacks, showView shows the dialog and starts playback, and showResult fills in
 * the score views. On tablets, sizes are scaled from the screen width in units of width/640 using
 * integer math, and closing the dialog calls release to tear down the animation.
 */
package com.dradenor.yike.mvp.endclass.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.LottieAnimationView
import com.baidu.homework.livecommon.util.ScreenUtil
import com.baidu.homework_livecommon.R

class EndClassView(context: Activity):Dialog(context, R.style.live_dialog_full_screen),
    IEndClassView {
    var context: Activity = context
    private var second:Int = 0
    private val mainView: LottieAnimationView
    private val ivExitRoom: ImageView
    private val clScore: ConstraintLayout
    private val tvScore: TextView
    private val ivScore: ImageView
    init {
        this.context = context
        second = 5
        val layout = LayoutInflater.from(context).inflate(R.layout.end_class_dialog, null, false)
        setContentView(layout)
        mainView = layout.findViewById<LottieAnimationView>(R.id.mainView)!!
        ivExitRoom = layout.findViewById<ImageView>(R.id.ivExitRoom)!!
        clScore = layout.findViewById<ConstraintLayout>(R.id.clScore)!!
        tvScore = layout.findViewById<TextView>(R.id.tvScore)!!
        ivScore = layout.findViewById<ImageView>(R.id.ivScore)!!
        // Dismiss releases first and then forwards to the listener from setListener; release
        // leaves dismissListener set, so this forward still happens.
        setOnDismissListener {  release(); dismissListener?.onDismiss(it) }
        setOnCancelListener {  release() }
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        // Taps reach l only after setListener has run and before release clears it; at any other
        // time the tap does nothing.
        ivExitRoom.setOnClickListener { l?.onClick(it) }
        initParams()
        initAnimate()
    }

    private fun initAnimate() {
        mainView.imageAssetsFolder = ""
        mainView.setAnimation("end_class_view/end_class_anim.json")
        // A repeat count of 0 plays the animation once, so onAnimationEnd fires once per
        // playAnimation and then shows the exit button.
        mainView.repeatCount = 0
        mainView.addAnimatorListener(object :AnimatorListenerAdapter(){
            override fun onAnimationEnd(animation: Animator) {
                if(ScreenUtil.isPad(context)) {
                    val params: FrameLayout.LayoutParams =
                        ivExitRoom.layoutParams as FrameLayout.LayoutParams
                    // Scale relative to a 640-wide design
                    val screenWidth = ScreenUtil.getScreenWidth()
                    val screenHeight = ScreenUtil.getScreenHeight()
                    // Integer division: a 2048x1536 tablet gives width 3, so bottomMargin = (1536
                    // - 1080) / 2 + 90 = 318; a screen under 640 wide gives 0 and a margin of half
                    // the height.
                    val width = screenWidth / 640
                    params.bottomMargin =  (((screenHeight - width*360)/2)+width*30)
                    ivExitRoom.layoutParams = params
                }
                ivExitRoom.visibility = View.VISIBLE
            }
        })
    }

    override fun showView() {
        // Returns without showing the dialog or starting the animation when the host activity is
        // finishing.
        if (context!=null && context.isFinishing){
            return
        }
        show()
        mainView.playAnimation()
    }


    override fun show() {
        // FLAG_NOT_FOCUSABLE is set before super.show, so the dialog window does not take input
        // focus.
        val window = window
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )
        super.show()
    }

    private var l: View.OnClickListener? = null
    private var dismissListener: DialogInterface.OnDismissListener? = null


    override fun setListener(l: View.OnClickListener?, onDismissListener: DialogInterface.OnDismissListener) {
        this.l = l
        this.dismissListener = onDismissListener
    }


    private var clickEnable = false
    override fun showResult(score: Int,maxScore:Int) {
        if (context!=null && context.isFinishing){
            return
        }
        clickEnable = false
        // The score panel is hidden when the score is zero or negative, or when maxScore is
        // exactly 1.
        if(score <= 0 || maxScore == 1){
            clScore.visibility = View.GONE
            tvScore.visibility = View.GONE
            ivScore.visibility = View.GONE
        } else {
            if(ScreenUtil.isPad(context)) {
                val clScoreParams: FrameLayout.LayoutParams =
                    clScore.layoutParams as FrameLayout.LayoutParams
                // Each size truncates width/640 first: on a 2048-wide screen the factor is 3,
                // giving a width of 1320 and a height of 1320 / 440 * 300 = 900.
                clScoreParams.width = ScreenUtil.getScreenWidth() / 640 * 440
                clScoreParams.height = clScoreParams.width / 440 * 300
                clScore.layoutParams = clScoreParams

                val ivScoreParams: ConstraintLayout.LayoutParams =
                    ivScore.layoutParams as ConstraintLayout.LayoutParams
                // With the same factor of 3 this gives a width of 531 and a height of 531 / 177 *
                // 57 = 171.
                ivScoreParams.width = ScreenUtil.getScreenWidth() / 640 * 177
                ivScoreParams.height = ivScoreParams.width / 177 * 57
                ivScore.layoutParams = ivScoreParams

                val tvScoreParams: ConstraintLayout.LayoutParams =
                    tvScore.layoutParams as ConstraintLayout.LayoutParams
                // With a factor of 3 the margins come to 36 at the bottom and 81 on the right.
                tvScoreParams.bottomMargin = ScreenUtil.getScreenWidth() / 640 * 12
                tvScoreParams.rightMargin = ScreenUtil.getScreenWidth() / 640 * 27
                tvScore.layoutParams = tvScoreParams
            }else{
                // On phones only scores of two or more digits move the text, by a 28dp right
                // margin, while single digits keep the layout's margin.
                if(score >= 10){
                    val tvScoreParams: ConstraintLayout.LayoutParams =
                        tvScore.layoutParams as ConstraintLayout.LayoutParams
                    tvScoreParams.rightMargin = ScreenUtil.dp2px(28f)
                    tvScore.layoutParams = tvScoreParams
                }

            }
            clScore.visibility = View.VISIBLE
            tvScore.visibility = View.VISIBLE
            ivScore.visibility = View.VISIBLE
            tvScore.text = score.toString()
        }
    }




    /**
     * Runs from both the dismiss and the cancel handlers, so one close can call it more than once;
     * dismissListener is left in place.
     */
    override fun release() {
        clearAnim(mainView)
        l = null
    }

    /**
     * Listeners are removed before cancelling, so the exit-button handler added in initAnimate is
     * detached before the animation stops.
     */
    private fun clearAnim(mainView: LottieAnimationView?) {
        mainView?.removeAllAnimatorListeners()
        mainView?.removeAllUpdateListeners()
        mainView?.cancelAnimation()
        mainView?.clearAnimation()
    }
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }
    /**
     * Makes the dialog window fill the screen with no decor padding, and every step is
     * null-checked because window may be absent.
     */
    private fun initParams() {
        val window = window
        val lp = window?.attributes
        window?.decorView?.setPadding(0, 0, 0, 0)
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = lp
    }
}
