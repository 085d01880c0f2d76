/*
 * Abstract base for second-generation chat requests. Subclasses decide how the hot-word panel and
 * the send view open, whether buttons are clickable during the countdown, and which input-view
 * configuration to use. The recording and chat open/close callbacks from HxChatRequest and the
 * teacher-only filter default to doing nothing, so subclasses override only what they need. It
 * also holds the room data it is bound to.
 */
package com.dradenor.yike.mvp.mix.service.chat2.func;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.livecommon.baseroom.data.model.RoomData;
import com.meituan.robust.ChangeQuickRedirect;
import com.dradenor.yike.mvp.hx.chat.HxChatRequest;
import com.dradenor.yike.mvp.plugin.plugin.interactchat.view.InteractHotChatView;

/**
 * 二代聊天功能请求
 */
public abstract class ChatFuncRequest implements HxChatRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 展示热词输入框
     *
     * @param isShow 是否展示
     * @param view   区分点击热词还是输入框
     */
    abstract public void showHotChatView(boolean isShow, View view);

    /**
     * 发送控件事件处理
     */
    abstract public void showSendView(ViewGroup view);

    /**
     * 倒计时检查（不满足不可点击）
     *
     * @return true：可点击；false：不可点击
     */
    abstract public boolean checkBtnEnable();

    /**
     * 配置输入框控件旧区别
     *
     * @return 输入框控件数据
     */
    abstract public InteractHotChatView.HotViewDiffConfigure configHotViewAbout();

    /**
     * 只看老师
     *
     * @param isOnlyShowTeacher
     */
    public void onlyTeacher(boolean isOnlyShowTeacher) {

    }

    @Override
    public void onStartRecord() {

    }

    @Override
    public void onStopRecord() {

    }

    @Override
    public void onOpenChat() {

    }

    @Override
    public void onCloseChat() {

    }

    /**
     * Room data for the current session; it is null until setData or bind is called, and both
     * perform the same assignment.
     */
    private RoomData data;

    final public RoomData getData() {
        return data;
    }

    final public void setData(RoomData data) {
        this.data = data;
    }

    final public void bind(RoomData data) {
        this.data = data;
    }
}
