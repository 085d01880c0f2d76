/*
 * Mirrors a pen SDK dot record as flat fields and converts one into a JSON string with Gson.
 */
package com.dradenor.ble.bean

import com.baidu.homework.common.utils.INoProguard
import com.pen.sdk.model.Dot as DotRecord
import com.google.gson.Gson
import com.google.gson.GsonBuilder

data class DotData(
    var angle: Int,
    val book_id: Int,
    val force: Int,
    val owner_id: Int,
    val page_id: Int, // 哪页id
    val section_id: Int, // 哪段id
    val t: Long,
    val type: Int, // 点类型
    val x: Float, // x 坐标
    val y: Float // y 坐标
) : INoProguard {

    companion object {

        /**
         * 将点数据转换为 JSON 字符串
         */
        fun convertData(dot: DotRecord): String {
            // The dot type is stored as its enum ordinal, so the number follows the enum's
            // declaration order.
            val data = DotData(
                dot.angle,
                dot.book_id,
                dot.force,
                dot.owner_id,
                dot.page_id,
                dot.section_id,
                dot.t,
                dot.type.ordinal,
                dot.x,
                dot.y
            )
            // The inner toJson gives compact JSON, and the outer call serializes that string, so
            // the result is a quoted, escaped JSON string.
            return GsonBuilder().setPrettyPrinting().create().toJson(Gson().toJson(data))
        }
    }

}
