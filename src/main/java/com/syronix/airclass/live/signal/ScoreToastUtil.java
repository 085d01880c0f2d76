/*
 * Shows a score toast and formats second counts as clock strings. showScoreToast trims the
 * comment, logs it, and then fills a custom toast layout through a listener that ToastUtil2 calls
 * with the toast's view. The two format methods are pure arithmetic over whole seconds.
 */
package com.syronix.airclass.live.signal;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.livecommon.log.ErrorLogger;
import com.baidu.homework.livecommon.util.ToastUtil2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.lib_teaching_ui.R;

public class ScoreToastUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * comment must not be null, since contains is called on it directly.
     */
    public static void showScoreToast(String comment, final int score, final int iconRes) {
        if (PatchProxy.proxy(new Object[]{comment, new Integer(score), new Integer(iconRes)}, null, changeQuickRedirect, true, 20478, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Everything from the first '[' on is dropped, so "Great job[3]" becomes "Great job".
        if (comment.contains("[")) {
            comment = comment.substring(0, comment.indexOf("["));
        }
        ErrorLogger.log("\u52a0\u5b66\u5206: comment " + comment + " score:  " + score);
        // Copied into a final local so the anonymous listener can capture it.
        final String tips = comment;
        ToastUtil2.showCustomToast(R.layout.live_score_toast_layout, 17, new ToastUtil2.CustomToastListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void customToastInit(View view) {
                if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 20481, new Class[]{View.class}, Void.TYPE).isSupported) {
                    view.setAlpha(0.7f);
                    TextView textView = (TextView) view.findViewById(R.id.live_lesson_tips_tv);
                    TextView textView2 = (TextView) view.findViewById(R.id.live_lesson_score_tv);
                    ImageView imageView = (ImageView) view.findViewById(R.id.live_lesson_tips_img);
                    // An empty tips value leaves the layout's own text. A score of zero or less
                    // leaves the score text and icon as the layout declares them, and iconRes is
                    // then unused.
                    if (!TextUtils.isEmpty(tips)) {
                        textView.setText(tips);
                    }
                    if (score > 0) {
                        textView2.setText("+" + score);
                        textView2.setVisibility(View.VISIBLE);
                        imageView.setVisibility(View.VISIBLE);
                        imageView.setImageResource(iconRes);
                    }
                }
            }
        });
    }

    public static String formatDuration(long duration) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(duration)}, null, changeQuickRedirect, true, 20479, new Class[]{Long.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Zero or negative input gives all zeros. duration is in seconds and is cast to int, so
        // values past Integer.MAX_VALUE wrap.
        if (duration <= 0) {
            return "00:00:00";
        }
        int seconds = (int) duration;
        int minutes = seconds / 60;
        if (minutes < 60) {
            return "00:" + TimeUtils.padZero(minutes) + ":" + TimeUtils.padZero(seconds % 60);
        }
        // Example: 3725 gives minutes 62, hours 1, restMinutes 2 and restSeconds 3725 - 3600 - 120
        // = 5.
        int hours = minutes / 60;
        int restMinutes = minutes % 60;
        int restSeconds = (seconds - (hours * 3600)) - (restMinutes * 60);
        // Hours above 99 are printed without padding; for example, 360000 seconds yields hours
        // 100.
        if (hours > 99) {
            return hours + ":" + TimeUtils.padZero(restMinutes) + ":" + TimeUtils.padZero(restSeconds);
        }
        return TimeUtils.padZero(hours) + ":" + TimeUtils.padZero(restMinutes) + ":" + TimeUtils.padZero(restSeconds);
    }

    public static String formatSeconds(int seconds) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(seconds)}, null, changeQuickRedirect, true, 20480, new Class[]{Integer.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (seconds <= 0) {
            return "00:00";
        }
        // Minutes are not wrapped into hours, so 3725 gives minutes 62 and seconds 5.
        int minutes = seconds / 60;
        return TimeUtils.padZero(minutes) + ":" + TimeUtils.padZero(seconds % 60);
    }
}
