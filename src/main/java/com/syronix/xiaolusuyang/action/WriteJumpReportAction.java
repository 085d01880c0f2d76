/*
 * Handles jumpStudyReport by asking the server for a study report URL for the hosting page's
 * lesson, then opening it. The hosting activity must implement PortDataProvider, which supplies
 * the lessonId; otherwise the action only logs, plus a toast in debug builds. On a non-empty url,
 * OpenUrlHelper opens it and the current activity finishes, while an empty url or a network error
 * shows a toast and leaves the page open.
 */
package com.syronix.xiaolusuyang.action;

import android.app.Activity;
import android.content.Context;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.net.NetCallbacks;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.model.v1.WriteGetReport;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.livecommon.baseroom.PortDataProvider;
import com.baidu.homework.livecommon.LiveUrlConfig;
import com.baidu.homework.livecommon.net.NetRequestHelper;
import com.baidu.homework.livecommon.util.ToastUtils;
import com.baidu.homework.router.OpenUrlHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.xiaolusuyang.ocr.OcrHelper;
import com.dradenor.annotation.FeAction;

import org.json.JSONObject;

/**
 * 跳转学习报告
 */
@FeAction(name = "jumpStudyReport")
public final class WriteJumpReportAction extends WebAction {
    private static final String TAG = "jumpStudyReport";
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Companion Companion = new Companion();

    @Override
    public void onAction(Activity activity, JSONObject param, HybridWebView.Callback2 callback) {
        if (PatchProxy.proxy(new Object[]{activity, param, callback}, this, changeQuickRedirect, false, 26811, new Class[]{Activity.class, JSONObject.class, HybridWebView.Callback2.class}, Void.TYPE).isSupported) {
            return;
        }
        if (activity == null) {
            return;
        }
        PortDataProvider page;
        // PortDataProvider is the only source of the lessonId, so other activities cannot use this
        // action.
        if (activity instanceof PortDataProvider) {
            page = (PortDataProvider) activity;
        } else {
            OcrHelper.LOG.e(WriteJumpReportAction.TAG, "页面不支持");
            // Both branches return, so release builds only write the log entry.
            if (LiveUrlConfig.isDebug()) {
                ToastUtils.show("页面不支持该action");
                return;
            }
            return;
        }
        // The lessonId is read when the request is built; later changes to the port data do not
        // affect this request.
        NetRequestHelper.request((Context) activity,
                (InputBase) WriteGetReport.Input.buildInput(page.getPortData().lessonId),
                new NetCallbacks.ResponseListener<WriteGetReport>() {
                    @Override
                    public void onResponse(WriteGetReport writeGetReport) {
                        if (PatchProxy.proxy(new Object[]{writeGetReport}, this, changeQuickRedirect, false, 26812, new Class[]{WriteGetReport.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        CharSequence charSequence = writeGetReport.url;
                        // Both null and empty url end here with a toast, and the activity stays
                        // open.
                        if (charSequence == null || charSequence.length() == 0) {
                            ToastUtils.show("请求错误，页面地址为空");
                            return;
                        }
                        // Opening before finish means the report page takes the place of the
                        // current one.
                        OpenUrlHelper.open(activity, writeGetReport.url);
                        activity.finish();
                    }
                }, new NetCallbacks.ErrorListener() {
                    @Override
                    public void onErrorResponse(NetError netError) {
                        if (PatchProxy.proxy(new Object[]{netError}, this, changeQuickRedirect, false, 26814, new Class[]{NetError.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Nothing is retried automatically; the page stays open so the action can
                        // be triggered again.
                        ToastUtils.show("请求失败，请重试");
                    }
                });
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
