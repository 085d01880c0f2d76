/*
 * Wraps the Chivox speech-evaluation engine for a teaching room and post-processes its results for
 * a web page. The engine is initialized on construction, driven through start, stop and cancel,
 * and released in onDestroy. operateResult reads the audioUrl from a result JSON, downloads that
 * audio into the data directory, uploads it with courseId and lessonId, and adds zybAudioKey to
 * the result when the upload reports errNo 0. Every outcome reaches the page through callSuccess,
 * callError or callStop, which post to the handler from prepareHandler instead of running on the
 * network callback thread.
 */
package com.dradenor.yike.ai.teaching.service

import android.text.TextUtils

import androidx.lifecycle.LifecycleOwner

import com.baidu.homework.base.ConfigLoader
import com.baidu.homework.common.net.ApiResponse
import com.baidu.homework.common.net.RequestSender
import com.baidu.homework.common.net.config.TipsSwitch
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.utils.CookieUtil
import com.baidu.homework.common.utils.DirectoryManager
import com.baidu.homework.livecommon.baseroom.component.service.AbsComponentService
import com.baidu.homework.livecommon.baseroom.component.service.ServiceName
import com.baidu.homework.livecommon.baseroom.component.service.core.ComponentServiceManager
import com.baidu.homework.livecommon.baseroom.component.service.core.ControllerProvider
import com.chivox.evaluation.EvaluationListener
import com.example.chivox.engine.ChivoxInitCallback
import com.example.chivox.engine.ChivoxLogger
import com.example.chivox.engine.ChivoxManager
import com.syronix.airclass.live.util.UrlRewriter
import com.dradenor.net.OkHttpClientFactory
import com.dradenor.yike.ai.teaching.AITeachingRoomActivity
import com.dradenor.yike.ai.teaching.AITeachingUtil
import com.dradenor.yike.ai.teaching.action.CorrectStartRecordAction

import java.io.File
import java.io.IOException
import java.util.Collections
import java.util.LinkedList
import java.util.concurrent.TimeUnit

import org.json.JSONObject

import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

