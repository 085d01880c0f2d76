/*
 * Sends the login switch request only when the device is online and the user is logged in. It
 * builds a one-key list and signs it. The signed input goes to SwitchRequestHelper along with a
 * LoginSwitchSuccessCallback holding the same key list, so response fields are matched against
 * exactly the keys that were requested.
 */
package com.baidu.homework.livecommon.config

import com.baidu.homework.base.AppContext
import com.baidu.homework.common.net.model.v1.AppSwitchMatch
import com.baidu.homework.common.utils.NetworkUtils
import com.baidu.homework.livecommon.LiveApp
import com.baidu.homework.livecommon.config.switches.SwitchKey
import com.baidu.homework.livecommon.request.SwitchRequestHelper
import com.syronix.common.logger.Logger2
import com.syronix.params.RequestParamsSigner

object LoginSwitchUtil {
    val TAG: String = LoginSwitchUtil::class.java.canonicalName
    val logger: Logger2 = Logger2(TAG, true)
    fun requestSwitch() {
        // If either check fails, the method logs and returns, so no request is sent and neither
        // callback runs.
        if (!NetworkUtils.isNetworkAvailable()) {
            logger.i(TAG, "requestTethysSwitch无网络")
            return
        }
        if (!LiveApp.getInstance().isLogin()) {
            logger.e(TAG, "requestTethysSwitch未登录, 不请求flutter开关")
            return
        }
        val keys = mutableListOf<String>()
        val key = SwitchKey.LoginFlutterOptimizeCom
        keys.add(key.key)
        val sign = RequestParamsSigner.getInstance().sign(keys)
        sign.let {
            SwitchRequestHelper.request(
                AppContext.getContext(),
                AppSwitchMatch.Input.buildInput(it, 1024, 1024, 0),
                LoginSwitchSuccessCallback(keys),
                LoginSwitchErrorCallback()
            )
        }
    }
}
