/*
 * Turns live messages with code 37011 into assist-teacher status updates. getRegisterCode
 * advertises that single code, and shouldDelay returns false for every code. consumeMessage parses
 * the current message model's content with Gson into a TutorStateInfo and passes it to the
 * delegate given at construction.
 */
package com.dradenor.yike.mvp.mix.service.assist;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.live.plugin.lcs.handler.LiveMessageHandler;
import com.dradenor.yike.mvp.actions.GsonUtil;
import com.dradenor.yike.mvp.plugin.tutor.TutorLog;
import com.dradenor.yike.mvp.plugin.tutor.data.TutorStateInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 辅导老师状态切换的消费者
 */
public final class AssistOnlineConsumer extends LiveMessageHandler {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Companion Companion = new Companion();

    /** 消费者感兴趣的code */
    private static final int[] codeArray = {37011};

    /** 辅导状态改变的代理 */
    private final AssistOnlineDelegate assistOnlineDelegate;

    public AssistOnlineConsumer(final AssistOnlineDelegate assistOnlineDelegate) {
        this.assistOnlineDelegate = assistOnlineDelegate;
    }

    public final AssistOnlineDelegate getAssistOnlineDelegate() {
        return assistOnlineDelegate;
    }

    @Override
    public void consumeMessage(int msgCode, JSONObject jsonObject) {
        PatchProxyResult patchInfo = PatchProxy.proxy(new Object[]{new Integer(msgCode), jsonObject}, this, changeQuickRedirect, false, 39777, new Class[]{Integer.TYPE, JSONObject.class}, Void.TYPE);
        if (patchInfo.isSupported) {
            return;
        }
        // The payload comes from getMessageModel().content, not from the jsonObject argument,
        // which this method never reads.
        String msg = getMessageModel().content;
        try {
            // 使编译器接受下面的 JSONException 处理
            if (false) {
                throw (JSONException) null;
            }
            // Parsing runs before the code check, so content is parsed even for codes other than
            // 37011.
            TutorStateInfo info = GsonUtil.getGson().fromJson(msg, TutorStateInfo.class);
            if (msgCode == 37011) {
                TutorLog.INSTANCE.getL().e("AssistOnlineConsumer", "辅导老师改状态... " + msg);
                // With a null delegate, the status is logged but not forwarded.
                if (assistOnlineDelegate != null) {
                    assistOnlineDelegate.changeStatus(info);
                }
            }
        } catch (JSONException e) {
            TutorLog.INSTANCE.getL().e("AssistOnlineConsumer", "辅导状态异常！！");
            e.printStackTrace();
        }
    }

    @Override
    public int[] getRegisterCode() {
        return codeArray;
    }

    @Override
    public boolean shouldDelay(int msgCode) {
        return false;
    }

    public static final class Companion {

        private Companion() {
        }
    }
}
