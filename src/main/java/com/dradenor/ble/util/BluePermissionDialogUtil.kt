package com.dradenor.ble.util

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.ui.dialog.DialogUtil
import com.baidu.homework.common.ui.dialog.core.DialogModifier
import com.baidu.homework.common.ui.dialog.widget.CustomDialogButton
import com.syronix.ble.R
import com.syronix.common.datastorage.DataStorage
import com.syronix.suyang.AppLog
import com.dradenor.ble.tql.SmartPenAgentService
import com.dradenor.permission.PermissionCheck

const val LOCATION_PERMISSION_DENIED = "location_permission_denied"

private val modifier: DialogModifier = DialogModifier().setModifyListener { _, view ->
    val titleView = view.findViewById<TextView>(R.id.iknow_alert_dialog_title_text)!!
    titleView.typeface = titleView.boldFont()
    val messageView = view.findViewById<TextView>(R.id.iknow_alert_dialog_content_message)!!
    messageView.typeface = messageView.middleFont()
    messageView.setTextColor(messageView.resources.getColor(R.color.color_666666))
    val firstButton = view.findViewById<CustomDialogButton>(R.id.iknow_alert_dialog_button1)!!
    firstButton.typeface = firstButton.middleFont()
    firstButton.setTextColor(firstButton.resources.getColor(R.color.color_666666))
    firstButton.setBackgroundResource(R.drawable.bg_btn_stroke_d1d1d1_white_22)
    val secondButton = view.findViewById<CustomDialogButton>(R.id.iknow_alert_dialog_button2)!!
    secondButton.typeface = secondButton.middleFont()
    secondButton.setBackgroundResource(R.drawable.bg_btn_round_ff950f_22)
}

fun View.boldFont(): Typeface =
    Typeface.createFromAsset(resources.assets, "fonts/fangzhenglantingyuanjianti_bold.ttf")

fun View.middleFont(): Typeface =
    Typeface.createFromAsset(resources.assets, "fonts/fangzhenglantingyuanjianti_middle.ttf")

fun getModifier(): DialogModifier = modifier

/**
 * Whether the pen can be looked for: Bluetooth LE present and on. Bluetooth that is off is asked
 * to be turned on (request 1001); a phone without it gets a dialog.
 */
fun isBluetoothAvailable(activity: Activity): Boolean {
    if (SmartPenAgentService.isSupportBluetooth() && SmartPenAgentService.isSupportBLE()) {
        if (!SmartPenAgentService.isBluetoothEnable()) {
            activity.startActivityForResult(Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"), 1001)
            return false
        }
        return true
    }
    DialogUtil().messageDialog(activity).modifier(modifier).cancelable(false)
        .title(activity.getString(R.string.text_no_supoort_ble))
        .leftButton(activity.getString(R.string.robot_dialog_i_know))
        .message(activity.getString(R.string.text_smart_pen_need_ble)).show()
    return false
}

fun hasPermissioned(): Boolean {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val permissions = arrayOf("android.permission.ACCESS_COARSE_LOCATION", "android.permission.BLUETOOTH_ADMIN")
        return PermissionCheck.hasPermissions(BaseApplication.getApplication(), permissions)
    }
    return true
}

fun isDeniedPermission(): Boolean = DataStorage.getBoolean(LOCATION_PERMISSION_DENIED)

fun requestLocationDialog(activity: Activity?, accreditPermission: () -> Unit) {
    if (activity == null) {
        return
    }
    DialogUtil().messageDialog(activity).cancelable(false)
        .title(activity.getString(R.string.robot_dialog_bluetooth_title)).modifier(modifier)
        .leftButton(activity.getString(R.string.robot_dialog_deny))
        .rightButton(activity.getString(R.string.robot_dialog_ok))
        .message(activity.getString(R.string.robot_dialog_bluetooth_deny_desc))
        .clickListener(object : DialogUtil.ButtonClickListener {
            override fun OnLeftButtonClick() {
            }

            override fun OnRightButtonClick() {
                try {
                    PermissionCheck.checkPermission(activity, { accreditPermission() },
                        { DataStorage.putBoolean(LOCATION_PERMISSION_DENIED, true) },
                        "android.permission.ACCESS_COARSE_LOCATION", "android.permission.BLUETOOTH_ADMIN")
                } catch (e: Exception) {
                    DialogUtil.showToast(activity.getString(R.string.robot_dialog_set_error))
                }
            }
        }).show()
}

fun goSettingsLocation(activity: Activity?) {
    if (activity == null) {
        return
    }
    DialogUtil().messageDialog(activity).modifier(modifier).cancelable(false)
        .title(activity.getString(R.string.robot_dialog_bluetooth_deny_title))
        .leftButton(activity.getString(R.string.robot_dialog_cancel))
        .rightButton(activity.getString(R.string.robot_dialog_set))
        .message(activity.getString(R.string.text_setting_open_local_permission))
        .clickListener(object : DialogUtil.ButtonClickListener {
            override fun OnLeftButtonClick() {
            }

            override fun OnRightButtonClick() {
                activity.startActivity(Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                    .setData(Uri.parse("package:" + activity.packageName)))
            }
        }).show()
}

fun goOpenLocation(activity: Activity) {
    DialogUtil().messageDialog(activity).modifier(modifier).cancelable(false)
        .title(activity.getString(R.string.text_open_location_switch))
        .leftButton(activity.getString(R.string.robot_dialog_cancel))
        .rightButton(activity.getString(R.string.robot_dialog_set))
        .message(activity.getString(R.string.text_setting_open_local_switch))
        .clickListener(object : DialogUtil.ButtonClickListener {
            override fun OnLeftButtonClick() {
            }

            override fun OnRightButtonClick() {
                activity.startActivity(Intent("android.settings.LOCATION_SOURCE_SETTINGS"))
            }
        }).show()
}

fun isLocationOpen(activity: Activity): Boolean {
    return try {
        val opened = Settings.Secure.getInt(activity.contentResolver, "location_mode") != 0
        AppLog.log("BluePermissionDialogUtil", "位置是否打开了 is opened = $opened")
        opened
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}

/** The pen dialog's form of the font calls: the font for the given view. */
@JvmName("boldFontOf")
fun boldFont(view: View): Typeface = view.boldFont()

@JvmName("middleFontOf")
fun middleFont(view: View): Typeface = view.middleFont()

@JvmName("goOpenLocationFrom")
fun Activity.goOpenLocation() = goOpenLocation(this)

@JvmName("goSettingsLocationFrom")
fun Activity?.goSettingsLocation() = goSettingsLocation(this)

/** Denied location permission: remembered, so the next scan sends the user to the settings. */
object RequestLocationDialogOnRightButtonClick2 : com.yanzhenjie.permission.Action<List<String>> {
    override fun onAction(permissions: List<String>?) {
        DataStorage.putBoolean(LOCATION_PERMISSION_DENIED, true)
    }
}
