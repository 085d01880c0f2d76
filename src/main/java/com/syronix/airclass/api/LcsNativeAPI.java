/*
 * Acts as a static gateway from Java to a native library that is loaded once when the class
 * initializes. Each public method writes a log line through LcsLogger, then checks whether the
 * load succeeded. If it failed, the method does nothing or returns a fallback value: "" for
 * strings, -1 for longs, false for booleans. If it succeeded, the method forwards to a private
 * native method of matching purpose. The two static flags are the only shared state: launch sets
 * the running flag and lcsStop clears it. lcsSetSignalTimeWrapper is the one method that also
 * needs launch to have been called first.
 */
package com.syronix.airclass.api;

import android.util.Log;

import com.baidu.homework.newlcs.logging.LcsLogger;

public class LcsNativeAPI {

    private static final String TAG = "LcsNativeAPI";
    /**
     * Becomes true only after System.loadLibrary returns normally and never changes after that.
     * Every public method reads it before any native call, so with a missing library no native
     * method is ever invoked.
     */
    private static boolean sIsLibraryLoaded = false;
    /**
     * Set to true by launch and to false by lcsStop. Only lcsSetSignalTimeWrapper reads it, to
     * drop signal times while the native side is not launched.
     */
    private static boolean sIsLcsRunning = false;

    static {
        try {
            // On Android the name is mapped to lib_lcs.so. UnsatisfiedLinkError is an Error, not
            // an Exception, which is why the catch names it separately.
            System.loadLibrary("_lcs");
            sIsLibraryLoaded = true;
        } catch (Exception | UnsatisfiedLinkError e) {
            // A load failure is only logged, and the class stays usable. Every public method then
            // short-circuits on sIsLibraryLoaded instead of throwing.
            Log.d(TAG, "loadLCS: failed");
        }
    }

    public static void setLcsCfg(final String lcsCfgJson) {
        // The log line is written before the load check, so each call is recorded even when the
        // library is absent. The configuration JSON is written into the log in full.
        LcsLogger.INSTANCE.writeLog(TAG, "setLcsCfg sIsLibraryLoaded = " + sIsLibraryLoaded + ", lcsCfgJson = " + lcsCfgJson);
        if (!sIsLibraryLoaded) {
            return;
        }
        try {
            // Only Exception is caught here, as in setSignalId and setStorePath; an Error thrown
            // by the native side reaches the caller. Most other wrappers have no try block at all.
            setLcsCfgJson(lcsCfgJson);
        } catch (Exception e) {
            Log.d(TAG, "registerParameters: " + e);
        }
    }

    public static void setSignalId(final long id) {
        LcsLogger.INSTANCE.writeLog(TAG, "setSignalId sIsLibraryLoaded = " + sIsLibraryLoaded + ", id = " + id);
        if (!sIsLibraryLoaded) {
            return;
        }
        try {
            setLcsSignalId(id);
        } catch (Exception e) {
            Log.d(TAG, "setLcsSignalId: " + e);
        }
    }

    public static void setStorePath(final String path) {
        LcsLogger.INSTANCE.writeLog(TAG, "setStorePath sIsLibraryLoaded = " + sIsLibraryLoaded + ", path = " + path);
        if (!sIsLibraryLoaded) {
            return;
        }
        try {
            setLcsStorePath(path);
        } catch (Exception e) {
            Log.d(TAG, "setStorePath: " + e);
        }
    }

    public static void lcsStop() {
        LcsLogger.INSTANCE.writeLog(TAG, "lcsStop sIsLibraryLoaded = " + sIsLibraryLoaded);
        if (!sIsLibraryLoaded) {
            return;
        }

        // The flag is cleared before lcsDestroy runs. As a result, it is already false even if the
        // native call does not return normally, and later signal times are dropped.
        sIsLcsRunning = false;
        lcsDestroy();
    }

    public static void setLcsListener(LcsListener listener) {
        LcsLogger.INSTANCE.writeLog(TAG, "setLcsListener sIsLibraryLoaded = " + sIsLibraryLoaded);
        if (!sIsLibraryLoaded) {
            return;
        }
        // There is no try block here, so anything thrown by the native registration propagates to
        // the caller.
        setLcsSdkListener(listener);
    }

    public static void launch() {
        LcsLogger.INSTANCE.writeLog(TAG, "launch sIsLibraryLoaded = " + sIsLibraryLoaded);
        if (!sIsLibraryLoaded) {
            return;
        }
        // The flag is raised before lcsLaunch, so lcsSetSignalTimeWrapper accepts times from this
        // point on. Calling launch twice simply sets it again and calls lcsLaunch again.
        sIsLcsRunning = true;
        lcsLaunch();
    }

