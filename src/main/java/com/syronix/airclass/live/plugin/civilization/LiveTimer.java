/*
 * Refreshes the text of a TextView about once per second through a Handler message loop: start
 * posts the first message, each handled message queues the next while running is true, and stop
 * clears the queue and the flag. Before endTime the view shows the time left; after it, the time
 * elapsed since endTime, followed by "/" and the total from totalCount. The Handler binds to the
 * Looper of the thread that builds this object, so the ticks and view updates run on that thread.
 */
package com.syronix.airclass.live.plugin.civilization;

import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.common.utils.TimeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.lib_teaching_ui.R;
import com.syronix.airclass.live.playback.util.EventReporter;
import com.syronix.airclass.live.signal.ScoreToastUtil;
import com.baidu.homework.livecommon.log.ErrorLogger;

public class LiveTimer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Checked on every tick; it starts true, but nothing ticks until start posts the first
     * message.
     */
    boolean running = true;
    private FragmentActivity activity;
    private TextView timeView;
    /**
     * Milliseconds on the TimeUtils.getCurrentTime clock, since it is subtracted from that value.
     */
    private long endTime;
    /**
     * Either a digit string read as seconds or any other text, shown as given after the slash.
     */
    private String totalCount;
    // Ticks once per second while running
    private Handler handler = new Handler() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 18305, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            Log.e("LiveTimerManager", "msg.what = " + msg.what);
            switch (msg.what) {
                case 0x44c:
                    if (running) {
                        // Queued before updateTime, so the next tick is already pending even when
                        // updateTime throws.
                        sendEmptyMessageDelayed(0x44c, 1000);
                        updateTime();
                    }

                    break;
                default:
                    break;
            }
        }
    };

    public LiveTimer(FragmentActivity activity, TextView timeView, long endTime, String totalCount) {
        this.activity = activity;
        this.timeView = timeView;
        this.endTime = endTime;
        this.totalCount = totalCount;
    }

    public void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18301, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        running = true;
        // Sent without delay so the first update comes at once; calling start while a chain is
        // running adds a second chain, and the view then updates twice per tick interval.
        handler.sendEmptyMessage(0x44c);
        ErrorLogger.log("nmediamanager timer show " + endTime);
    }

    public void stop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18302, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The null token removes every pending message and callback of this handler, ending the
        // chain.
        handler.removeCallbacksAndMessages(null);
        running = false;
    }

    public void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18303, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        stop();
    }

    // Shows the remaining time; once past the end time, the elapsed time followed by the gray "/total"
    void updateTime() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18304, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Positive while endTime is still ahead; at exactly zero the elapsed branch runs and shows
        // zero elapsed time.
        long time = endTime - TimeUtils.getCurrentTime();
        if (time > 0) {
            // Integer division drops the partial second: 65,400 ms left passes 65 to
            // formatDuration.
            String content = "" + ScoreToastUtil.formatDuration((time / 1000));
            timeView.setText(content);
        } else {
            try {
                String total = "";
                if (!TextUtils.isEmpty(totalCount)) {
                    // For example "1800" goes through formatSeconds(1800), while "45 min" is shown
                    // as "/45 min"; a digit string too long for an int throws
                    // NumberFormatException, caught below.
                    total = (TextUtils.isDigitsOnly(totalCount)) ? ("/" + ScoreToastUtil.formatSeconds(Integer.parseInt(totalCount))) : ("/" + totalCount);
                }
                long l = TimeUtils.getCurrentTime() - endTime;
                // The cast to int seconds turns 90,000 ms past endTime into 90.
                String textContent = EventReporter.formatTime((int) (l / 1000)) + total;
                SpannableStringBuilder ss = new SpannableStringBuilder(textContent);
                // The first slash anywhere in the text starts the span; with no slash, index is -1
                // and no span is set.
                int index = ss.toString().indexOf("/");
                ForegroundColorSpan color = new ForegroundColorSpan(activity.getResources().getColor(R.color.live_ui_common_gray_4));
                if (index >= 0) {
                    ss.setSpan(color, index, ss.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
                timeView.setText(ss + "");
            } catch (Throwable ee) {
                ee.printStackTrace();
            }
        }
    }
}
