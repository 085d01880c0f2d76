/*
 * Logs a failed switch request through the LoginSwitchUtil logger at info level, and nothing is
 * retried or stored.
 */
package com.baidu.homework.livecommon.config

import com.baidu.homework.common.net.RequestSender
import com.baidu.homework.common.net.ApiResponse

internal class LoginSwitchErrorCallback : RequestSender.ErrorListener() {
    override fun onErrorResponse(e: ApiResponse) {
        LoginSwitchUtil.logger.i(LoginSwitchUtil.TAG, "requestTethysuiSwitch 请求失败 $e")
    }
}
