package com.baidu.homework.download.base.storage;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;

import com.baidu.homework.common.utils.FileUtils;
import com.baidu.homework.download.base.log.DownloadLog;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.util.ToastUtil2;

import java.io.File;

/**
 * Checks that the device has room for a lesson's resources. When it has not, the offline resources of
 * other lessons are cleared (block 101, then 102 once cleared) and the space is checked again.
 */
public class StorageChecker {
    /** Free space a lesson needs by default, in GB. */
    public static final float DEFAULT_NEED_GB = 0.5F;
    static final long STEP_DELAY_MS = 1000;

    private final LiveBaseActivity activity;
    private final long courseId;
    private final long lessonId;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface Callback {
        void onSpaceEnough();

        void onSpaceInsufficient();

        void onBlock101();

        void onBlock102();
    }

    public StorageChecker(LiveBaseActivity activity, long courseId, long lessonId) {
        this.activity = activity;
        this.courseId = courseId;
        this.lessonId = lessonId;
    }

    /** The folder that holds every lesson's offline resources, one folder a lesson. */
    public static File offlineRoot(Context context) {
        return new File(context.getFilesDir(), "offline");
    }

    /** checkSpace with default arguments: bit 1 of mask takes the default size. */
    public static void checkSpace$default(StorageChecker checker, float needGb, Callback callback, int mask, Object marker) {
        checker.checkSpace((mask & 1) != 0 ? DEFAULT_NEED_GB : needGb, callback);
    }

    public void checkSpace(float needGb, Callback callback) {
        long need = (long) (needGb * 1024 * 1024 * 1024);
        long free = freeBytes();
        DownloadLog.INSTANCE.log("space check course " + courseId + " lesson " + lessonId + " free " + free + " need " + need);
        if (free >= need) {
            callback.onSpaceEnough();
            return;
        }
        File[] others = offlineRoot(activity).listFiles(f -> !f.getName().equals(String.valueOf(lessonId)));
        if (others == null || others.length == 0) {
            insufficient(callback);
            return;
        }
        callback.onBlock101();
        handler.postDelayed(() -> {
            for (File other : others) {
                FileUtils.deleteFile(other);
            }
            callback.onBlock102();
            handler.postDelayed(() -> {
                if (freeBytes() >= need) {
                    callback.onSpaceEnough();
                } else {
                    insufficient(callback);
                }
            }, STEP_DELAY_MS);
        }, STEP_DELAY_MS);
    }

    private void insufficient(Callback callback) {
        ToastUtil2.showToast("存储空间不足，请清理手机存储后再进入");
        callback.onSpaceInsufficient();
    }

    private long freeBytes() {
        return new StatFs(activity.getFilesDir().getPath()).getAvailableBytes();
    }
}
