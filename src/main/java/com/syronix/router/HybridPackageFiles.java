package com.syronix.router;

import com.baidu.homework.base.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** The files of the offline page packages: each module's folder, copying a package, unpacking it. */
public final class HybridPackageFiles {
    private HybridPackageFiles() {
    }

    /** How an unpack went: success, error the failure, costMillis the time in ms, type 1 native / 0 Java. */
    public static class UntarState {
        public boolean success;
        public String error;
        public long costMillis;
        public int type;
    }

    /** The module's folder (created): files/hybrid/module. */
    public static File getModuleDir(String moduleName) {
        File dir = new File(new File(BaseApplication.getApplication().getFilesDir(), "hybrid"), moduleName);
        dir.mkdirs();
        return dir;
    }

    /** Copies the stream to the file, closing the stream. */
    public static void copy(File target, InputStream input) throws IOException {
        target.getParentFile().mkdirs();
        try (InputStream in = input; OutputStream out = new FileOutputStream(target)) {
            com.baidu.homework.common.utils.FileUtils.copyStream(in, out);
        }
    }

    /** Unpacks the tar into the folder. */
    public static void untar(File tar, File outDir) throws IOException {
        UntarState state = UntarUtil.unTarWithCallback(tar, outDir, null);
        if (!state.success) {
            throw new IOException("untar " + tar.getName() + ": " + state.error);
        }
    }
}
