/*
 * Shows gesture feedback (brightness bar, volume bar, fast-forward animation) over a container and
 * applies each change itself. volumeChange and brightnessChange add a delta to the music stream
 * volume or the window brightness, then call the private update methods. Those methods attach the
 * inflated overlay on first use, hide every panel, show one bar and hide it again 800 ms after the
 * last update. startSpeedFast and stopSpeedFast work as a pair: the first saves the player's
 * cached speed and switches to 2x, the second restores it and hides the animation. All of this
 * touches views, so calls belong on the UI thread.
 */
package com.dradenor.yike.mvp.mix.service.gesture.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView

import com.airbnb.lottie.LottieAnimationView
import com.dradenor.lib_teaching_mvp_ui.R
import com.baidu.homework.livecommon.baseroom.component.service.core.ComponentServiceManager
import com.dradenor.yike.mvp.plugin.player.IPlayControllerComponentService
import com.dradenor.yike.mvp.util.L

import kotlin.math.max
import kotlin.math.min

class GestureTopView(private val activity: Activity, private val mContainerView: ViewGroup) {

    /**
     * Inflated with a null parent, so it has no layout params until initView gives it MATCH_PARENT
     * ones before adding it to the container.
     */
    private var view: View = LayoutInflater.from(activity).inflate(R.layout.mix_gesture_top_layout, null)

    private var mProgressBarDismissRunnable: Runnable? = null
    private val mBrightnessProgressLayout: ViewGroup
    private val mBrightnessProgressBar: RoundCornerProgressBar
    private val mVolumeProgressLayout: ViewGroup
    private val mVolumeProgressBar: RoundCornerProgressBar
    private val mIvVolume: ImageView

    private val mSpeedFastLayout: ViewGroup
    private val mSpeedFastLottieView: LottieAnimationView
    private val mAudioManager: AudioManager by lazy {
        activity.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    /**
     * Resolved on first access and may be null; the speed methods then leave playback alone and
     * stopSpeedFast only hides the view.
     */
    val service: IPlayControllerComponentService? by lazy {
        ComponentServiceManager.getInstance().getService(IPlayControllerComponentService::class.java)
    }

    private var viewShown: View? = null
    private var originalSpeed = 1.0f


    init {
        // Each lookup is forced with !!, so construction throws if the layout lacks any of these
        // ids.
        mBrightnessProgressLayout = view.findViewById<ViewGroup>(R.id.brightness_progress_layout)!!
        mBrightnessProgressBar = view.findViewById<RoundCornerProgressBar>(R.id.brightness_progress_bar)!!
        mVolumeProgressLayout = view.findViewById<ViewGroup>(R.id.volume_progress_layout)!!
        mVolumeProgressBar = view.findViewById<RoundCornerProgressBar>(R.id.volume_progress_bar)!!
        mIvVolume = view.findViewById<ImageView>(R.id.volume_progress_icon)!!
        mSpeedFastLayout = view.findViewById<ViewGroup>(R.id.speed_fast_layout)!!
        mSpeedFastLottieView = view.findViewById<LottieAnimationView>(R.id.speed_fast_lottie_view)!!
    }

    private fun initView(view: View) {
        // The overlay is added only when it is not already a child, so repeated gestures never add
        // it twice.
        if (mContainerView.indexOfChild(this.view) == -1) {
            this.view.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )


            mContainerView.addView(this.view)
        }

        // Resets every panel and stops the Lottie animation, so only the panel the caller shows
        // next is visible; showing a bar therefore also ends a running fast-forward animation.
        mBrightnessProgressLayout.visibility = View.GONE
        mVolumeProgressLayout.visibility = View.GONE
        mSpeedFastLayout.visibility = View.GONE

        mSpeedFastLottieView.cancelAnimation()
    }

    private fun updateBrightnessBar(v: Float) {
        initView(mBrightnessProgressLayout)
        this.mBrightnessProgressLayout.visibility = View.VISIBLE
        mBrightnessProgressBar.progress = v
        // Both bars share one dismiss runnable; cancelling the pending one before posting a new
        // one keeps the bar up while updates keep coming.
        if (mProgressBarDismissRunnable != null) {
            this.view.removeCallbacks(mProgressBarDismissRunnable)
        }

        mProgressBarDismissRunnable = Runnable {
            mBrightnessProgressLayout.visibility = View.GONE
            mProgressBarDismissRunnable = null
            viewShown = null
        }
        this.view.postDelayed(mProgressBarDismissRunnable, 800)
    }

