package com.dradenor.yk.js.model

/** JSON helpers of the web recording actions. */
object Ext {
    fun processJson(vararg data: Pair<String, Any?>): String = com.dradenor.ble.util.processJson(*data)
}
