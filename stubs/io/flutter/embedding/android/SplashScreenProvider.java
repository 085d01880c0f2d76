// Stand-in for the Flutter embedding (io.flutter), which no registry serves: no Dart VM runs here;
// a host that supplies a splash screen.
package io.flutter.embedding.android;

public interface SplashScreenProvider {
    SplashScreen provideSplashScreen();
}
