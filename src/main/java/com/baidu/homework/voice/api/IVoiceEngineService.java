/*
 * Router service provider that builds an EvaluateEngine from a RequestConfig; creation may throw
 * any Exception.
 */
package com.baidu.homework.voice.api;

import com.dradenor.router.IServiceProvider;
import com.dradenor.voice.v1.evaluate.news.config.RequestConfig;

public interface IVoiceEngineService extends IServiceProvider {
     EvaluateEngine createEvaluateEngine(RequestConfig requestConfig) throws Exception;
}
