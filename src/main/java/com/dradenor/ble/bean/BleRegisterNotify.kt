/*
 * Carries a register flag plus optional function switches, null when omitted.
 */
package com.dradenor.ble.bean

import com.baidu.homework.common.utils.INoProguard

data class BleRegisterNotify(
    val register: Boolean,
    val registerFunctionValue: RegisterFunctionValue?=null
) : INoProguard
