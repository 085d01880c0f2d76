package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.util.HashMap;
import java.util.Map;

/** A request that a web bundle names by its whole url on the app's host, with its parameters; the answer is the raw text. */
public class WebBundleRequestInput extends InputBase {
    private final Map<String, Object> params;

    public WebBundleRequestInput(String url, Map<String, Object> params, int method) {
        String host = HostResolver.getHost();
        this.__aClass = String.class;
        this.__url = url != null && url.startsWith(host) ? url.substring(host.length()) : url;
        this.__method = method;
        this.params = params == null ? new HashMap<>() : params;
    }

    @Override
    public Map<String, Object> getParams() {
        return params;
    }

    @Override
    public String toString() {
        return HostResolver.resolve(this.__pid) + this.__url;
    }
}
