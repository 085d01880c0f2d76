package com.syronix.suyang

import android.util.Log

/** The app shell's log: Android's log under the caller's tag. */
class AppLog {
    companion object {
        /** The same log as an object, for callers that write AppLog.logger.i(...). */
        @JvmField
        val logger = Logger()

        @JvmStatic
        fun logError(tag: String?, msg: String?) {
            Log.e(tag, msg.toString())
        }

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

    /** The log under a logger object's methods. */
    class Logger {
        fun info(tag: String?, msg: String?) = Companion.info(tag, msg)

        fun debug(tag: String?, msg: String?) = Companion.debug(tag, msg)

        fun error(tag: String?, msg: String?) = Companion.error(tag, msg)

        fun i(tag: String?, msg: String?) = Companion.i(tag, msg)

        fun d(tag: String?, msg: String?) = Companion.d(tag, msg)
    }
}
