// Stand-in for the Flutter embedding (io.flutter), which no registry serves: no Dart VM runs here;
// how a Flutter view would render.
package io.flutter.embedding.android;

public enum RenderMode { surface, texture, image }
