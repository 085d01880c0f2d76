package com.syronix.airclass.live.common.statistics;

import com.baidu.homework.livecommon.log.ErrorLogger;
import com.syronix.airclass.live.plugin.base.BaseLivePlugin;
import com.syronix.airclass.live.plugin.base.LessonType;

/** The class-room plugins' record of what became of each signal they got (handled, or why not). */
public final class ExamStatistics {
    private ExamStatistics() {
    }

    public static void reportMessageHandled(BaseLivePlugin plugin, int cmd, long messageTime) {
        ErrorLogger.log("signal " + cmd + " handled, lesson " + lessonOf(plugin) + ", sent at " + messageTime);
    }

    public static void reportMessageFailed(BaseLivePlugin plugin, int cmd, long messageTime, String reason) {
        ErrorLogger.log("signal " + cmd + " not handled, lesson " + lessonOf(plugin) + ", sent at " + messageTime + " " + reason);
    }

    /** An H5 plugin page of a lesson of the given type shown (signal, message, page and plugin id). */
    public static void reportShowSuccess(LessonType type, int signo, long msgId, String url, int id) {
        ErrorLogger.log("h5 plugin " + id + " shown (" + type + "), signal " + signo + "/" + msgId + " " + url);
    }

    public static void reportShowError(LessonType type, int signo, long msgId, String reason, int id) {
        ErrorLogger.log("h5 plugin " + id + " not shown (" + type + "), signal " + signo + "/" + msgId + " " + reason);
    }

    /** An H5 plugin page taken off (how: 1 by the room). */
    public static void reportHide(LessonType type, int signo, long msgId, int how, String by, int id) {
        ErrorLogger.log("h5 plugin " + id + " hidden (" + type + "), signal " + signo + "/" + msgId + " how " + how + " by " + by);
    }

    /** The same records under the names the room's plugin helper (H5PluginUtil) uses. */
    public static void reportSuccess(LessonType type, int signo, long msgId, String url, int id) {
        reportShowSuccess(type, signo, msgId, url, id);
    }

    public static void report(LessonType type, int signo, long msgId, String reason, int id) {
        reportShowError(type, signo, msgId, reason, id);
    }

    public static void reportEvent(LessonType type, int signo, long msgId, int how, String by, int id) {
        reportHide(type, signo, msgId, how, by, id);
    }

    /** A red packet of the lesson (its index or type, and id) shown, tapped open, closed (how: 1 by the user, 2 by itself), or not shown. */
    public static void logShow(BaseLivePlugin plugin, int index, long redBagId) {
        ErrorLogger.log("red packet " + index + "/" + redBagId + " shown, lesson " + lessonOf(plugin));
    }

    public static void logOpenClick(BaseLivePlugin plugin, int index, long redBagId) {
        ErrorLogger.log("red packet " + index + "/" + redBagId + " opened, lesson " + lessonOf(plugin));
    }

    public static void logClose(BaseLivePlugin plugin, int index, long redBagId, int how, String by) {
        ErrorLogger.log("red packet " + index + "/" + redBagId + " closed, lesson " + lessonOf(plugin) + " how " + how + " by " + by);
    }

    public static void logShowError(BaseLivePlugin plugin, int index, long redBagId, String reason, boolean fatal) {
        ErrorLogger.log("red packet " + index + "/" + redBagId + " not shown" + (fatal ? " (fatal)" : "") + ", lesson " + lessonOf(plugin) + " " + reason);
    }

    /** A question plugin's page shown, hidden, or failed, for its lesson (params may be null). */
    public static void reportShow(BaseLivePlugin params, int signo, long msgId) {
        ErrorLogger.log("question shown, lesson " + lessonOf(params) + ", signal " + signo + "/" + msgId);
    }

    public static void reportShowError(BaseLivePlugin params, int signo, long msgId, String reason) {
        ErrorLogger.log("question not shown, lesson " + lessonOf(params) + ", signal " + signo + "/" + msgId + " " + reason);
    }

    public static void reportHide(BaseLivePlugin params, int signo, long msgId, int closeType, String by) {
        ErrorLogger.log("question hidden, lesson " + lessonOf(params) + ", signal " + signo + "/" + msgId + " type " + closeType + " by " + by);
    }

    public static void reportError(BaseLivePlugin params, int signo, long msgId, String reason, boolean fatal) {
        ErrorLogger.log("question error" + (fatal ? " (fatal)" : "") + ", lesson " + lessonOf(params) + ", signal " + signo + "/" + msgId + " " + reason);
    }

