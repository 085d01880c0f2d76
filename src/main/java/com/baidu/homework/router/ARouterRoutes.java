package com.baidu.homework.router;

import android.app.Application;
import android.net.Uri;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.baidu.homework.landpage.LandPageRoute;
import com.baidu.homework.livecommon.activity.NewRepairToolsActivity;
import com.baidu.homework.livecommon.baseroom.reentry.AutoReEntryActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's ARouter routes. No annotation processor or Gradle plugin writes ARouter's route classes
 * here, and its scan of the APK's dex finds none under Robolectric, so the routes are added at run
 * time: each LandPageRoute path, also without its first segment (the host of a yayaxiezi:// link
 * takes that segment), and each path that it declares opens AutoReEntryActivity, which hands the
 * link to LandPageRouter; the repair tools' path opens its screen.
 */
public final class ARouterRoutes {
    private ARouterRoutes() {
    }

    public static void init(Application app) throws ReflectiveOperationException {
        // ARouter's own services (the interceptor chain of every navigation) are looked up during init
        LogisticsCenter.addRouteGroupDynamic("arouter", new ARouter$$Group$$arouter());
        ARouter.init(app);
        Map<String, Map<String, RouteMeta>> groups = new HashMap<>();
        for (LandPageRoute route : LandPageRoute.values()) {
            String path = route == LandPageRoute.NONE ? "" : Uri.parse(route.getSchemePath()).getPath();
            add(groups, path, AutoReEntryActivity.class);
            add(groups, path.substring(Math.max(0, path.indexOf('/', 1))), AutoReEntryActivity.class);
            com.baidu.homework.landpage.RouteMeta meta = LandPageRoute.class.getField(route.name())
                    .getAnnotation(com.baidu.homework.landpage.RouteMeta.class);
            for (String declared : meta != null && meta.enabled() ? meta.paths() : new String[0]) {
                add(groups, declared, AutoReEntryActivity.class);
            }
        }
        add(groups, "/common/feedback/repairTools", NewRepairToolsActivity.class);
        // the WeChat share of the live pages (a provider: navigation hands back the instance)
        groups.computeIfAbsent("app", g -> new HashMap<>()).put("/app/live/wxshareutil", RouteMeta.build(RouteType.PROVIDER,
                com.baidu.homework.common.utils.WxShareUtil.class, "/app/live/wxshareutil", "app", -1, Integer.MIN_VALUE));
        // the photo steps of the pages (a provider found by its interface: ARouter's provider index)
        RouteMeta approuter = RouteMeta.build(RouteType.PROVIDER, com.baidu.homework.router.serviceimpl.ApprouterServiceImpl.class,
                "/app/approuterservice", "app", -1, Integer.MIN_VALUE);
        groups.get("app").put("/app/approuterservice", approuter);
        for (Map<String, RouteMeta> group : groups.values()) {
            ARouter.getInstance().addRouteGroup(atlas -> atlas.putAll(group));
        }
        java.lang.reflect.Method providers = LogisticsCenter.class.getDeclaredMethod("registerProvider",
                com.alibaba.android.arouter.facade.template.IProviderGroup.class);
        providers.setAccessible(true);
        providers.invoke(null, (com.alibaba.android.arouter.facade.template.IProviderGroup) index ->
                index.put(com.baidu.homework.router.service.ApprouterService.class.getName(), approuter));
    }

    private static void add(Map<String, Map<String, RouteMeta>> groups, String path, Class<?> page) {
        int end = path.indexOf('/', 1);
        if (end > 1) { // ARouter's group is the first of two or more segments
            String group = path.substring(1, end);
            groups.computeIfAbsent(group, g -> new HashMap<>())
                    .put(path, RouteMeta.build(RouteType.ACTIVITY, page, path, group, -1, Integer.MIN_VALUE));
        }
    }
}
