// Stand-in for libpag's PAGFile (Tencent's PAG animation library, whose native renderer the JVM can't load):
// a loaded animation file with one replaceable text layer; its frames are not decoded.
package org.libpag;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public class PAGFile {
    private final PAGText[] texts = {new PAGText()};

    /** The file from the app's assets, or null when the assets hold none. */
    public static PAGFile Load(AssetManager assets, String path) {
        try (InputStream in = assets.open(path)) {
            return new PAGFile();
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
        return copy;
    }

    public void replaceText(int index, PAGText text) {
        texts[index].text = text.text;
    }
}
