// Stand-in for the Flutter embedding (io.flutter), which no registry serves: no Dart VM runs here;
// whether a Flutter view is see-through.
package io.flutter.embedding.android;

public enum TransparencyMode { opaque, transparent }
