package com.dradenor.yike.ai.teaching

import com.baidu.homework.activity.base.ZybBaseActivity
import com.syronix.common.logger.Logger2

/** The base of the AI teaching pages, with the module's logger. */
open class AITeachingBaseActivity : ZybBaseActivity() {
    companion object {
        @JvmStatic
        val L = Logger2("AITeaching", true)
    }
}
