/*
 * Shows a coin count as a row of digit images. The view inflates its layout into itself, and
 * addCionView turns each decimal character of the number into an image view appended to that same
 * row. Calls add to the row without clearing it, so a second call places its digits after the
 * earlier ones.
 */
package com.dradenor.yike.mvp.plugin.plugin.answerresult.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView

import com.baidu.homework.livecommon.util.ScreenUtil
import com.example.lib_teach_base_plugin.R

class MixCionNumberView @JvmOverloads constructor(conctext: Context, attr: AttributeSet? = null,
                                                  defStyle: Int = 0) : LinearLayout(conctext, attr, defStyle) {
    private lateinit var contentView: ViewGroup

    private var mCionNumber: Long = 0

    init {
        init()
    }

    /**
     * Digits come from Long.toString, so 305 adds three images for 3, 0 and 5 in that order. A
     * minus sign matches no branch and yields an image view with no drawable. Any exception ends
     * the loop and is dropped, and the digits already added stay in place.
     */
    fun addCionView(cionNumber: Long) {
        try {
            mCionNumber = cionNumber

            val textStr = cionNumber.toString()

            (0 until textStr.length).forEach {
                val item = textStr[it]
                val iv = AppCompatImageView(context)
                // Each digit is 20dp tall, takes its width from the drawable, and is spaced from
                // the previous one by a 2dp start margin.
                val layoutParams = LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ScreenUtil.dip2px(20f))
                layoutParams.marginStart = ScreenUtil.dip2px(2f)
                iv.layoutParams = layoutParams
                iv.scaleType = ImageView.ScaleType.FIT_XY

                if (item

                    == '0') {
                    iv.setImageResource(R.drawable.mix_interaction_coin_icon_0)
                } else if (item == '1') {
                    iv.setImageResource(R.drawable.mix_interaction_coin_icon_1)
                } else if (item == '2') {
                    iv.setImageResource(R.drawable.mix_interaction_coin_icon_2)
                } else if (item == '3') {
                    iv.setImageResource(R.drawable.mix_interaction_coin_icon_3)
                } else if (item == '4') {
                    iv.setImageResource(R.drawable.mix_interaction_coin_icon_4)
                } else if (item == '5') {
                    iv.setImageResource(R.drawable.mix_interaction_coin_icon_5)
                } else if (item == '6') {
                    iv.setImageResource(R.drawable.mix_interaction_coin_icon_6)
                } else if (item == '7') {
                    iv.setImageResource(R.drawable.mix_interaction_coin_icon_7)
                } else if (item == '8') {
                    iv.setImageResource(R.drawable.mix_interaction_coin_icon_8)
                } else if (item == '9') {
                    iv.setImageResource(R.drawable.mix_interaction_coin_icon_9)
                }

                contentView.addView(iv)
            }
        } catch (e: Exception) {
        }
    }

    private fun init() {
        val root = LayoutInflater.from(context).inflate(R.layout.mix_plugin_answer_cion_layout, this@MixCionNumberView, true)
        // With attachToRoot true, inflate returns the root passed in, so contentView is this view
        // itself and the digits follow the inflated children.
        contentView = root as ViewGroup
    }
}
