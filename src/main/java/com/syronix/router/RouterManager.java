package com.syronix.router;

import android.net.Uri;
import android.text.TextUtils;

import com.baidu.homework.base.HostResolver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Resolves the app's route URLs (zyb://module/page...) to the module's pages, and keeps the route
 * table (RouteModel) with the record of each module package in place. A module's package unpacks
 * to its folder (HybridPackageFiles.getModuleDir(module)) under a sub-folder named after the package hash; a page URL of the
 * module maps to a file there.
 */
public class RouterManager {
    private static final RouterManager INSTANCE = new RouterManager();
    private static final String KEY_RECORDS = "router_records";

    private RouteModel model;
    private Map<String, Record> records;

    public static RouterManager instance() {
        return INSTANCE;
    }

    /** Clears the cached pages and files. */
    public void clearAllCaches() {
        com.syronix.cache.CacheManager.getInstance().clear();
    }

    /** zyb://module/path?query → the module's page on the web host: host/module/path.html?query. */
    public String queryRouteBy(String route) {
        if (route == null || !route.startsWith("zyb://")) {
            return route;
        }
        Uri uri = Uri.parse(route);
        String path = uri.getEncodedPath() == null ? "" : uri.getEncodedPath();
        String last = path.substring(path.lastIndexOf('/') + 1);
        if (!last.isEmpty() && !last.contains(".")) {
            path = path + ".html";
        }
        String query = uri.getEncodedQuery();
        return HostResolver.getHost() + "/" + uri.getHost() + path + (query == null ? "" : "?" + query);
    }

    /** Asks the route table of the host just chosen (the app's host setting) now, as the start does. */
    public void debugDownloadRouterAtOnce(String host) {
        new com.syronix.hybrid.HybridInitTask(com.baidu.homework.base.BaseApplication.getApplication()).execute();
    }

    public static String getModuleName(String url) {
        return RouteUrls.getModuleName(url);
    }

    public synchronized RouteModel getRouteModel() {
        if (model == null) {
            RouteModel disk = HybridStorage.loadFromDisk();
            model = disk != null ? disk : HybridStorage.loadPreRouter();
        }
        return model;
    }

    public synchronized RouteModel.Module getModuleByModuleName(String name) {
        return name == null ? null : getRouteModel().modules.get(name);
    }

    /** Takes the server's route table and keeps it. */
    public synchronized void update(RouteModel newModel) {
        if (newModel.modules == null) {
            newModel.modules = new HashMap<>();
        }
        model = newModel;
        HybridStorage.saveToDisk(newModel);
        SPUtils.saveInt("router_version", newModel.version);
    }

    public synchronized void updateRecord(Record record) {
        records().put(record.name, record);
        saveRecords();
    }

    public synchronized void updatePreLoadResourceStatus2(List<Record> list) {
        for (Record record : list) {
            if (record != null) {
                records().put(record.name, record);
            }
        }
        saveRecords();
    }

    /** Whether the module's current package is unpacked in place. */
    public synchronized boolean isInPlace(RouteModel.Module module) {
        Record record = records().get(module.name);
        return record != null && module.resources != null && TextUtils.equals(record.hash, module.resources.hash)
                && new File(HybridPackageFiles.getModuleDir(module.name), module.resources.hash).isDirectory();
    }

    /** The modules whose package is to download: level 1 (force) or the others. */
    public synchronized List<RouteModel.Module> getModulesToDownload(boolean force) {
        List<RouteModel.Module> list = new ArrayList<>();
        for (RouteModel.Module module : getRouteModel().modules.values()) {
            if (module.inApp == 1 || module.resources == null || TextUtils.isEmpty(module.resources.url)
                    || TextUtils.isEmpty(module.resources.hash) || (module.resources.level == 1) != force || isInPlace(module)) {
                continue;
            }
            list.add(module);
        }
        return list;
    }

    /**
     * The unpacked file of a module's page URL, or null when no package of the module is in place.
     * The package in place (its record) serves until a new entry's package replaces it.
     */
    public File getLocalFile(String url) {
        String moduleName = RouteUrls.getModuleName(url);
        Record record;
        synchronized (this) {
            record = moduleName == null ? null : records().get(moduleName);
        }
        if (getModuleByModuleName(moduleName) == null || record == null || record.hash == null) {
            return null;
        }
        String path = Uri.parse(url).getPath();
        if (path == null || !path.contains(moduleName)) {
            return null;
        }
        File file = new File(new File(HybridPackageFiles.getModuleDir(moduleName), record.hash), path.substring(path.indexOf(moduleName) + moduleName.length()));
        return file.isFile() ? file : null;
    }

    private Map<String, Record> records() {
        if (records == null) {
            Map<String, Record> saved = new Gson().fromJson(SPUtils.getString(KEY_RECORDS, "{}"),
                    new TypeToken<Map<String, Record>>() { }.getType());
            records = saved != null ? saved : new HashMap<>();
        }
        return records;
    }

    private void saveRecords() {
        SPUtils.setString(KEY_RECORDS, new Gson().toJson(records));
    }
}