    private fun updateVolumeBar(v: Float) {
        initView(mVolumeProgressLayout)
        this.mVolumeProgressLayout.visibility = View.VISIBLE
        mVolumeProgressBar.progress = v
        // Thresholds on the 0..1 fraction: exactly 0 selects the zero icon, 0.3 the low icon, and
        // 0.5 or more the high icon.
        val isVolumeEmpty = v == 0f
        if (isVolumeEmpty) {
            mIvVolume.setImageResource(R.drawable.mix_gesture_volume_zero_icon)
        } else if (v < 0.5f) {
            mIvVolume.setImageResource(R.drawable.mix_gesture_volume_low_icon)
        } else {
            mIvVolume.setImageResource(R.drawable.mix_gesture_volume_high_icon)
        }

        if (mProgressBarDismissRunnable != null) {
            this.view.removeCallbacks(mProgressBarDismissRunnable)
        }

        mProgressBarDismissRunnable = Runnable {
            mVolumeProgressLayout.visibility = View.GONE
            mProgressBarDismissRunnable = null
            viewShown = null
        }
        this.view.postDelayed(mProgressBarDismissRunnable, 800)
    }

    private fun showSpeedFastView() {
        initView(mSpeedFastLayout)
        this.mSpeedFastLayout.visibility = View.VISIBLE
        mVolumeProgressLayout.visibility = View.GONE
        mBrightnessProgressLayout.visibility = View.GONE
        mSpeedFastLottieView.playAnimation()
    }

    private fun hideSpeedFastView() {
        mSpeedFastLayout.visibility = View.GONE
        mSpeedFastLottieView.cancelAnimation()
        viewShown = null
    }

    /**
     * Last shown volume as a fraction of the stream maximum, kept as a float so small deltas add
     * up even when they do not reach a whole volume step.
     */
    private var currentShowVolumePercent: Float = 0f

    fun volumeChange(percent: Float) {
        val maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        val currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        // Resync with the system volume when it was changed elsewhere
        if (Math.round(currentShowVolumePercent * maxVolume) != currentVolume) {
            currentShowVolumePercent = currentVolume.toFloat() / maxVolume
        }
        // Example: 0.4 plus a delta of 0.05 gives 0.45, and round(0.45 × 15) sets volume 7; a sum
        // above 1 is clamped to 1, which gives 15.
        currentShowVolumePercent += percent
        currentShowVolumePercent = max(0.0f, min(1.0f, currentShowVolumePercent))
        val v = Math.round(currentShowVolumePercent * maxVolume)
        // Flags 0 means the system shows no volume UI of its own; if setting the volume throws,
        // the error is logged and the bar is not updated.
        try {
            mAudioManager.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                v,
                0
            )
            updateVolumeBar(currentShowVolumePercent)
        } catch (e: Exception) {
            L.e("GestureTopView", "set gesture volume", e)
        }
    }

    fun brightnessChange(bri: Float) {
        val window = activity.window
        val layoutParams = window.attributes
        var brightVal = layoutParams.screenBrightness
        // -1 means the window follows the system brightness
        if (layoutParams.screenBrightness == -1f) {
            brightVal = systemBrightness
        }
        // Example: following a system setting of 128 gives 128/255 ≈ 0.502; a delta of 0.6 sums to
        // about 1.102 and is clamped to 1.0.
        brightVal += bri
        var real = brightVal
        real = max(0.toDouble(), min(1.toDouble(), real.toDouble())).toFloat()
        layoutParams.screenBrightness = real
        // Reads the clamped value back so the bar shows exactly what the window stores.
        brightVal = layoutParams.screenBrightness
        window.attributes = layoutParams

        // Only this window's brightness changes; the system brightness setting is left untouched.
        updateBrightnessBar(brightVal)
    }

    private val systemBrightness: Float
        private get() {
            val val1 = 0.5f
            try {
                val brightVal = Settings.System.getInt(
                    activity.applicationContext.contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS
                )
                // The setting is scaled from 0..255 to a 0..1 fraction; if it is missing, 0.5 is
                // returned.
                return brightVal / 255.0f
            } catch (e: Settings.SettingNotFoundException) {
            }
            return val1
        }

    fun startSpeedFast() {
        val playService = this.service
        if (playService != null) {
            // The speed is saved even when playback is paused, but speed and view change only
            // while playing.
            this.originalSpeed = playService.cachePlaySpeed
            if (playService.isPlaying) {
                playService.setPlaySpeed(2.0f)
                this.showSpeedFastView()
            }
        }
    }

    fun stopSpeedFast() {
        val playService = this.service
        if (playService != null) {
            // Restores the speed saved by the last startSpeedFast, or 1.0 if it never ran.
            playService.setPlaySpeed(originalSpeed)
        }

        this.hideSpeedFastView()
    }

    /**
     * Fades alpha from 0 to 1 when show is true, otherwise from 1 to 0, linearly over 250 ms;
     * onEnd runs from onAnimationEnd, which also fires when the animator is cancelled.
     */
    private fun runAnimation(view: View, show: Boolean, onEnd: () -> Unit) {
        val alpha = if (show) 0.0f else 1.0f
        val targetAlpha = if (show) 1.0f else 0.0f
        val objectAnimator = ObjectAnimator.ofFloat(view, "alpha", alpha, targetAlpha)
        objectAnimator.duration = 250
        objectAnimator.interpolator = LinearInterpolator()
        objectAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                onEnd()
            }
        })
        objectAnimator.start()
    }
}
