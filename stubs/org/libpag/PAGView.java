// Stand-in for libpag's PAGView (Tencent's PAG animation library, whose native renderer the JVM can't load):
// holds its composition and play state, and shows the composition's texts instead of its frames.
package org.libpag;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class PAGView extends TextView {
    private PAGFile composition;
    private boolean playing;
    private double progress;

    public PAGView(Context context) {
        super(context);
    }

    public PAGView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setComposition(PAGFile file) {
        composition = file;
        StringBuilder texts = new StringBuilder();
        for (int i = 0; file != null && i < file.numTexts(); i++) {
            String text = file.getTextData(i).text;
            if (text != null && !text.isEmpty()) {
                texts.append(texts.length() > 0 ? " " : "").append(text);
            }
        }
        setText(texts);
    }

    public PAGFile getComposition() {
        return composition;
    }

    public long duration() {
        return composition == null ? 0 : composition.duration();
    }

    public double getProgress() {
        return progress;
    }

    public void setProgress(double progress) {
        this.progress = progress;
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
