/*
 * Configures the shared chat button component for the half-screen mix layout. It passes the base
 * class a layout and two click-target view ids, with a null send container. The two getters then
 * look up the input and hot-word button parents inside that layout by the same ids, so the ids in
 * the configuration and in the getters must stay in step.
 */
package com.dradenor.yike.mvp.plugin.chat;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.livecommon.baseroom.component.service.provider.ControllerProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.lib_teaching_mix.R;
import com.dradenor.yike.mvp.data.UserStatusManager;
import com.dradenor.yike.mvp.plugin.chat2.func.BaseChatBtnComponentServiceImpl;
import com.dradenor.yike.mvp.plugin.chat2.func.DiffConfigure;

public final class MixChatHalfBtnComponentServiceImpl extends BaseChatBtnComponentServiceImpl {
    public static ChangeQuickRedirect changeQuickRedirect;


    public MixChatHalfBtnComponentServiceImpl(ControllerProvider controller, ViewGroup container, UserStatusManager userStatusManager, long courseId, long lessionId) {
        super(controller, container, null, userStatusManager, courseId, lessionId,
                (DiffConfigure) new DiffConfigure() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public int configLayout() {
                        return R.layout.mix_chat_plugin_container;
                    }

                    @Override
                    public int hotWordClickView() {
                        return R.id.fl_send_text;
                    }

                    @Override
                    public int inputClickView() {
                        return R.id.fl_send_edit;
                    }
                });
        // This null check runs only after super has returned, so the base constructor receives the
        // container before a null one is rejected here with a NullPointerException.
        Intrinsics.checkNotNullParameter(container, "container");
    }

    @Override
    public ViewGroup getInputBtnParent() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46300, new Class[0], ViewGroup.class);
        if (proxy.isSupported) {
            return (ViewGroup) proxy.result;
        }
        // Uses the same id that the configuration reports as the input click target; if the layout
        // lacks that view, the result is null.
        return (ViewGroup) getContainer().findViewById(R.id.fl_send_edit);
    }

    @Override
    public ViewGroup getHtWordBtnParent() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46301, new Class[0], ViewGroup.class);
        if (proxy.isSupported) {
            return (ViewGroup) proxy.result;
        }
        View view = getContainer().findViewById(R.id.fl_send_text);
        // Throws NullPointerException if fl_send_text is missing from the container, rather than
        // returning null.
        Intrinsics.checkNotNullExpressionValue(view, "container.findViewById(R.id.fl_send_text)");
        return (ViewGroup) view;
    }
}