    /** A step of a question plugin, for its lesson. */
    public static void reportLog(BaseLivePlugin params, int signo, long msgId, String msg) {
        ErrorLogger.log("question, lesson " + lessonOf(params) + ", signal " + signo + "/" + msgId + " " + msg);
    }

    public static void reportException(BaseLivePlugin params, int signo, long msgId, String reason) {
        reportError(params, signo, msgId, reason, true);
    }

    public static void reportSubmitSuccess(BaseLivePlugin params, int signo, long msgId) {
        ErrorLogger.log("question submitted, lesson " + lessonOf(params) + ", signal " + signo + "/" + msgId);
    }

    public static void reportSubmitFailure(BaseLivePlugin params, int signo, long msgId, String reason) {
        ErrorLogger.log("question not submitted, lesson " + lessonOf(params) + ", signal " + signo + "/" + msgId + " " + reason);
    }

    /** A raised hand taken back (the mic member index and when the hand went up). */
    public static void logCancelApplySuccess(BaseLivePlugin plugin, int index, long startTime) {
        ErrorLogger.log("hand taken back, lesson " + lessonOf(plugin) + ", member " + index + ", raised at " + startTime);
    }

    public static void logCancelApplyFailure(BaseLivePlugin plugin, int index, long startTime, String reason) {
        ErrorLogger.log("hand not taken back, lesson " + lessonOf(plugin) + ", member " + index + ", raised at " + startTime + " " + reason);
    }

    public static void logRaiseHandBlocked(BaseLivePlugin plugin, int index, long startTime, String reason) {
        ErrorLogger.log("hand not raised, lesson " + lessonOf(plugin) + ", member " + index + ", at " + startTime + " " + reason);
    }

    public static void logCancelError(BaseLivePlugin plugin, int index, long startTime, String reason, boolean fatal) {
        ErrorLogger.log("hand cancel error" + (fatal ? " (fatal)" : "") + ", lesson " + lessonOf(plugin) + ", member " + index + ", raised at " + startTime + " " + reason);
    }

    /** A question card's step (the page it is on, its card id). */
    public static void logAction(BaseLivePlugin card, String sourcePage, String cardId, String action) {
        ErrorLogger.log("card " + cardId + " (" + sourcePage + "), lesson " + lessonOf(card) + ": " + action);
    }

    public static void logSubmitClick(BaseLivePlugin card, String sourcePage, String cardId) {
        logAction(card, sourcePage, cardId, "submit tapped");
    }

    public static void logSubmitSuccess(BaseLivePlugin card, String sourcePage, String cardId) {
        logAction(card, sourcePage, cardId, "submitted");
    }

    public static void logSubmitError(BaseLivePlugin card, String sourcePage, String cardId, String reason) {
        logAction(card, sourcePage, cardId, "not submitted: " + reason);
    }

    public static void logCardClose(BaseLivePlugin card, String sourcePage, String cardId, int closeType, String by) {
        logAction(card, sourcePage, cardId, "closed, type " + closeType + " by " + by);
    }

    /** The in-class test's steps (its lesson, the page and the view it is on). */
    public static void recordStart(BaseLivePlugin test, android.content.Context context, android.view.View root) {
        recordEvent(test, context, root, "test opened");
    }

    public static void recordEvent(BaseLivePlugin test, android.content.Context context, android.view.View root, String event) {
        ErrorLogger.log("in-class test, lesson " + lessonOf(test) + ": " + event);
    }

    public static void recordSubmit(BaseLivePlugin test, android.content.Context context, android.view.View root, int mode, String by) {
        recordEvent(test, context, root, "submitted, mode " + mode + " by " + by);
    }

    public static void recordClose(BaseLivePlugin test, android.content.Context context, android.view.View root) {
        recordEvent(test, context, root, "closed");
    }

    /** The test's entry could not show (the room had run roomPassTime s when the student arrived at arrivedTime). */
    public static void report(BaseLivePlugin test, int roomPassTime, long arrivedTime, String reason, boolean fatal) {
        ErrorLogger.log("in-class test entry error" + (fatal ? " (fatal)" : "") + ", lesson " + lessonOf(test)
                + ", room at " + roomPassTime + " s, arrived " + arrivedTime + " " + reason);
    }

    private static long lessonOf(BaseLivePlugin plugin) {
        return plugin == null ? 0 : plugin.mLessonId;
    }
}
