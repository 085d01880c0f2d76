package com.syronix.hybrid;

import android.content.Context;
import android.content.Intent;

import com.baidu.homework.common.net.ApiResponse;
import com.baidu.homework.common.net.RequestSender;
import com.homework.launchmanager.tasks.BaseTask;
import com.syronix.export.HybridConfig;
import com.syronix.export.ZybExport;
import com.syronix.export.config.ExportConfig;
import com.syronix.hybrid.service.HybridPreloadService;
import com.syronix.hybrid.service.PreloadState;
import com.syronix.hybrid.task.CacheDownloadController;
import com.syronix.hybrid.update.ForceUpdateManager;
import com.syronix.hybrid.update.ForceUpdater;
import com.syronix.page.activity.TransparentActivity;
import com.syronix.preload.PreloadContainer;
import com.syronix.router.ForceWaitPreloadUploadedAssetsMigrator;
import com.syronix.router.HybridLogcat;
import com.syronix.router.RouteModel;
import com.syronix.router.RouterManager;
import com.syronix.router.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The hybrid pages' start-up (off the main thread, after the export SDK's init): unpacks the
 * packages that ship in the app, asks the server for the route table, and fetches the packages it
 * names: level 1 packages through the forced update (its dialogs over TransparentActivity), the
 * others in the background (HybridPreloadService).
 */
public class HybridInitTask extends BaseTask {
    private final Context context;

    public HybridInitTask(Context context) {
        super("HybridInitTask");
        this.context = context.getApplicationContext();
    }

    @Override
    public void execute() {
        // The export SDK's settings (BaseSdkInitTask, which runs first) say whether the app's own packages unpack.
        ExportConfig config = ZybExport.getInstance().getConfig();
        new ForceWaitPreloadUploadedAssetsMigrator(new HybridConfig(config == null || config.preloadEnabled, null)).migrateIfNeeded();
        RequestSender.send(context, RouteModel.Input.buildInput(SPUtils.getInt("router_version", 0)),
                new RequestSender.Listener<RouteModel>() {
                    @Override
                    public void onResponse(RouteModel response) {
                        onRouteModel(context, response);
                    }
                }, new RequestSender.ErrorListener() {
                    @Override
                    public void onErrorResponse(ApiResponse error) {
                        HybridLogcat.e("router request failed: %s", error);
                    }
                });
    }

    static void onRouteModel(Context context, RouteModel model) {
        RouterManager.instance().update(model);
        List<RouteModel.Module> force = RouterManager.instance().getModulesToDownload(true);
        if (!force.isEmpty()) {
            ForceUpdater updater = ForceUpdateManager.getInstance().getForceUpdater();
            // The dialogs wait for this update's own host screen.
            updater.setForceUpdateDelegate(null);
            CacheDownloadController.getInstance().setResourceDownloadListener(updater);
            CacheDownloadController.getInstance().setPendingList(force);
            updater.showForceUpdateDialog(force.size());
            context.startActivity(new Intent(context, TransparentActivity.class).putExtra("show_progress", true)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        List<PreloadContainer.PreloadItem> items = new ArrayList<>();
        for (RouteModel.Module module : RouterManager.instance().getModulesToDownload(false)) {
            items.add(new PreloadContainer.PreloadItem(module.name, module.resources.hash));
        }
        if (!items.isEmpty() && !PreloadState.running) {
            PreloadState.running = true;
            HybridPreloadService.startPreload(items);
        }
    }

    @Override
    public boolean isMainThread() {
        return false;
    }

    @Override
    public boolean needsWait() {
        return false;
    }

    @Override
    public int getThreadPriority() {
        return 0;
    }
}