    public static void lcsEnterAppearWrapper() {
        LcsLogger.INSTANCE.writeLog(TAG, "lcsEnterAppearWrapper sIsLibraryLoaded = " + sIsLibraryLoaded);
        if (!sIsLibraryLoaded) {
            return;
        }
        lcsEnterAppear();
    }

    public static void lcsEnterDisappearWrapper() {
        LcsLogger.INSTANCE.writeLog(TAG, "lcsEnterDisappearWrapper sIsLibraryLoaded = " + sIsLibraryLoaded);
        if (!sIsLibraryLoaded) {
            return;
        }
        lcsEnterDisappear();
    }

    public static void lcsConsumedSignalIdWrapper(long id) {
        LcsLogger.INSTANCE.writeLog(TAG, "lcsConsumedSignalIdWrapper sIsLibraryLoaded = " + sIsLibraryLoaded + ", consumedSignalId = " + id);
        if (!sIsLibraryLoaded) {
            return;
        }
        lcsConsumedSignalId(id);
    }

    /**
     * Example: with launch never called, lcsSetSignalTimeWrapper(5000) writes two log lines and
     * returns without reaching the native side. After launch the same call forwards 5000. After
     * lcsStop it is dropped again.
     */
    public static void lcsSetSignalTimeWrapper(long time) {
        LcsLogger.INSTANCE.writeLog(TAG, "lcsSetSignalTimeWrapper sIsLibraryLoaded = " + sIsLibraryLoaded + ", signalTime = " + time + ", isRunning = " + sIsLcsRunning);
        if (!sIsLibraryLoaded) {
            return;
        }
        // This is the only wrapper gated on the running state as well as on the library load;
        // every other wrapper forwards whenever the library is loaded.
        if (!sIsLcsRunning) {
            LcsLogger.INSTANCE.writeLog(TAG, "lcsSetSignalTimeWrapper return");
            return;
        }
        lcsSetSignalTime(time);
    }

    public static void recoverContainSignalWrapper(String id, String snapshot) {
        // The snapshot argument appears in the log under the label restoreKey, and both strings
        // are forwarded unchanged.
        LcsLogger.INSTANCE.writeLog(TAG, "recoverContainSignalWrapper sIsLibraryLoaded = " + sIsLibraryLoaded + ", containId = " + id + ", restoreKey = " + snapshot);
        if (!sIsLibraryLoaded) {
            return;
        }
        recoverContainSignal(id, snapshot);
    }

    public static void lcsNtpOffsetWrapper(long val) {
        LcsLogger.INSTANCE.writeLog(TAG, "lcsNtpOffsetWrapper sIsLibraryLoaded = " + sIsLibraryLoaded + ", ntpOffset = " + val);
        if (!sIsLibraryLoaded) {
            return;
        }
        lcsNtpOffset(val);
    }

    public static String getLocalSignalPointWrapper() {
        LcsLogger.INSTANCE.writeLog(TAG, "getLocalSignalPointWrapper sIsLibraryLoaded = " + sIsLibraryLoaded);
        // The "" fallback cannot be told apart from an empty string returned by the native side.
        // Callers that need to know whether the library is present must rely on other behaviour.
        if (!sIsLibraryLoaded) return "";
        String point = getLocalSignalPoint();
        LcsLogger.INSTANCE.writeLog(TAG, "getLocalSignalPointWrapper returned: " + point);
        return point;
    }

    public static void lbpSetSignalTimeWrapper(long videoTime, boolean isSeek) {
        LcsLogger.INSTANCE.writeLog(TAG, "lbpSetSignalTimeWrapper sIsLibraryLoaded = " + sIsLibraryLoaded + ", signalTime = " + videoTime + ", isSeek = " + isSeek);
        if (!sIsLibraryLoaded) {
            return;
        }
        lbpSetSignalTime(videoTime, isSeek);
    }

    public static long getShouldVideoTimeWrapper(long timeStamp) {
        LcsLogger.INSTANCE.writeLog(TAG, "getShouldVideoTimeWrapper sIsLibraryLoaded = " + sIsLibraryLoaded + ", videoTime = " + timeStamp);
        // -1 is returned when the library is not loaded. Otherwise the native result is logged and
        // returned as is.
        if (!sIsLibraryLoaded) return -1;
        long time = getShouldVideoTime(timeStamp);
        LcsLogger.INSTANCE.writeLog(TAG, "getShouldVideoTimeWrapper returned: " + time);
        return time;
    }

