// Stand-in for FlutterBoost (com.idlefish.flutterboost), which no registry serves: no Dart VM runs here;
// the boost plugin keeps the native event listeners and the events sent towards Flutter (the
// Dart side that would read them is absent).
package com.idlefish.flutterboost;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlutterBoostPlugin implements FlutterPlugin {
    final Map<String, List<EventListener>> listeners = new HashMap<>();
    public final List<Object[]> sentEvents = new ArrayList<>();

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
    }

    /** Delivers an event from the Flutter side to the native listeners of its key. */
    public void onNativeEvent(String key, Map<String, Object> args) {
        List<EventListener> list = listeners.get(key);
        if (list != null) {
            for (EventListener l : new ArrayList<>(list)) {
                l.onEvent(key, args);
            }
        }
    }
}
