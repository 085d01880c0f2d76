/*
 * Receives live signalling messages with code 83210 and logs each one with its message id. It
 * forwards those with non-empty sendContent to the chat plugin, and returns true from shouldDelay.
 */
package com.dradenor.yike.mvp.plugin.tutor.chat;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.live.plugin.lcs.handler.LiveMessageHandler;
import com.dradenor.yike.mvp.plugin.tutor.TutorLog;

import org.json.JSONObject;

public class TutorChatConsumer extends LiveMessageHandler {

    public static ChangeQuickRedirect changeQuickRedirect;

    private int[] mLcsCode;
    private TutorChatPlugin mPresenter;

    public TutorChatConsumer(TutorChatPlugin presenter) {
        // This is the only code registered, and getRegisterCode hands out this same array.
        mLcsCode = new int[]{83210};
        this.mPresenter = presenter;
    }

    @Override
    public int[] getRegisterCode() {
        return mLcsCode;
    }
    @Override
    public void consumeMessage(int lcsCode, JSONObject data) {
        // If a Robust redirect handles the call, the body below is skipped.
        if (PatchProxy.proxy(new Object[]{lcsCode, data}, this, changeQuickRedirect, false, 50510, new Class[]{Integer.TYPE, JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        final long msgId = getMessageModel().msgId;
        TutorLog.INSTANCE.getL().e("assistant_receiveNewMessage", "私聊信令号：" + lcsCode + "，消息Id：" + msgId, data);
        try {
            // optString gives an empty string when sendContent is missing, so such messages are
            // logged but never forwarded.
            if (TextUtils.isEmpty(data.optString("sendContent"))) {
                return;
            }
            mPresenter.onReceiveChatMessage(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public boolean shouldDelay(int lcsCode) {
        return true;
    }
}
