/*
 * Gives one shared entry point that finds the ZybFlutterBuglyPlugin registered in a FlutterEngine
 * and hands it a ZybFlutterBuglyDelegate, which then receives the errors the plugin reports. The
 * engine must already have the plugin registered when init is called; otherwise nothing is set.
 * The single instance lives in the nested holder class and is created when that class is first
 * initialized.
 */
package com.syronix.zyb_flutter_bugly;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.flutter.embedding.engine.FlutterEngine;

public class ZybFlutterBugly {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ZybFlutterBugly() { }

    public static ZybFlutterBugly instance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 28838, new Class[0], ZybFlutterBugly.class);
        // The holder's static field is built on first use of ZybFlutterBuglyInner, so the instance
        // is created lazily, once per class loader.
        return proxy.isSupported ? (ZybFlutterBugly) proxy.result : ZybFlutterBuglyInner.sFlutterRoute;
    }


    /**
     * 给当前 FlutterEngine 中注册的插件设置异常上报代理
     * @param engine 当前使用FlutterEngine
     */
    public void init(ZybFlutterBuglyDelegate delegate, FlutterEngine engine) {
        if (PatchProxy.proxy(new Object[]{delegate, engine}, this, changeQuickRedirect, false, 28839, new Class[]{ZybFlutterBuglyDelegate.class, FlutterEngine.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null engine, or one without the plugin, yields null, and the delegate is then dropped
        // without notice.
        ZybFlutterBuglyPlugin plugin = getFlutterBuglyPlugin(engine);
        if (plugin != null) {
            plugin.setDelegate(delegate);
        }
    }

    private ZybFlutterBuglyPlugin getFlutterBuglyPlugin(FlutterEngine engine) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{engine}, this, changeQuickRedirect, false, 28840, new Class[]{FlutterEngine.class}, ZybFlutterBuglyPlugin.class);
        if (proxy.isSupported) {
            return (ZybFlutterBuglyPlugin) proxy.result;
        }
        if (engine != null) {
            try {
                // Plugins are looked up by class; get returns the registered instance or null.
                Class<?> cls = Class.forName("com.syronix.zyb_flutter_bugly.ZybFlutterBuglyPlugin");
                return (ZybFlutterBuglyPlugin) engine.getPlugins().get(cls);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static class ZybFlutterBuglyInner {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static ZybFlutterBugly sFlutterRoute = new ZybFlutterBugly();

        private ZybFlutterBuglyInner() {
        }
    }
}
