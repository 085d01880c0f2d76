/*
 * Builds the result maps returned over the method channel, each carrying an action_result code.
 */
package com.melviro;

import java.util.HashMap;
import java.util.Map;

public class ResultMaps {
    public static Map<String, Object> successResult() {
        return buildResult(0, new HashMap<String, Object>());
    }

    public static Map<String, Object> buildResult(int actionResult, Map<String, Object> other) {
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("action_result", actionResult);
        // The extra entries are copied after the code is set, so an action_result key in other
        // overrides it.
        resultMap.putAll(other);
        return resultMap;
    }
}
