package com.syronix.yike.study.tab.util

/** Log of the study tab's lists and filters; hands on to the tab's view-model log. */
object TabLogger {
    val logger: com.syronix.yike.study.tab.log.TabLogger
        get() = com.syronix.yike.study.tab.log.TabLogger.getInstance()

    val instance: TabLogger
        get() = this

    fun logger(): com.syronix.yike.study.tab.log.TabLogger = logger
}
