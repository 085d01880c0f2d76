/*
 * Builds a vertical panel that fills the given container and starts hidden. Callers stack its rows
 * by calling addTopView, addChatView and addInputView, and the call order sets the top-to-bottom
 * order. Clicks on the hide and input text views go to the one shared listener. showChat slides
 * the panel up from below the parent or back down. It keeps the visible state in isShow, and the
 * two animator sets are cancelled before each new slide starts.
 */
package com.dradenor.yike.mvp.plugin.tutor.chat.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.baidu.homework.common.ui.util.ScreenUtil
import com.dradenor.lib_teaching_mix.R

class ChatSupportView(private val container: ViewGroup, private val onClickListener: View.OnClickListener?) {

    private val chatContainer = LinearLayout(container.context)

    private var showAnimator: AnimatorSet? = null
    private var closeAnimator: AnimatorSet? = null

    private var isShow = false


    init {
        chatContainer.setBackgroundResource(R.drawable.record_chat_bg)
        chatContainer.orientation = LinearLayout.VERTICAL
        chatContainer.visibility = View.GONE
        val lp = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        container.addView(chatContainer, lp)
    }

    fun addTopView() {
        chatContainer.addView(LayoutInflater.from(container.context).inflate(R.layout.record_chat_top_view, null, false))
        chatContainer.findViewById<TextView>(R.id.tvChatHide)!!.setOnClickListener {
            onClickListener?.onClick(it)
        }
    }

    fun addChatView(chatView: View) {
        // A height of 0 with weight 1 makes the chat view take all the height left between the top
        // bar and the input bar.
        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1F)
        chatContainer.addView(chatView, lp)
    }

    fun addInputView() {
        val bottomLayoutParams = LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        // Margins are multiples of 2dp: 6dp on the left, top and right, and 8dp at the bottom.
        val ll = ScreenUtil.dp2px(container.context, 2F)
        bottomLayoutParams.leftMargin = 3 * ll
        bottomLayoutParams.topMargin = 3 * ll
        bottomLayoutParams.rightMargin = 3 * ll
        bottomLayoutParams.bottomMargin = 4 * ll
        chatContainer.addView(LayoutInflater.from(container.context).inflate(R.layout.record_chat_btm_view, null, false), bottomLayoutParams)
        // Fails with an exception if the inflated bottom layout has no tvChatInput.
        chatContainer.findViewById<TextView>(R.id.tvChatInput)!!.setOnClickListener {
            onClickListener?.onClick(it)
        }
    }

    fun showChat(isShow: Boolean) {
        // A repeated call with the same state returns early, so a running slide is not restarted.
        if(this.isShow == isShow) return
        this.isShow = isShow
        if (isShow) {
            // The panel must be visible before it slides in. When hiding, it stays visible until
            // the close animation ends.
            chatContainer.visibility = View.VISIBLE
            // Cancels the opposite slide so two animators do not drive translationY at once.
            cancelAnim()
            showAnimator = createShowAnimation(chatContainer)
            showAnimator?.start()
        } else {
            cancelAnim()
            closeAnimator = createCloseAnimation(chatContainer)
            closeAnimator?.start()

        }
    }

    private fun cancelAnim() {
        closeAnimator?.cancel()
        showAnimator?.cancel()
    }

    private fun createShowAnimation(v: View): AnimatorSet? {
        // Starts one parent height below its resting place. For an 800px parent it moves from 800
        // to 0 over 300ms. An unmeasured parent gives 0, so nothing slides.
        var translationAnimator = ObjectAnimator.ofFloat(
                v,
                "translationY",
                (chatContainer.parent as ViewGroup).measuredHeight.toFloat(),
                0F
        )
        var animatorSet = AnimatorSet()
        animatorSet.playTogether(translationAnimator)
        animatorSet.duration = 300
        return animatorSet
    }

    private fun createCloseAnimation(v: View): AnimatorSet? {
        var translationAnimator = ObjectAnimator.ofFloat(
                v,
                "translationY",
                0F,
                (chatContainer.parent as ViewGroup).measuredHeight.toFloat()
        )
        var animatorSet = AnimatorSet()
        animatorSet.playTogether(translationAnimator)
        animatorSet.duration = 300
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // cancel() also fires onAnimationEnd, so when showChat(true) cancels a close, this
                // check keeps the panel visible.
                if (!isShow) chatContainer.visibility = View.GONE
            }
        })
        return animatorSet
    }

    fun release(){
        cancelAnim()
    }

}
