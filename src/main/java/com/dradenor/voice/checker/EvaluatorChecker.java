/*
 * Tests whether a request config can yield any evaluator. It asks an EvaluatorFactory to
 * pre-create the evaluator list while an InitWatcher gathers error messages. It answers under the
 * name "evaluator", which is how CheckerManager picks it. An empty list yields an EngineResult
 * carrying the last recorded error, or a default text if none was recorded; otherwise a
 * no-argument EngineResult is returned.
 */
package com.dradenor.voice.checker;

import kotlin.jvm.internal.Intrinsics;

import com.baidu.homework.voice.api.EngineResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.voice.util.InitWatcher;
import com.dradenor.voice.v1.evaluate.news.EvaluatorFactory;
import com.dradenor.voice.v1.evaluate.news.config.RequestConfig;
import com.dradenor.voice.v1.evaluate.news.inter.Evaluator;

import java.util.List;

public final class EvaluatorChecker implements Checker {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String name() {
        return "evaluator";
    }

    public EngineResult check(RequestConfig config) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{config}, this, EvaluatorChecker.changeQuickRedirect, false, 36758, new Class[]{RequestConfig.class}, EngineResult.class);
        if (proxy.isSupported) {
            return (EngineResult) proxy.result;
        }
        Intrinsics.checkParameterIsNotNull(config, "config");
        // A fresh watcher for each check, so messages from earlier checks never show up in this
        // result.
        InitWatcher watcher = new InitWatcher();
        EvaluatorFactory factory = new EvaluatorFactory();
        factory.setInitWatcher(watcher);
        final List<Evaluator> evaluatorList = factory.preCreateEvaluatorList(config);
        Intrinsics.checkNotNullExpressionValue(evaluatorList, "factory.preCreateEvaluatorList(config)");
        // The watcher is detached right after pre-creation, so it is set on the factory only
        // around that one call.
        factory.setInitWatcher(null);

        // Only emptiness is tested; the evaluators themselves are not used beyond this point.
        if (evaluatorList.isEmpty()) {
            return new EngineResult(watcher.getLastErrorMsg("no available evaluator for current config!"));
        }
        return new EngineResult();
    }
}
