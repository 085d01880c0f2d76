package com.syronix.yike.study.timer

import com.syronix.yike.study.refresh.CountdownRefreshListener

/** The study tab's refresh countdown: runs [countdownFinish]'s block when the seconds have passed. */
class CountdownTimer(seconds: Long) {
    private val timer = com.syronix.yike.study.refresh.CountdownTimer(seconds)

    fun countdownFinish(block: () -> Unit) {
        timer.setRefreshListener(CountdownRefreshListener { block() })
    }

    fun start() = timer.start()

    fun cancel() = timer.cancel()
}
