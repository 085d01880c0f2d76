// Stand-in for libpag's PAGFont (Tencent's PAG animation library, whose native renderer the JVM can't load):
// a font registered from the app's assets, named after its file.
package org.libpag;

import android.content.res.AssetManager;

public class PAGFont {
    public String fontFamily = "";
    public String fontStyle = "Regular";

    public static PAGFont RegisterFont(AssetManager assets, String path, int ttcIndex) {
        PAGFont font = new PAGFont();
        String name = path.substring(path.lastIndexOf('/') + 1);
        font.fontFamily = name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
        return font;
    }
}
