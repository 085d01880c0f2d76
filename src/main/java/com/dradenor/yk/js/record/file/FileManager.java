/*
 * Maps each FileType to a subdirectory of the app cache directory and turns local ids back into
 * files there. initFilePath creates that subdirectory on demand, and generateLocalId supplies
 * random lowercase UUID strings. getFileBy parses an id as a URI, takes its authority as the
 * subdirectory and its last path segment as the file name, and does not read DataStorage. isInside
 * backs getFileBy by refusing any result whose canonical path leaves the cache subdirectory.
 */
package com.dradenor.yk.js.record.file;

import android.net.Uri;
import android.text.TextUtils;

import kotlin.jvm.internal.Intrinsics;

import com.dradenor.privacy.ContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.yk.js.util.YiKeJSLog;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.UUID;

/**
 * describe: 文件命名管理
 */
public final class FileManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final FileManager INSTANCE = new FileManager();
    public static final String TAG = "FileManager";
    /**
     * Same prefix that FileSchemeUtil puts on the local ids it builds.
     */
    public static final String YK_SCHEME = "yklocalhost://";

    private FileManager() {
    }

    /**
     * Returns cacheDir/<type>, e.g. cacheDir/video for VIDEO. An existing path is accepted as is;
     * otherwise mkdirs creates it with any missing parents. On failure the error is logged and
     * IOException is thrown, so no path is returned that was neither present nor created.
     */
    public final String initFilePath(FileType fileType) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fileType}, this, changeQuickRedirect, false, 49856, new Class[]{FileType.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        Intrinsics.checkNotNullParameter(fileType, "type");
        File file = new File(ContextHolder.getContext().getCacheDir(), fileType.getType());
        if (file.exists() || file.mkdirs()) {
            String absolutePath = file.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(absolutePath, "fileParentPath.absolutePath");
            return absolutePath;
        }
        YiKeJSLog.INSTANCE.getLogger().e(TAG, "缓存目录" + file.getAbsolutePath() + " 创建失败");
        throw new IOException("文件不存在/创建失败");
    }

    /**
     * Each call returns a new random 36-character UUID string; Locale.ROOT keeps the lowercasing
     * the same on every device locale.
     */
    public final String generateLocalId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49857, new Class[0], String.class);
        if (!proxy.isSupported) {
            String uuid = UUID.randomUUID().toString();
            Intrinsics.checkNotNullExpressionValue(uuid, "randomUUID().toString()");
            String lowerCase = uuid.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            return lowerCase;
        }
        return (String) proxy.result;
    }

    public final File getFileBy(String localId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{localId}, this, changeQuickRedirect, false, 49858, new Class[]{String.class}, File.class);
        if (proxy.isSupported) {
            return (File) proxy.result;
        }
        Intrinsics.checkNotNullParameter(localId, "localId");
        Uri uri = Uri.parse(localId);
        String authority = uri.getAuthority();
        String type = FileType.AUDIO.getType();
        if (!TextUtils.isEmpty(authority)) {
            Intrinsics.checkNotNull(authority);
            type = authority;
        }
        String lastPathSegment = uri.getLastPathSegment();
        YiKeJSLog.INSTANCE.getLogger().e(TAG, "getFileBy auth:" + authority + " type:" + type + " lastPathSegment:" + lastPathSegment);
        File cacheDir = ContextHolder.getContext().getCacheDir();
        File file = new File(cacheDir, type);
        if (lastPathSegment == null) {
            return null;
        }
        File target = new File(file, lastPathSegment);
        // Both checks compare canonical paths, so a type or file name that resolves through ".."
        // or a link to outside cacheDir/<type> yields null.
        if (!isInside(cacheDir, file) || !isInside(file, target)) {
            YiKeJSLog.INSTANCE.getLogger().e(TAG, "getFileBy path out of cache dir:" + localId);
            return null;
        }
        return target;
    }

    /**
     * Appending a separator before the prefix test keeps a sibling like "/c/audio2" from counting
     * as inside "/c/audio", and makes base not inside itself. Example: base "/c", child
     * "/c/audio", prefix "/c/", so true. Any IOException from resolving the paths counts as
     * outside.
     */
    public static boolean isInside(File base, File child) {
        try {
            String basePath = base.getCanonicalPath();
            String childPath = child.getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return childPath.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }
}
