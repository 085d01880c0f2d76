/*
 * Service locator that maps requested classes, mostly interfaces, to implementation classes in a
 * static table and hands out one lazily created instance per requested class. The table is filled
 * once in the static initializer; getService, and get which delegates to it, first let the patch
 * proxy answer, then return a cached instance, and otherwise create one by reflection and cache
 * it. Instances are keyed by the class asked for, not by implementation, so an implementation
 * registered under several keys gets a separate instance for each key.
 */
package com.syronix.EFs.services;

import com.syronix.airclass.services.in.senior.ICourseHomeService;
import com.syronix.airclass.services.in.senior.ICourseWriteService;
import com.syronix.airclass.services.in.senior.IMyCourseTableService;
import com.syronix.yike.study.service.CourseHomeServiceImpl;
import com.syronix.yike.study.service.CourseWriteServiceImpl;
import com.syronix.yike.study.service.MyCourseTableServiceImpl;
import android.util.Log;

import com.baidu.homework.activity.live.service.LiveServiceImpl;
import com.baidu.homework.activity.user.AppInfoProvider;
import com.baidu.homework.activity.user.livecommon.service.UserLiveConfigService;
import com.baidu.homework.activity.user.livecommon.service.UserLiveService;
import com.baidu.homework.activity.user.livecommon.service.UserLiveStatusService;
import com.baidu.homework.activity.user.livecommon.service.ActivityStackService;
import com.baidu.homework.activity.user.livecommon.service.AgreementBinder;
import com.baidu.homework.activity.user.livecommon.service.UserSessionService;
import com.baidu.homework.common.CommonServiceImpl;
import com.baidu.homework.core.ServiceRouterImpl;
import com.baidu.homework.debug.debug.DebugServiceImpl;
import com.baidu.homework.landpage.PreTargetIntentService;
import com.baidu.homework.livecommon.base.LiveBaseService;
import com.baidu.homework.livecommon.debug.LiveDebugService;
import com.baidu.homework.login.config.DefaultLoginConfig;
import com.baidu.homework.login.config.LoginConfig;
import com.baidu.homework.router.FlutterBizServiceImpl;
import com.baidu.homework.router.FlutterSchemeRouter;
import com.syronix.airclass.flutter.FlutterServiceImpl;
import com.baidu.homework.router.FlutterServiceRouter;
import com.baidu.homework.router.RouterAdapter;
import com.baidu.homework.router.RouterWebServiceImpl;
import com.baidu.homework.router.service.IFlutterBizService;
import com.baidu.homework.router.service.IFlutterService;
import com.baidu.homework.router.service.airclass.CountryCodeInfoService;
import com.baidu.homework.router.service.airclass.CountryCodeService;
import com.baidu.homework.router.service.airclass.ExtraReservedService;
import com.baidu.homework.router.service.airclass.PageInstanceService;
import com.baidu.homework.router.service.airclass.RegisterEntryService;
import com.baidu.homework.router.service.airclass.ReservedService;
import com.baidu.homework.router.serviceimpl.TimerServiceImpl;
import com.baidu.homework.router.userlive.UserLiveConfigServiceImpl;
import com.baidu.homework.router.userlive.UserLiveServiceImpl;
import com.baidu.homework.router.userlive.UserLiveStatusServiceImpl;
import com.baidu.homework.router.userlive.ActivityStackServiceImpl;
import com.baidu.homework.router.userlive.UserSessionServiceImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.AirClassEntry;
import com.syronix.airclass.serviceimpl.AirClassServiceImpl;
import com.syronix.airclass.serviceimpl.bridge.BridgeServiceImpl;
import com.syronix.airclass.serviceimpl.config.ConfigProviderImpl;
import com.syronix.airclass.serviceimpl.live.AppInfoProviderImpl;
import com.syronix.airclass.serviceimpl.live.LoginControllerImpl;
import com.syronix.airclass.serviceimpl.navigation.LiveNavigatorImpl;
import com.syronix.airclass.serviceimpl.player.PlayerServiceImpl;
import com.syronix.airclass.serviceimpl.provider.StringProviderImpl;
import com.syronix.airclass.serviceimpl.router.CountryCodeInfoServiceImpl;
import com.syronix.airclass.serviceimpl.router.CountryCodeServiceImpl;
import com.syronix.airclass.serviceimpl.router.ExtraReservedServiceImpl;
import com.syronix.airclass.serviceimpl.router.PageInstanceServiceImpl;
import com.syronix.airclass.serviceimpl.router.RegisterEntryServiceImpl;
import com.syronix.airclass.serviceimpl.router.ReservedServiceImpl;
import com.syronix.airclass.serviceimpl.storage.PreferenceStoreImpl;
import com.syronix.airclass.serviceimpl.toggle.ToggleServiceImpl;
import com.syronix.airclass.usercenter.UserCenterService;
import com.syronix.EFs.api.bridge.BridgeHandler;
import com.syronix.EFs.api.config.ConfigProvider;
import com.syronix.EFs.api.context.AppContext;
import com.syronix.EFs.api.events.EventSink;
import com.syronix.EFs.api.init.AppInitializer;
import com.syronix.EFs.api.live.Launcher;
import com.syronix.EFs.api.live.LoginController;
import com.syronix.EFs.api.live.GradeStore;
import com.syronix.EFs.api.navigation.LiveNavigator;
import com.syronix.EFs.api.player.PlayerControl;
import com.syronix.EFs.api.provider.StringProvider;
import com.syronix.framework.api.scheme.SchemeService;
import com.syronix.EFs.api.storage.PreferenceStore;
import com.syronix.EFs.api.timer.TimerControl;
import com.syronix.EFs.api.toggle.GradeSkipSetting;
import com.syronix.EFs.api.web.WebHandler;
import com.syronix.EFs.api.web.WebNavigator;
import com.syronix.router.PageJumpServiceImpl;
import com.dradenor.yike.mvp.preclass.PreTargetIntentImp;

