/*
 * Resolves a Flutter method name to a newly created action by looking up its class name in a
 * static map and instantiating it by reflection. init fills the map from the provider and
 * getAction reads it, so lookups find nothing until init has run.
 */
package com.syronix.zyb_flutter_channel;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.zyb_flutter_channel.action.FlutterAction;

import java.util.Map;

public class FlutterActionManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static ArrayMap<String, String> mFlutterMap = new ArrayMap<>();

    static void init(IFlutterChannelProvider flutterChannelProvider) {
        if (PatchProxy.proxy(new Object[]{flutterChannelProvider}, null, changeQuickRedirect, true, 28849, new Class[]{IFlutterChannelProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> flutterMap = flutterChannelProvider.generateFlutterActionMap();
        if (flutterMap != null) {
            setFlutterMap(flutterMap);
        }
    }

    /**
     * Replaces rather than merges: old entries are cleared first, so a key absent from the new map
     * stops resolving.
     */
    static void setFlutterMap(Map<String, String> flutterMap) {
        if (PatchProxy.proxy(new Object[]{flutterMap}, null, changeQuickRedirect, true, 28850, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        mFlutterMap.clear();
        mFlutterMap.putAll(flutterMap);
    }

    /**
     * Builds a new instance on every call through the class's no-argument constructor. An unknown
     * method, an empty class name, or a class that cannot be created or cast yields null after the
     * stack trace is printed.
     */
    static FlutterAction getAction(String method) {
        FlutterAction flutterAction = null;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{method}, null, changeQuickRedirect, true, 28851, new Class[]{String.class}, FlutterAction.class);
        if (proxyResult.isSupported) {
            return (FlutterAction) proxyResult.result;
        }
        String className = mFlutterMap.get(method);
        if (!TextUtils.isEmpty(className)) {
            try {
                flutterAction = (FlutterAction) Class.forName(className).newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return flutterAction;
    }
}
