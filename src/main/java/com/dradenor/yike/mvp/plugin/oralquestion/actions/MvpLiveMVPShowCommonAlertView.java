package com.dradenor.yike.mvp.plugin.oralquestion.actions;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.livecommon.baseroom.component.service.core.ComponentServiceManager;
import com.dradenor.yike.mvp.plugin.oralquestion.service.IOralComponentService;
import com.dradenor.yike.mvp.plugin.plugin.dialog.OnDialogBtnClickListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The courseware's two-button alert in the room (title, content, confirmText, cancelText): the page
 * hears which button was tapped, {"action": 1} for confirm and {"action": 0} for cancel.
 */
public class MvpLiveMVPShowCommonAlertView extends WebAction {
    @Override
    public void onAction(Activity activity, JSONObject params, HybridWebView.ReturnCallback callback) {
        IOralComponentService oral = ComponentServiceManager.getInstance().getService(IOralComponentService.class);
        if (oral == null) {
            return;
        }
        oral.showMvpDialog(params.optString("title"), params.optString("content"), params.optString("confirmText"),
                params.optString("cancelText"), new OnDialogBtnClickListener() {
                    @Override
                    public void onConfirmClick() {
                        answer(callback, 1);
                    }

                    @Override
                    public void onCancelClick() {
                        answer(callback, 0);
                    }
                });
    }

    private static void answer(HybridWebView.ReturnCallback callback, int action) {
        if (callback == null) {
            return;
        }
        try {
            callback.call(new JSONObject().put("action", action));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
