/*
 * Checks microphone permission as one step of the handle chain and, when it is refused, answers
 * the HybridWebView callback with code 10003. process asks CheckMicPermissionUtils whether access
 * is granted, calls onDeny on refusal and returns that same flag. It does not itself call the next
 * handle; the caller decides what to do with the result.
 */
package com.dradenor.yk.js.record.step;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.dradenor.privacy.ContextHolder;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.yk.js.model.JSResponse;
import com.dradenor.yk.js.util.CheckMicPermissionUtils;

public final class PermissionImpl extends AbsHandle {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final HybridWebView.Callback2 returnCallback;
    private final Context context;
    /**
     * Kept apart from the inherited nextHandle: both start as the constructor's absHandle, but
     * setNext changes only this field and setNextHandle only the inherited one.
     */
    private AbsHandle next;

    public final HybridWebView.Callback2 getReturnCallback() {
        return this.returnCallback;
    }

    public final Context getContext() {
        return this.context;
    }

    public final AbsHandle getNext() {
        return this.next;
    }

    public final void setNext(AbsHandle absHandle) {
        this.next = absHandle;
    }

    public PermissionImpl(HybridWebView.Callback2 callback2, Context context, AbsHandle absHandle) {
        super(absHandle);
        // A null context fails here with an exception, before any field is assigned.
        Intrinsics.checkNotNullParameter(context, "context");
        this.returnCallback = callback2;
        this.context = context;
        this.next = absHandle;
    }

    // Default-argument constructor: bit 2 falls back to the application context, bit 4 to no next handle
    public PermissionImpl(HybridWebView.Callback2 callback2, Context context, AbsHandle absHandle, int i, DefaultConstructorMarker gVar) {
        // With i = 6, both bits are set, so the passed context and handle are ignored and this
        // becomes this(callback2, application context, null).
        this(callback2, (i & 2) != 0 ? ContextHolder.getApplication() : context, (i & 4) != 0 ? null : absHandle);
    }

    @Override
    public boolean process() {
        // If changeQuickRedirect handles this call, PatchProxy's boxed result is returned and the
        // permission check below is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50001, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // On denial onDeny runs before false is returned, so the callback has already been
        // answered when the caller sees the result.
        boolean isGranted = CheckMicPermissionUtils.INSTANCE.isGranted();
        if (!isGranted) {
            onDeny();
        }
        return isGranted;
    }

    @Override
    public void onDeny() {
        HybridWebView.Callback2 returnCallback;
        // Returns without responding when the redirect handles the call or no callback was given,
        // so with a null callback a denial stays silent.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50002, new Class[0], Void.TYPE).isSupported || (returnCallback = this.returnCallback) == null) {
            return;
        }
        JSResponse.Companion.response(returnCallback, 10003);
    }
}
