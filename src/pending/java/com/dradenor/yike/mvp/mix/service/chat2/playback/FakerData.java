/*
 * Generates synthetic playback chat messages grouped by minute and serves them by minute index
 * from one static map. initData fills minutes 0 through the given value inclusive, with 61
 * messages per minute, and getData looks up a single minute. Because of the singleton INSTANCE and
 * the static map, every caller shares and overwrites the same data.
 */
package com.dradenor.yike.mvp.mix.service.chat2.playback;

import kotlin.jvm.internal.Intrinsics;

import com.baidu.homework.common.net.model.v1.ChatMsgInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.yike.mvp.data.UserStatusManager;
import com.dradenor.yike.mvp.mix.service.chat2.playback.data.MsgListInfo;

import java.util.ArrayList;
import java.util.HashMap;

public final class FakerData {

    public final static FakerData INSTANCE = new FakerData();

    private FakerData() {
    }

    /**
     * Keyed by minute index; shared by all callers and replaced as a whole by setMap.
     */
    private static HashMap<Integer, MsgListInfo> map = new HashMap();

    public final HashMap<Integer, MsgListInfo> getMap() {
        return map;
    }

    public final void setMap(HashMap<Integer, MsgListInfo> map) {
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 39903, new Class[]{HashMap.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(map, "<set-?>");
        FakerData.map = map;
    }

    public final void initData(int i, UserStatusManager userStatusManager) {
        int i2 = 0;
        if (PatchProxy.proxy(new Object[]{new Integer(i), userStatusManager}, this, changeQuickRedirect, false, 39904, new Class[]{Integer.TYPE, UserStatusManager.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(userStatusManager, "userStatusManager");
        // A negative i adds nothing; otherwise the loop covers minutes 0..i inclusive, so i = 2
        // gives keys 0, 1 and 2 and 183 messages.
        if (i >= 0) {
            while (true) {
                int i3 = i2 + 1;
                MsgListInfo msgListInfo = new MsgListInfo(0, null, 3, null);
                int i4 = i2 * 60;
                msgListInfo.setTime(i4);
                ArrayList arrayList = new ArrayList();
                int i5 = 0;
                // Seconds 0..60 inclusive. For minute 1, second 5, the message gets videoTime 65,
                // uid 6, attrType 2 and labelId 1.
                while (i5 < 61) {
                    ChatMsgInfo chatMsgInfo = new ChatMsgInfo();
                    chatMsgInfo.setName("第" + i5 + "人");
                    chatMsgInfo.setUid((long) (i2 + i5));
                    chatMsgInfo.setUname("uName" + i2);
                    chatMsgInfo.setAvatar("");
                    chatMsgInfo.videoTime = (long) (i4 + i5);
                    chatMsgInfo.setAttrType(i5 % 3);
                    chatMsgInfo.setContent("消息第" + i2 + "分钟第" + i5 + "秒");
                    chatMsgInfo.labelId = (long) (i2 % 10);
                    chatMsgInfo.labelUrl = userStatusManager.getLabelUrl((int) chatMsgInfo.labelId);
                    arrayList.add(chatMsgInfo);
                    i5++;
                }
                msgListInfo.setMsgList(arrayList);
                // put replaces any entry already stored for this minute.
                map.put(Integer.valueOf(i2), msgListInfo);
                // The exit check comes after the insert so that minute i itself is included.
                if (i2 != i) {
                    i2 = i3;
                } else {
                    return;
                }
            }
        }
    }

    public final MsgListInfo getData(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 39905, new Class[]{Integer.TYPE}, MsgListInfo.class);
        if (proxy.isSupported) {
            return (MsgListInfo) proxy.result;
        }
        // Returns null when the minute was never generated.
        return map.get(Integer.valueOf(i));
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
