// Stand-in for the maker's download SDK (not served): downloads queued tasks over HTTP into the app's
// cache (courseware/<task name>), a few at a time, retrying each as configured, and tells the
// listeners of each file saved or task failed.
package com.syronix.down;

import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.utils.NetworkUtils;
import com.dradenor.net.OkHttpClientFactory;
import com.syronix.down.control.task.DownloadTaskInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadService {
    private static final DownloadService INSTANCE = new DownloadService();
    private final DownloadConfig config = new DownloadConfig(this);
    private final List<DownloadListener> listeners = new CopyOnWriteArrayList<>();
    private final Deque<DownloadTaskInfo> queue = new ArrayDeque<>();
    private OkHttpClient client;
    private boolean started;
    private int running;
    /** Raised by stopAll, so tasks of an earlier run report nothing. */
    private int generation;

    public static DownloadService getInstance() {
        return INSTANCE;
    }

    public DownloadConfig getConfig() {
        return config;
    }

    public void addListener(DownloadListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Starts taking tasks from the queue (restart: the stand-in has nothing to restart). */
    public synchronized void start(boolean restart) {
        started = true;
        pump();
    }

    public synchronized void addTasks(List<DownloadTaskInfo> tasks) {
        queue.addAll(tasks);
        pump();
    }

    /** Drops the queued tasks; those running finish without reporting. */
    public synchronized void stopAll() {
        started = false;
        queue.clear();
        running = 0;
        generation++;
    }

    private synchronized void pump() {
        if (!started || (!config.mobileEnabled && NetworkUtils.isMobileNetwork())) {
            return;
        }
        while (running < config.maxTaskCount && !queue.isEmpty()) {
            DownloadTaskInfo task = queue.poll();
            running++;
            int run = generation;
            Thread thread = new Thread(() -> finish(run, task, fetch(task)), "DownloadService");
            thread.setDaemon(true);
            thread.start();
        }
    }

    private synchronized void finish(int run, DownloadTaskInfo task, Object result) {
        if (run != generation) {
            return;
        }
        running--;
        for (DownloadListener listener : listeners) {
            if (result instanceof File) {
                listener.onTaskFinished(task, (File) result);
            } else {
                listener.onTaskFailed(task, (Exception) result);
            }
        }
        pump();
    }

    /** The saved file, or the last error. */
    private Object fetch(DownloadTaskInfo task) {
        File file = new File(new File(BaseApplication.getApplication().getCacheDir(), "courseware"), task.getName());
        if (file.exists() && System.currentTimeMillis() - file.lastModified() < config.expireTime) {
            return file;
        }
        Exception error = null;
        for (int attempt = 0; attempt <= config.retryCount; attempt++) {
            try (Response response = client().newCall(new Request.Builder().url(task.getCurrentUrl()).build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IOException("HTTP " + response.code());
                }
                file.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(response.body().bytes());
                }
                return file;
            } catch (Exception e) {
                error = e;
            }
        }
        return error;
    }

    private synchronized OkHttpClient client() {
        if (client == null) {
            client = OkHttpClientFactory.getInstance().createClientBuilder().build();
        }
        return client;
    }
}
