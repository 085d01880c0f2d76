/*
 * Implements the engine service interface as a thin facade. checkRequestConfig forwards to the
 * CheckerManager singleton, which selects a checker by name. createEvaluateEngine forwards to the
 * EvaluateManager singleton. init does nothing, so no setup call is needed first. Each method
 * first offers the call to a Robust hot patch through PatchProxy and returns the patch's result
 * when it handles the call.
 */
package com.dradenor.voice.impl;

import android.content.Context;

import com.baidu.homework.voice.api.EngineResult;
import com.baidu.homework.voice.api.EvaluateEngine;
import com.baidu.homework.voice.api.IVoiceEngineService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.voice.checker.CheckerManager;
import com.dradenor.voice.v1.evaluate.news.EvaluateManager;
import com.dradenor.voice.v1.evaluate.news.config.RequestConfig;

public class VoiceEngineServiceImpl implements IVoiceEngineService {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void init(Context context) {
    }

    public EngineResult checkRequestConfig(String checkType, RequestConfig config) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{checkType, config}, this, changeQuickRedirect, false, 36759, new Class[]{String.class, RequestConfig.class}, EngineResult.class);
        if (proxy.isSupported) {
            return (EngineResult) proxy.result;
        }
        // An unknown checkType does not throw; it comes back as an EngineResult with "no checker
        // found!". A null checkType or config fails the manager's parameter checks.
        return CheckerManager.INSTANCE.check(checkType, config);
    }

    @Override
    public EvaluateEngine createEvaluateEngine(RequestConfig requestConfig) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{requestConfig}, this, changeQuickRedirect, false, 36760, new Class[]{RequestConfig.class}, EvaluateEngine.class);
        if (proxy.isSupported) {
            return (EvaluateEngine) proxy.result;
        }
        // Any exception raised while the engine is created passes straight to the caller, as the
        // throws clause allows.
        return EvaluateManager.getInstance().createEvaluateEngine(requestConfig);
    }
}
