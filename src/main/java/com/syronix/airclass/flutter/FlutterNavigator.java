package com.syronix.airclass.flutter;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.startup.BaseSdkInitTask;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.melviro.ActionCenterPlugin;
import com.syronix.airclass.flutter.activity.YKFlutterPortraitActivity;
import com.syronix.zyb_flutter_bugly.ZybFlutterBugly;
import com.syronix.zyb_flutter_bugly.ZybFlutterBuglyPlugin;
import com.syronix.zyb_flutter_channel.IFlutterChannelProvider;
import com.syronix.zyb_flutter_channel.ZybFlutterChannel;
import com.syronix.zyb_flutter_channel.ZybFlutterChannelPlugin;
import com.syronix.zyb_flutter_channel.action.DefaultFlutterReturnCallback;
import com.syronix.zyb_flutter_channel.action.IFlutterAction;
import com.syronix.zyb_flutter_channel.action.IFlutterReturnCallback;
import com.syronix.zyb_flutter_route.ZybFlutterBoostActivity;
import com.syronix.zyb_flutter_route.ZybFlutterBoostDelegate;
import com.syronix.zyb_flutter_route.ZybFlutterRoute;
import com.syronix.zyb_flutter_route.ZybFlutterRoutePlugin;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens Flutter pages by route: it sets up the Flutter route (engine, the app's plugins, the
 * channel provider and the crash reports) once, and opens each page in a YKFlutterPortraitActivity.
 */
public final class FlutterNavigator {
    private static boolean setUp;

    private FlutterNavigator() {
    }

    /** Sets up the engine with the route, channel, crash-report and action-center plugins. */
    public static synchronized void setup(Application app) {
        if (setUp) {
            return;
        }
        setUp = true;
        ZybFlutterRoute.instance().setup(app, new ZybFlutterBoostDelegate() {
            @Override
            public void pushNativeRoute(FlutterBoostRouteOptions options) {
                Activity top = BaseApplication.getTopActivity();
                if (top != null) {
                    com.baidu.homework.landpage.LandPageRouter.open(top, options.pageName());
                }
            }

            @Override
            public void pushFlutterRoute(FlutterBoostRouteOptions options) {
                Activity top = BaseApplication.getTopActivity();
                Map<String, Object> args = options.arguments() == null ? new HashMap<>() : options.arguments();
                if (top != null) {
                    top.startActivity(buildIntent(top, options.pageName(), args));
                }
            }
        }, engine -> {
            engine.getPlugins().add(new ZybFlutterRoutePlugin());
            engine.getPlugins().add(new ZybFlutterChannelPlugin());
            engine.getPlugins().add(new ZybFlutterBuglyPlugin());
            engine.getPlugins().add(new ActionCenterPlugin());
            ZybFlutterChannel.getInstance().init(new ChannelProvider());
            ZybFlutterBugly.instance().init(th -> BaseSdkInitTask.reportException("FlutterException", "Flutter", th), engine);
        });
    }

    public static Intent buildIntent(Activity from, String tag, Map<String, Object> params) {
        setup(from.getApplication());
        return new ZybFlutterBoostActivity.CachedEngineIntentBuilder(YKFlutterPortraitActivity.class)
                .url(tag).urlParams(params).build(from);
    }

    public static void openPage(Activity activity, String tag, HashMap<String, Object> params) {
        Intent intent = buildIntent(activity, tag, params);
        FlutterPageStats.pageOpened(tag);
        activity.startActivity(intent);
    }

    /** The app's side of the "zyb_flutter_channel": no native action table, replies through the channel result. */
    private static final class ChannelProvider implements IFlutterChannelProvider {
        @Override
        public Map<String, String> generateFlutterActionMap() {
            return new HashMap<>();
        }

        @Override
        public IFlutterReturnCallback generateFlutterReturnCallback(MethodChannel.Result result, int streamToken) {
            return new DefaultFlutterReturnCallback(result);
        }

        @Override
        public IFlutterAction getFlutterWebAction(String method) {
            return null;
        }

        @Override
        public Activity getActivity() {
            return BaseApplication.getTopActivity();
        }

        @Override
        public FlutterEngine getFlutterEngine() {
            return ZybFlutterRoute.instance().getEngine();
        }
    }
}
