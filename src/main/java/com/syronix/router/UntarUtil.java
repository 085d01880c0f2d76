/*
 * Extracts a tar archive into a directory and reports progress through an optional IUntarCallback.
 * unTarWithCallback checks the inputs, then either goes straight to the Java extractor for
 * file-level callbacks or tries the native BsPatchUtils untar first. When the native untar fails,
 * it falls back to the Java extractor. Both paths fill a HybridPackageFiles.UntarState whose type
 * records which extractor succeeded, 1 for native and 0 for Java, and whose costMillis is the
 * elapsed time. States are delivered as work proceeds, so one call can report several.
 */
package com.syronix.router;

import android.os.SystemClock;
import android.util.Log;

import com.baidu.homework.common.utils.CloseUtils;
import com.baidu.homework.common.utils.FileUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.bspatch.BsPatchUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;

public class UntarUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "UntarManager";
    /**
     * Values returned by IUntarCallback.getLevel: module level gets only state changes, file level
     * also gets the path of every file the Java extractor writes.
     */
    public static final int LEVE_MODULE = 1;
    public static final int LEVE_FILE = 2;

    /**
     * Base for callbacks that want only state changes: level 1 lets the native extractor be tried,
     * and per-file notifications are ignored.
     */
    public abstract static class ModuleLevelUntarCallback implements IUntarCallback {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public int getLevel() {
            return 1;
        }

        @Override
        public void onFileUntar(String filePath) {
        }
    }

    public interface IUntarCallback {
        int getLevel();

        void onStateChanged(int status);

        void onFileUntar(String filePath);
    }

    /**
     * Callback states are 2 on start, -1 on failure, and 3 when extraction succeeds. The
     * callback may be null. Missing input or a null outDir returns a failure state naming which
     * check failed.
     */
    public static HybridPackageFiles.UntarState unTarWithCallback(File inputFile, File outDir, IUntarCallback callback) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inputFile, outDir, callback}, null, changeQuickRedirect, true, 26337, new Class[]{File.class, File.class, IUntarCallback.class}, HybridPackageFiles.UntarState.class);
        if (proxy.isSupported) {
            return (HybridPackageFiles.UntarState) proxy.result;
        }
        if (callback != null) {
            callback.onStateChanged(2);
        }
        if (inputFile == null || !inputFile.exists() || outDir == null) {
            if (callback != null) {
                callback.onStateChanged(-1);
            }
            HybridPackageFiles.UntarState fileUnzipState = new HybridPackageFiles.UntarState();
            fileUnzipState.success = false;
            fileUnzipState.error = String.format("inputFile == null, %s || !inputFile.exists(), %s || outDir == null, %s ", inputFile == null, inputFile != null && !inputFile.exists(), outDir == null);
            return fileUnzipState;
        }

        // File-level callbacks bypass the native extractor, since only the Java path reports
        // individual files.
        if (callback != null && callback.getLevel() == 2) {
            return untarWithJava(inputFile, outDir, callback);
        }

        // On native failure the callback has already received -1, and the Java fallback reports
        // again, so a run that finally succeeds can deliver 2, -1, 3.
        HybridPackageFiles.UntarState unTarWithSoResult = unTarWithSo(inputFile, outDir, callback);
        if (!unTarWithSoResult.success) {
            return untarWithJava(inputFile, outDir, callback);
        }

        return unTarWithSoResult;
    }

    private static HybridPackageFiles.UntarState unTarWithSo(File inputFile, File outDir, IUntarCallback callback) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inputFile, outDir, callback}, null, changeQuickRedirect, true, 26338, new Class[]{File.class, File.class, IUntarCallback.class}, HybridPackageFiles.UntarState.class);
        if (proxy.isSupported) {
            return (HybridPackageFiles.UntarState) proxy.result;
        }
        HybridPackageFiles.UntarState state = new HybridPackageFiles.UntarState();

        // Without the native library initialized, this fails at once with "so not initialized", so
        // the caller falls back to Java.
        if (!BsPatchUtils.isSoInitialized()) {
            state.error = String.format("so not initialized");
            state.success = false;
            if (callback != null) {
                callback.onStateChanged(-1);
            }
        } else {
            long start = SystemClock.elapsedRealtime();

            // A native return of 0 counts as success; any other value is a failure.
            if (BsPatchUtils.untar(inputFile.getPath(), outDir.getPath(), false) == 0) {
                if (callback != null) {
                    callback.onStateChanged(3);
                }
                return generateSucFileState(state, 1, start);
            } else {
                // On native failure, deletes via FileUtils an entry named like outDir inside
                // outDir, for example out/pkg/pkg when outDir is out/pkg, before the Java fallback
                // runs.
                File file = new File(outDir, outDir.getName());
                if (file.exists()) {
                    FileUtils.deleteFile(file);
                }
                state.error = String.format("so untar failed");
                state.success = false;
                if (callback != null) {
                    callback.onStateChanged(-1);
                }
            }
        }

        return state;
    }

    private static HybridPackageFiles.UntarState untarWithJava(File inputFile, File outDir, IUntarCallback callback) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inputFile, outDir, callback}, null, changeQuickRedirect, true, 26339, new Class[]{File.class, File.class, IUntarCallback.class}, HybridPackageFiles.UntarState.class);
        if (proxy.isSupported) {
            return (HybridPackageFiles.UntarState) proxy.result;
        }
        HybridPackageFiles.UntarState state = new HybridPackageFiles.UntarState();
        long start = SystemClock.elapsedRealtime();

        InputStream input = null;
        TarArchiveInputStream tarInput = null;
        try {
            input = new FileInputStream(inputFile);
            input = new BufferedInputStream(input);
            tarInput = new TarArchiveInputStream(input);

            TarArchiveEntry entry = null;
            byte[] buffer = new byte[2048];
            int len;
            // The trailing separator makes the prefix test below reject a sibling such as
            // /data/pkg2 when outDir is /data/pkg.
            String outDirPath = outDir.getCanonicalPath() + File.separator;
            while ((entry = tarInput.getNextTarEntry()) != null) {
                // Directory entries are skipped; folders are created only as parents of files.
                if (!entry.isDirectory()) {
                    String entryName = entry.getName();
                    File entryFile = new File(outDir.getAbsolutePath(), entryName);
                    // skip entries that would land outside the output directory
                    if (!entryFile.getCanonicalPath().startsWith(outDirPath)) {
                        continue;
                    }

                    File parent = entryFile.getParentFile();
                    if (!parent.exists()) {
                        // The mkdirs result is ignored; if the folder cannot be made, opening the
                        // output stream throws and the whole extraction is marked failed.
                        parent.mkdirs();
                    }

                    FileOutputStream fileOutputStream = new FileOutputStream(entryFile);
                    try {
                        // read returns -1 at the end of the current entry, not of the archive, so
                        // this copies exactly one file's bytes.
                        while ((len = tarInput.read(buffer)) != -1) {
                            fileOutputStream.write(buffer, 0, len);
                        }
                        fileOutputStream.flush();
                    } finally {
                        fileOutputStream.close();
                    }
                    if (callback != null && callback.getLevel() == LEVE_FILE) {
                        callback.onFileUntar(entryFile.getAbsolutePath());
                    }
                    Log.d(TAG, "untar completed filename = " + entryFile.getAbsolutePath());
                }
            }
            // Success is recorded only after every entry is processed; an exception partway leaves
            // earlier files on disk and a failed state holding the exception text.
            generateSucFileState(state, 0, start);
        } catch (Exception e) {
            state.success = false;
            state.error = e.toString();
            HybridLogcat.d(" %s unTar  %s ",TAG,e.toString());
        }finally {
            // Closing the tar stream also closes the buffered and file streams it wraps.
            CloseUtils.close(tarInput);
        }
        if (callback != null) {
            if (state.success) {
                callback.onStateChanged(3);
            } else {
                callback.onStateChanged(-1);
            }
        }
        return state;
    }

    private static HybridPackageFiles.UntarState generateSucFileState(HybridPackageFiles.UntarState state, int type, long start) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{state, new Integer(type), new Long(start)}, null, changeQuickRedirect, true, 26340, new Class[]{HybridPackageFiles.UntarState.class, Integer.TYPE, Long.TYPE}, HybridPackageFiles.UntarState.class);
        if (proxy.isSupported) {
            return (HybridPackageFiles.UntarState) proxy.result;
        }
        state.type = type;
        state.success = true;
        // costMillis covers the whole extraction, measured with elapsedRealtime from the start
        // time the caller captured.
        state.costMillis = SystemClock.elapsedRealtime() - start;
        return state;
    }
}
