/*
 * Reads a file's length in bytes and converts it to the requested unit by dividing by 1024 once
 * per step above bytes.
 */
package com.dradenor.yk.js.util

import java.io.File

object FileSizeUtil {

    /**
     * 获取文件大小
     *
     * @param filePath 文件路径
     * @param unit     返回的单位，默认为KB
     * @return 按单位取整后的文件大小，文件不存在时为0
     */
    fun getFileSize(filePath: String, unit: FileUnit = FileUnit.KB): Long {
        var file = File(filePath);
        var length: Long = 0
        if (file.exists()) {
            length = file.length();
        }
        val result: Long
        when (unit) {
            FileUnit.B -> {
                result = length
            }
            FileUnit.KB -> {
                // Long division truncates, so 1023 bytes yields 0 KB.
                result = length / 1024;
            }
            FileUnit.MB -> {
                // For example, 1,572,864 bytes becomes 1536 after the first division and 1 MB
                // after the second.
                result = length / 1024 / 1024;
            }
            FileUnit.GB -> {
                // Any file smaller than 1 GB yields 0 here.
                result = length / 1024 / 1024 / 1024;
            }
            else -> {
                result = length
            }
        }
        return result;
    }

    /**
     * 文件大小单位
     */
    enum class FileUnit {
        B,
        KB,
        MB,
        GB
    }

}
