package com.baidu.homework.common.net.model.v1.common;

import java.util.HashMap;
import java.util.Map;

/**
 * A request to the app's API: the model class its data parses into, the path, the product id that
 * picks the host and the method (0 GET, 1 POST). Subclasses give their parameters in getParams and
 * the full GET url in toString.
 */
public class InputBase {
    public static final int METHOD_GET = 0;
    public static final int METHOD_POST = 1;

    public Class<?> __aClass;
    public String __url;
    public String __pid = "";
    public int __method = METHOD_GET;
    public boolean __needCache = false;
    private final InputConfigHelper configHelper = new InputConfigHelper();

    public Map<String, Object> getParams() {
        return new HashMap<>();
    }

    public void setNeedCache(boolean needCache) {
        this.__needCache = needCache;
    }

    /** How the raw answer is checked (regular requests are taken as they are). */
    public InputConfigHelper getConfigHelper() {
        return configHelper;
    }

    public boolean isNeedCache() {
        return __needCache;
    }
}
