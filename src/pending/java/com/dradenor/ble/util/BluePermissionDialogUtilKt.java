package com.dradenor.ble.util;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import com.baidu.homework.base.InitApplication;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.baidu.homework.common.ui.dialog.MessageDialogBuilder;
import com.baidu.homework.common.ui.dialog.core.AlertController;
import com.baidu.homework.common.ui.dialog.core.DialogModifier;
import com.baidu.homework.common.ui.dialog.widget.CustomDialogButton;
import com.yanzhenjie.permission.Action;
import com.syronix.ble.R;
import com.syronix.common.datastorage.DataStorageUtil;
import com.syronix.suyang.AppLog;
import com.dradenor.ble.tql.SmartPenAgentService;
import com.dradenor.permission.PermissionCheck;

import java.util.List;

@Metadata
public final class BluePermissionDialogUtilKt {

    /**
     * One shared modifier is passed to every dialog in this file. Each time a dialog is modified,
     * its listener restyles the views.
     */
    private static final DialogModifier modifier = new DialogModifier().setModifyListener(new DialogModifier.ModifyListener() {
        @Override
        public final void modify(AlertController alertController, View view) {
            BluePermissionDialogUtilKt.styleDialogViews(alertController, view);
        }
    });
    /**
     * This storage key is set to true only when the permission request in requestLocationDialog is
     * denied. Nothing here ever sets it back to false.
     */
    public static final String LOCATION_PERMISSION_DENIED = "location_permission_denied";

    public static final Typeface boldFont(View view) {
        Intrinsics.checkNotNullParameter(view, "$this$boldFont");
        Resources resources = view.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        // The font file is loaded from assets on every call, with no caching. If the asset is
        // missing, Typeface.createFromAsset throws.
        Typeface typeface = Typeface.createFromAsset(resources.getAssets(), "fonts/fangzhenglantingyuanjianti_bold.ttf");
        Intrinsics.checkNotNullExpressionValue(typeface, "Typeface.createFromAsset\u2026tingyuanjianti_bold.ttf\")");
        return typeface;
    }

    public static final Typeface middleFont(View view) {
        Intrinsics.checkNotNullParameter(view, "$this$middleFont");
        Resources resources = view.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        Typeface typeface = Typeface.createFromAsset(resources.getAssets(), "fonts/fangzhenglantingyuanjianti_middle.ttf");
        Intrinsics.checkNotNullExpressionValue(typeface, "Typeface.createFromAsset\u2026ngyuanjianti_middle.ttf\")");
        return typeface;
    }

    // Applies the custom fonts, colors and button backgrounds to the dialog views
    private static void styleDialogViews(final AlertController alertController, View view) {
        // These casts assume the dialog layout holds these ids with these view types. A layout
        // without them gives null from findViewById and a NullPointerException on the next call.
        TextView titleView = (TextView) view.findViewById(R.id.iknow_alert_dialog_title_text);
        titleView.setTypeface(boldFont(titleView));
        TextView messageView = (TextView) view.findViewById(R.id.iknow_alert_dialog_content_message);
        messageView.setTypeface(middleFont(messageView));
        messageView.setTextColor(messageView.getResources().getColor(R.color.color_666666));
        CustomDialogButton firstButton = (CustomDialogButton) view.findViewById(R.id.iknow_alert_dialog_button1);
        firstButton.setTypeface(middleFont((View) firstButton));
        firstButton.setTextColor(firstButton.getResources().getColor(R.color.color_666666));
        firstButton.setBackgroundResource(R.drawable.bg_btn_stroke_d1d1d1_white_22);
        CustomDialogButton secondButton = (CustomDialogButton) view.findViewById(R.id.iknow_alert_dialog_button2);
        secondButton.setTypeface(middleFont((View) secondButton));
        // Only the first button gets the gray text color. The second button keeps its own text
        // color.
        secondButton.setBackgroundResource(R.drawable.bg_btn_round_ff950f_22);
    }

    public static final DialogModifier getModifier() {
        return modifier;
    }

