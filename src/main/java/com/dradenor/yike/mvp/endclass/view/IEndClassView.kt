package com.dradenor.yike.mvp.endclass.view

import android.content.DialogInterface
import android.view.View

/** The end-of-class view: its animation, the lesson's score, and the exit button's listener. */
interface IEndClassView {
    fun showView()

    fun setListener(l: View.OnClickListener?, onDismissListener: DialogInterface.OnDismissListener)

    fun showResult(score: Int, maxScore: Int)

    fun release()
}
