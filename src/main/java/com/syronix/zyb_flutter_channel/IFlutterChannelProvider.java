/*
 * Supplies what the channel needs from the host: the method-to-class-name map, a fallback action
 * lookup, a factory for return callbacks, and the current Activity and FlutterEngine. Map values
 * must be fully qualified names of FlutterAction classes with a public no-argument constructor,
 * since FlutterActionManager instantiates them by reflection.
 */
package com.syronix.zyb_flutter_channel;

import android.app.Activity;

import com.syronix.zyb_flutter_channel.action.IFlutterAction;
import com.syronix.zyb_flutter_channel.action.IFlutterReturnCallback;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

public interface IFlutterChannelProvider {

    /**
     * @return 原生Flutter Channel定义的Action
     */
    Map<String, String> generateFlutterActionMap();

    /**
     * @param result
     * @param streamToken
     * @return 根据方法回调，生成FlutterReturnCallback回调的对象
     */
    IFlutterReturnCallback generateFlutterReturnCallback(MethodChannel.Result result, int streamToken);

    /**
     * @param method
     * @return H5定义和下发的Action
     */
    IFlutterAction getFlutterWebAction(String method);

    /**
     * @return Activity，方便拿上下文
     */
    Activity getActivity();


    FlutterEngine getFlutterEngine();

}
