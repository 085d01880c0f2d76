/*
 * Handles the logout command pushed to the live classroom. consumeMessage reads the message time
 * and content from the current message model and parses the content into a LogoutBean. It calls
 * the plugin's logout callback only when the lesson id matches and the message's millisecond value
 * is later than the plugin's logout time. If the activity is already gone, it reports the message
 * as failed and stops, and a logout that is acted on is reported as handled.
 */
package com.syronix.airclass.live.plugin.logout;

import com.baidu.homework.common.net.model.v1.LogoutBean;
import com.baidu.homework.livecommon.log.ErrorLogger;
import com.google.gson.Gson;
import com.syronix.airclass.live.common.statistics.ExamStatistics;
import com.syronix.airclass.live.plugin.lcs.handler.LiveMessageHandler;

import org.json.JSONObject;

/**
 * 退出登录消息
 */
public class LogoutMessageHandler extends LiveMessageHandler {
    /**
     * The handler registers for this single command, and consumeMessage checks for the same value
     * before acting.
     */
    private static int[] registerCodes = new int[]{31039};

    private LogoutPlugin plugin;

    public LogoutMessageHandler(LogoutPlugin plugin){
        this.plugin = plugin;
    }

    @Override
    public void consumeMessage(int cmd, JSONObject msg) {
        long messageTime = getMessageModel().time;
        // 退出登录
        if (cmd == 31039) {
            if (plugin.inputer.mActivity == null){
                //Activity 已释放，无法操作退出登录
                ExamStatistics.reportMessageFailed(plugin != null ? plugin.inputer : null, cmd, messageTime, "");
                return;
            }
            String content = getMessageModel().content;
            LogoutBean logoutBean = new Gson().fromJson(content, LogoutBean.class);
            ErrorLogger.log("LogoutPresenter.receiveMessage, presenter.inputer.millisecond=["
                    + plugin.inputer.logoutTime + "]");
            // The time comparison drops stale messages. With logoutTime 5000, a message carrying
            // 4000 or 5000 does nothing, while 6000 triggers logout.
            if (plugin.inputer.mLessonId == logoutBean.getLessonId() && plugin.inputer.logoutTime < logoutBean.getMilliSecond()) {
                plugin.model.onLogout();
                ExamStatistics.reportMessageHandled(plugin != null ? plugin.inputer : null, cmd, messageTime);
            }
        }
    }

    @Override
    public boolean shouldDelay(int cmd) {
        // Returns false for every command, so no message is marked for delay.
        return false;
    }

    @Override
    public int[] getRegisterCode() {
        return registerCodes;
    }
}
