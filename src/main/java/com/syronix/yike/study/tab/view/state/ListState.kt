package com.syronix.yike.study.tab.view.state

/** Paging state of one course list: what the footer and the divider show after a load. */
sealed class ListState {
    object Idle : ListState()
    object NoMoreData : ListState()
    object LoadFailed : ListState()
    class PageLoaded(val isLoadMore: Boolean) : ListState()
    class PartialLoaded(val showDivider: Boolean, val isLoadMore: Boolean) : ListState()
}
