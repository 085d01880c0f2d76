/*
 * Routes the two registered live message codes to the plugin: 31035 shows the exercise and 31037
 * closes it. Both paths stamp the plugin with signo and msgId before calling it, so the plugin's
 * reports carry this message's ids.
 */
package com.syronix.airclass.live.plugin.ligutre;

import com.baidu.homework.livecommon.log.ErrorLogger;
import com.syronix.airclass.live.common.statistics.ExamStatistics;
import com.syronix.airclass.live.plugin.lcs.handler.LiveMessageHandler;

import org.json.JSONObject;

public class LigatureMessageHandler extends LiveMessageHandler {

    private static int[] registerCodes = new int[]{
            //模块进入code
            31035,
            //模块退出code
            31037,
    };
    private LigatureDragPlugin plugin;

    public LigatureMessageHandler(LigatureDragPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public int[] getRegisterCode() {
        return registerCodes;
    }

    @Override
    public void consumeMessage(int signo, JSONObject modelData) {
        String model = getMessageModel().model;
        long msgId = getMessageModel().msgId;
        ErrorLogger.log("test 新题型 [ data: " + model + " ] ");
        if (signo == 31035) {
            // Null data is not forwarded; a show error with the raw model string is reported
            // instead.
            if (modelData != null) {
                plugin.msgId = msgId;
                plugin.signo = signo;
                plugin.handleData(modelData);
            }else{
                ExamStatistics.reportShowError(plugin == null ? null : plugin.getParams(),signo, msgId,"解析数据出现问题，页面展示异常 model=[" + model + "]");
            }
        } else if (signo == 31037) {
            plugin.msgId = msgId;
            plugin.signo = signo;
            ErrorLogger.log("LigatureDragPraser 关闭新题型：");
            // close(1) sets close type 3. Afterwards msgId and signo are reset to zero so later
            // reports do not reuse this message's ids.
            plugin.close(1);
            //重置值
            plugin.msgId = 0;
            plugin.signo = 0;
        }
    }

    @Override
    public boolean shouldDelay(int signo) {
        // Every registered code asks to be delayed. What true does is decided by
        // LiveMessageHandler.
        return true;
    }

}
