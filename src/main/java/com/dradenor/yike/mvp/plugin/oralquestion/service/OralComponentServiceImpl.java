/*
 * Routes the oral-question service calls to one OralPlugin, built in the constructor from the host
 * activity and the course and star ids. Every public method first runs a PatchProxy check that can
 * end the call early, and otherwise forwards to the plugin only while it is non-null. onDestroy
 * nulls the plugin, so any call after destruction does nothing.
 */
package com.dradenor.yike.mvp.plugin.oralquestion.service;

import androidx.lifecycle.LifecycleOwner;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.baseroom.component.service.AbsComponentService;
import com.baidu.homework.livecommon.baseroom.component.service.ServiceName;
import com.baidu.homework.livecommon.baseroom.component.service.host.ComponentHost;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.yike.mvp.plugin.oralquestion.OralPlugin;
import com.dradenor.yike.mvp.plugin.oralquestion.input.OralInfo;
import com.dradenor.yike.mvp.plugin.plugin.dialog.OnDialogBtnClickListener;

@ServiceName(name = "口述题")
public class OralComponentServiceImpl extends AbsComponentService implements IOralComponentService {
    /**
     * Passed to every PatchProxy.proxy check in this class; when a check reports isSupported, the
     * method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private OralPlugin oralPlugin;

    /**
     * host.getActivity() must be a LiveBaseActivity or the cast throws; OralInfo receives starId
     * before courseId, the reverse of this constructor's order.
     */
    public OralComponentServiceImpl(ComponentHost host, long courseId, long starId){
        super(host);
        oralPlugin = new OralPlugin(new OralInfo((LiveBaseActivity) host.getActivity(), starId, courseId));
    }

    @Override
    public void showOralTips(String title, String content, final HybridWebView.ReturnCallback returnCallback) {
        if (PatchProxy.proxy(new Object[]{title, content, returnCallback}, this, changeQuickRedirect, false, 47562, new Class[]{String.class, String.class, HybridWebView.ReturnCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        if (oralPlugin != null) {
            // Adapts the plugin's ResultCallback to the web view's ReturnCallback: the object the
            // plugin passes is ignored, and returnCallback, which must be non-null by then, is
            // always called with an empty string.
            oralPlugin.showOralTips(title, content, new ResultCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void callback(Object o) {
                    if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 47567, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    returnCallback.call("");
                }
            });
        }

    }

    @Override
    public void showPermissionDialog(String title, String content, final ResultCallback callback) {
        if (PatchProxy.proxy(new Object[]{title, content, callback}, this, changeQuickRedirect, false, 47563, new Class[]{String.class, String.class, ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        if (oralPlugin != null) {
            // Unlike showOralTips, the caller's callback reaches the plugin unchanged, so it sees
            // whatever result the plugin reports.
            oralPlugin.showPermissionDialog(title, content, callback);
        }
    }

    @Override
    public void showMvpDialog(String title, String content, String confirmText, String cancelText, OnDialogBtnClickListener onDialogBtnClickListener) {
        if (PatchProxy.proxy(new Object[]{title, content, confirmText, cancelText, onDialogBtnClickListener}, this, changeQuickRedirect, false, 47564, new Class[]{String.class, String.class, String.class, String.class, OnDialogBtnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (oralPlugin != null) {
            oralPlugin.showMvpDialog(title, content, confirmText, cancelText, onDialogBtnClickListener);
        }

    }

    @Override
    public void disMissPermissionDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47565, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (oralPlugin != null) {
            oralPlugin.disMissPermissionDialog();
        }
    }

    /**
     * Super runs first, then the plugin reference is dropped; from then on every service method
     * skips its forward because of the null check.
     */
    @Override
    public void onDestroy(LifecycleOwner owner) {
        if (PatchProxy.proxy(new Object[]{owner}, this, changeQuickRedirect, false, 47566, new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy(owner);
        oralPlugin = null;
    }
}
