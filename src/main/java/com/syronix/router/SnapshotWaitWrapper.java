/*
 * Lets a background request wait until a module's preload finishes, then opens the module's
 * snapshot file. getSnapshotWait takes the module from the request URL and polls PreloadManger
 * until it no longer needs preloading. It then resolves the snapshot URL to a file: RouterManager
 * supplies the module's current resource hash, and the URL part after the module name becomes a
 * path under that hash folder in the module directory. Each step returns null when something is
 * missing, so callers get either an open stream or null.
 */
package com.syronix.router;

import android.os.Looper;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.hybrid.util.HyLogUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class SnapshotWaitWrapper {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Monitor used only to time the 10 ms polling waits; nothing in this class notifies it, so
     * each wait ends by timeout.
     */
    final Object resourceLock = new Object();

    public InputStream getSnapshotWait(String requestUrl, String snapshotUrl) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{requestUrl, snapshotUrl}, this, changeQuickRedirect, false, 26317, new Class[]{String.class, String.class}, InputStream.class);
        if (proxy.isSupported) {
            return (InputStream) proxy.result;
        }
        String url = requestUrl;

        String module = RouterManager.getModuleName(url);
        InputStream input = null;

        // Waiting is skipped on the main thread and when the module needs no preload; in both
        // cases null is returned without looking at the snapshot.
        if (Looper.getMainLooper().getThread() != Thread.currentThread() && PreloadManger.getInstance().needPreload(module)) {
            try {
                synchronized (resourceLock) {
                    // Re-checks every 10 ms with no upper bound, so the thread blocks as long as
                    // the preload stays pending.
                    while (PreloadManger.getInstance().needPreload(module)) {
                        resourceLock.wait(10);
                    }
                }
                // The snapshot URL, not the request URL, decides which file is opened.
                input = getSnapshot(snapshotUrl);
                HyLogUtils.logger.e("[NewCacheEvent] PreloadManager 命中等待逻辑 是否加载成功： " + (input != null) + "  url = " + url);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and falls through to return null.
                Thread.currentThread().interrupt();
                HyLogUtils.logger.w(e);
                e.printStackTrace();
            }
        }

        return input;
    }

    private InputStream getSnapshot(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 26318, new Class[]{String.class}, InputStream.class);
        if (proxy.isSupported) {
            return (InputStream) proxy.result;
        }
        File file = getSnapshotFile(url);

        // A missing file maps to null; a returned stream belongs to the caller, who must close it.
        if (file == null || !file.exists()) {
            return null;
        }

        InputStream input = null;
        try {
            input = new BufferedInputStream(new FileInputStream(file));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return input;
    }

    private File getSnapshotFile(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 26319, new Class[]{String.class}, File.class);
        if (proxy.isSupported) {
            return (File) proxy.result;
        }
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String moduleName = RouteUrls.getModuleName(url);
        if (TextUtils.isEmpty(moduleName)) {
            return null;
        }
        String hash = getCurrentHash(moduleName);
        if (TextUtils.isEmpty(hash)) {
            return null;
        }
        // Takes everything after the first occurrence of the module name: for url
        // "x/modA/pages/a.html" and module "modA" this gives "/pages/a.html", resolved to the
        // module directory's hash folder plus pages/a.html.
        String filePath = url.substring(url.indexOf(moduleName) + moduleName.length());
        File file;
        if (!TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(hash)) {
            File moduleDir = HybridPackageFiles.getModuleDir(moduleName);
            file = new File(moduleDir, hash + File.separator + filePath);

            HyLogUtils.logger.d(" %s:  path %s map to %s", "preloadManager", url, file.getAbsoluteFile());
        } else {
            file = null;
        }

        return file;
    }

    private String getCurrentHash(String module) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{module}, this, changeQuickRedirect, false, 26320, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        RouteModel.Module wModule = RouterManager.instance().getModuleByModuleName(module);

        // Null when the module is unknown or has no resources, which getSnapshotFile treats as no
        // snapshot.
        return wModule != null && wModule.resources != null ? wModule.resources.hash : null;
    }
}
