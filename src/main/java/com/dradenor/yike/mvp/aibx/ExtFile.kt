package com.dradenor.yike.mvp.aibx

import android.content.Context
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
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

fun playOrShowLastFrame(view: PAGView) {
    if (DeviceLevelUtil.isLowDevice(AppContext.getApplication())) {
        view.progress = 1.0
    } else {
        view.play()
    }
}

/** Loads the Lottie at url into the view; onSuccess once it is set, onFailure with the load's error. */
fun loadLottieFromNetwork(view: LottieAnimationView, context: Context, url: String, onSuccess: () -> Unit,
                          onFailure: (Throwable) -> Unit) {
    LottieCompositionFactory.fromUrl(context, url)
        .addListener { view.setComposition(it); onSuccess() }
        .addFailureListener { onFailure(it) }
}

/** Stops the animation and drops what it holds. */
fun release(view: LottieAnimationView?) {
    view?.cancelAnimation()
}

fun release(view: PAGView?) {
    view?.stop()
    view?.freeCache()
}
