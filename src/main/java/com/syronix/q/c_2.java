package com.syronix.q;

import com.baidu.homework.base.BaseApplication;
import com.syronix.router.UntarUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** The files of the offline page packages: each module's folder, copying a package, unpacking it. */
public final class c_2 {
    private c_2() {
    }

    /** How an unpack went: a success, b the failure, c the time in ms, d 1 native / 0 Java. */
    public static class a_2 {
        public boolean a;
        public String b;
        public long c;
        public int d;
    }

    /** The module's folder (created): files/hybrid/module. */
    public static File a(String moduleName) {
        File dir = new File(new File(BaseApplication.getApplication().getFilesDir(), "hybrid"), moduleName);
        dir.mkdirs();
        return dir;
    }

    /** Copies the stream to the file, closing the stream. */
    public static void a(File target, InputStream input) throws IOException {
        target.getParentFile().mkdirs();
        try (InputStream in = input; OutputStream out = new FileOutputStream(target)) {
            com.baidu.homework.common.utils.FileUtils.copyStream(in, out);
        }
    }

    /** Unpacks the tar into the folder. */
    public static void a(File tar, File outDir) throws IOException {
        a_2 state = UntarUtil.unTarWithCallback(tar, outDir, null);
        if (!state.a) {
            throw new IOException("untar " + tar.getName() + ": " + state.b);
        }
    }
}
