package com.syronix.suyang

import android.util.Log

/** The app shell's log: Android's log under the caller's tag. */
class AppLog {
    companion object {
        @JvmStatic
        fun info(tag: String?, msg: String?) {
            Log.i(tag, msg.toString())
        }

        @JvmStatic
        fun debug(tag: String?, msg: String?) {
            Log.d(tag, msg.toString())
        }

        @JvmStatic
        fun error(tag: String?, msg: String?) {
            Log.e(tag, msg.toString())
        }

        @JvmStatic
        fun log(tag: String?, msg: String?) {
            Log.i(tag, msg.toString())
        }

        @JvmStatic
        fun i(tag: String?, msg: String?) {
            Log.i(tag, msg.toString())
        }

        @JvmStatic
        fun d(tag: String?, msg: String?) {
            Log.d(tag, msg.toString())
        }

        @JvmStatic
        fun w(tag: String?, msg: String?) {
            Log.w(tag, msg.toString())
        }

        @JvmStatic
        fun e(tag: String?, msg: String?) {
            Log.e(tag, msg.toString())
        }

        @JvmStatic
        fun infoFor(cls: Class<*>, msg: String?) {
            info(cls.simpleName, msg)
        }
    }
}
