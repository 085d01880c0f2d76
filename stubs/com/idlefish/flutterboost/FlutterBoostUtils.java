// Stand-in for FlutterBoost (com.idlefish.flutterboost), which no registry serves: no Dart VM runs here;
// a page's unique id is made from its url.
package com.idlefish.flutterboost;

import java.util.UUID;

public final class FlutterBoostUtils {
    private FlutterBoostUtils() {
    }

    public static String createUniqueId(String url) {
        return UUID.randomUUID().toString() + "_" + url;
    }
}
