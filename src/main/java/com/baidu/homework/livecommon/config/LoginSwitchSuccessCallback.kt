/*
 * Receives a successful switch response and copies matching entries into SwitchStore. The response
 * is cast to AppSwitchMatch, and every declared field of that class is read by reflection. A field
 * whose name equals one of the requested keys is saved under SwitchKey.getResolvedKey(key), and
 * fields with no matching key are skipped.
 */
package com.baidu.homework.livecommon.config

import android.text.TextUtils
import com.baidu.homework.common.net.RequestSender
import com.baidu.homework.common.net.model.v1.AppSwitchItem
import com.baidu.homework.common.net.model.v1.AppSwitchMatch
import com.baidu.homework.livecommon.config.switches.SwitchKey

class LoginSwitchSuccessCallback(private val keys: List<String>) : RequestSender.ResponseListener<Any>() {

    override fun onResponse(response: Any?) {
        processMatch(response as AppSwitchMatch)
    }

    fun processMatch(data: AppSwitchMatch) {
        AppSwitchMatch::class.java.let { dataClass ->
            dataClass.declaredFields.forEach { field ->
                try {
                    // Reading a field that is not accessible throws IllegalAccessException; that
                    // is logged and the loop moves on to the next field.
                    val fieldValue = field.get(data)
                    val item = fieldValue as AppSwitchItem
                    val fieldName = field.name
                    // only the first matching key is stored for each field
                    keys.firstOrNull { key -> !TextUtils.isEmpty(key) && (key == fieldName) }?.let { key ->
                        LoginSwitchUtil.logger.i(LoginSwitchUtil.TAG, field.name + "requestTethysuiSwitch 请求成功 key = " + key + ", item = " + item)
                        SwitchStore.saveSwitch(SwitchKey.getResolvedKey(key), item)
                    }
                } catch (e: IllegalAccessException) {
                    LoginSwitchUtil.logger.i(LoginSwitchUtil.TAG, field.name + "requestTethysuiSwitch 请求数据解析异常 key = " + ", 异常信息 = " + e.localizedMessage)
                }
            }
        }
    }

}
