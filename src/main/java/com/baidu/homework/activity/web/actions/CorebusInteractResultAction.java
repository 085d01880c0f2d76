package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.livecommon.baseroom.component.service.core.ComponentServiceManager;
import com.dradenor.yike.mvp.plugin.plugin.interact.IInteractResultService;

import org.json.JSONObject;

/** The courseware's interaction result ("corebusInteractResult"): the room's result service shows it. */
public class CorebusInteractResultAction extends WebAction {
    @Override
    public void onAction(Activity activity, JSONObject params, HybridWebView.ReturnCallback callback) {
        IInteractResultService service = ComponentServiceManager.getInstance().getService(IInteractResultService.class);
        if (service != null) {
            service.parseInteractResult(activity, params, callback);
        }
    }
}
