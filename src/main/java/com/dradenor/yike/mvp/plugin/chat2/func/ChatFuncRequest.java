/*
 * Base class for chat feature callbacks. It holds the current RoomData and declares what a chat
 * button host must supply: whether the buttons are enabled, the hot-word view configuration, and
 * how to show the hot-word and send views. The recording and chat open/close callbacks from
 * HxChatRequest, and onlyTeacher, do nothing by default, so subclasses override only what they
 * need.
 */
package com.dradenor.yike.mvp.plugin.chat2.func;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.livecommon.baseroom.data.room.RoomData;
import com.meituan.robust.ChangeQuickRedirect;
import com.dradenor.yike.mvp.hx.chat.HxChatRequest;
import com.dradenor.yike.mvp.plugin.plugin.interactchat.view.InteractHotChatView;

public abstract class ChatFuncRequest implements HxChatRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    private RoomData data;

    public final RoomData getData() {
        return this.data;
    }

    public final void setData(RoomData data) {
        this.data = data;
    }

    /**
     * Has the same effect as setData.
     */
    public final void bind(RoomData data) {
        this.data = data;
    }

    /**
     * Checked before any hot-word or input click is handled; when it returns false, those clicks
     * are only logged.
     */
    public abstract boolean checkBtnEnable();

    public abstract InteractHotChatView.HotViewDiffConfigure configHotViewAbout();

    public abstract void showHotChatView(boolean isHotWord, View target);

    public abstract void showSendView(ViewGroup container);

    /**
     * 只看老师选项选中变化
     * @param onlyTeacher 是否只看老师
     */
    public void onlyTeacher(boolean onlyTeacher) {

    }

    @Override
    public void onStartRecord() {

    }

    @Override
    public void onStopRecord() {

    }

    @Override
    public void onCloseChat() {

    }

    @Override
    public void onOpenChat() {

    }
}
