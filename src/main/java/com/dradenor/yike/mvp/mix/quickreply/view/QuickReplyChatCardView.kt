/*
 * A card that lists two or three quick reply options as equal-width buttons, shows a countdown,
 * and slides in at the bottom of a target container. showCardView checks the data, sizes the root,
 * rebuilds the buttons, creates or reuses the timer, and then attaches the card through
 * isShowView. The close icon, a tapped option, or the end of the timer hides the card, and each
 * one plays the slide-out animation and detaches the card when it ends. The host calls onDestroy
 * to cancel the timer.
 */
package com.dradenor.yike.mvp.mix.quickreply.view

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.homework.livecommon.event.EventReporter
import com.baidu.homework.livecommon.util.ScreenUtil
import com.dradenor.lib_teaching_mvp_ui.R
import com.dradenor.yike.mvp.mix.quickreply.bean.QuickReplyData
import com.dradenor.yike.mvp.plugin.common.util.MvpStat

class QuickReplyChatCardView(context: Context) : FrameLayout(context)  {

    private lateinit var tvTimeCount: TextView
    private lateinit var rootLayout: FrameLayout
    private lateinit var itemLayout: LinearLayout
    private lateinit var ivClose: ImageView
    /**
     * Duration of the current timer; the timer is rebuilt only when a new card asks for a
     * different one.
     */
    private var previousCountDownTime: Long = 0L
    private var listener: ISendMsgListener? = null
    private var countDownTimer: CountDownTimer? = null


    init {
        View.inflate(context, R.layout.interact_chat_card_layout, this)
        tvTimeCount = findViewById<TextView>(R.id.tv_timer)!!
        rootLayout = findViewById<FrameLayout>(R.id.root_layout)!!
        itemLayout = findViewById<LinearLayout>(R.id.ll_item_layout)!!
        ivClose = findViewById<ImageView>(R.id.iv_close_icon)!!
        ivClose.setOnClickListener {
            EventReporter.report(MvpStat.HVR_006)
            isShowView(false)
        }
    }

    fun setFullScreenStatus(isFullScreen: Boolean) {
        // INVISIBLE keeps the card attached and its timer running, so it reappears when full
        // screen ends.
        visibility = if (isFullScreen) View.INVISIBLE else View.VISIBLE
    }

    fun showCardView(replyData: QuickReplyData, targetView: FrameLayout) {
        val quickReply = replyData.quickReply
        // Returns with no change when there is no duration or no options, so a card already
        // showing stays as it is.
        if (replyData.showSeconds <= 0 || quickReply.isNullOrEmpty()) {
            return
        }
        // Only cards with two or three options are shown
        if (quickReply.size != 2 && quickReply.size != 3) {
            return
        }
        // The root height is 48% of the target width, so a 1000 px wide target gives a 480 px tall
        // card.
        if (rootLayout.layoutParams != null) {
            val layoutParams = rootLayout.layoutParams as LayoutParams
            layoutParams.width = targetView.width
            layoutParams.height = (targetView.width * 0.48).toInt()
            rootLayout.layoutParams = layoutParams
        }
        // Clears the buttons from any earlier showing before adding new ones.
        itemLayout.removeAllViews()
        for (item in quickReply) {
            val textView = TextView(context)
            // Width 0 with weight 1 splits the row equally among the buttons, each 30dp tall with
            // 5dp on each side.
            val itemLp = LinearLayout.LayoutParams(0, ScreenUtil.dp2px(30f))
            itemLp.weight = 1f
            itemLp.setMargins(ScreenUtil.dp2px(5f),0,ScreenUtil.dp2px(5f),0)
            textView.layoutParams = itemLp
            textView.gravity = Gravity.CENTER
            textView.setTextColor(Color.WHITE)
            textView.setBackgroundResource(R.drawable.chat_card_item_bg)
            // A blank option leaves its button without text, but tapping it still sends the item.
            if (!item.text.isBlank()) {
                textView.text = item.text
            }
            textView.setOnClickListener {
                EventReporter.report(MvpStat.HVR_005, "kjxxk_content",item.text.toString())
                listener?.sendMessage(item)
                countDownTimer?.cancel()
                // Turns off every button so more taps during the slide-out send nothing more.
                for (i in 0 until itemLayout.childCount) {
                    itemLayout.getChildAt(i).isClickable = false
                }
                isShowView(false)
            }
            textView.isClickable = true
            itemLayout.addView(textView)
        }

        // With showSeconds 5, the timer runs 5000 ms and ticks every 1000 ms.
        if (previousCountDownTime != replyData.showSeconds || countDownTimer == null) {
            previousCountDownTime = replyData.showSeconds
            countDownTimer = object : CountDownTimer(replyData.showSeconds * 1000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Adding 1 rounds up the whole seconds, so 4300 ms left shows "5s" and not
                    // "4s".
                    tvTimeCount.text = String.format("%ds",millisUntilFinished / 1000 + 1)
                }

                override fun onFinish() {
                    isShowView(false)
                }
            }
        }
        // Cancelling before start makes a reused timer begin again from its full duration.
        countDownTimer?.apply{
            cancel()
            start()
        }
        isShowView(true, targetView)
    }

    private fun isShowView(show: Boolean, targetView: FrameLayout? = null) {
        if (show) {
            (parent as? ViewGroup)?.removeView(this)
            targetView?.addView(this, LayoutParams(targetView.width, (targetView.width * 0.48).toInt()).apply {
                gravity = Gravity.BOTTOM
            })
            // Posting the slide-in to the next animation frame runs it after the view has been
            // attached.
            postOnAnimation {
                clearAnimation()
                startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_bottom_in))
            }
        } else {
            // The card stays attached during the slide-out and is removed only when the animation
            // ends.
            val animation = AnimationUtils.loadAnimation(context, R.anim.slide_bottom_out)
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {
                    (parent as? ViewGroup)?.removeView(this@QuickReplyChatCardView)
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
            startAnimation(animation)
        }
    }

    fun setSendMsgListener( listener: ISendMsgListener) {
        this.listener = listener
    }


    /**
     * Setting the timer to null makes the next showCardView build a new one.
     */
    fun onDestroy() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    interface ISendMsgListener{
        fun sendMessage(item: QuickReplyData.QuickCardItem)
    }
}
