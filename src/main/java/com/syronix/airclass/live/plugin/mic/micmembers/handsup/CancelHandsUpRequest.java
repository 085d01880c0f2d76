/*
 * Sends the request that withdraws a raised hand and records how it went. The constructor copies
 * the ids it needs from a HandsUpPresenter. cancelApply then checks the shared static
 * MicPlugin.micStatus. When it is nonzero, no request is sent and the flag is cleared. Otherwise
 * the cancel is sent over the socket route, and the success or error listener reports statistics
 * and an action log line taken from the presenter.
 */
package com.syronix.airclass.live.plugin.mic.micmembers.handsup;

import com.baidu.homework.common.net.ApiResponse;
import com.baidu.homework.common.net.RequestSender;
import com.baidu.homework.common.net.model.v1.CancelApplyMic;
import com.baidu.homework.livecommon.LiveApp;
import com.baidu.homework.livecommon.request.SwitchRequestHelper;
import com.baidu.homework.livecommon.util.ToastUtil2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.live.common.statistics.ExamStatistics;
import com.syronix.airclass.live.plugin.mic.MicPlugin;
import com.syronix.airclass.live.plugin.mic.api.MicStreamPlugin;
import com.syronix.common.logger.Logger2;

public class CancelHandsUpRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    private long liveId;
    private long userId;
    private long applyId;
    private String sessionId;
    private HandsUpPresenter presenter;
    private Logger2 logger;
    
    /**
     * The ids are read once, here, so later changes to the presenter's liveId, userId or applyId
     * do not reach a request already built. The presenter must be non-null at this point because
     * it is dereferenced directly, while the callbacks below still check it for null.
     */
    public CancelHandsUpRequest(HandsUpPresenter presenter) {
        this.presenter = presenter;
        this.liveId = presenter.liveId;
        this.userId = presenter.userId;
        this.applyId = presenter.applyId;
        this.sessionId = presenter.sessionId;
        logger = new Logger2(CancelHandsUpRequest.class.getSimpleName(), true);
    }
    
    public void cancelApply() {
        // When a patch is registered through changeQuickRedirect, PatchProxy runs it in place of
        // this body and the method returns at once.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19558, new Class[0], void.class).isSupported) {
            return;
        }
        // micStatus is static and shared across the mic plugin. Any nonzero value skips the
        // network call, and resetting it to 0 means the next cancelApply will send the request.
        if (MicPlugin.micStatus != 0) {
            logger.e("cancelMic", "/elive/interact/cancelmic接口未请求");
            MicPlugin.micStatus = 0;
        } else {
            logger.e("cancelMic", "/elive/interact/cancelmic接口请求");
            // The input carries the userId, liveId and applyId captured in the constructor.
            // Exactly one of the two listeners below handles the outcome.
            SwitchRequestHelper.send(LiveApp.getContext(), CancelApplyMic.Input.buildWebSocketInput(userId, liveId,
                                                                                                    applyId), new RequestSender.ResponseListener<CancelApplyMic>() {
                @Override
                public void onResponse(CancelApplyMic response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 19559, new Class[]{CancelApplyMic.class}, void.class).isSupported) {
                        return;
                    }
                    // These defaults (no plugin, index 0, start time 0) are what get logged when
                    // the presenter is null, so the success statistic is still recorded.
                    long startTime = 0;
                    int index = 0;
                    MicStreamPlugin plugin = null;
                    if (presenter != null) {
                        plugin = presenter.getPlugin();
                        index = presenter.micMemberIndex;
                        startTime = presenter.startTime;
                    }
                    ExamStatistics.logCancelApplySuccess(plugin, index, startTime);

                    if (presenter != null && presenter.actionLogger != null) {
                        presenter.actionLogger.logMicAction("mic_cancel_apply", "[errno=0]");
                    }
                }
            }, new RequestSender.ErrorListener() {
                @Override
                public void onErrorResponse(ApiResponse error) {
                    if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 19561, new Class[]{ApiResponse.class}, void.class).isSupported) {
                        return;
                    }
                    long startTime = 0;
                    int index = 0;
                    MicStreamPlugin plugin = null;
                    if (presenter != null) {
                        plugin = presenter.getPlugin();
                        index = presenter.micMemberIndex;
                        startTime = presenter.startTime;
                    }
                    // When the error carries a message, for example "timeout", the reason becomes
                    // the prefix followed by "timeout". When there is no error or no message, a
                    // fixed fallback text is appended instead.
                    String reason = "取消举手请求失败，原因：";
                    if (error != null && error.getError() != null) {
                        reason += error.getError().getMessage();
                    } else {
                        reason += "没有获取到取消举手失败的错误原因";
                    }
                    ExamStatistics.logCancelApplyFailure(plugin, index, startTime, reason);

                    // Only a failure shows a toast; a successful cancel gives the user no message
                    // from this class.
                    ToastUtil2.show("举手取消失败");
                    if (presenter != null && presenter.actionLogger != null) {
                        presenter.actionLogger.logMicAction("mic_cancel_apply", "[errno=1]");
                    }
                }
            });
        }
    }

}
