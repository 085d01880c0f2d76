package com.dradenor.ble.util

import com.baidu.homework.base.BaseApplication
import com.google.gson.Gson
import org.json.JSONObject

/**
 * Converts a dp value to pixels using the top activity's density, or the application's density
 * when no activity is on top. The added 0.5 makes an int cast round to the nearest value: 10
 * at density 2.75 gives 28.0.
 */
fun getDp(value: Float): Float {
    val resources = BaseApplication.getTopActivity()?.resources ?: BaseApplication.getApplication().resources
    return value * resources.displayMetrics.density + 0.5f
}

fun getDp(value: Int): Float = getDp(value.toFloat())

/** Divides by scaledDensity and adds 0.5: 30 at scaledDensity 3.0 gives 10.5. */
fun getSp(value: Float): Float =
    value / BaseApplication.getApplication().resources.displayMetrics.scaledDensity + 0.5f

/**
 * Builds {"code": code, "data": {...}} from the pairs. A later pair overwrites an earlier one
 * with the same key, a null value removes the key, and no pairs gives "data":{}.
 */
fun feCallback(code: Int, vararg data: Pair<String, Any?>): JSONObject {
    val result = JSONObject()
    result.put("code", code)
    val dataJson = JSONObject()
    for (pair in data) {
        dataJson.put(pair.first, pair.second)
    }
    result.put("data", dataJson)
    return result
}

/**
 * The object's text is encoded a second time as a JSON string literal, so {"a":1} is
 * returned as "{\"a\":1}", with the outer quotes included.
 */
fun processJson(vararg data: Pair<String, Any?>): String {
    val dataJson = JSONObject()
    for (pair in data) {
        dataJson.put(pair.first, pair.second)
    }
    return Gson().toJson(dataJson.toString())
}
