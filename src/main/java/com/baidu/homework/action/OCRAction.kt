/*
 * Opens a camera screen for text scanning on behalf of the web page and later returns the scan
 * result to it. onAction stores the page callback and the auto-crop flag on the action instance,
 * then asks for camera permission. Once granted, a second check through the permission service
 * starts a portrait or landscape camera activity for a result. onActivityResult matches the
 * request code and sends the serialized scan data back through the stored callback.
 */
package com.baidu.homework.action

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.util.Log
import com.baidu.homework.activity.OCRCameraActivity
import com.baidu.homework.activity.OCRCameraLandActivity
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.statistics.StatisticsLogger
import com.baidu.homework.common.ui.dialog.DialogEvents
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.lib_book_bag.R
import com.baidu.homework.permission.PermissionHelper
import com.baidu.homework.permission.api.IPermissionApplyService
import com.baidu.homework.core.ServiceRouterImpl
import com.baidu.homework.utils.BackPageState
import com.baidu.homework.utils.LogHelper
import com.google.gson.Gson
import com.yanzhenjie.permission.Action
import com.syronix.activity.ActivityChecker
import com.syronix.EFs.services.ServiceProvider
import com.dradenor.annotation.FeAction
import com.dradenor.router.ServiceFactory
import org.json.JSONObject

@FeAction(name = "OCRScan")
class OCRAction : WebAction() {
    private val TAG = "OCRAction"
    /**
     * Matched in onActivityResult to pick out this action's camera result from other activity
     * results.
     */
    private val REQUEST_CODE = generateRequestCode()

    /**
     * Kept on the instance because the scan result arrives later, in onActivityResult, not within
     * onAction.
     */
    var returnCallback: HybridWebView.ReturnCallback? = null
    /**
     * Passed to the camera activity when it is started; it keeps its value across calls unless a
     * new valid flag arrives.
     */
    var allowAutoCrop: Boolean = true;

    override fun onAction(activity: Activity?, params: JSONObject?, returnCallback: HybridWebView.ReturnCallback?) {
        Log.d(TAG, "params=$params")
        // An unavailable activity ends the call without any reply to the page.
        if (ActivityChecker.isUnavailable(activity)) {
            return
        }
        this.returnCallback = returnCallback
        try {
            // With null params the cast of null to Boolean throws, so the catch below also covers
            // that case.
            allowAutoCrop = params?.getBoolean("allowAutoCrop") as Boolean;
        } catch (e: Exception) {
            // missing or invalid value keeps the current setting
        }
        LogHelper.print(TAG, "allowAutoCrop = $allowAutoCrop")
        // Built before the request so both callback paths below start the same permission check.
        val run = PermissionRun(arrayOf(Manifest.permission.CAMERA), params, activity, this)
        PermissionHelper.requestPermission(activity!!, arrayOf(Manifest.permission.CAMERA), activity.getString(R.string.permission_camera_scan_book), object : PermissionHelper.SimplePermissionCallback() {
            override fun hasPermissions() {
                super.hasPermissions()
                // An already granted permission is routed through confirm, so both paths reach
                // run.
                confirm()
            }

            override fun confirm() {
                super.confirm()
                run.run()
            }

            // Declining the prompt sends nothing back to the page.
            override fun cancel() {

            }
        })
    }

    private class PermissionRun(
            private val permissions: Array<String>,
            private val params: JSONObject?, private val activity: Activity?, private val owner: OCRAction
    ) {
        /**
         * If no permission service is registered, nothing happens and the page gets no reply.
         */
        fun run() {
            ServiceFactory.getService(IPermissionApplyService::class.java)?.let {
                it.checkPermission(
                        CameraPermissionGrantedCallback(params, activity, owner), CameraPermissionDeniedCallback(activity),
                        *permissions
                )
            }
        }
    }

    private class CameraPermissionGrantedCallback(val params: JSONObject?, val activity: Activity?, val owner: OCRAction) : Action<List<String>> {
        override fun onAction(permissions: List<String>?) {

            try {
                // The page sends the number as a string, for example "3" becomes 3; null params
                // store 0, while a missing key or non-numeric text throws and leaves the stored
                // value unchanged.
                val backPageNum = params?.getString("backPageNum")?.toInt()
                BackPageState.setBackPageNum(backPageNum ?: 0)
            } catch (e: Exception) {
                // a missing or malformed page number is ignored
            }
            // The router service's orientation decides which camera activity is used; both receive
            // the same auto-crop flag.
            val intent = if (ServiceProvider.getService(ServiceRouterImpl::class.java).isLandscape()) {
                OCRCameraLandActivity.createIntent(activity, owner.allowAutoCrop)
            } else {
                OCRCameraActivity.createIntent(activity, owner.allowAutoCrop)
            }
            // The result comes back to the host activity under the owner's REQUEST_CODE, which
            // onActivityResult on the owner checks.
            activity?.startActivityForResult(intent, owner.REQUEST_CODE)
            StatisticsLogger.logEvent("OPEN_BOOK_OCR_CAMERA")
        }
    }

    /**
     * Shows a notice whose right button opens the system permission settings and whose left button
     * only closes it.
     */
    private class CameraPermissionDeniedCallback(val activity: Activity?) : Action<List<String>> {
        val content = "相机权限未开启\r\n请去系统设置打开权限，再重启示例应用"
        override fun onAction(permissions: List<String>?) {
            DialogEvents().showDialog(
                    activity, "温馨提示", "取消", "去设置",
                    object : DialogEvents.DialogClickListener {
                        override fun OnRightButtonClick() {
                            ServiceFactory.getService(IPermissionApplyService::class.java)?.let {
                                it.startSystemSettingPageForResult { }
                            }
                        }

                        override fun OnLeftButtonClick() {
                        }
                    },
                    content,
                    false, false, null
            )
        }

    }

    override fun onActivityResult(activity: Activity?, hybridWebView: HybridWebView?, requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(activity, hybridWebView, requestCode, resultCode, data)
        // Any other request code, or a cancelled scan, produces no reply to the page.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val scanData = data?.getSerializableExtra(OCRCameraActivity.EXTRA_SCAN_DATA)
            LogHelper.print(TAG, "scanData  scanData= $scanData")
            // Gson turns the serializable extra into a JSON string, and a null extra becomes the
            // text "null".
            val jsonStr = Gson().toJson(scanData)
            LogHelper.print(TAG, "scanData  jsonStr= $jsonStr")
            returnCallback?.call(
                    feCallback(
                            0, "content" to jsonStr

                    )
            )
        }
    }

    /**
     * Builds an object of the form {"code":0,"data":{"content":"..."}}; each pair becomes one key
     * in data, and a repeated key keeps the last value.
     */
    fun feCallback(code: Int, vararg data: Pair<String, Any>): JSONObject {
        val result = JSONObject()
        result.put("code", code)
        val extraData = JSONObject()
        for (pair in data) {
            extraData.put(pair.first, pair.second)
        }
        result.put("data", extraData)
        return result
    }
}
