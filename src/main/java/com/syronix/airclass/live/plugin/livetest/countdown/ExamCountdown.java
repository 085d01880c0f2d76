package com.syronix.airclass.live.plugin.livetest.countdown;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.syronix.airclass.live.plugin.livetest.host.ExamPageContext;

import java.util.Locale;

/** The entry's clock: the time left of the running test (mm:ss), ticking each second, 00:00 when it is up. */
public class ExamCountdown {
    private final ExamPageContext pageContext;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView view;
    private long left;

    public ExamCountdown(ExamPageContext pageContext) {
        this.pageContext = pageContext;
    }

    /** Starts showing on view, the test having run elapsedSeconds already. */
    public void start(TextView view, long elapsedSeconds) {
        cancel();
        this.view = view;
        left = Math.max(0, pageContext.getTestInfo().duration - elapsedSeconds);
        tick();
    }

    private void tick() {
        view.setText(String.format(Locale.US, "%02d:%02d", left / 60, left % 60));
        if (left > 0) {
            left--;
            handler.postDelayed(this::tick, 1000);
        }
    }

    public void cancel() {
        handler.removeCallbacksAndMessages(null);
    }
}
