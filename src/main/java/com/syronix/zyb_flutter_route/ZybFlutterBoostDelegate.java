/*
 * Narrows the FlutterBoost delegate to its two routing hooks: opening native pages from Flutter,
 * and opening Flutter pages from native code.
 */
package com.syronix.zyb_flutter_route;

import com.idlefish.flutterboost.FlutterBoostDelegate;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;

public interface ZybFlutterBoostDelegate extends FlutterBoostDelegate {

    //flutter -> native 打开原生页面
    @Override
    void pushNativeRoute(FlutterBoostRouteOptions options);

    //native -> flutter 打开flutter 页面
    @Override
    void pushFlutterRoute(FlutterBoostRouteOptions options);

}
