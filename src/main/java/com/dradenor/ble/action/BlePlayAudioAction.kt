/*
 * Handles the web action ble_playAudio by reading source_id as a URI and playing the matching
 * audio through the shared MediaPlayManager. A zyb scheme maps the authority to a bundled raw
 * sound, while http and https look the URL up through MediaDownloadUtil. The web callback is
 * answered at once with 0 if playback started and -1 otherwise. When playback ends, PlayListener
 * releases the player and, only if the registered notify data has audioOn set, calls
 * ble_onAudioPlayEnd in the page with the source id and the interrupted flag.
 */
package com.dradenor.ble.action

import android.app.Activity
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView
import com.syronix.ble.R
import com.syronix.common.web.WebView
import com.syronix.suyang.AppLog
import com.dradenor.annotation.FeAction
import com.dradenor.ble.bean.BleRegisterNotify
import com.dradenor.ble.bean.BleViewModel
import com.dradenor.ble.bean.RegisterFunctionValue
import com.dradenor.ble.util.MediaDownloadUtil
import com.dradenor.ble.util.MediaPlayManager
import com.dradenor.ble.util.feCallback
import com.dradenor.ble.util.processJson
import org.json.JSONObject

@FeAction(name = "ble_playAudio")
class BlePlayAudioAction: WebAction() {

    private val TAG = BlePlayAudioAction::class.java.simpleName

    override fun onAction(activity: Activity, params: JSONObject, cb: HybridWebView.ReturnCallback) {
        val sourceURL = params.optString("source_id")
        val uri = Uri.parse(sourceURL)
        AppLog.log(TAG, "action params $params , sourceURL: $sourceURL , scheme: ${uri.scheme} , uri.authority: ${uri.authority}")
        when(uri.scheme){
            "zyb" -> {
                // Each listed authority maps to the raw resource with the same suffix, and any
                // other authority gives 0, which means nothing is played.
                val play = when(uri.authority){
                    "10001003" -> R.raw.sound_10001003
                    "10001004" -> R.raw.sound_10001004

                    "10011000" -> R.raw.sound_10011000
                    "10011001" -> R.raw.sound_10011001
                    "10011002" -> R.raw.sound_10011002
                    "10011003" -> R.raw.sound_10011003
                    "10011004" -> R.raw.sound_10011004
                    "10011005" -> R.raw.sound_10011005
                    "10011006" -> R.raw.sound_10011006
                    "10011007" -> R.raw.sound_10011007
                    "10011008" -> R.raw.sound_10011008
                    "10011009" -> R.raw.sound_10011009
                    "10011010" -> R.raw.sound_10011010
                    "10011011" -> R.raw.sound_10011011
                    "10011012" -> R.raw.sound_10011012
                    else -> 0
                }
                if(play > 0){
                    MediaPlayManager.instance.start(play, 0, sourceURL, PlayListener(activity, cb.webview))
                }
                // The callback fires right after playback starts, not when it finishes; completion
                // is reported separately through PlayListener.
                cb.call(feCallback(if(play > 0) 0 else -1))
            }
            "http", "https" -> {
                val file = MediaDownloadUtil.getFileByUrl(sourceURL)
                // If getFileByUrl returns null, nothing plays and the callback receives -1.
                file?.let { MediaPlayManager.instance.start(it, 0, sourceURL, PlayListener(activity, cb.webview)) }
                cb.call(feCallback(if(file != null) 0 else -1))
            }
            else -> cb.call(feCallback(-1))
        }
    }

    /**
     * This is an inner class so that it can use the action's TAG in its log calls.
     */
    inner class PlayListener(val activity: Activity, val webView: WebView): MediaPlayManager.OnMediaPlayListener{

        override fun onCompletion(isInterrupted: Int, originRes: String?) {

            // The player is released before the page is notified.
            MediaPlayManager.instance.release()

            val value = processJson(
                "source_id" to originRes,
                "isInterrupted" to isInterrupted
            )
            // The end event is sent only when the view model exists and audioOn is set; the return
            // exits onCompletion without calling the page.
            BleViewModel.get(activity as FragmentActivity)?.registerFunctionData?.let {
                val registerFunctionValue: RegisterFunctionValue? = (it.value as BleRegisterNotify).registerFunctionValue
                if(registerFunctionValue == null || !registerFunctionValue.audioOn) return
                AppLog.log(TAG, "onCompletion , load js ble_onAudioPlayEnd($value) ")
                // The script checks that ble_onAudioPlayEnd exists before calling it, and void(0)
                // keeps the javascript URL from replacing the page.
                webView.loadJavascriptUrl("javascript:if(window&&window.ble_onAudioPlayEnd){window.ble_onAudioPlayEnd($value)}void(0);")
            }

        }

        /**
         * Errors are only logged, and the page gets no end event for them.
         */
        override fun onPlayError(throwable: Throwable) {
            AppLog.logError(TAG, "throwable ${throwable.message}")
        }

    }
}
