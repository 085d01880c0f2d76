// Stand-in for FlutterBoost (com.idlefish.flutterboost), which no registry serves: no Dart VM runs here;
// it keeps the one engine (with the boost plugin), the delegate that opens pages, the Flutter
// containers on screen (the top one is the current activity) and the event listeners.
package com.idlefish.flutterboost;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import io.flutter.embedding.engine.FlutterEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class FlutterBoost {
    private static final FlutterBoost INSTANCE = new FlutterBoost();
    private final LinkedList<Activity> containers = new LinkedList<>();
    private FlutterEngine engine;
    private FlutterBoostDelegate delegate;
    private FlutterBoostPlugin plugin;

    public interface Callback {
        void onStart(FlutterEngine engine);
    }

    public static FlutterBoost instance() {
        return INSTANCE;
    }

    public void setup(Application application, FlutterBoostDelegate delegate, Callback callback) {
        this.delegate = delegate;
        engine = new FlutterEngine(application);
        plugin = new FlutterBoostPlugin();
        engine.getPlugins().add(plugin);
        if (callback != null) {
            callback.onStart(engine);
        }
    }

    public FlutterEngine getEngine() {
        return engine;
    }

    public FlutterBoostPlugin getPlugin() {
        return plugin;
    }

    public Activity currentActivity() {
        return containers.isEmpty() ? null : containers.getLast();
    }

    public boolean isAppInBackground() {
        return containers.isEmpty();
    }

    public void open(String url, HashMap<String, Object> options) {
        open(new FlutterBoostRouteOptions.Builder().pageName(url).arguments(options).build());
    }

    public void open(FlutterBoostRouteOptions options) {
        delegate.pushFlutterRoute(options);
    }

    /** Closes the container whose intent carries this unique id. */
    public void close(String uniqueId) {
        for (Activity a : new ArrayList<>(containers)) {
            Intent i = a.getIntent();
            if (i != null && uniqueId != null && uniqueId.equals(i.getStringExtra("unique_id"))) {
                a.finish();
            }
        }
    }

    public ListenerRemover addEventListener(String key, EventListener listener) {
        List<EventListener> list = plugin.listeners.computeIfAbsent(key, k -> new ArrayList<>());
        list.add(listener);
        return () -> list.remove(listener);
    }

    public void sendEventToFlutter(String key, Map<Object, Object> args) {
        if (plugin != null) {
            plugin.sentEvents.add(new Object[]{key, args});
        }
    }

    public void containerShown(Activity activity) {
        containers.remove(activity);
        containers.add(activity);
    }

    public void containerGone(Activity activity) {
        containers.remove(activity);
    }
}
