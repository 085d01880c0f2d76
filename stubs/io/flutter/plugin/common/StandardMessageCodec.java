// Stand-in for the Flutter embedding (io.flutter), which no registry serves: no Dart VM runs here;
// the codec of a message channel; messages are passed as objects.
package io.flutter.plugin.common;

public class StandardMessageCodec {
    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();
}