import java.util.HashMap;
import java.util.Map;

/**
 * 统一服务提供者
 */
public class ServiceProvider {
    /**
     * Patch redirect passed to PatchProxy on every lookup; being public and static, it can be
     * assigned from outside this class to take over getService.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created instances keyed by the class the caller requested; entries are added only after
     * successful construction and nothing in this class removes them, so an instance stays cached
     * while this class is loaded.
     */
    private static Map<Class<?>, Object> serviceCache = new HashMap();
    /**
     * Requested class to implementation class, written only in the static initializer; a key
     * missing here makes getService log a warning and return null.
     */
    private static Map<Class<?>, Class> implMap = new HashMap();

    static {
        // Registration only records classes; no implementation is constructed until the first
        // getService call for its key.
        implMap.put(EventSink.class, LiveServiceImpl.class);
        implMap.put(GradeStore.class, CommonServiceImpl.class);

        implMap.put(PreTargetIntentService.class, PreTargetIntentImp.class);

        implMap.put(WebNavigator.class, PageJumpServiceImpl.class);
        implMap.put(TimerControl.class, TimerServiceImpl.class);
        implMap.put(AppInitializer.class, LiveBaseService.class);
        implMap.put(LoginConfig.class, DefaultLoginConfig.class);
        implMap.put(LiveDebugService.class, DebugServiceImpl.class);

        implMap.put(IFlutterService.class, FlutterServiceImpl.class);
        implMap.put(SchemeService.class, FlutterSchemeRouter.class);
        implMap.put(WebHandler.class, RouterWebServiceImpl.class);
        // Keys need not be interfaces: here the class ServiceRouterImpl is the key, so callers
        // must ask for exactly that class to get a FlutterServiceRouter.
        implMap.put(ServiceRouterImpl.class, FlutterServiceRouter.class);
        implMap.put(IFlutterBizService.class, FlutterBizServiceImpl.class);

        implMap.put(UserLiveService.class, UserLiveServiceImpl.class);
        implMap.put(UserLiveStatusService.class, UserLiveStatusServiceImpl.class);
        implMap.put(UserLiveConfigService.class, UserLiveConfigServiceImpl.class);
        implMap.put(UserSessionService.class, UserSessionServiceImpl.class);
        // UserSessionServiceImpl is registered for two keys; because the cache is keyed by the
        // requested class, asking for UserSessionService and then AgreementBinder constructs two
        // separate instances.
        implMap.put(AgreementBinder.class, UserSessionServiceImpl.class);
        implMap.put(ActivityStackService.class, ActivityStackServiceImpl.class);

        implMap.put(AppContext.class, RouterAdapter.class);

        // 注册空中课堂相关服务
        implMap.put(BridgeHandler.class, BridgeServiceImpl.class);
        implMap.put(PlayerControl.class, PlayerServiceImpl.class);
        implMap.put(GradeSkipSetting.class, ToggleServiceImpl.class);
        implMap.put(StringProvider.class, StringProviderImpl.class);
        implMap.put(ConfigProvider.class, ConfigProviderImpl.class);
        implMap.put(LoginController.class, LoginControllerImpl.class);

        implMap.put(AppInfoProvider.class, AppInfoProviderImpl.class);

        implMap.put(CountryCodeService.class, CountryCodeServiceImpl.class);
        implMap.put(RegisterEntryService.class, RegisterEntryServiceImpl.class);
        implMap.put(CountryCodeInfoService.class, CountryCodeInfoServiceImpl.class);
        implMap.put(ReservedService.class, ReservedServiceImpl.class);
        implMap.put(ExtraReservedService.class, ExtraReservedServiceImpl.class);
        implMap.put(PageInstanceService.class, PageInstanceServiceImpl.class);
        implMap.put(AirClassEntry.class, AirClassServiceImpl.class);

        implMap.put(LiveNavigator.class, LiveNavigatorImpl.class);
        implMap.put(PreferenceStore.class, PreferenceStoreImpl.class);
        // Launcher is served by the imported UserCenterService, a different class from the fully
        // qualified UserCenterService registered further down under its own key.
        implMap.put(Launcher.class, UserCenterService.class);
        implMap.put(IMyCourseTableService.class, MyCourseTableServiceImpl.class);
        implMap.put(ICourseHomeService.class, CourseHomeServiceImpl.class);
        // Fully qualified names are used from here on; for UserCenterService below this is
        // required, because an imported class with that simple name already exists.
        implMap.put(com.baidu.homework.router.service.image.ImageResultService.class, com.baidu.homework.router.service.image.ImageResultServiceImpl.class);
        implMap.put(com.baidu.homework.router.service.PhotoCameraService.class, com.baidu.homework.common.camera.PhotoCameraServiceImpl.class);
        implMap.put(ICourseWriteService.class, CourseWriteServiceImpl.class);
        implMap.put(com.syronix.module.services.upgrade.UpgradeService.class, com.syronix.module.services.upgrade.UpgradeServiceImpl.class);
        // GradeServiceImpl backs three keys, so asking for GradeService, GradeStateService and
        // GradeSettingService yields three distinct objects, and instance state set through one is
        // not seen through the others.
        implMap.put(com.syronix.module.api.grade.GradeService.class, com.baidu.homework.activity.live.main.gradeDialog.GradeServiceImpl.class);
        implMap.put(com.syronix.module.api.grade.GradeStateService.class, com.baidu.homework.activity.live.main.gradeDialog.GradeServiceImpl.class);
        implMap.put(com.syronix.module.api.user.GradeSettingService.class, com.baidu.homework.activity.live.main.gradeDialog.GradeServiceImpl.class);
        implMap.put(com.baidu.homework.activity.user.UserCenterService.class, com.baidu.homework.activity.user.UserCenterServiceImpl.class);
        implMap.put(com.dradenor.yike.mvp.container.service.H5InteractAppContainerService.class, com.dradenor.yike.mvp.container.service.H5InteractAppContainerServiceImpl.class);
    }

