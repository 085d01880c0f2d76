/*
 * Attaches a camera full screen plugin to a room component and gives it one full-size FrameLayout
 * layer inside the given parent to draw into. The constructor finds or creates that layer, then
 * init builds the plugin with an adapter that hands back the layer, plus a parser registered as
 * the plugin's receiver. isOpenCameraFullScreen delegates to the plugin. onDestroy unregisters the
 * parser and drops both references, after which the query returns false.
 */
package com.dradenor.yike.mvp.plugin.camerafull.service;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;

import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.baseroom.component.service.AbsComponentService;
import com.baidu.homework.livecommon.baseroom.component.service.ComponentServiceDesc;
import com.baidu.homework.livecommon.baseroom.component.service.provider.ControllerProvider;
import com.baidu.homework.livecommon.widget.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.yike.mvp.plugin.camerafull.CameraFullScreenParser;
import com.dradenor.yike.mvp.plugin.camerafull.CameraFullScreenPlugin;
import com.dradenor.yike.mvp.plugin.camerafull.input.CameraFullScreenRequestAdapter;

@ComponentServiceDesc(desc = "摄像头全屏")
public class CameraFullScreenComponentServiceImpl extends AbsComponentService
        implements ICameraFullScreenComponentService {
    /**
     * Robust hot-patch hook: when a patch is loaded, the PatchProxy checks in the methods below
     * run the patched code and skip the original body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private CameraFullScreenPlugin plugin;
    private CameraFullScreenParser parser;
    private ViewGroup container;

    public CameraFullScreenComponentServiceImpl(ControllerProvider controllerProvider, ViewGroup parent) {
        super(controllerProvider);
        // Reuse an existing full screen layer if the parent already holds one
        this.container = (ViewGroup) ViewUtils.findChild(parent, new ViewUtils.ViewMatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean instanceOf(View view) {
                // Matching by type means a layer added to this parent by any earlier instance is
                // found and shared, so a second one is not stacked on top.
                return view instanceof FullScreenComponent;
            }
        });

        // When no layer is found, one is created with MATCH_PARENT in both directions so the
        // plugin's views can cover the whole parent area.
        if (this.container == null) {
            this.container = new FullScreenComponent(parent.getContext());
            parent.addView(this.container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // init runs last, so container is already non-null when the plugin asks for it through the
        // adapter.
        init();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46279, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The cast requires the provider's activity to be a LiveBaseActivity; any other activity
        // type throws ClassCastException here.
        LiveBaseActivity activity = (LiveBaseActivity) controllerProvider.getActivity();
        plugin = new CameraFullScreenPlugin(activity, new CameraFullScreenRequestAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public ViewGroup getLectureView() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46282, new Class[0], ViewGroup.class);
                if (proxy.isSupported) {
                    return (ViewGroup) proxy.result;
                }
                return container;
            }
        }, false);
        // The parser wraps the plugin and is registered as its receiver; onDestroy must unregister
        // this same instance.
        parser = new CameraFullScreenParser(plugin);
        plugin.registerReceiver(parser);
    }

    @Override
    public boolean isOpenCameraFullScreen() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46280, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Returns false before init has built the plugin and after onDestroy has cleared it.
        return plugin != null && plugin.isOpenCameraFullScreen();
    }

    @Override
    public void onDestroy(LifecycleOwner lifecycleOwner) {
        if (PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 46281, new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy(lifecycleOwner);
        // After the references are cleared, this guard makes a repeated onDestroy return without
        // unregistering again.
        if (plugin == null || parser == null) {
            return;
        }
        plugin.unRegisterReceiver(parser);
        plugin = null;
        parser = null;
    }

    /**
     * Marker type: the constructor's child search recognises the shared layer only by this class.
     */
    public static class FullScreenComponent extends FrameLayout {
        public FullScreenComponent(Context context) {
            super(context);
        }
    }
}
