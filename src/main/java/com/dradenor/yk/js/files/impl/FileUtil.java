/*
 * Resolves a page-supplied path to a local file, Base64-encodes its bytes in the background and
 * reports the text or an error code through the web callback. getContentAsync checks the path with
 * getLocalFile and then chains two workers. An EncodeWorker calls convertFileToBase64, and a
 * ResultWorker reads that EncodeWorker's field and answers. The static fileToBase64 is shared
 * state: each call clears it and each successful encoding overwrites it, so it holds the latest
 * result across all callers.
 */
package com.dradenor.yk.js.files.impl;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64OutputStream;

import com.baidu.homework.common.task.TaskRunner;
import com.baidu.homework.common.work.Worker;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.privacy.ContextHolder;
import com.dradenor.yk.js.model.Base64Info;
import com.dradenor.yk.js.model.JSResponse;
import com.dradenor.yk.js.record.file.FileManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public final class FileUtil {

    public static final FileUtil INSTANCE = new FileUtil();
    public static final String TAG = "FileUtil";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Latest encoding from any call, read through getFileToBase64; ResultWorker replies from its
     * own EncodeWorker instead.
     */
    private static String fileToBase64;

    private FileUtil() {
    }

    public final String getFileToBase64() {
        return fileToBase64;
    }

    public final void setFileToBase64(String s) {
        fileToBase64 = s;
    }

    public final void getContentAsync(final String path, final HybridWebView.Callback2 callback) {
        if (PatchProxy.proxy(new Object[]{path,callback}, this, changeQuickRedirect, false, 49781, new Class[]{String.class, HybridWebView.Callback2.class}, Void.TYPE).isSupported) {
            return;
        }
        // Cleared before resolving, so a reader of getFileToBase64 sees null until an encoding
        // finishes.
        fileToBase64 = null;
        final File localFile = getLocalFile(path);
        // Paths that cannot be resolved and files that do not exist get a 400 and start no work.
        if (localFile == null || !localFile.exists()) {
            if (callback != null) {
                JSResponse.Companion.response(callback, 400);
            }
            return;
        }
        // Encodes the file in the background, then reports that call's own result to the callback
        EncodeWorker encodeWorker = new EncodeWorker(localFile);
        TaskRunner.runAsync(encodeWorker, new ResultWorker(callback, encodeWorker));
    }

    public final File getLocalFile(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 49782, new Class[]{String.class}, File.class);
        if (result.isSupported) {
            return (File) result.result;
        }
        // path must be non-null; app-scheme paths are looked up by FileManager and skip the folder
        // check below.
        if (path.startsWith("yklocalhost://")) {
            return FileManager.INSTANCE.getFileBy(path);
        }
        if (!path.startsWith("file://")) {
            return null;
        }
        String path2 = Uri.parse(path).getPath();
        if (path2 == null) {
            return null;
        }
        // Only files in the app's own folders: its files and cache dirs, and the temp dir the page
        // captures are saved in (the cache dir on a device).
        File file = new File(path2);
        Context context = ContextHolder.getContext();
        for (File dir : new File[]{context.getFilesDir(), context.getCacheDir(), new File(System.getProperty("java.io.tmpdir"))}) {
            if (FileManager.isInside(dir, file)) {
                return file;
            }
        }
        return null;
    }

    public final String convertFileToBase64(File file) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 49783, new Class[]{File.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        try (ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream()) {
            // Flag 0 is Base64.DEFAULT, which wraps output lines at 76 characters; each 3 input
            // bytes become 4 characters, so 57 bytes fill one line.
            try (Base64OutputStream base64OutputStream = new Base64OutputStream(byteArrayOutputStream, 0);
                 FileInputStream fileInputStream = new FileInputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                // read returns -1 at end of file and at most 8192 bytes per pass; an empty file
                // leaves the result empty.
                while ((read = fileInputStream.read(buffer)) >= 0) {
                    base64OutputStream.write(buffer, 0, read);
                }
            }
            // The Base64 stream is closed first so that its remaining bytes are flushed
            return byteArrayOutputStream.toString();
        } catch (IOException e) {
            // I/O failures leave as unchecked throws, so they escape EncodeWorker.work instead of
            // producing a value.
            throw rethrow(e);
        }
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so the
        // checked exception passes through as is; the return type lets callers write throw
        // rethrow(e).
        throw (T) thrown;
    }

    /**
     * Runs the encoding step; its base64 field is the per-call result that ResultWorker reads.
     */
    public static final class EncodeWorker extends Worker {
        public static ChangeQuickRedirect changeQuickRedirect;
        final File localFile;
        /**
         * Stays null if localFile is null or the encoding throws.
         */
        String base64;

        EncodeWorker(File localFile) {
            this.localFile = localFile;
        }

        @Override
        public void work() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49784, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (localFile != null) {
                base64 = FileUtil.INSTANCE.convertFileToBase64(localFile);
                FileUtil.INSTANCE.setFileToBase64(base64);
            }
        }
    }

    public static final class ResultWorker extends Worker {
        public static ChangeQuickRedirect changeQuickRedirect;
        final HybridWebView.Callback2 returnCallback;
        final EncodeWorker encodeWorker;

        ResultWorker(HybridWebView.Callback2 callback, EncodeWorker encodeWorker) {
            this.returnCallback = callback;
            this.encodeWorker = encodeWorker;
        }

        @Override
        public void work() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49785, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Null or empty output, as from an empty file, is reported as 500.
            if (TextUtils.isEmpty(encodeWorker.base64)) {
                HybridWebView.Callback2 callback2 = returnCallback;
                if (callback2 != null) {
                    JSResponse.Companion.response(callback2, 500);
                    return;
                }
                return;
            }
            String fileToBase64 = encodeWorker.base64;
            if (fileToBase64 != null) {
                HybridWebView.Callback2 callback3 = returnCallback;
                if (callback3 != null) {
                    // Success wraps the text from this call's EncodeWorker rather than the shared
                    // static, so overlapping requests keep their own results.
                    JSResponse.Companion.result(callback3, new Base64Info(fileToBase64));
                }
            }
        }
    }
}
