package com.dradenor.yk.js.files.impl;

import android.text.TextUtils;

import com.baidu.homework.common.work.Worker;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.yk.js.model.Base64Info;
import com.dradenor.yk.js.model.JSResponse;

public final class FileUtil$getContentAsync$2 extends Worker {
    public static ChangeQuickRedirect changeQuickRedirect;
    final HybridWebView.Callback2 returnCallback;

    FileUtil$getContentAsync$2(HybridWebView.Callback2 callback) {
        this.returnCallback = callback;
    }

    @Override
    public void work() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49785, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(FileUtil.INSTANCE.getFileToBase64())) {
            HybridWebView.Callback2 callback2 = returnCallback;
            if (callback2 != null) {
                JSResponse.Companion.response(callback2, 500);
                return;
            }
            return;
        }
        String fileToBase64 = FileUtil.INSTANCE.getFileToBase64();
        if (fileToBase64 != null) {
            HybridWebView.Callback2 callback3 = returnCallback;
            if (callback3 != null) {
                JSResponse.Companion.result(callback3, new Base64Info(fileToBase64));
            }
        }
    }
}
