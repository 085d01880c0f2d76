package com.syronix.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/** Decodes a page's inline image (a data url or plain Base64) into a bitmap. */
public class ImageDecoder {
    public static byte[] decode(String image) {
        try {
            int comma = image.indexOf(',');
            return Base64.decode(image.startsWith("data:") && comma > 0 ? image.substring(comma + 1) : image, Base64.DEFAULT);
        } catch (Exception e) {
            return null;
        }
    }

    public static Bitmap toBitmap(byte[] bytes) {
        return bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
