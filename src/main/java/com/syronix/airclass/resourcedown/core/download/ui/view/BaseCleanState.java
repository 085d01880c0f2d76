/*
 * Builds the screen shown while the cache is being cleaned or after cleaning finishes. The
 * constructor inflates one layout holding an animation view and a text label, then passes both to
 * the subclass's renderAnimation, which picks the animation and the wording. getView exposes the
 * inflated root. release detaches its children and drops the root, animation, controller and
 * activity references. Progress updates are ignored on these screens.
 */
package com.syronix.airclass.resourcedown.core.download.ui.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.lib_teaching_ui.R;
import com.syronix.airclass.resourcedown.core.download.ui.DownloadController;
import com.syronix.airclass.resourcedown.core.download.ui.DownloadView;
import com.syronix.logging.LogHelper;

public abstract class BaseCleanState implements DownloadView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private LottieAnimationView animationView;
    protected DownloadController controller;
    private Activity activity;
    public ViewGroup rootView;
    private TextView textView;

    /**
     * The controller and activity are stored before initViews because inflation needs the
     * activity. initViews runs inside the base constructor, so renderAnimation executes before any
     * subclass field initialisers or constructor body.
     */
    public BaseCleanState(Activity activity, DownloadController downloadController) {
        this.controller = downloadController;
        this.activity = activity;
        initViews();
    }

    private void initViews() {
        // If the PatchProxy call reports isSupported, a patch has already handled this call and
        // the body below is skipped; the same guard opens most methods in these views.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20670, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Inflating with a null parent leaves the root unattached; the caller places the result of
        // getView wherever it is shown.
        this.rootView = (ViewGroup)LayoutInflater.from(this.activity).inflate(R.layout.deer_live_clean_layout, (ViewGroup)null);
        this.animationView = (LottieAnimationView)this.rootView.findViewById(R.id.hx_live_down_clean_img);
        this.textView = (TextView)this.rootView.findViewById(R.id.hx_live_down_clean_tv);
        renderAnimation(this.animationView, this.textView);
    }

    @Override
    public View getView() {
        return this.rootView;
    }

    @Override
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20671, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LogHelper.log("LiveDown release CLEANING ");
        // The null checks let a repeated release call find nothing to clear and only log.
        if (this.rootView != null) {
            this.rootView.removeAllViews();
            this.rootView = null;
        }
        if (this.animationView != null) {
            this.animationView.clearAnimation();
            this.animationView = null;
        }
        this.controller = null;
        this.activity = null;
    }

    /**
     * Subclasses load and start an animation here and set the label text; this is called once,
     * from the constructor.
     */
    public abstract void renderAnimation(LottieAnimationView animationView, TextView textView);

    @Override
    public void setProgress(int progress) {
    }
}
