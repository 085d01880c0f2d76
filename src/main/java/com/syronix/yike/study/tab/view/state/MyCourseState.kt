package com.syronix.yike.study.tab.view.state

/** Load state of the my-courses part: Loading is set once the first page came back. */
sealed class MyCourseState {
    object Initial : MyCourseState()
    object Loading : MyCourseState()
    object Fallback : MyCourseState()
    object OutlineLoaded : MyCourseState()
    object Error : MyCourseState()
    object NetError : MyCourseState()

    fun isSuccessful(): Boolean = this === Loading || this === Fallback || this === OutlineLoaded
}