    public static boolean lbpIsSeekClosedInteractWrapper(long videoTime) {
        LcsLogger.INSTANCE.writeLog(TAG, "lbpIsSeekClosedInteractWrapper sIsLibraryLoaded = " + sIsLibraryLoaded + ", videoTime = " + videoTime);
        // false is the fallback, so with no library the caller always sees "not in the closed
        // interaction" for any videoTime.
        if (!sIsLibraryLoaded) return false;
        boolean isInBreak = lbpIsSeekClosedInteract(videoTime);
        LcsLogger.INSTANCE.writeLog(TAG, "lbpIsSeekClosedInteractWrapper returned: " + isInBreak);
        return isInBreak;
    }

    public static String getAiInteractTimeWrapper() {
        LcsLogger.INSTANCE.writeLog(TAG, "getAiInteractTimeWrapper sIsLibraryLoaded = " + sIsLibraryLoaded);
        // Like the other string getters, the result is logged in full before being returned, so
        // large native strings end up in the log.
        if (!sIsLibraryLoaded) return "";
        String time = getAiInteractTime();
        LcsLogger.INSTANCE.writeLog(TAG, "getAiInteractTimeWrapper returned: " + time);
        return time;
    }

    public static void unlockInteractByIdWrapper(long interactId) {
        LcsLogger.INSTANCE.writeLog(TAG, "unlockInteractByIdWrapper sIsLibraryLoaded = " + sIsLibraryLoaded + ", interactId = " + interactId);
        if (!sIsLibraryLoaded) {
            return;
        }
        unlockInteractById(interactId);
    }

    public static boolean currentIsInteractionWrapper() {
        LcsLogger.INSTANCE.writeLog(TAG, "currentIsInteractionWrapper sIsLibraryLoaded = " + sIsLibraryLoaded);
        // With the library missing this always reports false, whatever the state of the lesson.
        if (!sIsLibraryLoaded) return false;
        boolean isInteract = currentIsInteraction();
        LcsLogger.INSTANCE.writeLog(TAG, "currentIsInteractionWrapper returned: " + isInteract);
        return isInteract;
    }

    /**
     * Nothing is returned here; whatever the native call produces is not passed back through this
     * method.
     */
    public static void getAiSignalByTimeWrapper(long interactTime, boolean needProtect, long forwardTime) {
        LcsLogger.INSTANCE.writeLog(TAG, "getAiSignalByTimeWrapper sIsLibraryLoaded = " + sIsLibraryLoaded + ", time = " + interactTime + ", isSeek = " + needProtect + ", interactId = " + forwardTime);
        if (!sIsLibraryLoaded) {
            return;
        }
        getAiSignalByTime(interactTime, needProtect, forwardTime);
    }

    public static String getAiInteractPointWrapper() {
        LcsLogger.INSTANCE.writeLog(TAG, "getAiInteractPointWrapper sIsLibraryLoaded = " + sIsLibraryLoaded);
        // Falls back to "" when the library is not loaded.
        if (!sIsLibraryLoaded) return "";
        String point = getAiInteractPoint();
        LcsLogger.INSTANCE.writeLog(TAG, "getAiInteractPointWrapper returned: " + point);
        return point;
    }

    public static String getAiCatalogueArrayWrapper() {
        LcsLogger.INSTANCE.writeLog(TAG, "getAiCatalogueArrayWrapper sIsLibraryLoaded = " + sIsLibraryLoaded);
        // Falls back to "" when the library is not loaded. The local variable reuses the name
        // point but holds the catalogue string.
        if (!sIsLibraryLoaded) return "";
        String point = getAiCatalogueArray();
        LcsLogger.INSTANCE.writeLog(TAG, "getAiCatalogueArrayWrapper returned: " + point);
        return point;
    }

    public static void aiRecoverInteractWrapper() {
        LcsLogger.INSTANCE.writeLog(TAG, "aiRecoverInteractWrapper sIsLibraryLoaded = " + sIsLibraryLoaded);
        if (!sIsLibraryLoaded) {
            return;
        }
        aiRecoverInteract();
    }

    public static void aiNextWrapper() {
        LcsLogger.INSTANCE.writeLog(TAG, "aiNextWrapper sIsLibraryLoaded = " + sIsLibraryLoaded);
        if (!sIsLibraryLoaded) {
            return;
        }
        aiNext();
    }

