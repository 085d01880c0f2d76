/*
 * Handles the outline response. It first calls ErrorReporter.report with an empty code. A non-null
 * outline is then stored in the StudyGTCDataCenter singleton before the caller's success function
 * runs. A null outline is instead replaced by a NetError from ErrorFactory and routed to the
 * caller's fail function. When no patch intercepts the call, exactly one of the two caller
 * functions runs per invocation.
 */
package com.syronix.yike.study.tab.model.remote;

import com.baidu.homework.common.net.NetError;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.mvvm.viewmodel.ErrorFactory;
import com.syronix.yike.study.report.ErrorReporter;
import com.syronix.yike.study.tab.model.StudyGTC2Outline;
import com.syronix.yike.study.tab.model.local.StudyGTCDataCenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OutlineSuccessCallback extends Lambda implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    final Function1<NetError, Unit> $fail;
    final Function1<StudyGTC2Outline, Unit> $success;

    OutlineSuccessCallback(Function1<? super NetError, Unit> fail, Function1<? super StudyGTC2Outline, Unit> success) {
        super(1);
        $fail = (Function1<NetError, Unit>) fail;
        $success = (Function1<StudyGTC2Outline, Unit>) success;
    }

    @Override
    public Object invoke(Object studyGTC2Outline) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{studyGTC2Outline}, this, changeQuickRedirect, false, 28268,
                new Class[]{Object.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // The cast lets a null argument through, and the typed invoke() then routes it to fail.
        invoke((StudyGTC2Outline) studyGTC2Outline);
        return Unit.INSTANCE;
    }

    public final void invoke(StudyGTC2Outline data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 28267,
                new Class[]{StudyGTC2Outline.class}, void.class).isSupported) {
            return;
        }
        // Under Kotlin's $default convention, the mask 6 leaves the second and third report
        // arguments at their declared defaults.
        ErrorReporter.report$default(ErrorReporter.INSTANCE, "", null, null, 6, null);
        if (data != null) {
            // The outline is stored before success runs, so the success function and anything it
            // triggers can already read the new outline and default tab from the data center.
            StudyGTCDataCenter.Companion.getInstance().setOutlineData(data);
            this.$success.invoke(data);
            return;
        }
        this.$fail.invoke(ErrorFactory.create());
    }
}
