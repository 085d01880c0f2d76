package com.baidu.homework.download.zip.control.task;

import com.baidu.homework.download.zip.control.checksum.Md5Verifier;
import com.baidu.homework.download.zip.control.config.DownloadConfig;
import com.baidu.homework.download.zip.control.listener.TaskListenerList;
import com.baidu.homework.download.zip.control.listener.TransferStats;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one resource into "downPath.tmp", checks its md5 and then moves it to downPath. A
 * failed attempt (network, http status, md5) is retried as DownloadConfig allows, on the next
 * backup url when there is one; each outcome goes to the listeners.
 */
public class DownloadTask implements Runnable {

    private final OffLineTaskInfo info;
    private final TaskListenerList listeners;
    private final TransferStats stats;
    private volatile boolean paused;

    public DownloadTask(OffLineTaskInfo info, TaskListenerList listeners, TransferStats stats) {
        this.info = info;
        this.listeners = listeners;
        this.stats = stats;
    }

    public OffLineTaskInfo getInfo() {
        return info;
    }

    public void pause() {
        paused = true;
    }

    @Override
    public void run() {
        int attempts = 0;
        info.setStatus(TaskStatus.DOWNLOADING);
        while (true) {
            File tmp = new File(info.getDownPath() + ".tmp");
            try {
                fetch(tmp);
                if (paused) {
                    break;
                }
                if (!Md5Verifier.verify(info, tmp)) {
                    tmp.delete();
                    throw new IOException("md5 mismatch: " + info.getCurrentUrl());
                }
                if (!tmp.renameTo(new File(info.getDownPath()))) {
                    throw new IOException("can't move to " + info.getDownPath());
                }
                info.setStatus(TaskStatus.COMPLETE);
                listeners.notifyTaskVerified(this);
                return;
            } catch (IOException e) {
                if (paused) {
                    break;
                }
                listeners.notifyLog(info.getDownPath(), e.getMessage());
                listeners.notifyTaskError(this, e);
                if (attempts++ >= DownloadConfig.getInstance().getRetryCount()) {
                    info.setStatus(TaskStatus.FAILED);
                    info.setErrorCode(attempts);
                    listeners.notifyTaskFailed(this, e);
                    return;
                }
                info.switchToNextUrl();
                listeners.notifyTaskRetry(this);
            }
        }
        info.setStatus(TaskStatus.PAUSED);
        listeners.notifyTaskPause(this);
    }

    private void fetch(File tmp) throws IOException {
        File parent = tmp.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("can't create " + parent);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(info.getCurrentUrl()).openConnection();
        try {
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("http " + code + ": " + info.getCurrentUrl());
            }
            long total = connection.getContentLengthLong();
            long received = 0;
            int lastPercent = -1;
            byte[] buffer = new byte[8192];
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                int read;
                while (!paused && (read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    received += read;
                    stats.addBytes(read);
                    int percent = total > 0 ? (int) (received * 100 / total) : 0;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        listeners.notifyTaskProgress(this, total, percent);
                    }
                }
            }
        } finally {
            connection.disconnect();
        }
    }
}