    /**
     * Returns true only when the device supports both Bluetooth and BLE and Bluetooth is on. When
     * Bluetooth is off, it starts the system enable prompt and returns false at once, so callers
     * must check again after request 1001 comes back.
     */
    public static final boolean isBluetoothAvailable(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (SmartPenAgentService.INSTANCE.isSupportBluetooth() && SmartPenAgentService.INSTANCE.isSupportBLE()) {
            if (!SmartPenAgentService.INSTANCE.isBluetoothEnable()) {
                activity.startActivityForResult(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"), 1001);
                return false;
            }
            return true;
        }
        // On devices without support, it shows a non-cancelable notice that has only a left
        // button.
        new DialogUtil().messageDialog(activity).modifier(modifier).cancelable(false).title((CharSequence) activity.getString(R.string.text_no_supoort_ble)).leftButton((CharSequence) activity.getString(R.string.robot_dialog_i_know)).message((CharSequence) activity.getString(R.string.text_smart_pen_need_ble)).show();
        return false;
    }

    /**
     * Permissions below API 23 are granted at install time, so the check only runs from 23 up. It
     * requires both coarse location and Bluetooth admin.
     */
    public static final boolean hasPermissioned() {
        if (Build.VERSION.SDK_INT >= 23) {
            String[] permissions = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.BLUETOOTH_ADMIN"};
            return PermissionCheck.hasPermissions(InitApplication.getApplication(), new String[][]{permissions});
        }
        return true;
    }

    public static final boolean isDeniedPermission() {
        return DataStorageUtil.getBoolean(LOCATION_PERMISSION_DENIED);
    }

    /**
     * With a null activity, no dialog is shown and accreditPermission is never called. The left
     * button only closes the dialog.
     */
    public static final void requestLocationDialog(final Activity activity, final Function0<Unit> accreditPermission) {
        Intrinsics.checkNotNullParameter(accreditPermission, "accreditPermission");
        if (activity == null) {
            return;
        }
        ((MessageDialogBuilder) ((MessageDialogBuilder) new DialogUtil().messageDialog(activity).cancelable(false).title((CharSequence) activity.getString(R.string.robot_dialog_bluetooth_title)).modifier(modifier).leftButton((CharSequence) activity.getString(R.string.robot_dialog_deny)).rightButton((CharSequence) activity.getString(R.string.robot_dialog_ok))).message((CharSequence) activity.getString(R.string.robot_dialog_bluetooth_deny_desc)).clickListener((DialogUtil.ButtonClickListener) new DialogUtil.ButtonClickListener() {
            @Override
            public void OnLeftButtonClick() {
            }

            @Override
            public void OnRightButtonClick() {
                try {
                    // If the user grants the permissions, accreditPermission runs. If the user
                    // denies them, the denial flag is saved so it persists across launches.
                    PermissionCheck.checkPermission(activity, new Action<List<String>>() {
                        @Override
                        public final void onAction(List<String> list) {
                            accreditPermission.invoke();
                        }
                    }, new Action<List<String>>() {
                        @Override
                        public final void onAction(List<String> list) {
                            DataStorageUtil.putBoolean(BluePermissionDialogUtilKt.LOCATION_PERMISSION_DENIED, true);
                        }
                    }, "android.permission.ACCESS_COARSE_LOCATION", "android.permission.BLUETOOTH_ADMIN");
                } catch (Exception e) {
                    // A failure while requesting the permissions shows a toast instead of
                    // propagating.
                    DialogUtil.showToast((CharSequence) activity.getString(R.string.robot_dialog_set_error));
                }
            }
        })).show();
    }

    /**
     * Opens this app's details page in system settings, where the user can grant location by hand
     * after denying it.
     */
    public static final void goSettingsLocation(final Activity activity) {
        if (activity == null) {
            return;
        }
        ((MessageDialogBuilder) ((MessageDialogBuilder) new DialogUtil().messageDialog(activity).modifier(modifier).cancelable(false).title((CharSequence) activity.getString(R.string.robot_dialog_bluetooth_deny_title)).leftButton((CharSequence) activity.getString(R.string.robot_dialog_cancel)).rightButton((CharSequence) activity.getString(R.string.robot_dialog_set))).message((CharSequence) activity.getString(R.string.text_setting_open_local_permission)).clickListener((DialogUtil.ButtonClickListener) new DialogUtil.ButtonClickListener() {
            @Override
            public void OnLeftButtonClick() {
            }

            @Override
            public void OnRightButtonClick() {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS").setData(Uri.parse("package:" + activity.getPackageName()));
                activity.startActivity(intent);
            }
        })).show();
    }

    /**
     * Opens the system location settings. The device location switch is separate from the app's
     * location permission.
     */
    public static final void goOpenLocation(final Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ((MessageDialogBuilder) ((MessageDialogBuilder) new DialogUtil().messageDialog(activity).modifier(modifier).cancelable(false).title((CharSequence) activity.getString(R.string.text_open_location_switch)).leftButton((CharSequence) activity.getString(R.string.robot_dialog_cancel)).rightButton((CharSequence) activity.getString(R.string.robot_dialog_set))).message((CharSequence) activity.getString(R.string.text_setting_open_local_switch)).clickListener((DialogUtil.ButtonClickListener) new DialogUtil.ButtonClickListener() {
            @Override
            public void OnLeftButtonClick() {
            }

            @Override
            public void OnRightButtonClick() {
                Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                activity.startActivity(intent);
            }
        })).show();
    }

    public static final boolean isLocationOpen(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        try {
            // A location_mode of 0 means off, and any other mode counts as on. A missing setting
            // or any other failure also returns false.
            int mode = Settings.Secure.getInt(activity.getContentResolver(), "location_mode");
            boolean opened = true;
            if (mode == 0) {
                opened = false;
            }
            AppLog.INSTANCE.log("BluePermissionDialogUtil", "位置是否打开了 is opened = " + opened);
            return opened;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
