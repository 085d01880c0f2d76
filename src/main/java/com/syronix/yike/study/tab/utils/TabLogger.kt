package com.syronix.yike.study.tab.utils

/** Log of the lesson strip; hands on to the tab's view-model log. */
object TabLogger {
    @JvmStatic
    fun getLogger(): com.syronix.yike.study.tab.log.TabLogger = com.syronix.yike.study.tab.log.TabLogger.getInstance()
}
