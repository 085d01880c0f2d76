// Stand-in for the Flutter embedding (io.flutter), which no registry serves: no Dart VM runs here;
// the engine holds the message channels (one messenger) and the plugins added to it, each attached
// with a binding on that messenger.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;

import java.util.HashMap;
import java.util.Map;

public class FlutterEngine {
    private final Context context;
    private final BinaryMessenger messenger = new BinaryMessenger();
    private final PluginRegistry plugins = new PluginRegistry();

    public FlutterEngine(Context context) {
        this.context = context;
    }

    public BinaryMessenger getDartExecutor() {
        return messenger;
    }

    public PluginRegistry getPlugins() {
        return plugins;
    }

    public class PluginRegistry {
        private final Map<Class<?>, FlutterPlugin> map = new HashMap<>();

        public void add(FlutterPlugin plugin) {
            map.put(plugin.getClass(), plugin);
            plugin.onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(context, messenger));
        }

        public FlutterPlugin get(Class<?> cls) {
            return map.get(cls);
        }
    }
}
