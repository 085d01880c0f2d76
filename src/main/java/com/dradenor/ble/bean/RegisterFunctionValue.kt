/*
 * Holds five mutable on/off flags for battery, peripheral state, dot, audio and central state, all
 * false by default.
 */
package com.dradenor.ble.bean

import com.baidu.homework.common.utils.INoProguard

data class RegisterFunctionValue(
    var batteryOn: Boolean = false,
    var peripheralStateOn: Boolean = false,
    var dotOn: Boolean = false,
    var audioOn: Boolean = false,
    var centralStateOn: Boolean = false
) : INoProguard
