/*
 * Sets the media-stream volume from a fraction sent by the web page by scaling it to the stream's
 * maximum level, then confirms with code 0.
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

@FeAction(name = "setVolume")
class AudioVolumeSetAction : WebAction() {

    public override fun onAction(activity: Activity, params: JSONObject, returnCallback: HybridWebView.ReturnCallback) {
        // getDouble throws a JSONException if the key is missing or not numeric, so no volume
        // change or reply happens then.
        val volume = params.getDouble("volume") //[0,1]
        LogHelper.log("AudioVolumeSetAction", "set audioVolume = $volume")
        val manager: AudioManager = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        //最大音量
        val maxVolume = manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // For example, 0.5 with a maximum of 15 gives 7.5, which toInt truncates to level 7.
        val currentVolume = volume * maxVolume
        // Flags 0 asks for no volume panel or sound.
        manager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume.toInt(), 0)
        returnCallback.call(buildCallbackResult(0))
    }
}
