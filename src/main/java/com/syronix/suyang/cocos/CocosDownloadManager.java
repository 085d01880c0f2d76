package com.syronix.suyang.cocos;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.syronix.suyang.bean.CocosZipBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Downloads a Cocos course zip, checks its md5 and unzips it into CocosPathHelper's folder; one download at a
 * time, a new one pausing the one before. A ".md5" file in the folder marks a course whose files are complete.
 */
public class CocosDownloadManager {
    public static final CocosDownloadManager instance = new CocosDownloadManager();
    private static final String MARK = ".md5";

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile Download current;

    public Download download(CocosDownloadCallback callback) {
        return new Download(callback);
    }

    public StateCheck checkState(CocosDownloadStateCallback callback) {
        return new StateCheck(callback);
    }

    /** Stops the running download; its callback hears onReset. */
    public void pause() {
        Download running = current;
        if (running != null) {
            running.paused = true;
        }
    }

    static boolean isComplete(CocosZipBean bean) {
        File mark = new File(CocosPathHelper.instance.getLocalPath(bean.outlineId, bean.cocosVersion), MARK);
        try (InputStream in = new FileInputStream(mark)) {
            return new String(in.readAllBytes(), "UTF-8").equalsIgnoreCase(bean.md5);
        } catch (IOException e) {
            return false;
        }
    }

    public class StateCheck {
        private final CocosDownloadStateCallback callback;

        StateCheck(CocosDownloadStateCallback callback) {
            this.callback = callback;
        }

        public void check(CocosZipBean bean) {
            callback.onResult(isComplete(bean));
        }
    }

    public class Download {
        private final CocosDownloadCallback callback;
        volatile boolean paused;

        Download(CocosDownloadCallback callback) {
            this.callback = callback;
        }

        public void start(final CocosZipBean bean) {
            callback.onPrepare();
            pause();
            current = this;
            paused = false;
            callback.onQueued();
            executor.execute(() -> run(bean));
        }

        private void post(Runnable r) {
            main.post(r);
        }

        private void run(CocosZipBean bean) {
            if (paused) {
                post(callback::onReset);
                return;
            }
            if (isComplete(bean)) {
                post(callback::onSuccess);
                return;
            }
            File dir = new File(CocosPathHelper.instance.getLocalPath(bean.outlineId, bean.cocosVersion));
            File zip = new File(dir.getParentFile(), bean.cocosVersion + ".zip");
            try {
                if (!fetch(bean, zip)) {
                    zip.delete();
                    post(callback::onReset);
                    return;
                }
                post(callback::onDownloadComplete);
                String md5 = md5(zip);
                if (!md5.equalsIgnoreCase(bean.md5)) {
                    zip.delete();
                    post(() -> callback.onVerifyError("md5 " + md5 + " != " + bean.md5));
                    return;
                }
                post(callback::onVerifyComplete);
                unzip(zip, dir);
                zip.delete();
                try (OutputStream out = new FileOutputStream(new File(dir, MARK))) {
                    out.write(bean.md5.getBytes("UTF-8"));
                }
                post(callback::onUnzipComplete);
                post(callback::onSuccess);
            } catch (IOException e) {
                post(() -> callback.onError(String.valueOf(e.getMessage())));
            } finally {
                if (current == this) {
                    current = null;
                }
            }
        }

        /** False when paused on the way. */
        private boolean fetch(CocosZipBean bean, File zip) throws IOException {
            zip.getParentFile().mkdirs();
            URLConnection conn = new URL(bean.url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            long total = conn.getContentLengthLong() > 0 ? conn.getContentLengthLong() : bean.fileSize;
            long start = SystemClock.elapsedRealtime();
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(zip)) {
                byte[] buf = new byte[8192];
                long done = 0;
                int lastProgress = -1;
                for (int n; (n = in.read(buf)) > 0; ) {
                    if (paused) {
                        return false;
                    }
                    out.write(buf, 0, n);
                    done += n;
                    final long speed = done * 1000 / Math.max(1, SystemClock.elapsedRealtime() - start);
                    final int progress = total > 0 ? (int) Math.min(100, done * 100 / total) : 0;
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        post(() -> {
                            callback.onSpeed(speed);
                            callback.onProgress(progress);
                        });
                    }
                }
            }
            return true;
        }

        private String md5(File file) throws IOException {
            try (InputStream in = new FileInputStream(file)) {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                long size = Math.max(1, file.length());
                long read = 0;
                int last = -1;
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    digest.update(buf, 0, n);
                    read += n;
                    final int progress = (int) (read * 100 / size);
                    if (progress != last) {
                        last = progress;
                        post(() -> callback.onVerifyProgress(progress));
                    }
                }
                StringBuilder hex = new StringBuilder();
                for (byte b : digest.digest()) {
                    hex.append(String.format("%02x", b));
                }
                return hex.toString();
            } catch (java.security.NoSuchAlgorithmException e) {
                throw new IOException(e);
            }
        }

        private void unzip(File zip, File dir) throws IOException {
            dir.mkdirs();
            String base = dir.getCanonicalPath() + File.separator;
            try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
                for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                    File out = new File(dir, entry.getName());
                    if (!out.getCanonicalPath().startsWith(base)) {
                        throw new IOException("entry outside the folder: " + entry.getName());
                    }
                    if (entry.isDirectory()) {
                        out.mkdirs();
                        continue;
                    }
                    out.getParentFile().mkdirs();
                    try (OutputStream os = new FileOutputStream(out)) {
                        in.transferTo(os);
                    }
                }
            }
        }
    }
}
