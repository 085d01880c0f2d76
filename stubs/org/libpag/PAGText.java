// Stand-in for libpag's PAGText (Tencent's PAG animation library, whose native renderer the JVM can't load):
// the text of one text layer and its font.
package org.libpag;

public class PAGText {
    public String text = "";
    public String fontFamily = "";
    public String fontStyle = "";
}
