/*
 * Reply callback for the audio test screen: it runs the base Callback2 handling of each reply,
 * then shows the raw reply text as a toast.
 */
package com.dradenor.yk.js.record.test;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.baidu.homework.livecommon.util.ToastUtil2;

public final class AudioReturnCallback extends HybridWebView.Callback2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Package-private, so instances come only from this package, as in
     * JSAudioActivity.returnCallback.
     */
    AudioReturnCallback() {
        super("", null);
    }

    @Override
    public void call(String result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 50026, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.call(result);
        ToastUtil2.show(result);
    }
}
