package com.dradenor.yike.mvp.plugin.chat2.func;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.baseroom.component.service.AbsComponentService;
import com.baidu.homework.livecommon.baseroom.component.service.provider.ControllerProvider;
import com.baidu.homework.livecommon.baseroom.component.service.core.ComponentServiceManager;
import com.dradenor.yike.mvp.chat.IChatComponentService;
import com.dradenor.yike.mvp.data.UserStatusManager;
import com.dradenor.yike.mvp.mix.service.chat2.func.MixChatInputData;
import com.dradenor.yike.mvp.mix.service.chat2.IMixChat2Service;
import com.dradenor.yike.mvp.plugin.chat2.MixChatLog;
import com.dradenor.yike.mvp.plugin.plugin.interactchat.InteractChatPlugin;
import com.dradenor.yike.mvp.plugin.plugin.interactchat.view.InteractHotChatView;
import com.dradenor.yike.mvp.plugin.plugin.interactchat.view.model.MessageModel;

import java.util.ArrayList;

/**
 * The room's chat buttons as a room service: puts the buttons of its DiffConfigure layout into the
 * container (MixChat2BtnPlugin) and answers the plugin's requests: the hot-word panel, the input and
 * sending go to the room's interactive chat (setInteractChat). While the teacher has closed the
 * chat the input shows muted and hot word and input taps are refused.
 */
public abstract class BaseChatBtnComponentServiceImpl extends AbsComponentService implements IMixChat2Service {
    private final ViewGroup container;
    private final DiffConfigure diffConfigure;
    private final MixChat2BtnPlugin plugin;
    private boolean chatOpen = true;
    private InteractChatPlugin interactChat;

    protected BaseChatBtnComponentServiceImpl(ControllerProvider controller, ViewGroup container, ViewGroup sendContainer,
                                              UserStatusManager userStatusManager, long courseId, long lessonId,
                                              DiffConfigure diffConfigure) {
        super(controller);
        this.container = container;
        this.diffConfigure = diffConfigure;
        MixChatInputData inputData = new MixChatInputData((LiveBaseActivity) controller.getActivity(), lessonId, courseId,
                new ArrayList<>());
        this.plugin = new MixChat2BtnPlugin(container, sendContainer, inputData, new Request(), diffConfigure);
    }

    public ViewGroup getContainer() {
        return container;
    }

    public ViewGroup getInputBtnParent() {
        return (ViewGroup) container.findViewById(diffConfigure.inputClickView());
    }

    public ViewGroup getHtWordBtnParent() {
        return (ViewGroup) container.findViewById(diffConfigure.hotWordClickView());
    }

    /** The room's interactive chat: its buttons go into the input and hot-word buttons. */
    public void setInteractChat(InteractChatPlugin chat) {
        interactChat = chat;
        chat.addInteractEditButton(getInputBtnParent(), getInputBtnParent());
        chat.addInteractHotWordButton(getHtWordBtnParent(), getHtWordBtnParent());
    }

    /** The teacher closed (false) or opened (true) the chat. */
    public void setChatOpen(boolean open) {
        chatOpen = open;
        plugin.updateShutUpStatus(open);
    }

    @Override
    public void updateOnlySeeTeacherCtlStatus(boolean onlyTeacher) {
        plugin.updateOnlySeeTeacherCtlStatus(onlyTeacher);
    }

    @Override
    public void showHotChatView(boolean isShow, View target) {
        if (interactChat == null) {
            MixChatLog.L.e("ChatBtn", "hot word panel " + isShow + ": no interactive chat");
        } else if (isShow) {
            interactChat.showHotChatView(target);
        } else {
            interactChat.hideHotChatView();
        }
    }

    @Override
    public void sendMessage(MessageModel model) {
        if (interactChat == null) {
            MixChatLog.L.e("ChatBtn", "send " + model.message + ": no interactive chat");
        } else {
            interactChat.sendMessage(model);
        }
    }

    @Override
    public void release() {
        super.release();
        plugin.onDestroy(null);
    }

    private final class Request extends ChatFuncRequest {
        @Override
        public boolean checkBtnEnable() {
            return chatOpen;
        }

        @Override
        public InteractHotChatView.HotViewDiffConfigure configHotViewAbout() {
            return null;
        }

        @Override
        public void showHotChatView(boolean isHotWord, View target) {
            BaseChatBtnComponentServiceImpl.this.showHotChatView(isHotWord, target);
        }

        @Override
        public void showSendView(ViewGroup sendContainer) {
            if (interactChat == null) {
                MixChatLog.L.e("ChatBtn", "send view: no interactive chat");
            } else {
                interactChat.showSendView(sendContainer);
            }
        }

        /** The "only the teacher" button: the room's chat list follows it. */
        @Override
        public void onlyTeacher(boolean onlyTeacher) {
            IChatComponentService chat = ComponentServiceManager.getInstance().getService(IChatComponentService.class);
            if (chat == null) {
                return;
            }
            if (onlyTeacher) {
                chat.switch2TeacherMsg();
            } else {
                chat.switch2AllMsg();
            }
        }

        @Override
        public void onCloseChat() {
            setChatOpen(false);
        }

        @Override
        public void onOpenChat() {
            setChatOpen(true);
        }
    }
}
