// Stand-in for libpag's PAGImage (Tencent's PAG animation library, whose native renderer the JVM can't load):
// an image to put in an image layer, from the app's assets, bytes or a bitmap.
package org.libpag;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class PAGImage {
    private final Bitmap bitmap;

    private PAGImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /** The image of the asset, or null when the assets hold none. */
    public static PAGImage FromAssets(AssetManager assets, String path) {
        try (InputStream in = assets.open(path)) {
            return new PAGImage(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            return null;
        }
    }

    public static PAGImage FromBytes(byte[] bytes) {
        return new PAGImage(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
    }

    public static PAGImage FromBitmap(Bitmap bitmap) {
        return new PAGImage(bitmap);
    }
}
