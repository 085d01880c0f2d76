package com.baidu.homework.activity.live.web.deer

import android.util.Log

/** The log of the live web pages: Android's log under "LiveWeb/<tag>". */
class LiveWebLogger private constructor() {

    fun d(tag: String, msg: String) {
        Log.d("LiveWeb/$tag", msg)
    }

    companion object {
        private val INSTANCE = LiveWebLogger()

        @JvmStatic
        fun getInstance(): LiveWebLogger = INSTANCE
    }
}
