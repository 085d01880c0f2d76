/*
 * Contract for a title bar's right button, manage click and divider line.
 */
package com.dradenor.yike.mvp.offline.view

interface TopTitleDecorate {
    fun setRightBtn(isOffline: Boolean = false)
    fun performManageClick()
    fun titleLineVisible(visible:Boolean)
}
