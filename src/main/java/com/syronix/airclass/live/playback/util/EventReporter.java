package com.syronix.airclass.live.playback.util;

import com.baidu.homework.common.net.model.v1.Videomap;
import com.baidu.homework.common.statistics.StatisticsLogger;
import com.baidu.homework.livecommon.helper.LiveHelper;
import com.syronix.airclass.live.playback.base.PlaybackController;
import com.syronix.common.logger.Logger2;

import java.util.List;
import java.util.Locale;

/** The playback pages' event log and statistics, and the time and exercise lookups of their time line. */
public final class EventReporter {
    private static final Logger2 LOGGER = new Logger2("playback", true);

    private EventReporter() {
    }

    public static void report(String... messages) {
        LOGGER.i("EventReporter", String.join(" ", messages));
    }

    public static void log(String... messages) {
        report(messages);
    }

    /** A statistics event of the lesson that plays, with further key/value parameters. */
    public static void report(String event, PlaybackController info, String... params) {
        String[] all = new String[params.length + 4];
        all[0] = "courseId";
        all[1] = String.valueOf(info.courseId);
        all[2] = "lessonId";
        all[3] = String.valueOf(info.lessonId);
        System.arraycopy(params, 0, all, 4, params.length);
        StatisticsLogger.log(event, all);
    }

    public static void reportWithParam(String event, PlaybackController info, String key, String value) {
        report(event, info, key, value);
    }

    public static void postEvent(String event, PlaybackController info) {
        report(event, info);
    }

    /** Seconds as mm:ss, or h:mm:ss from an hour on. */
    public static String formatTime(int seconds) {
        int s = Math.max(seconds, 0);
        if (s >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
        }
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    /** The exercise whose time span holds position (seconds), or null. */
    public static Videomap.ExerciseNewListItem findExercise(List<Videomap.ExerciseNewListItem> items, int position) {
        if (items == null) {
            return null;
        }
        for (Videomap.ExerciseNewListItem item : items) {
            if (position >= item.startTime && position < item.endTime) {
                return item;
            }
        }
        return null;
    }

    public static Videomap.ExerciseNewListItem findExerciseAt(List<Videomap.ExerciseNewListItem> items, int position) {
        return findExercise(items, position);
    }

    public static boolean shouldShowSpeed() {
        return isSpeedEnabled();
    }

    /** The speed button shows unless the speed is limited for this device. */
    public static boolean isSpeedEnabled() {
        return !LiveHelper.isSpeedLimited();
    }
}
