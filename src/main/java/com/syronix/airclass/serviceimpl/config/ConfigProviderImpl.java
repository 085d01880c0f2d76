package com.syronix.airclass.serviceimpl.config;

import com.baidu.homework.base.BaseApplication;
import com.google.gson.Gson;
import com.syronix.EFs.api.config.ConfigProvider;
import org.json.JSONObject;

/** Builds the air-class config from JSON. */
public class ConfigProviderImpl implements ConfigProvider {
    /** A config from a JSON object (or its text) with the Config field names; other sources give the defaults. */
    @Override
    public Config buildConfig(Object source) {
        try {
            if (source instanceof String) {
                Config config = new Gson().fromJson((String) source, Config.class);
                if (config != null) {
                    return config;
                }
            }
            if (source instanceof JSONObject) {
                return new Gson().fromJson(source.toString(), Config.class);
            }
        } catch (RuntimeException ignored) {
            // not a config: defaults below
        }
        return new Config();
    }

    @Override
    public String getName() {
        return "airclass";
    }

    @Override
    public String getKey() {
        return "airclass_config";
    }

    @Override
    public String getVersion() {
        return BaseApplication.getVersionName();
    }
}
