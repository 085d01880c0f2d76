package com.syronix.xiaolusuyang.permission

import android.Manifest
import android.app.Activity
import com.baidu.homework.permission.PermissionHelper
import com.baidu.homework.permission.api.IPermissionApplyService
import com.dradenor.router.ServiceFactory
import com.yanzhenjie.permission.Action

/** Asks for the camera: the app's reason dialog, then the system's request; the callback gets whether it is granted. */
object ConfirmDialogHelper {
    private const val REASON = "拍照上传作业需要使用相机"

    @JvmStatic
    fun requestPermission(activity: Activity, callback: (Boolean) -> Unit) {
        PermissionHelper.requestPermission(activity, arrayOf(Manifest.permission.CAMERA), REASON,
            object : PermissionHelper.SimplePermissionCallback() {
                override fun hasPermissions() = callback(true)

                override fun confirm() {
                    val service = ServiceFactory.getService(IPermissionApplyService::class.java)
                    if (service == null) {
                        callback(false)
                        return
                    }
                    service.checkPermission(Action<List<String>> { callback(true) },
                        Action<List<String>> { callback(false) }, Manifest.permission.CAMERA)
                }

                override fun cancel() = callback(false)
            })
    }
}
