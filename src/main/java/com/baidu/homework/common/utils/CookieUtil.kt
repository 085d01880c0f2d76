package com.baidu.homework.common.utils

import android.webkit.CookieManager
import com.baidu.homework.base.HostResolver

/** The web cookies that the app's pages hold for the API host, as "key=value" strings. */
object CookieUtil {
    @JvmStatic
    val cookies: Array<String>
        get() {
            val cookie = CookieManager.getInstance().getCookie(HostResolver.getHost())
            return if (cookie.isNullOrEmpty()) emptyArray() else cookie.split(Regex(";\\s*")).toTypedArray()
        }
}
