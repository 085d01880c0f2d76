package com.syronix.yike.study.tab.util

import android.widget.TextView

class TabTextHelper {
    companion object {
        /** Width in pixels that the title takes in the text view's paint, padding included. */
        fun getTextWidth(textView: TextView, title: String?): Int {
            val text = title ?: ""
            return Math.ceil(textView.paint.measureText(text).toDouble()).toInt() +
                textView.paddingLeft + textView.paddingRight
        }
    }
}
