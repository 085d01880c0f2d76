package com.syronix.hybrid.task;

import android.text.TextUtils;

import com.baidu.homework.common.utils.FileUtils;
import com.baidu.homework.common.utils.Md5Utils;
import com.syronix.hybrid.update.ErrorType;
import com.syronix.hybrid.update.NoSpaceException;
import com.syronix.hybrid.update.ResourceDownloadListener;
import com.syronix.router.HybridPackageFiles;
import com.syronix.router.Record;
import com.syronix.router.RouteModel;
import com.syronix.router.RouterManager;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads module packages: each package is fetched into the module's folder, checked against
 * the route table's md5 hash, unpacked, and recorded. A package whose hash does not match is
 * deleted and never unpacked. The pending list (the forced update) reports its progress, its end
 * or its failures to the listener; the failed packages can be tried again.
 */
public final class CacheDownloadController {
    private static final CacheDownloadController INSTANCE = new CacheDownloadController();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final List<RouteModel.Module> pendingList = new ArrayList<>();
    private final List<RouteModel.Module> errorList = new ArrayList<>();
    private final Object downloadLock = new Object();
    private volatile ResourceDownloadListener listener;

    public static CacheDownloadController getInstance() {
        return INSTANCE;
    }

    public void setResourceDownloadListener(ResourceDownloadListener listener) {
        this.listener = listener;
    }

    /** A new update: these packages, none failed yet. */
    public synchronized void setPendingList(List<RouteModel.Module> modules) {
        errorList.clear();
        pendingList.clear();
        pendingList.addAll(modules);
    }

    /** Downloads the pending packages one after another, off the main thread. */
    public synchronized void downloadPendingList() {
        final List<RouteModel.Module> list = new ArrayList<>(pendingList);
        pendingList.clear();
        executor.execute(() -> downloadAll(list));
    }

    public synchronized int getDownloadErrorListSize() {
        return errorList.size();
    }

    public synchronized void retryDownloadErrorLists() {
        pendingList.addAll(errorList);
        errorList.clear();
        downloadPendingList();
    }

    private void downloadAll(List<RouteModel.Module> list) {
        int mode = ErrorType.OK;
        for (int i = 0; i < list.size(); i++) {
            int itemMode = ErrorType.OK;
            try {
                download(list.get(i));
            } catch (NoSpaceException e) {
                itemMode = ErrorType.NO_SPACE;
            } catch (ConnectException | UnknownHostException | SocketTimeoutException e) {
                itemMode = ErrorType.NO_NETWORK;
            } catch (IOException e) {
                itemMode = ErrorType.NETWORK_OTHER;
            }
            if (itemMode != ErrorType.OK) {
                mode = itemMode;
                synchronized (this) {
                    errorList.add(list.get(i));
                }
            }
            ResourceDownloadListener l = listener;
            if (l != null) {
                l.updateProgress(i + 1, list.size());
            }
        }
        ResourceDownloadListener l = listener;
        if (l == null) {
            return;
        }
        if (getDownloadErrorListSize() == 0) {
            l.downloadFinished();
        } else {
            l.downloadError(mode);
        }
    }

    /** Fetches, checks and unpacks one module's package into its folder, under the package hash. */
    public void download(RouteModel.Module module) throws IOException {
        synchronized (downloadLock) {
            String hash = module.resources.hash;
            File dir = HybridPackageFiles.getModuleDir(module.name);
            File tar = new File(dir, hash + ".tar");
            HttpURLConnection connection = (HttpURLConnection) new URL(module.resources.url).openConnection();
            try {
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("package " + module.name + ": http " + connection.getResponseCode());
                }
                long length = connection.getContentLengthLong();
                if (length > dir.getUsableSpace()) {
                    throw new NoSpaceException("package " + module.name + " needs " + length + " bytes");
                }
                HybridPackageFiles.copy(tar, connection.getInputStream());
            } finally {
                connection.disconnect();
            }
            try {
                if (!hash.equalsIgnoreCase(Md5Utils.getFileMd5(tar))) {
                    throw new IOException("package " + module.name + " does not match its hash");
                }
                File unpacked = new File(dir, module.name);
                File target = new File(dir, hash);
                FileUtils.deleteFile(unpacked);
                FileUtils.deleteFile(target);
                HybridPackageFiles.untar(tar, dir);
                if (!unpacked.renameTo(target)) {
                    throw new IOException("package " + module.name + " holds no folder " + module.name);
                }
            } finally {
                tar.delete();
            }
            String url = module.inApp != 1 && !TextUtils.isEmpty(module.resources.url) ? module.resources.url : "";
            RouterManager.instance().updateRecord(new Record(module.name, module.version, url, hash,
                    module.resources.level == 1 ? Record.STATUS_FORCE : Record.STATUS_PRELOAD, module.openAfterDown, module.priority));
        }
    }
}
