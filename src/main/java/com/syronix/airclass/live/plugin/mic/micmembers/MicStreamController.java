/*
 * Sends start and stop mic requests to the StreamPlayer owned by MicPlugin, using ids taken from
 * the lesson info. The plugin and activity are held weakly; if the plugin is gone, requestMic
 * reports an error event and stops, while stopMic just returns. Stream id, session key, lesson id
 * and course id are copied as strings once in the constructor, but startTime is read from
 * lessonInfo at each request.
 */
package com.syronix.airclass.live.plugin.mic.micmembers;

import com.baidu.homework.common.net.model.v1.MicExtraDataBean;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.live.common.report.ExamStatistics;
import com.syronix.airclass.live.plugin.mic.MicPlugin;
import com.syronix.airclass.live.plugin.mic.api.MicStreamPlugin;
import com.dradenor.streamplayer.StreamPlayer;

import java.lang.ref.WeakReference;

/***
 * 封装处理连麦业务（申请连麦/取消等）
 */
public class MicStreamController {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String courseId;
    private String lessonId;
    /**
     * Weak references keep this controller from holding the plugin or activity alive.
     */
    private WeakReference<MicPlugin> pluginRef;
    private WeakReference<LiveBaseActivity> activityRef;
    private String sessionKey;
    private String streamId;
    private MicStreamPlugin lessonInfo;

    public MicStreamController(MicPlugin micPlugin, MicStreamPlugin lessonInfo, LiveBaseActivity activity) {
        pluginRef = new WeakReference<>(micPlugin);
        this.lessonInfo = lessonInfo;
        // These copies are fixed at construction; later changes to lessonInfo's ids are not seen.
        sessionKey = lessonInfo.streamUrl;
        streamId = lessonInfo.micUserId+"";
        lessonId = lessonInfo.mLessonId+"";
        courseId = lessonInfo.mCourseId+"";
        activityRef = new WeakReference<>(activity);
    }

    /**
     * 申请连麦
     */
    public void requestMic(int micType) {
        if (PatchProxy.proxy(new Object[]{new Integer(micType)}, this, changeQuickRedirect, false, 19448, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Both stay 0 when the plugin is gone, so the error report below then carries zeros.
        long msgId = 0;
        int mSignOmMsgId=0;
        MicPlugin presenter = pluginRef.get();
        if (presenter!=null){
            msgId = presenter.msgId;
            mSignOmMsgId=presenter.signo;
        }
        if (presenter == null) {
            ExamStatistics.report(lessonInfo, mSignOmMsgId, msgId, "去举手的时候，出现错误，取消举手（presenter=null）", true);
            return;
        }
        StreamPlayer streamPlayer = presenter.getStreamPlayer();
        if (streamPlayer == null) {
            ExamStatistics.report(lessonInfo, mSignOmMsgId, msgId, "去举手的时候，出现错误，取消举手（streamPlayer=null）", true);
            return;
        }
        // The request id is the stream id followed directly by the current time in milliseconds,
        // e.g. stream id "123" at millis 5000 gives "1235000".
        presenter.setRequestId(streamId+System.currentTimeMillis());
        MicExtraDataBean bean = new MicExtraDataBean(micType);
        // The requested mic type is serialized to JSON with Gson and passed as the request's extra
        // data.
        String jsonStr = new com.google.gson.Gson().toJson(bean);
        // 有开始时间时，会话 id 为 课程id_开始时间
        String sessionId;
        // Example: lesson id "88" with startTime 0 gives session "88"; with startTime 1500 it
        // gives "88_1500".
        if (lessonInfo.startTime == 0) {
            sessionId = lessonId;
        } else {
            sessionId = lessonId + "_" + lessonInfo.startTime;
        }
        streamPlayer.startMic(streamId, sessionKey, sessionId, courseId, jsonStr);
    }

    /**
     * 取消举手
     */
    public void stopMic() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19449, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Returns silently when the plugin or its StreamPlayer is gone, without reporting an error
        // as requestMic does.
        MicPlugin presenter = pluginRef.get();
        if (presenter == null) {
            return;
        }
        StreamPlayer streamPlayer = presenter.getStreamPlayer();
        if (streamPlayer == null) {
            return;
        }
        streamPlayer.stopMic();
        LiveBaseActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }
    }
}
