package com.syronix.router;

import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.util.HashMap;
import java.util.Map;

/**
 * The route table of the offline page packages: each web module, its version and the package
 * (url, md5 hash, level) that holds its pages. Level 1 packages must be in place before the app
 * goes on (the forced update); others are preloaded in the background.
 */
public class RouteModel {
    public int version;
    public long updateVersion;
    public Map<String, Module> modules = new HashMap<>();

    public static class Module {
        public String name;
        public String version;
        /** 1: the module's pages ship inside the app, nothing to download. */
        public int inApp;
        public int openAfterDown;
        public int priority;
        public Resources resources;
    }

    public static class Resources {
        public String url;
        /** The md5 of the package (a tar holding the folder named after the module). */
        public String hash;
        public int level;
    }

    /** The current route table, asked with the version the app holds. */
    public static class Input extends InputBase {
        public final int version;

        private Input(int version) {
            this.__aClass = RouteModel.class;
            this.__url = "/zbkapp/hybrid/router";
            this.__pid = "";
            this.__method = METHOD_GET;
            this.version = version;
        }

        public static Input buildInput(int version) {
            return new Input(version);
        }

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<>();
            params.put("version", version);
            return params;
        }
    }
}
