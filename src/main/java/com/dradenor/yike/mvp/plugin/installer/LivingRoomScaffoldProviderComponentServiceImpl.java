/*
 * Supplies the live room's scaffold containers. It builds one ComponentHolder from the root layout
 * when it is constructed and returns that same instance on every query.
 */
package com.dradenor.yike.mvp.plugin.installer;

import android.view.ViewGroup;

import com.baidu.homework.livecommon.baseroom.component.service.AbsComponentService;
import com.baidu.homework.livecommon.baseroom.component.service.context.ComponentContext;
import com.meituan.robust.ChangeQuickRedirect;

@com.baidu.homework.livecommon.baseroom.component.service.ComponentServiceDesc(desc = "直播间主框架脚手架")
public final class LivingRoomScaffoldProviderComponentServiceImpl extends AbsComponentService implements ILivingRoomScaffoldProviderComponentService {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ComponentHolder componentHolder;

    public LivingRoomScaffoldProviderComponentServiceImpl(ComponentContext c, ViewGroup rootLayer){
        super(c);
        // The holder is built eagerly, so rootLayer must already hold its child views at
        // construction time. Containers added to the layout later are never found.
        componentHolder = new ComponentHolder(rootLayer);
    }

    @Override
    public ComponentHolder queryComponentHolder() {
        return componentHolder;
    }
}
