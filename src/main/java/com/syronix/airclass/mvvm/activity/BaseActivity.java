/*
 * Base activity for screens that pair a view model with an optional shimmer loading placeholder.
 * onCreate runs a fixed sequence: the framework's own setup, then a view model of the class
 * ViewModelClasses picks for this activity is fetched from ViewModelProvider, then the subclass's
 * shimmer layout is built, the view model's holder LiveData is observed, and initData is called.
 * Each Boolean the LiveData emits turns the shimmer on for true and off for false. Each method
 * that calls PatchProxy.proxy returns the proxy's result instead of running its own body when that
 * result reports isSupported.
 */
package com.syronix.airclass.mvvm.activity;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.internal.Intrinsics;

import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.mvvm.util.ViewModelClasses;
import com.syronix.airclass.mvvm.viewmodel.BaseViewModel;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseActivity<VM extends BaseViewModel> extends LiveBaseActivity {
    /**
     * Passed to every PatchProxy.proxy call in this class together with a per-method number.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public VM vm;
    private ShimmerFrameLayout shimmerLayout;
    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * Throws UninitializedPropertyAccessException naming vm if read before onCreate has assigned
     * it, so subclasses should not call it from constructors or field initializers.
     */
    public final VM getViewModel() {
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19909, new Class[0], BaseViewModel.class);
        if (localPatchProxyResult.isSupported) {
            return (VM) localPatchProxyResult.result;
        }
        VM vm = this.vm;
        if (vm == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vm");
        }

        return vm;

    }

    public final void setViewModel(VM paramVM) {
        if (PatchProxy.proxy(new Object[]{paramVM}, this, changeQuickRedirect, false, 19910, new Class[]{BaseViewModel.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(paramVM, "<set-?>");

        this.vm = paramVM;

    }

    public void initShimmer() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19911, new Class[0], Void.TYPE).isSupported) {
            // Stays null when createShimmerLayout is not overridden, which makes startShimmer and
            // hideShimmer do nothing.
            this.shimmerLayout = createShimmerLayout();

        }
    }

    public void initData() {
    }

    public final void startShimmer() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19912, new Class[0], Void.TYPE).isSupported) {
            ShimmerFrameLayout localShimmerFrameLayout = this.shimmerLayout;
            if (localShimmerFrameLayout != null) {
                localShimmerFrameLayout.showShimmer(true);
            }

        }
    }

    public final void hideShimmer() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19913, new Class[0], Void.TYPE).isSupported) {
            ShimmerFrameLayout localShimmerFrameLayout = this.shimmerLayout;
            if (localShimmerFrameLayout != null) {
                localShimmerFrameLayout.hideShimmer();
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 19914, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(bundle);
            // Must run before observeViewModel, which reads the view model through getViewModel;
            // with this activity as store owner, ViewModelProvider hands back the same instance
            // after a configuration change.
            setViewModel((VM) new ViewModelProvider((ViewModelStoreOwner) this).get((Class) ViewModelClasses.getViewModelClass(this)));
            initShimmer();
            observeViewModel();
            initData();
        }
    }

    public void observeViewModel() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19915, new Class[0], Void.TYPE).isSupported) {
            BaseActivity activity = this;
            getViewModel().getHolder().getLiveData().observe((LifecycleOwner) this, visible -> onShimmerStateChanged(activity, visible));

        }
    }

    private static final void onShimmerStateChanged(BaseActivity paramBaseActivity, Boolean paramBoolean) {
        if (!PatchProxy.proxy(new Object[]{paramBaseActivity, paramBoolean}, null, changeQuickRedirect, true, 19918, new Class[]{BaseActivity.class, Boolean.class}, Void.TYPE).isSupported) {
            Intrinsics.checkNotNullParameter(paramBaseActivity, "this$0");
            // A null value posted to the LiveData makes this throw NullPointerException rather
            // than hiding the shimmer.
            Intrinsics.checkNotNullExpressionValue(paramBoolean, "it");
            if (paramBoolean.booleanValue()) {
                paramBaseActivity.startShimmer();
            } else {
                paramBaseActivity.hideShimmer();
            }

        }
    }

    public ShimmerFrameLayout createShimmerLayout() {
        return null;
    }
}
