/*
 * Button listener for the permission explanation dialog that SmartPenConnectDialog shows before
 * scanning. The left button does nothing, and the right button requests coarse location and
 * Bluetooth admin permissions, passing an Action that calls back into the dialog's isLocationOpen
 * check.
 */
package com.dradenor.ble.tql

import android.app.Activity
import com.baidu.homework.common.ui.dialog.DialogUtil
import com.yanzhenjie.permission.Action
import com.syronix.ble.R
import com.dradenor.ble.util.RequestLocationDialogOnRightButtonClick2
import com.dradenor.permission.PermissionCheck

class RequestLocationDialogListener(private val owner: SmartPenConnectDialog,
    private val mActivity: Activity
): DialogUtil.ButtonClickListener {
    override fun OnLeftButtonClick() {

    }

    override fun OnRightButtonClick() {
        try {
            PermissionCheck.checkPermission(mActivity, object : Action<List<String>> {
                override fun onAction(permissions: List<String>?) {
                    owner.isLocationOpen()
                }
            }, RequestLocationDialogOnRightButtonClick2, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.BLUETOOTH_ADMIN)
        } catch (e: Exception) {
            // Any exception thrown while requesting permissions is reported only as an error
            // toast, and no scan starts.
            DialogUtil.showToast(mActivity.getString(R.string.robot_dialog_set_error))
        }
    }
}
