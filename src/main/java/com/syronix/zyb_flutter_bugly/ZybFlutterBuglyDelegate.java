/*
 * Callback that receives each error the plugin rebuilds from a Dart report, as a Throwable.
 */
package com.syronix.zyb_flutter_bugly;

public interface ZybFlutterBuglyDelegate {
    void postCatchedException(Throwable throwable);
}
