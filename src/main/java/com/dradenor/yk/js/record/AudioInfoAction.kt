/*
 * Answers the web page's "media_getAudioInfo" request. It reads localId from the JSON argument,
 * maps it to a local file, and sends back that file's path, duration and size through the
 * callback. Duration comes from the shared RecordPlayHelper singleton and size from FileSizeUtil.
 * A missing localId, or one that maps to no file, is answered with response code 400.
 */
package com.dradenor.yk.js.record

import android.app.Activity
import android.text.TextUtils
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.livecommon.LiveUrlConfig
import com.dradenor.annotation.FeAction
import com.dradenor.yk.js.model.AudioInfo
import com.dradenor.yk.js.model.JSResponse.Companion.response
import com.dradenor.yk.js.model.JSResponse.Companion.result
import com.dradenor.yk.js.record.file.FileSchemeUtil
import com.dradenor.yk.js.record.impl.RecordPlayHelper
import com.dradenor.yk.js.util.FileSizeUtil
import com.dradenor.yk.js.util.YiKeJSLog
import org.json.JSONObject

@FeAction(name = "media_getAudioInfo")
class AudioInfoAction : WebAction() {

    companion object {
        const val TAG = "AudioInfoAction"
    }

    override fun onAction(
        activity: Activity?,
        `object`: JSONObject?,
        callback: HybridWebView.Callback2?
    ) {
        // With no activity the method returns without touching the callback, so the page gets no
        // reply at all.
        if (activity == null) return

        val localId = `object`?.optString("localId")
        YiKeJSLog.logger.d(
            TAG,
            "获取音频信息 localId=${localId}"
        )
        // isEmpty is true both for null (no argument object) and for "", which optString gives for
        // a missing key, so the !! below cannot throw.
        if (TextUtils.isEmpty(localId)) {
            callback?.run {
                callback.response(400)
            }
            return
        }

        val localId2File = FileSchemeUtil.INSTANCE.localId2File(localId!!)

        // A null from localId2File skips this block and falls through to the 400 reply below; the
        // return inside keeps a found file from also getting that reply.
        localId2File?.let {

            val absolutePath = localId2File.absolutePath

            val duration = RecordPlayHelper.getInstance().getVoiceDuration(absolutePath)
            val fileSize = FileSizeUtil.getFileSize(localId2File.absolutePath)

            if (LiveUrlConfig.isDebug()) {
                YiKeJSLog.logger.d(
                    TAG,
                    "result:" +
                            "path:${absolutePath}" +
                            " " +
                            "duration:${duration}" +
                            " " +
                            "size:$fileSize"
                )
            }

            callback?.let {
                callback.result(
                    AudioInfo(
                        path = "file://${absolutePath}",
                        duration = duration,
                        size = fileSize
                    )
                )
            }

            return
        }

        YiKeJSLog.logger.d(
            TAG,
            "资源不存在"
        )
        callback?.let {
            callback.response(400)
        }

    }

}
