// Stand-in for libpag's PAGText (Tencent's PAG animation library, whose native renderer the JVM can't load):
// the text of one text layer.
package org.libpag;

public class PAGText {
    public String text = "";
}
