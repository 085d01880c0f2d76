/*
 * Reports the current media-stream volume to the web page as a fraction of its maximum, reading
 * both values from the system AudioManager and returning them through the page callback with code
 * 0.
 */
package com.baidu.homework.action

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.utils.LogHelper
import com.dradenor.annotation.FeAction
import org.json.JSONObject

@FeAction(name = "getVolume")
class AudioVolumeCurrentAction : WebAction() {
    public override fun onAction(
        activity: Activity,
        params: JSONObject?,
        returnCallback: HybridWebView.ReturnCallback?
    ) {

        val manager: AudioManager = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        //最大音量
        val maxVolume = manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        //当前音量
        val currentVolume = manager.getStreamVolume(AudioManager.STREAM_MUSIC)
        LogHelper.log("AudioVolumeCurrentAction", "maxVolume = $maxVolume , currentVolume = $currentVolume")
        // Double division keeps the fraction, so a current level of 7 on a maximum of 15 returns
        // about 0.467, while 15 of 15 returns 1.0.
        val ratio = currentVolume * 1.0 / maxVolume
        // A null callback means the result is computed and logged but never returned.
        returnCallback?.call(
                buildCallbackResult(
                        0,
                        "volume" to ratio
                )
        )
    }
}
