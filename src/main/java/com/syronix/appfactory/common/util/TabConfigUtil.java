package com.syronix.appfactory.common.util;

import com.baidu.homework.base.BaseApplication;
import com.google.gson.Gson;
import com.syronix.suyang.common.bean.TabModel;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/** The kid shell's bottom tabs, from the tab config it ships (assets/kid_tabs.json); null without one. */
public class TabConfigUtil {
    static final String CONFIG = "kid_tabs.json";

    public static TabModel getTabConfig() {
        try (Reader reader = new InputStreamReader(BaseApplication.getApp().getAssets().open(CONFIG), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, TabModel.class);
        } catch (Exception e) {
            return null;
        }
    }
}
