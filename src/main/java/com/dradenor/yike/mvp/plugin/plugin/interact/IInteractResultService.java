package com.dradenor.yike.mvp.plugin.plugin.interact;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.livecommon.baseroom.component.service.IComponentService;

import org.json.JSONObject;

/** The room's interaction-result service: the courseware hands it a result to show. */
public interface IInteractResultService extends IComponentService {
    void parseInteractResult(Activity activity, JSONObject jsonObject, HybridWebView.ReturnCallback callback);
}