    public static void clearAiInteractWrapper() {
        LcsLogger.INSTANCE.writeLog(TAG, "clearAiInteractWrapper sIsLibraryLoaded = " + sIsLibraryLoaded);
        if (!sIsLibraryLoaded) {
            return;
        }
        clearAiInteract();
    }

    public static long getHDMaxCacheTimeWrapper() {
        LcsLogger.INSTANCE.writeLog(TAG, "getHDMaxCacheTimeWrapper sIsLibraryLoaded = " + sIsLibraryLoaded);
        // -1 is the fallback, the same value getShouldVideoTimeWrapper and getHDReSeekTimeWrapper
        // use.
        if (!sIsLibraryLoaded) {
            return -1;
        }
        long point = getHDMaxCacheTime();
        LcsLogger.INSTANCE.writeLog(TAG, "getHDMaxCacheTimeWrapper returned: " + point);
        return point;
    }

    public static String getHDVideoLinkTimeWrapper() {
        LcsLogger.INSTANCE.writeLog(TAG, "getHDVideoLinkTimeWrapper sIsLibraryLoaded = " + sIsLibraryLoaded);
        if (!sIsLibraryLoaded) return "";
        // The variable name suggests a JSON array, but the wrapper only logs the string and passes
        // it through without parsing it.
        String jsonArray = getHDVideoLinkTime();
        LcsLogger.INSTANCE.writeLog(TAG, "getHDVideoLinkTimeWrapper returned: " + jsonArray);
        return jsonArray;
    }

    public static long getHDReSeekTimeWrapper(long interactId, String choiceId) {
        LcsLogger.INSTANCE.writeLog(TAG, "getHDReSeekTimeWrapper sIsLibraryLoaded = " + sIsLibraryLoaded + ", interactId = " + interactId + ", optionId = " + choiceId);
        // -1 is the fallback when the library is missing. choiceId is passed to the native side
        // without a null check.
        if (!sIsLibraryLoaded) return -1;
        long res = getHDReSeekTime(interactId, choiceId);
        LcsLogger.INSTANCE.writeLog(TAG, "getHDReSeekTimeWrapper returned: " + res);
        return res;
    }

    /**
     * Forwards to testRust2Biz under the same load guard as the other wrappers.
     */
    public static void testRust2Biz1() {
        LcsLogger.INSTANCE.writeLog(TAG, "testRust2Biz1 sIsLibraryLoaded = " + sIsLibraryLoaded);
        if (!sIsLibraryLoaded) {
            return;
        }
        testRust2Biz();
    }

    /**
     * The native methods are private, so outside code can reach them only through the guarded
     * public wrappers. Their names and signatures must match the symbols the loaded library
     * exports; otherwise the call throws UnsatisfiedLinkError at the moment it is made.
     */
    private static native void setLcsCfgJson(String cfg);

    private static native void lcsLaunch();

    private static native void setLcsSignalId(long id);

    private static native void lcsEnterAppear();

    private static native void lcsEnterDisappear();

    private static native void lcsConsumedSignalId(long id);

    private static native void lcsDestroy();

    private static native void setLcsStorePath(String path);

    private static native void lcsSetSignalTime(long time);

    /**
     * The listener object is handed to native code; this class keeps no Java reference to it.
     */
    private static native void setLcsSdkListener(LcsListener listener);

    private static native void testLcsSendText(String data);

    private static native void testRust2Biz();

    private static native void recoverContainSignal(String id, String snapshot);

    private static native void lcsNtpOffset(long offset);

    /**
     * This is one of the string-returning natives that the wrappers pass through unchanged once
     * logged.
     */
    private static native String getLocalSignalPoint();

    private static native void lbpSetSignalTime(long videoTime, boolean isSeek);

    private static native long getShouldVideoTime(long timeStamp);

    private static native boolean lbpIsSeekClosedInteract(long videoTime);

    private static native String getAiInteractTime();

    private static native void unlockInteractById(long interactId);

    private static native boolean currentIsInteraction();

    private static native void getAiSignalByTime(long forwardTime, boolean needProtect, long curVideoTime);

    private static native String getAiInteractPoint();

    private static native String getAiCatalogueArray();

    private static native void aiRecoverInteract();

    private static native void aiNext();

    private static native void clearAiInteract();

    /**
     * Returns a long that getHDMaxCacheTimeWrapper logs and returns without checking its range.
     */
    private static native long getHDMaxCacheTime();

    private static native String getHDVideoLinkTime();

    private static native long getHDReSeekTime(long interactId, String choiceId);
}
