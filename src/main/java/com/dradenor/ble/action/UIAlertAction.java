/*
 * Shows a native two-button message dialog built from the page's title, content and button labels,
 * and answers the page once a button is clicked. The left (cancel) button replies with confirm
 * false and the right (confirm) button with confirm true, both with code 0. onAction returns
 * before the user chooses.
 */
package com.dradenor.ble.action;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.suyang.AppLog;
import com.dradenor.annotation.FeAction;
import com.dradenor.ble.util.BluePermissionDialogUtilKt;
import com.dradenor.ble.util.ExtensionsKt;

import kotlin.TuplesKt;

import org.json.JSONObject;

/**
 * 弹窗
 */
@FeAction(name = "ui_alert")
public final class UIAlertAction extends WebAction {
    @Override
    public void onAction(Activity activity, JSONObject jsonObject,
                         HybridWebView.ReturnCallback callback) {
        AppLog.logger.info("UIAlertAction", "收到action fe调端dialog ，jsonObject " + jsonObject);
        // optString does not throw on a missing field, so an incomplete payload still shows a
        // dialog instead of failing.
        String title = jsonObject.optString("title");
        String content = jsonObject.optString("content");
        String cancelButtonText = jsonObject.optString("cancelButtonText");
        String confirmButtonText = jsonObject.optString("confirmButtonText");
        new DialogUtil().messageDialog(activity).modifier(BluePermissionDialogUtilKt.getModifier()).title(title).message(content).leftButton(cancelButtonText).rightButton(confirmButtonText).clickListener(new DialogUtil.ButtonClickListener() {
            @Override
            public void OnLeftButtonClick() {
                UIAlertAction.this.naCallback(callback, false);
            }

            @Override
            public void OnRightButtonClick() {
                UIAlertAction.this.naCallback(callback, true);
            }
        }).show();
    }

    /**
     * Code 0 only says the dialog ran; the user's choice is in the confirm field, so the page must
     * check that field and not the code.
     */
    public final void naCallback(HybridWebView.ReturnCallback callback, boolean confirm) {
        JSONObject jsonObject = ExtensionsKt.feCallback(0, TuplesKt.to("confirm", confirm));
        callback.call(jsonObject);
        AppLog.logger.debug("UIAlertAction", "端callback ，jsonObject " + jsonObject);
    }
}
