// Stand-in for the Flutter embedding (io.flutter), which no registry serves: no Dart VM runs here;
// a splash screen that shows one drawable.
package io.flutter.embedding.android;

import android.graphics.drawable.Drawable;

public class DrawableSplashScreen implements SplashScreen {
    public final Drawable drawable;

    public DrawableSplashScreen(Drawable drawable) {
        this.drawable = drawable;
    }
}
