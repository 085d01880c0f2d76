package com.dradenor.yike.mvp.plugin.oralquestion;

import android.text.TextUtils;
import android.widget.TextView;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.base.PluginPresenterV2;
import com.dradenor.yike.mvp.plugin.oralquestion.input.OralInfo;
import com.dradenor.yike.mvp.plugin.oralvideorecord.dialog.MvpOralExitDialogHelper;
import com.dradenor.yike.mvp.plugin.plugin.dialog.OnDialogBtnClickListener;

/**
 * The oral question's dialogs in the room: the question's tips, the permission request before
 * recording, and the courseware's two-button alerts, each one on the room's dialog helper.
 */
public class OralPlugin extends PluginPresenterV2<LiveBaseActivity> {
    private final OralInfo info;
    private MvpOralExitDialogHelper permissionDialog;

    public OralPlugin(OralInfo info) {
        super(info.activity);
        this.info = info;
    }

    /** The tips of a question, with one button; the callback runs when it is closed. */
    public void showOralTips(String title, String content, ResultCallback<Object> callback) {
        show(title, content, "我知道了", "", new OnDialogBtnClickListener() {
            @Override
            public void onConfirmClick() {
                callback.callback(null);
            }

            @Override
            public void onCancelClick() {
                callback.callback(null);
            }
        });
    }

    /** Asks to go on to the permission request: the callback hears true to go on, false to stop. */
    public void showPermissionDialog(String title, String content, ResultCallback<Boolean> callback) {
        permissionDialog = show(title, content, "去开启", "取消", new OnDialogBtnClickListener() {
            @Override
            public void onConfirmClick() {
                callback.callback(true);
            }

            @Override
            public void onCancelClick() {
                callback.callback(false);
            }
        });
    }

    public void disMissPermissionDialog() {
        if (permissionDialog != null) {
            permissionDialog.dismiss();
            permissionDialog = null;
        }
    }

    public void showMvpDialog(String title, String content, String confirmText, String cancelText,
                              OnDialogBtnClickListener listener) {
        show(title, content, confirmText, cancelText, listener);
    }

    private MvpOralExitDialogHelper show(String title, String content, String confirmText, String cancelText,
                                         OnDialogBtnClickListener listener) {
        MvpOralExitDialogHelper dialog = new MvpOralExitDialogHelper();
        dialog.init(info.activity);
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(info.activity);
            titleView.setText(title);
            titleView.setTextSize(17);
            dialog.addChangeView(titleView);
        }
        dialog.updateAttrs(content, cancelText, confirmText);
        dialog.setListener(listener);
        dialog.show();
        return dialog;
    }
}
