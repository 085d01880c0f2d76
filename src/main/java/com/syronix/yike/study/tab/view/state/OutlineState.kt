package com.syronix.yike.study.tab.view.state

/** What the study tab shows as a whole: loading, the empty/error page, or content of a view type. */
sealed class OutlineState {
    object Loading : OutlineState()
    object Empty : OutlineState()
    data class Loaded(val type: Int) : OutlineState()
}
