package com.dradenor.yk.js.files.impl;

import com.baidu.homework.common.work.Worker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

public final class FileUtil$getContentAsync$1 extends Worker {
    public static ChangeQuickRedirect changeQuickRedirect;
    final File localFile;

    FileUtil$getContentAsync$1(File localFile) {
        this.localFile = localFile;
    }

    @Override
    public void work() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49784, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (localFile != null) {
            FileUtil.INSTANCE.setFileToBase64(FileUtil.INSTANCE.convertFileToBase64(localFile));
        }
    }
}
