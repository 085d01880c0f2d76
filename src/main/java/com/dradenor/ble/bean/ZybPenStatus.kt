/*
 * Holds a pen's type, MAC address, Bluetooth and MCU versions and name, each nullable.
 */
package com.dradenor.ble.bean

import com.baidu.homework.common.utils.INoProguard

data class ZybPenStatus(
    val type: String?,
    val mac: String?, // MAC地址
    val btVer: String?, //蓝牙模块版本
    val mcuVer: String?, //MCU版本
    val name: String?, //设备名称
) : INoProguard
