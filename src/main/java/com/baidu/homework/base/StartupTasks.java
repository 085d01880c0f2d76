package com.baidu.homework.base;

import android.app.Application;

import com.baidu.homework.ee.startup.AbiStatTask;
import com.baidu.homework.ee.startup.NotificationInitTask;
import com.baidu.homework.ee.startup.OptPerformanceTask;
import com.baidu.homework.ee.startup.UbaUploadStartDelayTask;
import com.baidu.homework.livecommon.config.LoginSwitchUtil;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.startup.BaseSdkInitTask;
import com.baidu.homework.startup.WebViewEventReporter;
import com.homework.launchmanager.TaskDispatcher;

/** The SDK and start-up tasks that BaseApplication.onCreateInit runs, in order. */
final class StartupTasks {
    private StartupTasks() {
    }

    /** The page router; it needs no consent, so the Application sets it up at once. */
    static void initRouter(Application app) {
        try {
            com.dradenor.router.ServiceFactory.register(com.baidu.homework.permission.api.IPermissionApplyService.class,
                    new com.baidu.homework.permission.PermissionApplyServiceImpl());
            com.dradenor.router.ServiceFactory.register(com.baidu.homework.permission.api.IPermissionCheckService.class,
                    new com.baidu.homework.permission.PermissionCheckServiceImpl());
            com.dradenor.router.ServiceFactory.register(com.syronix.suyang.hybrid.HybridBizService.class,
                    new com.baidu.homework.service.HybridBizServiceImpl());
            com.dradenor.router.ServiceFactory.register(com.syronix.suyang.env.EnvConfigService.class,
                    new com.syronix.suyang.serviceimpl.EnvConfigServiceImpl());
            com.dradenor.router.ServiceFactory.register(com.syronix.suyang.appmodule.ActivityGetService.class,
                    new com.syronix.suyang.common.ActivityGetServiceImpl());
            com.dradenor.router.ServiceFactory.register(com.syronix.suyang.login.LoginService.class,
                    new com.syronix.suyang.service.LoginServiceImpl());
            com.dradenor.router.ServiceFactory.register(com.baidu.homework.voice.api.IVoiceRecordService.class,
                    new com.dradenor.voice.impl.VoiceRecordServiceImpl());
            com.dradenor.router.ServiceFactory.register(com.baidu.homework.voice.api.IVoiceEngineService.class,
                    new com.dradenor.voice.impl.VoiceEngineServiceImpl());
            com.baidu.homework.router.ARouterRoutes.init(app);
        } catch (RuntimeException | ReflectiveOperationException e) {
            android.util.Log.w("StartupTasks", "ARouter init", e);
        }
    }

    /** Reports the hybrid web views' counts and the WebView version. */
    private static final WebViewEventReporter WEB_VIEW_REPORTER = new WebViewEventReporter();

    static void run(Application app) {
        com.syronix.arc.gate.Arc.init(app);
        HybridWebView.addWebViewListener(WEB_VIEW_REPORTER);
        LoginSwitchUtil.INSTANCE.requestSwitch();
        com.syronix.EFs.services.ServiceProvider.getService(com.baidu.homework.router.service.IFlutterService.class).setup(app);
        new TaskDispatcher()
                .add(new AbiStatTask(app))
                .add(new NotificationInitTask())
                .add(new UbaUploadStartDelayTask())
                .add(new OptPerformanceTask())
                .add(new BaseSdkInitTask())
                .add(new com.syronix.hybrid.HybridInitTask(app))
                .start();
    }
}
