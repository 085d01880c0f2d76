/*
 * Listens on a MethodChannel for postCatchedException calls and turns the crash_detail text into
 * StackTraceElement values. It wraps them with crash_message in a Throwable and passes that to the
 * delegate given to setDelegate. Each call gets one reply through result(), guarded by
 * isResultSubmitted, and unknown methods get notImplemented. The channel exists from
 * onAttachedToEngine to onDetachedFromEngine, and calls that arrive before a delegate is set are
 * answered but not forwarded.
 */
package com.syronix.zyb_flutter_bugly;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.zyb_flutter_bugly.utils.JsonUtil;
import com.syronix.zyb_flutter_bugly.utils.MapUtil;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ZybFlutterBuglyPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler{
    public static ChangeQuickRedirect changeQuickRedirect;
    private MethodChannel channel;
    private ZybFlutterBuglyDelegate zybFlutterBuglyDelegate;
    /**
     * Holds the latest call's reply handle; isResultSubmitted, reset at the start of each call,
     * stops result() from replying twice.
     */
    private MethodChannel.Result result;
    private boolean isResultSubmitted = false;
    
    @Override
    public void onAttachedToEngine(FlutterPluginBinding flutterPluginBinding) {
        if (PatchProxy.proxy(new Object[]{flutterPluginBinding}, this, changeQuickRedirect, false, 28841, new Class[]{FlutterPluginBinding.class}, Void.TYPE).isSupported) {
            return;
        }
        // The channel name must match the one used on the Dart side.
        channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "crazecoder/flutter_bugly");
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        if (PatchProxy.proxy(new Object[]{methodCall, result}, this, changeQuickRedirect, false, 28842, new Class[]{MethodCall.class, MethodChannel.Result.class}, Void.TYPE).isSupported) {
            return;
        }
        isResultSubmitted = false;
        this.result = result;
        switch (methodCall.method) {
            case "postCatchedException": {
                String crashMessage = "";
                String bugDetail = null;
                if (methodCall.hasArgument("crash_message")) {
                    crashMessage = (String) methodCall.argument("crash_message");
                }
                if (methodCall.hasArgument("crash_detail")) {
                    bugDetail = methodCall.argument("crash_detail");
                }
                // With no detail there is nothing to report: the call is answered with null and
                // the delegate is not called.
                if(TextUtils.isEmpty(bugDetail)) {
                    result(null);
                    return;
                }
                // Frames are separated by '#'. For "#0 main (package:app/main.dart:10:5)" the
                // split gives an empty piece, which is skipped, then "0 main
                // (package:app/main.dart:10:5)".
                String[] detailSplitArray = bugDetail.split("#");
                List<StackTraceElement> elements = new ArrayList<>();
                if(detailSplitArray != null && detailSplitArray.length > 0) {
                    for(String splitDetail : detailSplitArray) {
                        if(!TextUtils.isEmpty(splitDetail)) {
                            String className = null;
                            String fileName = null;
                            int lineNumber = -1;
                            // That piece splits at " (" into the class name "0 main" and
                            // "package:app/main.dart:10:5)".
                            String[] items = splitDetail.split(" \\(");
                            if(items != null && items.length > 0) {
                                className = items[0];
                                // A frame without " (" ends the whole loop, dropping it and every
                                // later frame.
                                if(items.length < 2) {
                                    // 没有文件名 结束解析
                                    break;
                                }
                                // Removing ")" and splitting at ".dart:" turns the example into
                                // "package:app/main" and "10:5". The file becomes
                                // "package:app/main.dart", and the first number without a leading
                                // zero, 10, becomes the line. Text without ".dart:" is kept whole
                                // as the file name, with line -1.
                                items = items[1].replace(")", "").split("\\.dart:");
                                if(items != null && items.length > 0) {
                                    if(items.length == 1) {
                                        fileName = items[0];
                                    } else if(items.length >=2) {
                                        fileName = String.format("%s.dart", items[0]);
                                        Matcher matcher = Pattern.compile("[1-9]\\d*").matcher(items[1]);
                                        if (matcher.find()) {
                                            String numStr = matcher.group();
                                            lineNumber = Integer.parseInt(numStr);
                                        }
                                    }
                                }
                            }
                            // The declaring class is fixed to "Dart", and the parsed class name
                            // fills the method name slot.
                            StackTraceElement element = new StackTraceElement("Dart", className, fileName, lineNumber);
                            elements.add(element);
                        }
                    }
                }
                Throwable throwable = new Throwable(crashMessage);
                // With no parsed frames, the Throwable keeps the stack trace it got when created
                // here.
                if (elements.size() > 0) {
                    throwable.setStackTrace(elements.toArray(new StackTraceElement[elements.size()]));
                }

                if(zybFlutterBuglyDelegate != null) {
                    zybFlutterBuglyDelegate.postCatchedException(throwable);
                }
                // Replies null even when no delegate is set.
                result(null);
                break;
            }
            default:
                result.notImplemented();
                isResultSubmitted = true;
        }

    }

    private void result(Object value) {
        // Sends at most one reply per call; a non-null value would go back as JSON of its deep map
        // form.
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 28843, new Class[]{Object.class}, Void.TYPE).isSupported || result == null || isResultSubmitted) {
            return;
        }
        if (value == null) {
            result.success(null);
        } else {
            result.success(JsonUtil.toJson(MapUtil.deepToMap(value)));
        }
        isResultSubmitted = true;
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        if (PatchProxy.proxy(new Object[]{binding}, this, changeQuickRedirect, false, 28844, new Class[]{FlutterPluginBinding.class}, Void.TYPE).isSupported) {
            return;
        }
        // Needs onAttachedToEngine to have created the channel first.
        channel.setMethodCallHandler(null);

    }

    public void setDelegate(ZybFlutterBuglyDelegate zybFlutterBuglyDelegate) {
        this.zybFlutterBuglyDelegate = zybFlutterBuglyDelegate;
    }
}
