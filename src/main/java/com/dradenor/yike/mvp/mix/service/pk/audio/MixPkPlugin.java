/*
 * Fans PK stage events out to a MixPkRequester one user at a time. A stage-on event forwards the
 * uid of every position, and a stage-off event forwards every listed uid, each with the event's
 * audio-type flag. Empty lists produce no requester calls. A patch registered through PatchProxy
 * can take over either method.
 */
package com.dradenor.yike.mvp.mix.service.pk.audio;

import com.baidu.homework.common.net.model.v1.PkStageOffActionBean;
import com.baidu.homework.common.net.model.v1.PkStageOnActionBean;
import com.baidu.homework.livecommon.base.PluginPresenterV2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.yike.mvp.hx.interact1vn.InteractInputer;

public class MixPkPlugin extends PluginPresenterV2 {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Receives each per-user call. MixPkServiceImpl supplies it, and it holds the publish,
     * subscribe and mute logic.
     */
    private final MixPkRequester requester;

    public MixPkPlugin(InteractInputer mInputer, MixPkRequester requester) {
        super(mInputer.mActivity);
        this.requester = requester;
    }

    public void studentStageOn(PkStageOnActionBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 40356, new Class[]{PkStageOnActionBean.class}, Void.TYPE).isSupported) {
            return;
        }
        for (PkStageOnActionBean.PositionBean bean : data.positions) {
            requester.OnStudentStageOn(bean.uid, data.isAudioType());
        }
    }

    public void studentStageOff(PkStageOffActionBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 40357, new Class[]{PkStageOffActionBean.class}, Void.TYPE).isSupported) {
            return;
        }
        for (Long uid : data.uid) {
            requester.OnStudentStageOff(uid, data.isAudioType());
        }
    }
}
