// Stand-in for the Flutter embedding (io.flutter), which no registry serves: no Dart VM runs here;
// launch settings of a Flutter activity.
package io.flutter.embedding.android;

public final class FlutterActivityLaunchConfigs {
    private FlutterActivityLaunchConfigs() {
    }

    public enum BackgroundMode { opaque, transparent }
}