    /** The same lookup under the name some callers use. */
    public static <T> T get(Class<T> cls) {
        // Delegates so both names share the patch hook and the cache.
        return getService(cls);
    }

    /**
     * Returns the cached or newly created implementation for cls; when construction throws an
     * Exception, including for an unregistered cls, it logs a warning and returns null instead of
     * throwing.
     */
    public static <T> T getService(Class<T> cls) {
        // Gives an installed patch the first say: when the proxy reports isSupported its result is
        // returned as is, bypassing both the cache and the table.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cls}, null, changeQuickRedirect, true, 27346, new Class[]{Class.class}, Object.class);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        // Cache hit: a first call with PlayerControl.class constructs a PlayerServiceImpl, and
        // later calls with that key return that same object.
        if (serviceCache.containsKey(cls)) {
            return (T) serviceCache.get(cls);
        }
        // Null for an unregistered key; the next line then throws NullPointerException, which the
        // catch turns into a null result.
        Class implClass = implMap.get(cls);
        try {
            // Reflective construction needs an accessible no-argument constructor; lacking access,
            // or a constructor that throws, lands in the catch, while an Error such as
            // ExceptionInInitializerError is not an Exception and reaches the caller.
            Object newInstance = implClass.newInstance();
            // Caching happens only after construction succeeds, so a failing class is retried, and
            // logged again, on each call.
            serviceCache.put(cls, newInstance);
            // The cast is unchecked, so an implementation that does not match its key fails with
            // ClassCastException where the caller uses the result, not here.
            return (T) newInstance;
        } catch (Exception e) {
            // Unregistered keys log only a short message; construction failures log the
            // implementation name followed by the stack trace.
            Log.w("ServiceProvider", implClass == null ? "mplclass==null" : implClass.getName() + " could not be initialized\n" + Log.getStackTraceString(e));
            // Nothing was cached for this key, as the miss check above showed, so this returns
            // null.
            return (T) serviceCache.get(cls);
        }

    }
}
