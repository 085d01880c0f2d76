// Stand-in for libpag's PAGFile (Tencent's PAG animation library, whose native renderer the JVM can't load):
// a loaded animation file with replaceable text and image layers; its frames are not decoded. The
// placeholder .pag files of the assets hold two bytes: the number of text layers, then of image layers.
package org.libpag;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public class PAGFile {
    private final PAGText[] texts;
    private final PAGImage[] images;

    private PAGFile(int numTexts, int numImages) {
        texts = new PAGText[numTexts];
        for (int i = 0; i < numTexts; i++) {
            texts[i] = new PAGText();
        }
        images = new PAGImage[numImages];
    }

    /** The file from the app's assets, or null when the assets hold none. */
    public static PAGFile Load(AssetManager assets, String path) {
        try (InputStream in = assets.open(path)) {
            int numTexts = Math.max(0, in.read());
            int numImages = Math.max(0, in.read());
            return new PAGFile(numTexts, numImages);
        } catch (IOException e) {
            return null;
        }
    }

    public int numTexts() {
        return texts.length;
    }

    public PAGText getTextData(int index) {
        PAGText copy = new PAGText();
        copy.text = texts[index].text;
        copy.fontFamily = texts[index].fontFamily;
        copy.fontStyle = texts[index].fontStyle;
        return copy;
    }

    public void replaceText(int index, PAGText text) {
        texts[index] = text;
    }

    public int numImages() {
        return images.length;
    }

    public PAGImage getImage(int index) {
        return images[index];
    }

    public void replaceImage(int index, PAGImage image) {
        images[index] = image;
    }

    /** The animation's length in microseconds (the placeholder files last one second). */
    public long duration() {
        return 1_000_000L;
    }
}
