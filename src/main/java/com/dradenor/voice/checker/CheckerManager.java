/*
 * Routes a named check to the matching Checker and always hands back a non-null EngineResult.
 * check builds the checker list, scans it for the first checker whose name() equals checkItem, and
 * runs that checker on the config. createChecks lists only an EvaluatorChecker, which answers to
 * "evaluator".
 */
package com.dradenor.voice.checker;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.baidu.homework.voice.api.EngineResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.voice.v1.evaluate.news.config.RequestConfig;

import java.util.List;

public final class CheckerManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Eager singleton; the constructor is private, so callers go through INSTANCE.
     */
    public static final CheckerManager INSTANCE = new CheckerManager();

    private CheckerManager() {

    }

    private List<Checker> createChecks() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36756, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // A new list and new checker objects are built on every call, so no checker keeps state
        // from one check to the next.
        return CollectionsKt.listOf(new EvaluatorChecker());
    }

    public EngineResult check(String checkItem, RequestConfig config) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{checkItem, config}, this, changeQuickRedirect, false, 36757, new Class[]{String.class, RequestConfig.class}, EngineResult.class);
        if (proxy.isSupported) {
            return (EngineResult) proxy.result;
        }
        // Null arguments are rejected here, before any checker is built.
        Intrinsics.checkParameterIsNotNull(checkItem, "checkItem");
        Intrinsics.checkParameterIsNotNull(config, "config");
        List<Checker> checkers = createChecks();
        Checker target = null;
        for (Checker checker : checkers) {
            // Names are compared with equals, so case matters; if two checkers share a name, the
            // first in list order wins.
            if (Intrinsics.areEqual(checker.name(), checkItem)) {
                target = checker;
                break;
            }
        }
        // A missing checker and a checker that returns null both end in the "no checker found!"
        // result, e.g. checkItem "audio" gets that message.
        EngineResult result = target != null ? target.check(config) : null;
        return result == null ? new EngineResult("no checker found!") : result;
    }
}
