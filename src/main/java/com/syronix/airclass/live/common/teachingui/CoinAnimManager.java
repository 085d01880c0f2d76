/*
 * Shows a coin reward animation over a container and removes it once the animation's duration has
 * passed. A single lazily created instance holds the inflated overlay layout, the CoinAnimView and
 * a main-thread Handler. show attaches the overlay, plays "+count" and posts a delayed removal.
 * hide stops the animation early, removeCoinLayout only detaches the overlay, and release also
 * frees the animation view so the next show creates a new one. Each of these acts on the container
 * remembered by the latest show, so calling them before any show does nothing.
 */
package com.syronix.airclass.live.common.teachingui;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.lib_teaching_plugin.R;
import com.syronix.airclass.live.common.anim.CoinAnimView;

public class CoinAnimManager {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The single instance keeps the inflated layout and animation view from one show to the next.
     */
    private static CoinAnimManager instance = null;
    private CoinAnimView coinView;
    private Handler handler;
    private View coinLayout;
    private ViewGroup container;

    private CoinAnimManager() {
        // Bound to the main looper, so the delayed removal always runs on the UI thread.
        handler = new Handler(Looper.getMainLooper());
    }

    public static CoinAnimManager getInstance() {

        PatchProxyResult proxyResult= PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17154, new Class[0], CoinAnimManager.class);
        if (proxyResult.isSupported){
            return (CoinAnimManager) proxyResult.result;
        }

        if (instance == null) {
            instance = new CoinAnimManager();
        }
        return instance;
    }

    public void show(Activity activity, ViewGroup container, int rewardCount) {

        if (PatchProxy.proxy(new Object[]{activity,container,rewardCount}, this, changeQuickRedirect, false, 17155, new Class[]{Activity.class,ViewGroup.class,Integer.TYPE}, Void.TYPE).isSupported){
            return;
        }

        this.container = container;
        if (coinLayout == null) {
            // Inflated only once, with the first activity passed in; later shows reuse the same
            // view. addView below supplies its layout params because no parent is given here.
            coinLayout = LayoutInflater.from(activity).inflate(R.layout.teaching_plugin_coin_anim_layout, null);
        }
        // Removing the overlay first lets a repeated show add it again on top without addView
        // rejecting a child that is already attached to this container.
        container.removeView(coinLayout);
        container.addView(coinLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Built once with the first container; release clears it so the next show builds it for
        // the current container.
        if (coinView == null) {
            coinView = new CoinAnimView(activity, container);
        }

        // For example, rewardCount 5 plays "+5".
        coinView.playAnim("+" + rewardCount);
        // Earlier pending removals are cancelled so they cannot end this animation early.
        handler.removeCallbacksAndMessages(null);
        // The delay equals the animation view's own duration, so the overlay is taken off when the
        // animation finishes.
        handler.postDelayed(new Runnable() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17159, new Class[0], Void.TYPE).isSupported){
                    return;
                }

                // Fields are read when the runnable runs, so it acts on the latest container and
                // views, not on those captured when it was posted.
                if (CoinAnimManager.this.container != null) {
                    if (CoinAnimManager.this.coinView != null) {
                        CoinAnimManager.this.coinView.stopAnim();
                    }
                    if (CoinAnimManager.this.coinLayout != null) {
                        CoinAnimManager.this.container.removeView(CoinAnimManager.this.coinLayout);
                    }
                }
            }
        }, coinView.getAnimDuration());
    }

    public void hide() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17156, new Class[0], Void.TYPE).isSupported){
            return;
        }

        // The pending removal is cancelled first so the posted runnable does not repeat this
        // teardown later.
        handler.removeCallbacksAndMessages(null);
        if (container != null) {
            if (coinView != null) {
                coinView.stopAnim();
            }
            if (coinLayout != null) {
                container.removeView(coinLayout);
            }
        }
    }

    public void removeCoinLayout() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17157, new Class[0], Void.TYPE).isSupported){
            return;
        }

        // Only detaches the overlay; the animation state and any pending removal are left as they
        // are.
        if (container != null && coinLayout != null){
            container.removeView(coinLayout);
        }
    }

    public void release() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17158, new Class[0], Void.TYPE).isSupported){
            return;
        }

        handler.removeCallbacksAndMessages(null);
        if (container != null) {
            if (coinView != null) {
                // coinView is cleared but coinLayout and container are kept, so a later show
                // builds a new animation view and adds the same layout again.
                coinView.release();
                coinView = null;
            }
            if (coinLayout != null) {
                container.removeView(coinLayout);
            }
        }
    }

}
