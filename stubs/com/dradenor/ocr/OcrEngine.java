// Stand-in for the book-page OCR engine, which is outside this build: it reads no text. It
// reports the size of the photo it was given and whether auto crop was asked, so the app's scan
// flow runs end to end.
package com.dradenor.ocr;

import android.graphics.Bitmap;

import java.io.Serializable;

public final class OcrEngine {
    private OcrEngine() {
    }

    public static class Result implements Serializable {
        public int width;
        public int height;
        public boolean cropped;
        public String text = "";
    }

    public static Result recognize(Bitmap photo, boolean autoCrop) {
        Result result = new Result();
        result.cropped = autoCrop;
        result.width = photo.getWidth();
        result.height = photo.getHeight();
        return result;
    }
}
