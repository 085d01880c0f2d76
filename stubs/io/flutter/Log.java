// Stand-in for the Flutter embedding (io.flutter), which no registry serves: no Dart VM runs here;
// Flutter's log forwards to android.util.Log.
package io.flutter;

public final class Log {
    private Log() {
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
