/*
 * Holds the state of one recording: the audio base directory, the current local recording id, a
 * timeout and a duration. The constructor asks FileManager for the audio directory, keeping "" and
 * logging if that throws, and then makes sure the directory exists. buildRecordId must run before
 * getRecordPath to get a fresh file name; otherwise the id is still "" and the path ends in
 * "/.mp3". Most members first offer the call to PatchProxy.
 */
package com.dradenor.yk.js.record.impl;

import android.text.TextUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import android.util.Log;
import com.dradenor.yk.js.record.file.FileManager;
import com.dradenor.yk.js.record.file.FileType;
import com.dradenor.yk.js.util.YiKeJSLog;

import java.io.File;

/**
 * 录音配置
 **/
public final class RecordConfig {

    public static final String TAG = "oral_config";
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Companion Companion = new Companion(null);
    /**
     * 录音路径根路径
     */
    private String basePath = "";
    /**
     * 当前录音id
     */
    private String localRecordId = "";
    /**
     * 当前录音超时时间
     */
    private int recordTimeOut = 300;
    /**
     * 录音时长
     */
    private int recordTime;
    /**
     * 返回当前录音路径
     */
    public final String getRecordPath() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49870, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Uses whatever id buildRecordId last stored, so two calls without a new id in between
        // return the same file path.
        return getRecordBuildPath(this.localRecordId);
    }

    public RecordConfig() {
        // If initFilePath throws, basePath stays "", and checkPath below then does nothing for it.
        try {
            this.basePath = FileManager.INSTANCE.initFilePath(FileType.AUDIO);
        }
        catch (Exception e) {
            YiKeJSLog.INSTANCE.getLogger().e("oral_config", Log.getStackTraceString((Throwable) e));
        }
        checkPath();
    }

    public final String getBasePath() {
        return this.basePath;
    }

    public final void setBasePath(String basePath) {
        if (PatchProxy.proxy(new Object[] { basePath }, this, changeQuickRedirect, false, 49869, new Class[] { String.class }, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(basePath, "<set-?>");
        this.basePath = basePath;
    }

    public final String getLocalRecordId() {
        return this.localRecordId;
    }

    public final int getRecordTimeOut() {
        return this.recordTimeOut;
    }

    public final void setRecordTimeOut(int n) {
        // Zero or negative values are ignored, keeping the previous timeout (300 unless set
        // before).
        if (n > 0) {
            this.recordTimeOut = n;
        }
    }

    public final int getRecordTime() {
        return this.recordTime;
    }

    /**
     * Unlike setRecordTimeOut, any value is accepted here, including zero or negatives.
     */
    public final void setRecordTime(int recordTime) {
        this.recordTime = recordTime;
    }

    /**
     * 生成录音路径
     */
    public final String getRecordBuildPath(String localRecordId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{localRecordId}, this, changeQuickRedirect, false, 49871, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        Intrinsics.checkNotNullParameter(localRecordId, "localRecordId");
        // The directory is checked again on every build, so one removed after construction is
        // recreated before the path is handed out.
        checkPath();
        // Example: basePath "/sdcard/audio" and id "abc" give "/sdcard/audio/abc.mp3"; with an
        // empty basePath the result starts with "/".
        String path = this.basePath + "/" + localRecordId + ".mp3";
        YiKeJSLog.INSTANCE.getLogger().e("oral_config", " getRecordBuildPath  path [ " + path + " ]");
        return path;
    }

    public final void buildRecordId() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49872, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Replaces the current id, so later getRecordPath calls point to a new file while paths
        // returned earlier keep the old id.
        this.localRecordId = FileManager.INSTANCE.generateLocalId();
    }

    private final void checkPath() {
        // An empty basePath, for example after init failed, is skipped so no directory is made
        // from an empty path.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49873, new Class[0], Void.TYPE).isSupported || TextUtils.isEmpty((CharSequence) this.basePath)) {
            return;
        }
        File file = new File(this.basePath);
        // A failed mkdirs is only logged; callers still get paths under a directory that may not
        // exist.
        if (!file.exists() && !file.mkdirs()) {
            YiKeJSLog.INSTANCE.getLogger().e("oral_config", " 创建base文件失败");
        }
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