@ServiceName(name = "驰声")
class ChivoxComponentService(provider: ControllerProvider, val courseId: String, val lessonId: String) :
    AbsComponentService(provider) {
    private val TAG = "ChivoxComponentService"
    /**
     * Holds the latest result text given to operateResult and is overwritten by each call; the
     * upload callback reads its own uploadResText copy instead.
     */
    private var resText = ""

    /**
     * prepareHandler runs before initEngine so that handler exists before any code posts to it.
     */
    init {
        // 创建handler
        prepareHandler()
        ChivoxManager.initEngine(controllerProvider.context, object : ChivoxInitCallback {
            // Marks CHIVOX_INIT_TASK complete in the process-control service; if that service is
            // not registered, the safe call skips this silently.
            override fun onSuccess() {
                (ComponentServiceManager.getInstance()
                    .getService(ProcessControlComponentService::class.java) as ProcessControlComponentService?)?.taskComplete(
                    ProcessControlComponentService.TaskType.CHIVOX_INIT_TASK
                )
            }

            // The failure is shown only when the host context is an AITeachingRoomActivity; in any
            // other context it is dropped.
            override fun onFail(errorCode: Int, msg: String) {
                if (provider.context is AITeachingRoomActivity) {
                    (provider.context as AITeachingRoomActivity).showError("chivox init fail: $errorCode / $msg")
                }
            }
        })
    }

    /**
     * Passes the params, mode, context and optional listener straight to ChivoxManager.
     */
    fun start(param: JSONObject, mode: Int, correctService: EvaluationListener?) {
        ChivoxManager.start(param, mode, controllerProvider.context, correctService)
    }

    fun stop() {
        ChivoxManager.stop()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // The engine is released after the base class has handled onDestroy.
        ChivoxManager.release()
    }

    fun cancel() {
        ChivoxManager.cancel()
    }

    fun operateResult(res: String, returnCallback: HybridWebView.ReturnCallback?) {
        this.resText = res
        var url: String
        // 下载地址
        url = try {
            val result = JSONObject(this.resText)
            // A missing audioUrl and an unparseable result both give an empty url, so both lead to
            // the error report below.
            result.optString("audioUrl", "")
        } catch (e: Exception) {
            ChivoxLogger.getInstance().e(TAG, "parse result error: ${e.message}")
            ""
        }
        if (url.isEmpty()) {
            ChivoxLogger.getInstance().e(TAG, "operateResult url is null")
            callError(returnCallback, "operateResult url is null")
            return
        }
        try {
            // 去掉端口号，并拼接 https 前缀与 .mp3 后缀
            val bb = Regex(":(\\d+)").replace(url, "")
            url = "https://${bb}.mp3"
        } catch (e: Exception) {
            ChivoxLogger.getInstance().e(TAG, "parse result error: ${e.message}")
        }
        // 下载音频到本地
        val fileName = url.substringAfterLast("/").ifEmpty {
            "audio-${System.currentTimeMillis()}.mp3"
        }
        // Files with the same name land on the same path in the DATA directory.
        val localPath = "${DirectoryManager.getDirectory(DirectoryManager.DirectoryType.DATA).absolutePath}/$fileName"
        RequestSender.download(controllerProvider.context, url, localPath, object :
            RequestSender.ResponseListener<File>() {
            // A new OkHttp client with a 10 s connect timeout and a 15 s read timeout is built for
            // each successful download before the file is uploaded.
            override fun onResponse(localFile: File?) {
                // 配置 OkHttp 客户端
                val client = OkHttpClientFactory.getInstance()
                    .createClientBuilder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .build()

                // 上传下载到本地的文件
                uploadLocalFile(client, localFile!!, res, returnCallback)
            }
        }, object : RequestSender.ErrorListener() {
            // The error message is embedded as is, so an ApiResponse with no message is reported
            // with the text "null".
            override fun onErrorResponse(error: ApiResponse?) {
                ChivoxLogger.getInstance().e(TAG, "operateResult download error: ${error?.message}")
                callError(returnCallback, "operateResult download error: ${error?.message}")
            }
        })
    }

    // 辅助方法：上传本地文件（OkHttp异步请求）
    private fun uploadLocalFile(client: OkHttpClient, localFile: File, uploadResText: String, returnCallback: HybridWebView.ReturnCallback?) {
        // 1. 验证本地文件存在
        if (!localFile.exists()) {
            // This path only logs; callError is not called, so the page receives no
            // assessmentResult.
            ChivoxLogger.getInstance().e(TAG, "上传失败：文件不存在，路径：${localFile.absolutePath}")
            return
        }
        // 创建请求体
        val requestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart(
                "files",
                localFile.name,                   // 上传后的文件名
                RequestBody.create(           // 文件内容体
                    MediaType.parse("audio/mpeg"),          // MP3格式
                    localFile                        // 本地文件对象
                )
            )
            .addFormDataPart(
                "courseId",
                courseId,
            )
            .addFormDataPart(
                "lessonId",
                lessonId,
            )
            .build()
        // 构建请求
        val url = UrlRewriter.rewriteUrl(ConfigLoader.getHost() + "/courier/file/aipronunciation/uploadv2")
        // The Cookie header joins CookieUtil cookies, entries added by ConfigLoader and, when
        // TipsSwitch is on, "__tips__=1", separated by "; ".
        val list: MutableList<String> = LinkedList()
        Collections.addAll(list, *CookieUtil.cookies)
        ConfigLoader.addCookies(String::class.java, list)
        if (TipsSwitch.isEnabled()) {
            list.add("__tips__=1")
        }
        // The POST goes to the host-relative upload path after UrlRewriter has rewritten it.
        val request = Request.Builder()
            .url(url)
            .post(requestBody)
            .header("Cookie", TextUtils.join("; ", list))
            .build()
        // 发送异步请求（回调在子线程，非主线程）
        client.newCall(request)
            .enqueue(object : Callback {
                // 请求失败（网络错误、超时等）
                override fun onFailure(call: Call, e: IOException) {
                    // Network errors and timeouts end up here and are reported through callError,
                    // which posts to handler.
                    ChivoxLogger.getInstance().e(TAG, "上传请求失败：${e.message}")
                    callError(returnCallback, "上传请求失败：${e.message}")
                }

                // 请求完成（包括成功/失败的HTTP响应）
                override fun onResponse(call: Call, response: Response) {
                    // 使用 use 块自动关闭 Response，避免资源泄漏
                    response.use {
                        // The result text is the one this operateResult call was given, so a
                        // later operateResult call does not change which result gets zybAudioKey.
                        try {
                            // Re-parsing the copied result text means an invalid result jumps
                            // straight to the catch below.
                            val result = JSONObject(uploadResText)
                            // 处理响应（同步读取响应体）
                            val resCode = response.body()?.string() ?: "{}"
                            ChivoxLogger.getInstance().e(TAG, "文件上传完成，响应内容：$resCode")

                            // 4. 解析响应（JSON格式）
                            val jsonObject = JSONObject(resCode)
                            // The default of -1 treats a response without errNo as a failure, so
                            // only an explicit 0 counts as success.
                            val errNo = jsonObject.optInt("errNo", -1)
                            if (errNo == 0) {
                                // zybAudioKey 使用上传的文件名
                                result.put("zybAudioKey", localFile.name)

                                ChivoxLogger.getInstance().e(TAG, "生成新的结果：$result")
                                callSuccess(returnCallback, result)
                            } else {
                                // A non-zero errNo forwards the whole response JSON inside the
                                // error message.
                                callError(returnCallback, "上传失败：error res = $jsonObject")
                            }
                        } catch (e: Exception) {
                            // Catches JSON parse errors from both the result text and the server
                            // response.
                            ChivoxLogger.getInstance().e(TAG, "上传处理异常：${e.message}")
                            callError(returnCallback, "上传处理异常：${e.message}")
                        }
                    }
                }
            })
    }

    fun callStop(returnCallback: HybridWebView.ReturnCallback?) {
        // Stopping the engine and notifying the page both happen on handler, so the stop event is
        // sent after stop() returns.
        handler.post {
            stop()
            val json = JSONObject()
            json.put("event", "vadAssessmentStop")
            if (returnCallback != null) {
                AITeachingUtil.callNative(returnCallback, CorrectStartRecordAction.ACTION_TYPE, json)
            }
        }
    }

    /**
     * Adds the event key to the caller's own JSONObject instead of a copy. With a null callback
     * nothing is sent.
     */
    fun callSuccess(returnCallback: HybridWebView.ReturnCallback?, res: JSONObject) {
        handler.post {
            res.put("event", "assessmentResult")
            if (returnCallback != null) {
                AITeachingUtil.callNative(returnCallback, CorrectStartRecordAction.ACTION_TYPE, res)
            }
        }
    }

    /**
     * Errors use the same "assessmentResult" event as callSuccess, so the page tells them apart by
     * the added "error" field.
     */
    fun callError(returnCallback: HybridWebView.ReturnCallback?, msg: String) {
        handler.post {
            val result = JSONObject()
            result.put("event", "assessmentResult")
            result.put("error", msg)
            if (returnCallback != null) {
                AITeachingUtil.callNative(returnCallback, CorrectStartRecordAction.ACTION_TYPE, result)
            }
        }
    }
}
