/*
 * Contract for a download block or step UI: show a block state by DownloadBlockCode, push progress
 * and speed, show the download view in a container, start a step with a network listener, then
 * dismiss and release. DefaultArgs supplies a form of showDownloadBlockUI with optional arguments,
 * nulling the optional ones by bit mask.
 */
package com.baidu.homework.download.base.step.ui;

import com.baidu.homework.download.base.block.DownloadBlockCode;
import com.baidu.homework.download.base.blocked.ui.view.NetworkStateListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.down.control.task.DownloadTaskInfo;

import android.view.ViewGroup;

public interface DownloadBlockView {
    /**
     * 显示指定阻止码的下载阻止UI
     *
     * @param downloadBlockCode 下载状态码，用于区分不同的阻止状态
     * @param downloadTaskInfo  下载任务信息，可为空
     * @param exception         异常信息，可为空
     */
    void showDownloadBlockUI(DownloadBlockCode downloadBlockCode,
                             DownloadTaskInfo downloadTaskInfo,
                             Exception exception);

    /**
     * 设置下载进度
     *
     * @param progress 进度值 0-100
     */
    void setProgress(int progress);

    /**
     * 设置下载速度
     *
     * @param bytesPerSecond 下载速度
     * @param formattedSpeed 格式化后的速度字符串
     */
    void setSpeed(long bytesPerSecond, String formattedSpeed);

    void showDownloadView(ViewGroup container);

    void showStep(NetworkStateListener listener);

    void dismiss();

    void release();

    /**
     * 带默认实参的调用入口：defaultMask 的第 2 位使 downloadTaskInfo 取 null，第 4 位使 exception 取 null。
     */
    final class DefaultArgs {
        public static ChangeQuickRedirect changeQuickRedirect;

        public static void showDownloadBlockUI(DownloadBlockView target,
                                              DownloadBlockCode downloadBlockCode,
                                              DownloadTaskInfo downloadTaskInfo,
                                              Exception exception,
                                              int defaultMask,
                                              Object marker) {
            if (PatchProxy.proxy(new Object[]{target, downloadBlockCode, downloadTaskInfo, exception,
                            new Integer(defaultMask), marker}, null, changeQuickRedirect, true, 9993,
                    new Class[]{DownloadBlockView.class, DownloadBlockCode.class, DownloadTaskInfo.class,
                            Exception.class, int.class, Object.class}, void.class).isSupported) {
                return;
            }
            // A non-null marker is rejected before target is touched.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showDownloadBlockUI");
            }
            // Only bits 2 and 4 are read. Mask 6 nulls both optional arguments, mask 2 keeps the
            // exception, and mask 0 or 1 passes everything through; downloadBlockCode is always
            // passed as given.
            target.showDownloadBlockUI(downloadBlockCode,
                    (defaultMask & 2) != 0 ? null : downloadTaskInfo,
                    (defaultMask & 4) != 0 ? null : exception);
        }
    }
}
