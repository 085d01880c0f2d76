/*
 * Startup task that asks ServiceFactory for the UBA service and starts its upload, logging start
 * and end lines under DispatcherLog.
 */
package com.baidu.homework.ee.startup;

import android.util.Log;

import com.baidu.homework.uba.api.IUBAService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.router.ServiceFactory;
import com.homework.launchmanager.tasks.Task;

/**
 * 延迟启动UBA上传的任务
 */
public class UbaUploadStartDelayTask extends Task {
    public static ChangeQuickRedirect changeQuickRedirect;

    public UbaUploadStartDelayTask() {
        super(3000, "UBAUploadStartDelayTask");
    }

    @Override
    public void execute() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11395, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Log.v("DispatcherLog", "UBAUploadStartDelayTask run start");
        IUBAService uba = ServiceFactory.getService(IUBAService.class);
        // When no service is returned the upload is simply skipped, nothing is thrown, and the end
        // log line is still written.
        if (uba != null) {
            uba.startUpload();
        }
        Log.v("DispatcherLog", "UBAUploadStartDelayTask run end");
    }
}
