/*
 * Defines a code, message and optional data envelope, plus extension helpers that turn it into
 * JSON with JsonUtils and pass the string to a HybridWebView.Callback2. Successful results use
 * code 0 and "success", while error replies carry the caller's code and no data.
 */
package com.dradenor.yk.js.model

import com.baidu.homework.common.ui.widget.HybridWebView
import com.syronix.json.JsonUtils
import java.io.Serializable

data class JSResponse<T>(

    val code: Int = 200,
    val msg: String = "",
    val data: T? = null

) : Serializable {

    companion object {

        fun HybridWebView.Callback2.response(code: Int) = call(getResponse(code))

        fun HybridWebView.Callback2.response(code: Int, msg: String = "") = call(
            getResponse(code, msg)
        )

        fun <T> HybridWebView.Callback2.result(data: T) = call(
            JsonUtils.getInstance().toJson(
                JSResponse(
                    0,
                    "success",
                    data
                )
            )
        )

        /**
         * Forwards an already-built string as is, without wrapping it in the envelope.
         */
        fun HybridWebView.Callback2.resultStr(result: String) = call(result)

        fun getResponse(code: Int, msg: String = ""): String = JsonUtils.getInstance().toJson(
            JSResponse<Any>(
                code = code,
                msg = msg
            )
        )
    }
}
