/*
 * Supplies the single StudyGTCDataCenter instance. StudyGTCDataCenter hands INSTANCE to a Kotlin
 * lazy delegate, which calls invoke() on first access, and invoke() forwards to create(). Both
 * methods first offer the call to PatchProxy and return the patch's result when one is supported;
 * otherwise the normal body runs.
 */
package com.syronix.yike.study.tab.model.local;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DataCenterFactory extends Lambda implements Function0 {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Shared, stateless factory object; its zero-argument Lambda arity matches Function0,
         * which is what the lazy delegate expects.
         */
        public static final DataCenterFactory INSTANCE = new DataCenterFactory();

        DataCenterFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28262,
                    new Class[0], Object.class);
            if (result.isSupported) {
                return result.result;
            }
            return create();
        }

        public final StudyGTCDataCenter create() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28261,
                    new Class[0], StudyGTCDataCenter.class);
            if (result.isSupported) {
                return (StudyGTCDataCenter) result.result;
            }
            // The constructor taking the marker ignores it and forwards to the private one, so
            // passing null only selects the public entry point.
            return new StudyGTCDataCenter(null);
        }
    }
