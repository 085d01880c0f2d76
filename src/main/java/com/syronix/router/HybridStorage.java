package com.syronix.router;

import android.content.Context;

import com.baidu.homework.base.BaseApplication;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Where the route table is kept: the one that ships with the app (assets hybrid/router.json, the
 * table of the packages under assets hybrid/preload) and the last one the server gave (files).
 */
public final class HybridStorage {
    private static final String PRE_ROUTER_ASSET = "hybrid/router.json";

    private HybridStorage() {
    }

    private static Context context() {
        return BaseApplication.getApplication();
    }

    private static File diskFile() {
        return new File(context().getFilesDir(), "hybrid/router.json");
    }

    /** The route table that ships with the app; an empty one when the app holds none. */
    public static RouteModel loadPreRouter() {
        try (InputStream in = context().getAssets().open(PRE_ROUTER_ASSET)) {
            RouteModel model = read(in);
            if (model != null) {
                return model;
            }
        } catch (IOException e) {
            // no route table in the app's assets
        }
        return new RouteModel();
    }

    public static long getPreloadRouterUpdateVersion() {
        return loadPreRouter().updateVersion;
    }

    /** The route table saved from the server, or null. */
    public static RouteModel loadFromDisk() {
        File file = diskFile();
        if (!file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            return read(in);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    public static void saveToDisk(RouteModel model) {
        File file = diskFile();
        file.getParentFile().mkdirs();
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            new Gson().toJson(model, out);
        } catch (IOException e) {
            HybridLogcat.e("save router %s", e.toString());
        }
    }

    private static RouteModel read(InputStream in) {
        Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
        RouteModel model = new Gson().fromJson(reader, RouteModel.class);
        if (model != null && model.modules == null) {
            model.modules = new java.util.HashMap<>();
        }
        return model;
    }
}
