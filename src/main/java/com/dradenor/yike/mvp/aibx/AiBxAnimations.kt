@file:JvmName("AiBxAnimations")

package com.dradenor.yike.mvp.aibx

import com.airbnb.lottie.LottieAnimationView
import com.baidu.homework.base.AppContext
import com.syronix.device.DeviceLevelUtil
import org.libpag.PAGView

/** Plays the animation, or on a low-end device only shows its last frame. */
fun LottieAnimationView.playOrShowLastFrame() {
    if (DeviceLevelUtil.isLowDevice(AppContext.getApplication())) {
        progress = 1f
    } else {
        playAnimation()
    }
}

/** Stops the animation and drops what it holds. */
fun release(view: LottieAnimationView?) {
    view?.cancelAnimation()
}

fun release(view: PAGView?) {
    view?.stop()
    view?.freeCache()
}
