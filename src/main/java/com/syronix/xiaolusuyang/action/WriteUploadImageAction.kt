/*
 * Handles the page's uploadImageAutoMark action by reading five required fields from the JSON
 * params into this object's properties. For hosts that implement LiveModulePort, it then checks or
 * requests permission and starts OCR through OcrHelper with an OcrParam. That OcrParam is built
 * from those fields plus the course, lesson and room ids. The callback passed to onAction is kept
 * in resCall so that onActivityResult can later answer the page with the image URL and step, or
 * with a failure code. Each early exit answers with a companion code, except a null activity and
 * an unsupported host, which answer nothing.
 */
package com.syronix.xiaolusuyang.action

import android.app.Activity
import android.content.Intent
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.livecommon.LiveUrlConfig
import com.baidu.homework.livecommon.baseroom.LiveModulePort
import com.baidu.homework.livecommon.baseroom.model.RoomData
import com.baidu.homework.livecommon.util.ToastUtils
import com.syronix.xiaolusuyang.ocr.OcrHelper
import com.syronix.xiaolusuyang.ocr.OcrParam
import com.syronix.xiaolusuyang.permission.ConfirmDialogHelper
import com.dradenor.annotation.FeAction
import org.json.JSONArray
import org.json.JSONObject

/**
 * The properties below are written in onAction and read later in onPermissionSuccess and
 * onActivityResult, so they always hold the values of the most recent request.
 */
@FeAction(name = "uploadImageAutoMark")
class WriteUploadImageAction : WebAction() {

    companion object {
        private const val TAG = "uploadImageAutoMark"

        // 错误码
        const val SUCCESS = 0
        /**
         * These values go out as the "code" key of every response; SUCCESS is sent only from
         * onActivityResult, never from onAction.
         */
        const val FAIL = 1
        const val NO_PERMISSION = -1
        const val PARAM_EMPTY = -2

    }

    /**
     * Set only after every parameter has parsed; failures before that answer through the onAction
     * parameter instead.
     */
    private var resCall: HybridWebView.Callback2? = null
    var type: Int = 0
    var characters: String = ""
        set(value) {
            field = value
        }
    var tID: String = ""
        set(value) {
            field = value
        }

    var tImg: String = ""
        set(value) {
            field = value
        }

    var tArray: JSONArray = JSONArray()
        set(value) {
            field = value
        }

    override fun onAction(activity: Activity?, params: JSONObject?, resCall: HybridWebView.Callback2?) {
        if (activity == null) return
        if (params == null) {
            OcrHelper.logger.e(TAG, "params is null")
            resCall?.call(getErrorRsp(PARAM_EMPTY))
            return
        }

        // Each key is read in its own try, so the log names the missing or badly typed one; the
        // first failure stops with PARAM_EMPTY, while properties already read keep their new
        // values.
        try {
            type = params.getInt("type")
        } catch (e: Exception) {
            resCall?.call(getErrorRsp(PARAM_EMPTY))
            OcrHelper.logger.e(TAG, "params type is null")
            return
        }
        try {
            characters = params.getString("characters")
        } catch (e: Exception) {
            resCall?.call(getErrorRsp(PARAM_EMPTY))
            OcrHelper.logger.e(TAG, "params characters is null")
            return
        }
        try {
            tID = params.getString("tID")
        } catch (e: Exception) {
            resCall?.call(getErrorRsp(PARAM_EMPTY))
            OcrHelper.logger.e(TAG, "params tID is null")
            return
        }
        try {
            tImg = params.getString("tImg")
        } catch (e: Exception) {
            resCall?.call(getErrorRsp(PARAM_EMPTY))
            OcrHelper.logger.e(TAG, "params tImg is null")
            return
        }
        try {
            tArray = params.getJSONArray("tArray")
        } catch (e: Exception) {
            resCall?.call(getErrorRsp(PARAM_EMPTY))
            OcrHelper.logger.e(TAG, "params tArray is null")
            return
        }

        OcrHelper.logger.e(TAG, "拍照上传：params type=$type characters=$characters tID=$tID tImg=$tImg tArray=$tArray")

        // Stored after validation so the later activity result is answered through this request's
        // callback.
        this.resCall = resCall

        if (activity is LiveModulePort) {
            if (OcrHelper.hasPermission()) {
                onPermissionSuccess(activity)
            } else {
                // Denial answers NO_PERMISSION; a grant takes the same path as an already held
                // permission.
                ConfirmDialogHelper.requestPermission(activity) { granted ->
                    if (granted) {
                        onPermissionSuccess(activity)
                    } else {
                        resCall?.call(getErrorRsp(NO_PERMISSION))
                    }
                }
            }
        } else {
            // No response is sent to the page here; the toast appears only in debug builds.
            OcrHelper.logger.e(TAG, "页面不支持")
            if (LiveUrlConfig.isDebug()) {
                ToastUtils.showToast("页面不支持该action")
            }
        }
    }

    private fun onPermissionSuccess(activity: Activity) {
        // The cast holds because this is reached only from the LiveModulePort branch of onAction.
        val port = activity as LiveModulePort
        val courseId = port.portData.courseId
        val lessonId = port.portData.lessonId
        val roomId = RoomData.getLiveRoomId(courseId, lessonId)

        OcrHelper.logger.e(TAG, "跳转：params courseId=$courseId lessonId=$lessonId roomId=$roomId")

        val param = OcrParam.Builder()
            .courseId(courseId)
            .lessonId(lessonId)
            .roomId(roomId)
            .characters(characters)
            .tId(tID)
            .type(type)
            .tImg(tImg)
            .tArray(OcrHelper.tArray(tArray))
            .build()

        OcrHelper.startOcr(activity, param)
    }

    override fun onActivityResult(
        activity: Activity?,
        webView: HybridWebView,
        requestCode: Int,
        resultCode: Int,
        intent: Intent?
    ) {
        super.onActivityResult(activity, webView, requestCode, resultCode, intent)
        // Success needs request code 12121, RESULT_OK and a non-empty RES_IMAGE_URL extra; step
        // falls back to -1 when that extra is absent.
        if (requestCode == 12121 && resultCode == Activity.RESULT_OK) {
            val imgUrl = intent?.getStringExtra("RES_IMAGE_URL")
            val step = intent?.getIntExtra("RES_JUMP_STEP", -1)
            if (!imgUrl.isNullOrEmpty()) {
                resCall?.call(getRsp(SUCCESS, imgUrl, step))
                return
            }
        }
        // Every other outcome, including unrelated request codes and cancellations, answers FAIL.
        resCall?.call(getErrorRsp(FAIL))
    }

    private fun getErrorRsp(code: Int): JSONObject {
        val rsp = JSONObject()
        rsp.put("code", code)
        return rsp
    }

    private fun getRsp(code: Int, imgUrl: String?, step: Int?): JSONObject {
        val rsp = JSONObject()
        rsp.put("code", code)
        rsp.put("imgUrl", imgUrl)
        rsp.put("step", step)
        return rsp
    }

}
