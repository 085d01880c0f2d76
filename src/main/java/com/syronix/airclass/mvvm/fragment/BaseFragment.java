/*
 * Base fragment that ties a view model, a UI configuration object and an optional shimmer
 * placeholder to the fragment lifecycle. onAttach stores the host activity and builds the
 * configuration through createUiConfig; initView builds the shimmer layout; onViewCreated creates
 * the view model, marks the view as created, subscribes the shimmer to the view model's Boolean
 * LiveData and then calls setupViews, initData and afterViewCreated in that order. While
 * firstResumePending is true, each onResume schedules onFirstResume on the main thread 300 ms
 * later, replacing any earlier pending run. onDestroyView clears the view flag and viewCache, and
 * onDestroy drops any pending run.
 */
package com.syronix.airclass.mvvm.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.baidu.homework.livecommon.base.LiveBaseFragment;
import com.baidu.homework.livecommon.util.DimenUtil;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.mvvm.MvvmLogger;
import com.syronix.airclass.mvvm.config.UiConfig;
import com.syronix.airclass.mvvm.util.ViewModelClasses;
import com.syronix.airclass.mvvm.viewmodel.BaseViewModel;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseFragment<VM extends BaseViewModel, T extends UiConfig> extends LiveBaseFragment {
    public static final BaseFragment.Companion Companion = new BaseFragment.Companion((DefaultConstructorMarker)null);
    /**
     * Passed to every PatchProxy.proxy call in this class; when the returned result reports
     * isSupported, the method skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    protected FragmentActivity mActivity;
    protected VM vm;
    public T uiConfig;
    public Map<Integer, View> viewCache = new LinkedHashMap();
    /**
     * Bound to the main looper, so the delayed first-resume callback always runs on the UI thread;
     * it posts nothing else, which lets removeCallbacksAndMessages(null) cancel just that
     * callback.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * True from onViewCreated until onDestroyView, so it follows the view's lifetime rather than
     * the fragment's.
     */
    private boolean viewCreated;
    private ShimmerFrameLayout shimmerLayout;
    private boolean largeScreen;
    /**
     * Mirrors the last onHiddenChanged value and stays false until that callback first fires.
     */
    private boolean fragmentHidden;
    /**
     * Starts true and is cleared only when the delayed callback actually runs, so a resume
     * cancelled before 300 ms leaves it set.
     */
    private boolean firstResumePending = true;

    /**
     * Throws UninitializedPropertyAccessException naming vm if read before onViewCreated has
     * assigned it, for example from onAttach or createUiConfig.
     */
    public final VM getViewModel() {
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19920, new Class[0], BaseViewModel.class);
        if (localPatchProxyResult.isSupported) {
            return (VM) localPatchProxyResult.result;
        }
        VM vm = this.vm;
        if (vm == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vm");
        }

        return vm;
    }

    public final void setViewModel(VM viewModel) {
        if (!PatchProxy.proxy(new Object[]{viewModel}, this, changeQuickRedirect, false, 19921, new Class[]{BaseViewModel.class}, Void.TYPE).isSupported) {
            Intrinsics.checkNotNullParameter(viewModel, "<set-?>");
            this.vm = viewModel;
        }
    }

    public final boolean isViewCreated() {
        return this.viewCreated;
    }

    public final void setActivity(FragmentActivity activity) {
        if (!PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 19923, new Class[]{FragmentActivity.class}, Void.TYPE).isSupported) {
            Intrinsics.checkNotNullParameter(activity, "<set-?>");
            this.mActivity = activity;

        }
    }

    /**
     * Throws UninitializedPropertyAccessException naming mActivity if read before onAttach.
     */
    public final FragmentActivity getHostActivity() {
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19922, new Class[0], FragmentActivity.class);
        if (localPatchProxyResult.isSupported) {
            return (FragmentActivity) localPatchProxyResult.result;
        }
        FragmentActivity activity = this.mActivity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mActivity");
        }

        return activity;
    }

    /**
     * Setting this back to true makes the next onResume schedule onFirstResume again.
     */
    public final void setFirstResumePending(boolean pending) {
        this.firstResumePending = pending;
    }

    public final boolean isFirstResumePending() {
        return this.firstResumePending;
    }

    public final ShimmerFrameLayout getShimmerLayout() {
        return this.shimmerLayout;
    }

    public final void setUiConfig(T config) {
        if (!PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 19925, new Class[]{UiConfig.class}, Void.TYPE).isSupported) {
            Intrinsics.checkNotNullParameter(config, "<set-?>");
            this.uiConfig = config;
        }
    }

    /**
     * Throws UninitializedPropertyAccessException naming uiConfig if read before onAttach.
     */
    public final T getUiConfig() {
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19924, new Class[0], UiConfig.class);
        if (localPatchProxyResult.isSupported) {
            return (T) localPatchProxyResult.result;
        }
        T config = this.uiConfig;
        if (config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("uiConfig");
        }

        return config;
    }

    public final boolean isFragmentHidden() {
        return this.fragmentHidden;
    }

    /**
     * Does nothing when createShimmerLayout returned null.
     */
    public final void showShimmer() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19926, new Class[0], Void.TYPE).isSupported) {
            ShimmerFrameLayout layout = this.shimmerLayout;
            if (layout != null) {
                layout.showShimmer(true);
            }

        }
    }

    public final void hideShimmer() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19927, new Class[0], Void.TYPE).isSupported) {
            ShimmerFrameLayout layout = this.shimmerLayout;
            if (layout != null) {
                layout.hideShimmer();
            }

        }
    }

    @Override
    public void onAttach(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 19928, new Class[]{Context.class}, Void.TYPE).isSupported) {
            Intrinsics.checkNotNullParameter(context, "context");
            super.onAttach(context);
            // The attaching context is cast directly, so hosting this fragment in anything other
            // than a FragmentActivity fails here with ClassCastException.
            this.setActivity((FragmentActivity)context);
            this.largeScreen = DimenUtil.isLargeScreen(context);
            // createUiConfig runs on every attach, before any view exists, and must not return
            // null because setUiConfig rejects null.
            this.setUiConfig(this.createUiConfig());
        }
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{inflater, group, bundle}, this, changeQuickRedirect, false, 19929, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, Void.TYPE).isSupported) {
            // Runs before onViewCreated, so the shimmer layout is already in place when
            // observeViewModel subscribes.
            this.shimmerLayout = this.createShimmerLayout();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{view, bundle}, this, changeQuickRedirect, false, 19930, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            Intrinsics.checkNotNullParameter(view, "view");
            super.onViewCreated(view, bundle);
            // The view model must be set before observeViewModel reads it, and markViewCreated
            // runs before setupViews and initData so isViewCreated already reports true inside
            // them.
            this.setViewModel(this.createViewModel());
            this.markViewCreated();
            this.observeViewModel();
            this.setupViews();
            this.initData();
            this.afterViewCreated();
        }
    }

    /** Runs last in onViewCreated, after initData. */
    public void afterViewCreated() {
    }

    public final FragmentActivity getActivity2() {
        return getHostActivity();
    }

    @Override
    public void onDestroyView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19931, new Class[0], Void.TYPE).isSupported) {
            super.onDestroyView();
            // Reset here so code checking isViewCreated after the view is gone sees false even
            // though the fragment itself still exists.
            this.viewCreated = false;
            this.clearViewCache();
        }
    }

    public void markViewCreated() {
        this.viewCreated = true;
    }

    @Override
    public void onResume() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19932, new Class[0], Void.TYPE).isSupported) {
            super.onResume();
            this.onFragmentResume();
        }
    }

    private final void onFragmentResume() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19933, new Class[0], Void.TYPE).isSupported) {
            MvvmLogger.Companion.getInstance().e("BaseFragment", " onFragmentResume " + this.getLifecycle().getCurrentState());
            if (this.firstResumePending) {
                BaseFragment fragment = this;
                // Cancelling first makes quick repeated resumes collapse into one call: a resume
                // at 0 ms posts a run for 300 ms, and another resume at 100 ms removes it and
                // posts for about 400 ms, so onFirstResume fires once.
                this.handler.removeCallbacksAndMessages(null);
                this.handler.postDelayed(() -> runFirstResume(fragment), 300L);
            }
        }
    }

    private static final void runFirstResume(BaseFragment fragment) {
        if (!PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 19940, new Class[]{BaseFragment.class}, Void.TYPE).isSupported) {
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            // Cleared before the hook runs, so later resumes schedule nothing unless
            // setFirstResumePending(true) is called.
            fragment.firstResumePending = false;
            fragment.onFirstResume();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!PatchProxy.proxy(new Object[]{new Byte(hidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 19934, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            super.onHiddenChanged(hidden);
            this.fragmentHidden = hidden;
        }
    }

    public void observeViewModel() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19935, new Class[0], Void.TYPE).isSupported) {
            BaseFragment fragment = this;
            // Observing with the view lifecycle owner detaches this observer when the view is
            // destroyed, so a fragment whose view is recreated does not pile up duplicate
            // observers on each onViewCreated.
            this.getViewModel().getHolder().getLiveData().observe(getViewLifecycleOwner(), visible -> onShimmerStateChanged(fragment, visible));
        }
    }

    private static final void onShimmerStateChanged(BaseFragment fragment, Boolean visible) {
        if (!PatchProxy.proxy(new Object[]{fragment, visible}, null, changeQuickRedirect, true, 19941, new Class[]{BaseFragment.class, Boolean.class}, Void.TYPE).isSupported) {
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            // A null value posted to the LiveData makes this throw NullPointerException rather
            // than hiding the shimmer.
            Intrinsics.checkNotNullExpressionValue(visible, "it");
            if (visible.booleanValue()) {
                fragment.showShimmer();
            } else {
                fragment.hideShimmer();
            }

        }
    }

    // Scopes the view model to the host activity when requested, otherwise to this fragment.
    private final VM createViewModel() {
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19936, new Class[0], BaseViewModel.class);
        if (localPatchProxyResult.isSupported) {
            return (VM) localPatchProxyResult.result;
        }

        // With the activity as store owner, fragments of that activity asking for the same class
        // share one instance; otherwise the instance lives and dies with this fragment.
        return (VM) new ViewModelProvider(this.useActivityViewModelStore() ? (ViewModelStoreOwner) this.getHostActivity() : (ViewModelStoreOwner) this)
                .get((Class) ViewModelClasses.getViewModelClass(this));
    }

    @Override
    public void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19937, new Class[0], Void.TYPE).isSupported) {
            super.onDestroy();
            // Drops a still-pending first-resume callback so onFirstResume is never called on a
            // destroyed fragment.
            this.handler.removeCallbacksAndMessages(null);
        }
    }

    public void initData() {
    }

    public ShimmerFrameLayout createShimmerLayout() {
        return null;
    }

    /**
     * Called from onAttach; the returned object becomes uiConfig and is replaced on each attach.
     */
    public abstract T createUiConfig();

    public void setupViews() {
    }

    /**
     * Called on the main thread about 300 ms after a resume while firstResumePending is true, at
     * most once per arming of that flag.
     */
    public void onFirstResume() {
    }

    /**
     * Read each time onViewCreated creates the view model; return true to share the host
     * activity's view model store.
     */
    public boolean useActivityViewModelStore() {
        return false;
    }

    public void clearViewCache() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19938, new Class[0], Void.TYPE).isSupported) {
            // Runs from onDestroyView, so cached views are never kept past the view they belong
            // to.
            this.viewCache.clear();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
