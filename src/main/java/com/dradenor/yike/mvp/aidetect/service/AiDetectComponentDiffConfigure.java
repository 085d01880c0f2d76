package com.dradenor.yike.mvp.aidetect.service;

import android.content.Context;

import com.dradenor.yike.mvp.aidetect.AiViewConfig;
import com.dradenor.yike.mvp.plugin.plugin.IPluginVariantDiffConfigure;
import com.dradenor.yike.mvp.view.BaseAvatarView;

/** A room variant's AI detection: the own box, the views' place and their look. */
public interface AiDetectComponentDiffConfigure extends IPluginVariantDiffConfigure {
    <AvatarView extends BaseAvatarView> AvatarView configQueryOwnerView();

    <Container extends AiComponent> Container configComponentServiceAttachToContainer(Context context);

    AiViewConfig configAiView();
}
