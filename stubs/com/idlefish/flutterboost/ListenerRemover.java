// Stand-in for FlutterBoost (com.idlefish.flutterboost), which no registry serves: no Dart VM runs here;
// removes a listener that was added.
package com.idlefish.flutterboost;

public interface ListenerRemover {
    void remove();
}
