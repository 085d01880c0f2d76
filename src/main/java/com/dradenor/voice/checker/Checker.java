/*
 * Contract for a named check that runs against a RequestConfig and reports its outcome as an
 * EngineResult.
 */
package com.dradenor.voice.checker;

import com.baidu.homework.voice.api.EngineResult;
import com.dradenor.voice.v1.evaluate.news.config.RequestConfig;

public interface Checker {

    String name();

    EngineResult check(RequestConfig config);
}
