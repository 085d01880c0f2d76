package com.syronix.params;

import java.util.List;

/** Puts a list of request keys into its parameter form. */
public final class RequestParamsSigner {
    private static final RequestParamsSigner INSTANCE = new RequestParamsSigner();

    public static RequestParamsSigner getInstance() {
        return INSTANCE;
    }

    /** The keys as the request's key parameter: in order, comma-separated, empty keys left out. */
    public String sign(List<String> keys) {
        StringBuilder out = new StringBuilder();
        for (String key : keys) {
            if (key != null && !key.isEmpty()) {
                out.append(out.length() == 0 ? "" : ",").append(key);
            }
        }
        return out.toString();
    }
}
