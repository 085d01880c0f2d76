/*
 * Takes live messages for the single registered code, parses the current message model's data
 * string into a PtTipsBean with GsonUtils.fromJsonSafe and passes it to the plugin given at
 * construction; when that plugin is null, the parsed tip is dropped.
 */
package com.syronix.airclass.live.plugin.pttips;

import com.baidu.homework.livecommon.pangtingtips.PtTipsBean;
import com.baidu.homework.livecommon.pangtingtips.PtTipsPlugin;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.live.plugin.lcs.handler.LiveMessageHandler;
import com.dradenor.gson.GsonUtils;

import org.json.JSONObject;

/**
 * 旁听提示消息处理，解析后转交给 PtTipsPlugin
 */
public class PtTipsHandler extends LiveMessageHandler {

    public static ChangeQuickRedirect changeQuickRedirect;
            private PtTipsPlugin pTipsPlugin;
    /**
     * getRegisterCode returns this array, and consumeMessage repeats the same code check.
     */
    private static int registerCodes[] = new int[]{

            83220
    };

    public PtTipsHandler(PtTipsPlugin pTipsPlugin) {
        this.pTipsPlugin = pTipsPlugin;
    }

    @Override
    public void consumeMessage(int cmd, JSONObject ext) {
        if (PatchProxy.proxy(new Object[]{cmd, ext}, this, changeQuickRedirect, false, 19639, new Class[]{Integer.TYPE, JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // The payload comes from the base handler's getMessageModel(), not from ext.
        String msgData = getMessageModel().data;
        if(cmd == 83220){
            PtTipsBean ptTipsBean = GsonUtils.fromJsonSafe(msgData, PtTipsBean.class);
            if(pTipsPlugin != null){
                pTipsPlugin.onTipsReceived(ptTipsBean);
            }
        }
    }

    @Override
    public int[] getRegisterCode() {
        return registerCodes;
    }

}
