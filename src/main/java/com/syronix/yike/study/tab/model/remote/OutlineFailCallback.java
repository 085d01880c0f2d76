/*
 * Wraps a caller's failure function so that each network error from the outline request is
 * reported before the caller sees it. The generic invoke(Object) casts its argument to NetError
 * and delegates to the typed invoke(). That method rejects null, sends the error's number and
 * message to ErrorReporter, and then passes the same NetError on to the wrapped function.
 */
package com.syronix.yike.study.tab.model.remote;

import com.baidu.homework.common.net.NetError;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.yike.study.report.ErrorReporter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OutlineFailCallback extends Lambda implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    final Function1<NetError, Unit> $fail;

    OutlineFailCallback(Function1<? super NetError, Unit> fail) {
        super(1);
        $fail = (Function1<NetError, Unit>) fail;
    }

    @Override
    public Object invoke(Object error) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 28270,
                new Class[]{Object.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        invoke((NetError) error);
        // A Kotlin Function1 whose body returns nothing yields Unit, so the shared Unit instance
        // is the result.
        return Unit.INSTANCE;
    }

    public final void invoke(NetError it) {
        if (PatchProxy.proxy(new Object[]{it}, this, changeQuickRedirect, false, 28269,
                new Class[]{NetError.class}, void.class).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(it, "");
        ErrorReporter reporter = ErrorReporter.INSTANCE;
        String errorNo = String.valueOf(it.getErrorCode().getErrorNo());
        String errorInfo = it.getErrorCode().getErrorInfo();
        // Throws if the error info is null, so in that case neither the report nor the wrapped
        // function is reached.
        Intrinsics.checkNotNullExpressionValue(errorInfo, "it.errorCode.errorInfo");
        reporter.report("2", errorNo, errorInfo);
        this.$fail.invoke(it);
    }
}
