package com.dradenor.ble.util

import android.os.Handler
import android.os.Looper
import com.android.volley.VolleyError
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.net.FileDownloadListener
import java.io.File
import java.net.URL

/** Downloads a page's media files into the app's cache, one file per url, and finds them again by url. */
object MediaDownloadUtil {
    /** The url of the last download asked for. */
    var curUrl: String? = null

    private fun fileOf(url: String): File =
        File(File(BaseApplication.getApplication().cacheDir, "ble_media"), Integer.toHexString(url.hashCode()))

    /** The downloaded file of the url, or null when it was not downloaded. */
    fun getFileByUrl(url: String): File? = fileOf(url).takeIf { it.exists() }

    fun download(url: String, callback: FileDownloadListener) {
        curUrl = url
        val main = Handler(Looper.getMainLooper())
        Thread {
            try {
                val file = fileOf(url)
                file.parentFile?.mkdirs()
                val tmp = File(file.path + ".tmp")
                URL(url).openStream().use { input -> tmp.outputStream().use { input.copyTo(it) } }
                tmp.renameTo(file)
                main.post { callback.onResponse(file) }
            } catch (e: Exception) {
                main.post { callback.onError(VolleyError(e)) }
            }
        }.start()
    }
}
