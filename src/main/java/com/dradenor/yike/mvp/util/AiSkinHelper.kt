package com.dradenor.yike.mvp.util

import android.view.View
import com.baidu.homework.livecommon.util.ScreenUtil
import com.syronix.common.logger.Logger2

/** The AI course's skin state: whether a preset skin is there, and its drawing helpers. */
object AiSkinHelper {
    val logger = Logger2("AiSkin", true)

    /** True while the preset skin's config can be read. */
    val hasPreSkin: Boolean
        get() = ChangeSkinUtil.hasPreSkin()

    /** A rounded background of the given colour, the radius in dp. */
    fun setShapeBackground(view: View?, color: String, radiusDp: Float) {
        view?.background = ChangeSkinUtil.shape(color, "", ScreenUtil.dp2px(radiusDp).toFloat())
    }
}
