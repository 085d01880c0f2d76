/*
 * Bridges a Flutter engine to native action handlers over platform channels. On attach it opens
 * two method channels, one for setup calls and one for notifications. A setup call carrying a list
 * of action descriptions opens message channels, and each binary message arriving on them is
 * parsed as a FACBase protobuf and passed, with its reply, to the ActionDispatcher singleton. Dart
 * notification calls fan out to native listeners added with addNotificationListener, while
 * sendLoginStatus and sendUserInfoStatus push events the other way. onAttachedToEngine must run
 * before the other instance methods, because the messenger and every channel are created there.
 */
package com.melviro;

import android.util.Log;

import com.google.protobuf.InvalidProtocolBufferException;
import com.proto_gens.melviro.FacBase.FACBase;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ActionCenterPlugin implements FlutterPlugin, MethodCallHandler {

    private MethodChannel initChannel;
    /**
     * Critical channels are keyed by action name, not by channel name, with one entry per
     * registered critical action. The map is emptied on detach.
     */
    private Map<String, BasicMessageChannel<FACBase>> criticalChannels = new HashMap<>();

    private MethodChannel nativeNotificationChannel;
    private BinaryMessenger messenger;
    /**
     * One channel is shared by every NORMAL and BUSINESS action. It stays null until the first
     * such registration and is reset to null on detach, so the next attach creates it again.
     */
    private BasicMessageChannel normalChannel;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding flutterPluginBinding) {
        Log.i("===falcon android ===", "onAttachedToEngine: ");
        messenger = flutterPluginBinding.getBinaryMessenger();
        initChannel = new MethodChannel(messenger, ActionUtils.ChannelName.INIT.getValue());
        nativeNotificationChannel = new MethodChannel(messenger, ActionUtils.ChannelName.NATIVE_NOTIFICATION.getValue());
        // Dart-initiated notification calls are routed by method name to every listener registered
        // for that name.
        nativeNotificationChannel.setMethodCallHandler(new MethodCallHandler() {
            @Override
            public void onMethodCall(MethodCall methodCall, Result result) {
                // Calls are ignored until the first addNotificationListener creates the listener
                // map.
                if (methodCall.method == null || methodCall.method.isEmpty() || notificationListeners == null) {
                    return;
                }
                Map arguments = (Map) methodCall.arguments;
                // A null or empty argument map becomes an empty JSONObject, so listeners never
                // receive null.
                JSONObject args = (arguments == null || arguments.isEmpty()) ? new JSONObject() : new JSONObject(arguments);
                String key = methodCall.method;
                //通知方法全局处理，类似于监听
                if (notificationListeners.containsKey(key)) {
                    List<DartEventListener> listListeners = notificationListeners.get(key);
                    if (listListeners != null && !listListeners.isEmpty()) {
                        for (DartEventListener dartEventListener : listListeners) {
                            dartEventListener.receivedDartEvent(args);
                        }
                        // A single success answers the call after all listeners have run. A method
                        // with no listeners gets error code -1, including one whose list was
                        // emptied by removeNotificationListener.
                        result.success(null);
                    } else {
                        result.error("-1", "No Native Notify Impl", new HashMap<>());
                    }
                } else {
                    result.error("-1", "No Native Notify Impl", new HashMap<>());
                }
            }
        });
        initChannel.setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        // Unregisters both method handlers and drops the listeners and channels, so a later attach
        // starts from an empty registry.
        initChannel.setMethodCallHandler(null);
        nativeNotificationChannel.setMethodCallHandler(null);
        if (notificationListeners != null) {
            notificationListeners.clear();
        }
        if (normalChannel != null) {
            normalChannel.setMessageHandler(null);
            normalChannel = null;
        }
        criticalChannels.clear();
    }

    @Override
    public void onMethodCall(MethodCall methodCall, Result result) {
        // Both checks run before the method name is matched, so even the init status query is
        // answered only when it carries non-null arguments.
        if (methodCall.method == null || methodCall.method.isEmpty()) {
            return;
        }

        if (methodCall.arguments == null) {
            return;
        }

        // Only the register and init status names are handled; any other method name gets no
        // answer.
        if (methodCall.method.equals(ActionUtils.MethodName.REGISTER_ACTIONS.getValue())) {
            handleRegisterActions(methodCall.arguments, result);
        } else if (methodCall.method.equals(ActionUtils.MethodName.INIT_STATUS.getValue())) {
            result.success(ResultMaps.successResult());
        }
    }

    /**
     * Registers each action described in a list of maps and answers with one result map per entry,
     * in input order. A non-map entry gives action_result 2, an unknown type gives 3, and a
     * missing action or channel name gives 4 with an error detail. A registered entry also carries
     * 4, plus register_result. Example: {action_name: a, channel_name: t, type: field_critical}
     * opens a critical channel named t and yields {action_result: 4, action_name: a,
     * register_result: 0}.
     */
    private void handleRegisterActions(Object arguments, Result result) {
        // A non-list argument fails the whole call with error code 1 instead of producing
        // per-entry results.
        if (!(arguments instanceof List)) {
            Map<String, String> resultMap = new HashMap<>();
            resultMap.put("error_desc", "no_arguments");
            result.error("1", "register_args_wrong", resultMap);
            Log.e("===falcon android ===", "registerActionsWithArguments, arguments type error");
            return;
        }

        List<Object> actionMaps = (List<Object>) arguments;
        List<Map<String, Object>> actionResults = new ArrayList<>();
        for (Object actionMap : actionMaps) {
            if (!(actionMap instanceof Map)) {
                Map<String, Object> resultMap = ResultMaps.buildResult(2, new HashMap<String, Object>() {{
                    put("action_name", "unknown");
                    put("error_detail", "action desc error");
                }});
                actionResults.add(resultMap);
                continue;
            }

            // Values are read as Strings, so a non-String value under any of the three keys throws
            // ClassCastException at its assignment.
            Map<String, String> action = (Map<String, String>) actionMap;
            String actionName = action.get("action_name");
            String topicName = action.get("channel_name");
            String typeStr = action.get("type");

            // A null type also maps to INVALID. Because the type is checked before the names, an
            // entry with a bad type and no name reports code 3 with a null action_name.
            ActionUtils.ActionCategory categoryType = ActionUtils.ActionCategory.fromString(typeStr);
            if (categoryType == ActionUtils.ActionCategory.INVALID) {
                Log.e("===falcon android ===", "registerActionsWithArguments, parse type error");
                Map<String, Object> resultMap = ResultMaps.buildResult(3, new HashMap<String, Object>() {{
                    put("action_name", actionName);
                    put("error_detail", "action parse type error");
                }});
                actionResults.add(resultMap);
                continue;
            }

            if (actionName == null || actionName.isEmpty() || topicName == null || topicName.isEmpty()) {
                Map<String, Object> resultMap = ResultMaps.buildResult(4, new HashMap<String, Object>() {{
                    put("action_name", (actionName == null) ? "unknown" : actionName);
                    put("error_detail", "action args error");
                }});
                actionResults.add(resultMap);
                continue;
            }
            // registerChannel returns 0 in every case, so register_result is 0 for each registered
            // entry.
            int status = registerChannel(categoryType, topicName, actionName);
            Map<String, Object> resultMap = ResultMaps.buildResult(4, new HashMap<String, Object>() {{
                put("action_name", actionName);
                put("register_result", status);
            }});
            actionResults.add(resultMap);
        }

        result.success(actionResults);
    }

    /**
     * Opens the message channel for one action according to its category. NORMAL and BUSINESS
     * share one channel under the fixed normal name, created on first use. CRITICAL gets its own
     * channel named by topicName and stored under actionName, so a second registration with the
     * same action name is ignored even if its topic differs. The volume, frequency and
     * NATIVE_NOTIFICATION categories open nothing.
     */
    private int registerChannel(ActionUtils.ActionCategory type, String topicName, String actionName) {
        switch (type) {
            case NORMAL:
            case BUSINESS: {
                // topicName is ignored here; the shared channel always uses the normal channel
                // name.
                if (normalChannel != null) {
                    break;
                }
                normalChannel = new BasicMessageChannel(messenger, ActionUtils.ChannelName.NORMAL.getValue(), StandardMessageCodec.INSTANCE);
                normalChannel.setMessageHandler((o, r) -> handleNormalMessage(o, r));
            }
            break;
            case CRITICAL:
                if (criticalChannels.containsKey(actionName)) {
                    break;
                }
                BasicMessageChannel criticalChannel = new BasicMessageChannel(messenger, topicName, StandardMessageCodec.INSTANCE);
                criticalChannel.setMessageHandler((o, r) -> handleCriticalMessage(o, r));
                criticalChannels.put(actionName, criticalChannel);
                break;
            case LARGE_VOLUME:
            case SMALL_VOLUME:
            case HIGH_FREQUENCY:
            case LOW_FREQUENCY:
                break;
        }
        return 0;
    }

    /**
     * StandardMessageCodec delivers Dart byte data as byte[], which is parsed as a FACBase and
     * handed to the dispatcher along with the reply, so a handler can answer later. A null message
     * returns at once, and a protobuf parse failure is only logged.
     */
    private static void handleNormalMessage(Object message, BasicMessageChannel.Reply reply2) {
        if (message == null) {
            return;
        }
        byte[] buffer = (byte[]) message;
        try {
            FACBase facBase = FACBase.parseFrom(buffer);
            //根据业务类型进行处理
            ActionDispatcher.getInstance().dispatchNormal(facBase, reply2);
        } catch (InvalidProtocolBufferException e) {
            Log.e("===falcon android ===", "channelNormal deal msg error: " + e);
        }
    }

    /**
     * Decodes the same way as handleNormalMessage but hands the parsed message to the critical
     * processor.
     */
    private static void handleCriticalMessage(Object message, BasicMessageChannel.Reply reply2) {
        if (null == message) {
            return;
        }
        byte[] encodeData = (byte[]) message;
        try {
            FACBase dataParse = FACBase.parseFrom(encodeData);
            ActionDispatcher.getInstance().dispatchCritical(dataParse, reply2);
        } catch (InvalidProtocolBufferException e) {
            Log.e("===falcon android ===", "channelCritical deal msg error: " + e);
        }
    }

    /**
     * Returns the instance the engine registered, or null when the plugin isn't registered or the
     * lookup throws.
     */
    public static ActionCenterPlugin fromEngine(FlutterEngine flutterEngine) {
        try {
            return (ActionCenterPlugin) flutterEngine.getPlugins().get(ActionCenterPlugin.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The flag is sent as the call's argument, with no result handler attached.
     */
    public void sendLoginStatus(boolean isSuccess) {
        nativeNotificationChannel.invokeMethod("login_status", isSuccess);
    }

    public void sendUserInfoStatus(boolean isSuccess) {
        nativeNotificationChannel.invokeMethod("falcon_user_info_status", isSuccess);
    }

    /**
     * Maps a method name to its listeners. It is created lazily by the first
     * addNotificationListener, read by the notification channel handler and cleared on detach.
     */
    private Map<String, List<DartEventListener>> notificationListeners;

    /**
     * A listener already in the method's list is skipped, so each listener is called at most once
     * per notification.
     */
    public void addNotificationListener(String method, DartEventListener listener) {
        if (notificationListeners == null) {
            notificationListeners = new HashMap<>();
        }
        List<DartEventListener> listListeners = notificationListeners.get(method);
        if (listListeners == null) {
            listListeners = new ArrayList<>();
            listListeners.add(listener);
            notificationListeners.put(method, listListeners);
        } else {
            if (!listListeners.contains(listener)) {
                listListeners.add(listener);
            }
        }
    }

    /**
     * The method's list stays in the map even when it has been emptied.
     */
    public void removeNotificationListener(String method, DartEventListener listener) {
        if (notificationListeners != null && notificationListeners.containsKey(method)) {
            List<DartEventListener> listListeners = notificationListeners.get(method);
            if (listListeners != null) {
                listListeners.remove(listener);
            }
        }
    }


    /**
     * Receives Dart notification calls, with their argument map converted to a JSONObject that is
     * empty when Dart sent none.
     */
    public interface DartEventListener {
        void receivedDartEvent(JSONObject arguments);
    }
}
