/*
 * Supplies the single StudyRepository instance to the lazy delegate in StudyRepository. invoke()
 * is the Function0 entry point the delegate calls, and it forwards to create(), which builds a new
 * repository. Each method first offers the call to PatchProxy and returns the patch's result when
 * one is supported.
 */
package com.syronix.yike.study.tab.model.remote;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RepositoryFactory extends Lambda implements Function0 {
            public static ChangeQuickRedirect changeQuickRedirect;
            /**
             * Shared, stateless factory object; its zero-argument Lambda arity matches Function0.
             */
            public static final RepositoryFactory INSTANCE = new RepositoryFactory();

            RepositoryFactory() {
                super(0);
            }

            @Override
            public Object invoke() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28266,
                        new Class[0], Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                return create();
            }

            public final StudyRepository create() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28265,
                        new Class[0], StudyRepository.class);
                if (result.isSupported) {
                    return (StudyRepository) result.result;
                }
                return new StudyRepository();
            }
        }
