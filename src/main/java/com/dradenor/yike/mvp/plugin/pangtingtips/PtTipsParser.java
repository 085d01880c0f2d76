/*
 * Handles live messages registered under the one code in codeArray. It parses the message model's
 * data string into a PtTipsBean and hands the bean to the PtTipsPlugin given at construction.
 * Every consumeMessage call records an arrival trace first and an end trace last, whether or not
 * the code matched.
 */
package com.dradenor.yike.mvp.plugin.pangtingtips;

import com.baidu.homework.livecommon.pangtingtips.PtTipsBean;
import com.baidu.homework.livecommon.pangtingtips.PtTipsPlugin;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.live.plugin.lcs.handler.LiveMessageHandler;
import com.dradenor.gson.GsonUtils;
import com.dradenor.yike.mvp.container.util.SignalTraceCollectorAssistant;

import org.json.JSONObject;

public class PtTipsParser extends LiveMessageHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * getRegisterCode returns this array, so the code listed here and the literal compared in
     * consumeMessage must be changed together.
     */
    private static int[] codeArray = new int[]{83220};
    private PtTipsPlugin plugin;

    public PtTipsParser(PtTipsPlugin plugin){
        this.plugin = plugin;
    }

    @Override
    public void consumeMessage(int cmd, JSONObject msg) {
        // When PatchProxy reports the call as supported, the redirected implementation has already
        // run and this body is skipped entirely, traces included.
        if (PatchProxy.proxy(new Object[]{new Integer(cmd), msg}, this, changeQuickRedirect, false, 47723, new Class[]{Integer.TYPE, JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        SignalTraceCollectorAssistant.trace2RealBizConsumeContainerArriveLayer(getMessageModel());
        String json = getMessageModel().data;
        if (cmd == 83220){
            PtTipsBean bean = GsonUtils.fromJsonSafe(json, PtTipsBean.class);
            // With no plugin the parsed bean is dropped, but the end trace below still runs.
            if (this.plugin != null) {
                plugin.handleTips(bean);
            }
        }
        SignalTraceCollectorAssistant.trace2RealBizConsumeContainerConsumeEndLayer(getMessageModel());
    }

    public int[] getRegisterCode() {
        return codeArray;
    }
}
