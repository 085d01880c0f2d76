package com.syronix.hybrid.task;

import android.text.TextUtils;

import com.syronix.debug.DebugLog;
import com.syronix.preload.PreloadContainer;
import com.syronix.router.RouteModel;
import com.syronix.router.RouterManager;

import java.io.IOException;

/** Downloads one module's package in the background, unless the route table moved on or it is in place. */
public class PreloadTask implements Runnable {
    private final PreloadContainer.PreloadItem item;

    public PreloadTask(PreloadContainer.PreloadItem item) {
        this.item = item;
    }

    @Override
    public void run() {
        RouteModel.Module module = RouterManager.instance().getModuleByModuleName(item.name);
        if (module == null || module.resources == null || !TextUtils.equals(item.hash, module.resources.hash)
                || RouterManager.instance().isInPlace(module)) {
            return;
        }
        try {
            CacheDownloadController.getInstance().download(module);
        } catch (IOException e) {
            DebugLog.log("PreloadTask " + item.name + " failed: " + e);
        }
    }
}
