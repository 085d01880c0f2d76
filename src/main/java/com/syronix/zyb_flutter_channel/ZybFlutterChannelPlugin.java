/*
 * Flutter plugin that opens this package's channels on each engine it attaches to.
 * onAttachedToEngine creates three channels: the method channel whose calls all go to the shared
 * ZybFlutterChannel, the event channel for repeated results, and a notification method channel.
 * The getters expose the last two to ZybFlutterChannel's per-engine lookups and return null before
 * attachment.
 */
package com.syronix.zyb_flutter_channel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * FlutterChannel 处理
 */
public class ZybFlutterChannelPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {

    public static ChangeQuickRedirect changeQuickRedirect;
    private MethodChannel channel;
    private MethodChannel notiChannel;
    private ZybMultiReturnCallbackEventChannel mMultiReturnCallbackEventChannel;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding flutterPluginBinding) {
        if (PatchProxy.proxy(new Object[]{flutterPluginBinding}, this, changeQuickRedirect, false, 28862, new Class[]{FlutterPluginBinding.class}, Void.TYPE).isSupported) {
            return;
        }
        // The channel name must match the one used on the Dart side; calls on it reach
        // onMethodCall below.
        channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "zyb_flutter_channel");
        channel.setMethodCallHandler(this);
        mMultiReturnCallbackEventChannel = new ZybMultiReturnCallbackEventChannel(flutterPluginBinding.getBinaryMessenger());
        // 添加flutter到原生的通道
        this.notiChannel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "zyb_notification_channel");
        // Incoming calls on this channel are received and not acted on; the channel object is
        // exposed through getNotiChannel.
        this.notiChannel.setMethodCallHandler(new MethodChannel.MethodCallHandler() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onMethodCall(MethodCall call, MethodChannel.Result result) {
            }
        });
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (PatchProxy.proxy(new Object[]{call, result}, this, changeQuickRedirect, false, 28863, new Class[]{MethodCall.class, MethodChannel.Result.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each plugin instance forwards to the same singleton, so every attached engine shares one
        // provider, one action map and one listener list.
        ZybFlutterChannel.getInstance().dispatchFlutterChannel(call, result);
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        if (PatchProxy.proxy(new Object[]{binding}, this, changeQuickRedirect, false, 28864, new Class[]{FlutterPluginBinding.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the main channel's handler is cleared; the event and notification channels are left
        // as they are.
        channel.setMethodCallHandler(null);
    }

    public ZybMultiReturnCallbackEventChannel getMultiReturnCallbackEventChannel() {
        return mMultiReturnCallbackEventChannel;
    }

    public MethodChannel getNotiChannel() {
        return notiChannel;
    }
}
