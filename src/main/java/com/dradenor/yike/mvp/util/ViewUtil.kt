package com.dradenor.yike.mvp.util

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View

/** Widens the view's tap area by the given px on each side, through a touch delegate on its parent. */
fun expandViewTouchDelegate(view: View, top: Int, bottom: Int, left: Int, right: Int) {
    val parent = view.parent as? View ?: return
    parent.post {
        val bounds = Rect()
        view.getHitRect(bounds)
        bounds.top -= top
        bounds.bottom += bottom
        bounds.left -= left
        bounds.right += right
        parent.touchDelegate = TouchDelegate(bounds, view)
    }
}
