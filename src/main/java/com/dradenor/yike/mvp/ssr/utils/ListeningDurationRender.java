package com.dradenor.yike.mvp.ssr.utils;

import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

/** Shows how long the student has been listening in, counted from the first render (again from each re-attach after a detach), each second while shown. */
public final class ListeningDurationRender {
    private static long startedAt;

    private ListeningDurationRender() {
    }

    public static void render(final TextView textView) {
        if (startedAt == 0) {
            startedAt = SystemClock.elapsedRealtime();
        }
        final Runnable tick = new Runnable() {
            @Override
            public void run() {
                long seconds = (SystemClock.elapsedRealtime() - startedAt) / 1000;
                textView.setText(String.format(Locale.ROOT, "已旁听 %02d:%02d", seconds / 60, seconds % 60));
                if (textView.isAttachedToWindow()) {
                    textView.postDelayed(this, 1000);
                }
            }
        };
        tick.run();
        textView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                textView.removeCallbacks(tick);
                if (startedAt == 0) {
                    startedAt = SystemClock.elapsedRealtime();
                }
                tick.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                textView.removeCallbacks(tick);
                startedAt = 0;
            }
        });
    }
}
