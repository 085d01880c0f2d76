package com.dradenor.yike.mvp.plugin.aibanxue

import android.content.Context
import com.baidu.homework.livecommon.display.DisplayUtil

/**
 * @Description: 课中缩放比例工具类
 */
object ScaleUtil {
    // Tablets use scaleForTablet(623) divided by 1.125, so a result of 2.25 becomes 2.0.
    // Phones use scaleForPhone(360) unchanged.
    fun getInClassScale(context: Context): Float {
        return if (AiBxDeviceTypeUtil.isTabletDevice(context)) DisplayUtil.scaleForTablet(623) / 1.125f else DisplayUtil.scaleForPhone(360)
    }
}
