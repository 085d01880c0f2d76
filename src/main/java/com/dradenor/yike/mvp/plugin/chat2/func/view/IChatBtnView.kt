package com.dradenor.yike.mvp.plugin.chat2.func.view

/** The room's chat buttons: input state while muted, and the "only the teacher" switch. */
interface IChatBtnView {
    fun updateShutUpStatus(isShutUp: Boolean)

    fun getOnlyTeacherTag(): Boolean

    fun updateOnlySeeTeacherCtlStatus(onlyTeacherSvTag: Boolean)
}
