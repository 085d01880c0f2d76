package com.dradenor.yk.js.record.file;

import android.net.Uri;
import android.util.Base64;

import kotlin.jvm.internal.Intrinsics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.datastorage.DataStorage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public final class FileSchemeUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final FileSchemeUtil INSTANCE = new FileSchemeUtil();
    /**
     * Used as the URI scheme rather than as a host.
     */
    private static final String HOST = "yklocalhost";

    private FileSchemeUtil() {
    }

    public final String image2LocalId(File file, FileType fileType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{file, fileType}, this, changeQuickRedirect, false, 49859, new Class[]{File.class, FileType.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        Intrinsics.checkNotNullParameter(file, "file");
        Intrinsics.checkNotNullParameter(fileType, "authType");
        if (!file.isFile()) {
            return "";
        }
        Uri.Builder uri = new Uri.Builder().scheme(HOST).authority(fileType.getType()).path(file.getName());
        // remember which local file this id points to
        DataStorage.putString(uri.toString(), file.getAbsolutePath());
        String localId = uri.toString();
        Intrinsics.checkNotNullExpressionValue(localId, "uri.toString()");
        return localId;
    }

    /**
     * Gives null when no path is stored, the stored path is empty, or the file is gone; otherwise
     * a File for the stored absolute path.
     */
    public final File localId2File(String localId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{localId}, this, changeQuickRedirect, false, 49860, new Class[]{String.class}, File.class);
        if (proxy.isSupported) {
            return (File) proxy.result;
        }
        Intrinsics.checkNotNullParameter(localId, "localId");
        String path = DataStorage.getString(localId);
        CharSequence charSequence = path;
        boolean isEmpty = charSequence == null || charSequence.length() == 0;
        if (isEmpty) {
            return null;
        }
        return new File(path).exists() ? new File(path) : null;
    }

    /**
     * A missing or empty stored path gives "", while a stored path whose file is gone gives null,
     * as does a read failure in decodeFile2String.
     */
    public final String localId2Base64(String localId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{localId}, this, changeQuickRedirect, false, 49861, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        Intrinsics.checkNotNullParameter(localId, "localId");
        String path = DataStorage.getString(localId);
        CharSequence charSequence = path;
        boolean isEmpty = charSequence == null || charSequence.length() == 0;
        if (isEmpty) {
            return "";
        }
        File file = new File(path);
        if (file.exists()) {
            return decodeFile2String(file);
        }
        return null;
    }

    /**
     * Reads the whole file into memory in 1024-byte chunks. Open or read errors are printed and
     * give null.
     */
    private final String decodeFile2String(File file) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 49862, new Class[]{File.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        byte[] bytes = null;
        try (FileInputStream fileInputStream = new FileInputStream(file)) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            while (true) {
                int read = fileInputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
            fileInputStream.close();
            byteArrayOutputStream.close();
            bytes = byteArrayOutputStream.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (bytes == null) {
            return null;
        }
        // Flag 2 is Base64.NO_WRAP, so the result has no line breaks.
        return Base64.encodeToString(bytes, 2);
    }
}
