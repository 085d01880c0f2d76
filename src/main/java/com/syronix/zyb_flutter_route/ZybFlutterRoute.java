/*
 * Singleton facade that forwards setup, navigation, event and engine-access calls to
 * FlutterBoost's own instance and keeps no state of its own. Each method calls straight through
 * and returns FlutterBoost's result unchanged.
 */
package com.syronix.zyb_flutter_route;

import android.app.Activity;
import android.app.Application;

import com.idlefish.flutterboost.EventListener;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostPlugin;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.idlefish.flutterboost.ListenerRemover;

import io.flutter.embedding.engine.FlutterEngine;

import java.util.HashMap;
import java.util.Map;

public class ZybFlutterRoute {

    private ZybFlutterRoute() {
    }

    public static ZybFlutterRoute instance() {
        return ZybFlutterRouteInner.sFlutterRoute;
    }

    /**
     * The holder creates the instance when the holder class is first loaded, on the first call to
     * instance(), and the JVM makes that class loading thread-safe.
     */
    public static class ZybFlutterRouteInner {
        private static ZybFlutterRoute sFlutterRoute = new ZybFlutterRoute();

        private ZybFlutterRouteInner() {
        }
    }

    public void setup(Application application, ZybFlutterBoostDelegate delegate, FlutterBoost.Callback callback) {
        // The delegate passed in receives FlutterBoost's requests to push native and Flutter
        // routes.
        FlutterBoost.instance().setup(application, delegate, callback);
    }

    public FlutterEngine getEngine() {
        return FlutterBoost.instance().getEngine();
    }

    public Activity currentActivity() {
        return FlutterBoost.instance().currentActivity();
    }

    @Deprecated
    public void open(String url, HashMap<String, Object> options) {
        FlutterBoost.instance().open(url, options);
    }

    public void open(FlutterBoostRouteOptions options) {
        FlutterBoost.instance().open(options);
    }

    public void close(String uniqueId) {
        // uniqueId identifies the page container to close, for example the unique_id extra set by
        // the intent and fragment builders.
        FlutterBoost.instance().close(uniqueId);
    }

    public boolean isAppInBackground() {
        return FlutterBoost.instance().isAppInBackground();
    }

    /**
     * Adds an event listener for the given key.
     */
    public ListenerRemover addEventListener(String key, EventListener listener) {
        // Keep the returned remover to unregister this listener later.
        return FlutterBoost.instance().addEventListener(key, listener);
    }

    public void sendEventToFlutter(String key, Map<Object, Object> arg) {
        FlutterBoost.instance().sendEventToFlutter(key, arg);
    }

    public FlutterBoostPlugin getPlugin() {
        return FlutterBoost.instance().getPlugin();
    }

}
