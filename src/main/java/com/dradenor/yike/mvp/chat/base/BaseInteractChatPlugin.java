/*
 * Extends the interactive chat plugin so that a hands-up request also goes through IMCHelper, and
 * so that the edit and hot-word buttons can use configured drawables. Each button override reads a
 * resource id from the request data. Zero keeps the parent's button; any other value builds an
 * InteractButtonViewMatch with that id and attaches it to the given container. The hot-word button
 * created here is the view that showHandsUp later switches to its loading display.
 */
package com.dradenor.yike.mvp.chat.base;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.LiveApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.yike.mvp.mix.service.func.imc.IMCHelper;
import com.dradenor.yike.mvp.plugin.plugin.interactchat.InteractChatPlugin;
import com.dradenor.yike.mvp.plugin.plugin.interactchat.view.InteractButtonView;
import com.dradenor.yike.mvp.plugin.plugin.interactchat.view.model.IChatControlView;
import com.dradenor.yike.mvp.plugin.plugin.interactchat.view.model.IChatRequestData;

public class BaseInteractChatPlugin extends InteractChatPlugin {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built once per plugin from the same activity that is passed to the parent constructor.
     */
    public IMCHelper imcHelper;

    public BaseInteractChatPlugin(LiveBaseActivity activity, IChatRequestData chatRequestData, IChatControlView chatControlView) {
        super(activity, chatRequestData, chatControlView);
        imcHelper = new IMCHelper(activity);
    }

    @Override
    public void showHandsUp() {
        // If a patch registered in changeQuickRedirect supports this method, PatchProxy runs it
        // instead and the body below is skipped; the same guard recurs throughout these files.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39876, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The parent's hands-up handling runs first. IMCHelper.showHandsUp then receives the
        // lesson, live-room and course ids and the path info from the request data, plus the user
        // id from LiveApp.
        super.showHandsUp();
        imcHelper.showHandsUp(iChatRequestData.getLessonId(), iChatRequestData.getLiveRoomId(), iChatRequestData.getCourseId(), iChatRequestData.getPathInfo(), LiveApp.getInstance().getUserId());
        // This reads hotWordButtonView, so addInteractHotWordButton must have run before any
        // hands-up.
        hotWordButtonView.setShowLoading(0, 3000L);
    }

    @Override
    public void addInteractEditButton(ViewGroup viewGroup, View longTouchView) {
        if (PatchProxy.proxy(new Object[]{viewGroup, longTouchView}, this, changeQuickRedirect, false, 39877, new Class[]{ViewGroup.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // A configured id of 0 means none, so the parent's default edit button is kept; any
        // non-zero drawable id swaps in an InteractButtonViewMatch with a resized, centered
        // loading view.
        if (iChatRequestData.configEditButtonRes() == 0) {
            super.addInteractEditButton(viewGroup, longTouchView);
        } else {
            // Assigning the inherited field makes later plugin code act on the custom button
            // rather than a default one.
            editButtonView = new InteractButtonViewMatch(mActivity, InteractButtonView.ButtonType.editButton, iChatRequestData.configEditButtonRes());
            editButtonView.addInteractButton(viewGroup, longTouchView);
        }
    }

    @Override
    public void addInteractHotWordButton(ViewGroup viewGroup, View longTouchView) {
        if (PatchProxy.proxy(new Object[]{viewGroup, longTouchView}, this, changeQuickRedirect, false, 39878, new Class[]{ViewGroup.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same zero check as the edit button, using the hot-word resource id instead.
        if (iChatRequestData.configHotWordButtonRes() == 0) {
            super.addInteractHotWordButton(viewGroup, longTouchView);
        } else {
            hotWordButtonView = new InteractButtonViewMatch(mActivity, InteractButtonView.ButtonType.hotWordButton, iChatRequestData.configHotWordButtonRes());
            hotWordButtonView.addInteractButton(viewGroup, longTouchView);
        }
    }
}
