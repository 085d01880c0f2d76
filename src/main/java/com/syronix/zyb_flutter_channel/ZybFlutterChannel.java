/*
 * Routes each Flutter method call to an action object and runs it with listener hooks around it.
 * Callers reach the one shared instance through getInstance, and init must store the provider
 * first, because dispatchFlutterChannel throws without it. Dispatch resolves the action from
 * FlutterActionManager, falling back to the provider's web action. It converts the argument map to
 * a JSONObject and builds a return callback from the provider, then calls each listener's
 * onPreExecute, the action's onAction and each listener's onPostExecute in that order. The plugin
 * lookup helpers reach the per-engine channels kept by ZybFlutterChannelPlugin.
 */
package com.syronix.zyb_flutter_channel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.zyb_flutter_channel.action.DefaultFlutterAction;
import com.syronix.zyb_flutter_channel.action.IFlutterAction;
import com.syronix.zyb_flutter_channel.action.IFlutterReturnCallback;

import io.flutter.Log;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ZybFlutterChannel implements IFlutterChannelInterface {

    private static final String TAG = "ZybFlutterChannel";

    public static ChangeQuickRedirect changeQuickRedirect;

    private IFlutterChannelProvider flutterChannelProvider;

    /**
     * Listeners are called in insertion order, and a listener added twice is called twice.
     */
    public List<FlutterActionListener> listeners = new ArrayList<>();

    /**
     * Holder class: the instance is created when this class is first initialized, which happens on
     * the first getInstance call, and the JVM runs that initialization once.
     */
    public static class ZybFlutterChannelInner {
        public static ChangeQuickRedirect changeQuickRedirect;

        private static ZybFlutterChannel sFlutterChannel = new ZybFlutterChannel();

        private ZybFlutterChannelInner() {
        }
    }

    public static ZybFlutterChannel getInstance() {
        // If PatchProxy reports this call as supported, its result is returned instead and the
        // body is skipped; the same guard opens the other methods that have one.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 28852, new Class[0], ZybFlutterChannel.class);
        if (proxyResult.isSupported) {
            return (ZybFlutterChannel) proxyResult.result;
        }
        return ZybFlutterChannelInner.sFlutterChannel;
    }

    private ZybFlutterChannel() {

    }

    @Override
    public void init(IFlutterChannelProvider flutterChannelProvider) {
        if (PatchProxy.proxy(new Object[]{flutterChannelProvider}, this, changeQuickRedirect, false, 28853, new Class[]{IFlutterChannelProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        // A second init replaces the provider, and it replaces the action map as well only if the
        // new provider returns a non-null map.
        this.flutterChannelProvider = flutterChannelProvider;
        FlutterActionManager.init(flutterChannelProvider);
    }

    /**
     * Flutter方法分发
     *
     * @param call
     * @param result
     */
    void dispatchFlutterChannel(MethodCall call, MethodChannel.Result result) {
        if (PatchProxy.proxy(new Object[]{call, result}, this, changeQuickRedirect, false, 28854, new Class[]{MethodCall.class, MethodChannel.Result.class}, Void.TYPE).isSupported) {
            return;
        }
        // Calls arriving before init fail here with a RuntimeException instead of answering the
        // result.
        if (flutterChannelProvider == null) {
            throw new RuntimeException("ZybFlutterChannel is not init()");
        }
        // Arguments must be absent or a Map; anything else, such as a bare string, is rejected
        // before any lookup.
        if (call.arguments != null && !(call.arguments instanceof Map)) {
            throw new IllegalArgumentException("ZybFlutterChannel call.arguments params is not Map() type");
        }
        Log.d(TAG, "dispatchFlutterChannel: call.method" + call.method + "---- call.arguments: " + (call.arguments == null ? "" : call.arguments.toString()));
        // Native actions win: the provider's web action is asked for only when the class-name map
        // yields no instance for this method.
        IFlutterAction flutterAction = FlutterActionManager.getAction(call.method);
        if (flutterAction == null) {
            flutterAction = flutterChannelProvider.getFlutterWebAction(call.method);
        }
        // A DefaultFlutterAction counts as not found, so it falls to the 404 reply below just like
        // a null action.
        if (flutterAction != null && !(flutterAction instanceof DefaultFlutterAction)) {
            try {
                Map param = (Map) call.arguments;
                JSONObject jsonObject;
                // Null or empty arguments become an empty JSONObject, so actions and listeners
                // always receive a non-null object.
                if (param == null || param.size() == 0) {
                    jsonObject = new JSONObject();
                } else {
                    jsonObject = new JSONObject(param);
                }
                // A call without streamToken gets -1; for example, arguments {streamToken: 7} give
                // 7, and {} gives -1.
                int streamToken = jsonObject.optInt("streamToken", -1);
                IFlutterReturnCallback flutterReturnCallback = flutterChannelProvider.generateFlutterReturnCallback(result, streamToken);
                // The callback learns whether the action reports itself supported before any hook
                // or the action runs.
                flutterReturnCallback.setActionSupport(flutterAction.isSupport());
                handlePreExcute(flutterAction, jsonObject, flutterReturnCallback);
                // Throwables from onAction are caught here so that the post-execute listeners
                // still run.
                try {
                    flutterAction.onAction(flutterChannelProvider.getActivity(), jsonObject, flutterReturnCallback);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                handlePostExcute(flutterAction, jsonObject, flutterReturnCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Unresolved methods are answered through result.success with a JSON string carrying
            // code 404, not through result.error.
            result.success("{\"code\":404,\"msg\":\"action\u672a\u627e\u5230\"}");
        }
    }

    public IFlutterChannelProvider getFlutterChannelProvider() {
        return flutterChannelProvider;
    }

    /**
     * This method and getNotiChannel both return null when the engine is null or has no
     * ZybFlutterChannelPlugin registered. Otherwise they return the objects that plugin created in
     * onAttachedToEngine.
     */
    public ZybMultiReturnCallbackEventChannel getMultiReturnCallbackEventChannel(FlutterEngine flutterEngine) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{flutterEngine}, this, changeQuickRedirect, false, 28855, new Class[]{FlutterEngine.class}, ZybMultiReturnCallbackEventChannel.class);
        if (proxyResult.isSupported) {
            return (ZybMultiReturnCallbackEventChannel) proxyResult.result;
        }
        ZybMultiReturnCallbackEventChannel multiReturnCallbackEventChannel = null;
        ZybFlutterChannelPlugin flutterChannelPlugin = getFlutterChannelPlugin(flutterEngine);
        if (flutterChannelPlugin != null) {
            multiReturnCallbackEventChannel = flutterChannelPlugin.getMultiReturnCallbackEventChannel();
        }
        return multiReturnCallbackEventChannel;
    }

    public MethodChannel getNotiChannel(FlutterEngine flutterEngine) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{flutterEngine}, this, changeQuickRedirect, false, 28856, new Class[]{FlutterEngine.class}, MethodChannel.class);
        if (proxyResult.isSupported) {
            return (MethodChannel) proxyResult.result;
        }
        MethodChannel notiChannel = null;
        ZybFlutterChannelPlugin flutterChannelPlugin = getFlutterChannelPlugin(flutterEngine);
        if (flutterChannelPlugin != null) {
            notiChannel = flutterChannelPlugin.getNotiChannel();
        }
        return notiChannel;
    }

    private ZybFlutterChannelPlugin getFlutterChannelPlugin(FlutterEngine flutterEngine) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{flutterEngine}, this, changeQuickRedirect, false, 28857, new Class[]{FlutterEngine.class}, ZybFlutterChannelPlugin.class);
        if (proxyResult.isSupported) {
            return (ZybFlutterChannelPlugin) proxyResult.result;
        }
        ZybFlutterChannelPlugin flutterChannelPlugin = null;
        if (flutterEngine != null) {
            Class flutterChannelPluginClazz;
            try {
                // The engine's plugin registry is keyed by plugin class, so this class object
                // fetches the instance registered on that engine.
                flutterChannelPluginClazz = Class.forName("com.syronix.zyb_flutter_channel.ZybFlutterChannelPlugin");
                flutterChannelPlugin = (ZybFlutterChannelPlugin) flutterEngine.getPlugins().get(flutterChannelPluginClazz);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        return flutterChannelPlugin;
    }

    /**
     * Listeners get the same JSONObject and callback that the action receives, so changes they
     * make are visible to the action.
     */
    private void handlePreExcute(IFlutterAction flutterAction, JSONObject jsonObject, IFlutterReturnCallback flutterReturnCallback) {
        if (PatchProxy.proxy(new Object[]{flutterAction, jsonObject, flutterReturnCallback}, this, changeQuickRedirect, false, 28858, new Class[]{IFlutterAction.class, JSONObject.class, IFlutterReturnCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        for (FlutterActionListener listener : listeners) {
            listener.onPreExecute(flutterAction, jsonObject, flutterReturnCallback);
        }
    }

    private void handlePostExcute(IFlutterAction flutterAction, JSONObject jsonObject, IFlutterReturnCallback flutterReturnCallback) {
        if (PatchProxy.proxy(new Object[]{flutterAction, jsonObject, flutterReturnCallback}, this, changeQuickRedirect, false, 28859, new Class[]{IFlutterAction.class, JSONObject.class, IFlutterReturnCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        for (FlutterActionListener listener : listeners) {
            listener.onPostExecute(flutterAction, jsonObject, flutterReturnCallback);
        }
    }

    /**
     * Hooks around each dispatched action that was found; neither hook runs for a 404 reply.
     */
    public interface FlutterActionListener {

        void onPreExecute(IFlutterAction flutterAction, JSONObject jsonObject, IFlutterReturnCallback flutterReturnCallback);

        void onPostExecute(IFlutterAction flutterAction, JSONObject jsonObject, IFlutterReturnCallback flutterReturnCallback);
    }

    public void addActionListener(FlutterActionListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 28860, new Class[]{FlutterActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        listeners.add(listener);
    }

    /**
     * Removes one matching occurrence by equals, so a listener added twice needs two removals.
     */
    public void removeActionListener(FlutterActionListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 28861, new Class[]{FlutterActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        listeners.remove(listener);
    }

}
