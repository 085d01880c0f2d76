// Stand-in for the Flutter embedding (io.flutter), which no registry serves: no Dart VM runs here;
// a splash screen is the view shown until the first Flutter frame.
package io.flutter.embedding.android;

public interface SplashScreen {
}
