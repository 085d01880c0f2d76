// Stand-in for libpag's PAGView (Tencent's PAG animation library, whose native renderer the JVM can't load):
// holds its composition and play state, and shows the composition's text instead of its frames.
package org.libpag;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class PAGView extends TextView {
    private PAGFile composition;
    private boolean playing;

    public PAGView(Context context) {
        super(context);
    }

    public PAGView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setComposition(PAGFile file) {
        composition = file;
        setText(file == null ? "" : file.getTextData(0).text);
    }

    public PAGFile getComposition() {
        return composition;
    }

    public void play() {
        playing = composition != null;
    }

    public void stop() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void freeCache() {
        composition = null;
    }
}
