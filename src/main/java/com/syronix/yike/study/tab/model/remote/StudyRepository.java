/*
 * Requests the study outline over the network through RequestManager, from a lazily created
 * singleton. requestOutline() builds the outline input, wraps the caller's functions in
 * OutlineSuccessCallback and OutlineFailCallback, and hands them to RequestManager. The success
 * wrapper stores a non-null outline in StudyGTCDataCenter before calling success, and the fail
 * wrapper reports the error before calling fail. If RequestManager returns a NetError immediately,
 * requestOutline passes it to fail itself and returns it.
 */
package com.syronix.yike.study.tab.model.remote;

import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.mvvm.request.RequestManager;
import com.syronix.yike.study.report.ErrorReporter;
import com.syronix.yike.study.tab.model.StudyGTC2Outline;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class StudyRepository {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final Companion Companion = new Companion(null);
        /**
         * Uses the same synchronized lazy pattern as StudyGTCDataCenter;
         * RepositoryFactory.invoke() runs once, on first access.
         */
        private static final Lazy<StudyRepository> instance$delegate = LazyKt.lazy((Function0) RepositoryFactory.INSTANCE);

        public static final class Companion {
            public static ChangeQuickRedirect changeQuickRedirect;

            private Companion() {
            }

            public Companion(DefaultConstructorMarker marker) {
                this();
            }

            public final StudyRepository getInstance() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28264,
                        new Class[0], StudyRepository.class);
                if (result.isSupported) {
                    return (StudyRepository) result.result;
                }
                return StudyRepository.instance$delegate.getValue();
            }
        }

        /** The repository Kotlin callers reach as StudyRepository.getInstance(). */
        public static StudyRepository getInstance() {
            return Companion.getInstance();
        }

        /**
         * Returns the NetError that RequestManager hands back at call time, or null when it
         * returns none; results that arrive later reach the caller only through the callbacks.
         */
        public final NetError requestOutline(Function1<? super StudyGTC2Outline, Unit> success, Function1<? super NetError, Unit> fail) {
            Unit unit;
            PatchProxyResult result = PatchProxy.proxy(new Object[]{success, fail}, this, changeQuickRedirect, false, 28263,
                    new Class[]{Function1.class, Function1.class}, NetError.class);
            if (result.isSupported) {
                return (NetError) result.result;
            }
            Intrinsics.checkNotNullParameter(success, "success");
            Intrinsics.checkNotNullParameter(fail, "fail");
            RequestManager manager = RequestManager.Companion.getInstance();
            StudyGTC2Outline.Input buildInput = StudyGTC2Outline.Input.buildInput();
            Intrinsics.checkNotNullExpressionValue(buildInput, "buildInput()");
            // Mask 8 leaves the fourth request argument, passed here as null, at its declared
            // default. fail goes into both wrappers, so a null outline and a network error both
            // end in the caller's fail function.
            NetError requester = RequestManager.request$default(manager, (InputBase) buildInput,
                    (Function1) new OutlineSuccessCallback(fail, success),
                    (Function1) new OutlineFailCallback(fail), null, 8, null);
            if (requester == null) {
                // With no immediate error, ErrorReporter is called with an empty code, the same
                // call the success wrapper makes.
                ErrorReporter.report$default(ErrorReporter.INSTANCE, "", null, null, 6, null);
                unit = null;
            } else {
                unit = Unit.INSTANCE;
            }
            // A returned error is handed to the fail callback right away.
            if (unit != null) {
                // fail is called directly here, not through OutlineFailCallback, so this immediate
                // error is not sent to ErrorReporter.
                fail.invoke(requester);
            }
            return requester;
        }
    }
