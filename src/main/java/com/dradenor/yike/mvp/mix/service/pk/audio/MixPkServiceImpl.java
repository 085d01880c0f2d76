/*
 * Runs the PK interaction for the mix room. onStage and offStage receive stage events, switch the
 * shared voice-publish flag and the audio strategy, and hand each event to a MixPkPlugin. The
 * plugin's requester publishes, subscribes, unmutes or mutes the streams of the users involved.
 * While a stage is active, a video listener keyed by STAGE_ON_LISTER_KEY is registered with the
 * presenter, and restore, remote publish and unpublish events are matched against the last
 * stage-on event. Delayed work is posted on a full-size FrameLayout that the constructor adds to
 * the given video container.
 */
package com.dradenor.yike.mvp.mix.service.pk.audio;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;

import java.util.HashMap;
import java.util.Map;

import com.baidu.homework.common.net.model.v1.PkStageOffActionBean;
import com.baidu.homework.common.net.model.v1.PkStageOnActionBean;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.livecommon.LiveUrlConfig;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.baseroom.component.service.AbsComponentService;
import com.baidu.homework.livecommon.baseroom.component.service.ServiceDesc;
import com.baidu.homework.livecommon.baseroom.component.service.provider.ControllerProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.logger.CommonLogger;
import com.dradenor.yike.mvp.MvpController;
import com.dradenor.yike.mvp.data.UserStatusManager;
import com.dradenor.yike.mvp.hx.interact1vn.InteractInputer;
import com.dradenor.yike.mvp.hx.interact1vn.service.I1vsNVideoPkComponentService;
import com.dradenor.yike.mvp.video.MvpVideoPlayerPresenter;
import com.dradenor.yike.mvp.video.VideoListenerImpl;

@ServiceDesc(desc = "pk互动")
public class MixPkServiceImpl extends AbsComponentService implements I1vsNVideoPkComponentService {

    /**
     * PatchProxy reads this slot. When a patch is set and accepts a call, that method returns
     * early with the patch's result.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * An added view whose postDelayed and removeCallbacks serve as the timer for the 1500 ms
     * delays. No children are added to it here.
     */
    private final ViewGroup container;

    private final MvpVideoPlayerPresenter videoPlayerPresenter;

    private final UserStatusManager userStatusManager;

    private final long courseId;
    private final long lessonId;

    public CommonLogger L = new CommonLogger("mixPk", true);

    public MixPkServiceImpl(ControllerProvider controllerProvider, MvpVideoPlayerPresenter videoPlayerPresenter,
                            ViewGroup myVideoContainer, UserStatusManager userStatusManager, long courseId, long lessonId) {
        super(controllerProvider);
        this.container = new FrameLayout(myVideoContainer.getContext());
        // Width and height of -1 are MATCH_PARENT, so the timer view covers the whole video
        // container.
        myVideoContainer.addView(container, -1, -1);

        this.videoPlayerPresenter = videoPlayerPresenter;
        this.userStatusManager = userStatusManager;
        this.courseId = courseId;
        this.lessonId = lessonId;

        // init runs last, so the InteractInputer it builds sees courseId and lessonId already
        // assigned.
        init();
    }


    private void init() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this,
                changeQuickRedirect, false, 40358, new Class[]{}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }

        // The activity must be a LiveBaseActivity; any other type fails this cast during
        // construction.
        LiveBaseActivity activity = (LiveBaseActivity) controllerProvider.getActivity();
        InteractInputer inputer = new InteractInputer(activity, courseId, lessonId);
        plugin = new MixPkPlugin(inputer, new MixPkRequester() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Holds at most one scheduled stage-on task per uid, so a later event for the same
            // user can cancel the earlier task.
            private final Map<Long, Runnable> pendingStageOn = new HashMap<>();

            @Override
            public void OnStudentStageOn(final long uid, final boolean isAudioType) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid, (byte) (isAudioType ? 1 : 0)}, this,
                        changeQuickRedirect, false, 40364, new Class[]{long.class, boolean.class}, Void.TYPE);
                if (proxyResult.isSupported) {
                    return;
                }

                // The task removes its own map entry first, so a later stage-off no longer finds
                // it. Stream ids are looked up when the task runs, 1500 ms after scheduling, not
                // when the event arrives.
                Runnable stageOnTask = () -> {
                    pendingStageOn.remove(uid);
                    PatchProxyResult proxyResult1 = PatchProxy.proxy(new Object[]{uid, (byte) (isAudioType ? 1 : 0)}, this,
                            changeQuickRedirect, false, 40366, new Class[]{long.class, boolean.class}, Void.TYPE);
                    if (proxyResult1.isSupported) {
                        return;
                    }

                    L.i("englishPk", "用户上台:" + uid + " isAudioOnly:" + isAudioType + " streamId:" + userStatusManager.queryStreamIdByUid(uid));
                    // The local user publishes its own stream. Any other user's stream is
                    // subscribed by the id mapped from its uid. In both cases that stream is then
                    // unmuted.
                    if (uid == LiveUrlConfig.getUser().getUid()) {
                        videoPlayerPresenter.startPublish(true);
                    } else {
                        videoPlayerPresenter.subscribeStreamId(userStatusManager.queryStreamIdByUid(uid), "");
                    }
                    videoPlayerPresenter.muteId(false, userStatusManager.queryStreamIdByUid(uid), 1);
                };
                // Replacing the map entry and cancelling the previous task restarts the wait. For
                // example, stage-on for uid 7 at 0 ms and again at 1000 ms runs the work only
                // once, at 2500 ms.
                Runnable previous = pendingStageOn.put(uid, stageOnTask);
                if (previous != null) {
                    container.removeCallbacks(previous);
                }
                container.postDelayed(stageOnTask, 1500);


            }

            @Override
            public void OnStudentStageOff(long uid, boolean isAudioType) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid, (byte) (isAudioType ? 1 : 0)}, this,
                        changeQuickRedirect, false, 40365, new Class[]{long.class, boolean.class}, Void.TYPE);
                if (proxyResult.isSupported) {
                    return;
                }

                L.i("englishPk", "用户下台:" + uid + " isAudioOnly:" + isAudioType + " streamId:" + userStatusManager.queryStreamIdByUid(uid));
                // Cancelling a stage-on task that is still waiting means a user who leaves within
                // 1500 ms is never published or subscribed. The stream is muted either way.
                Runnable pending = pendingStageOn.remove(uid);
                if (pending != null) {
                    container.removeCallbacks(pending);
                }
                videoPlayerPresenter.muteId(true, userStatusManager.queryStreamIdByUid(uid), 1);
            }
        });
    }

    @Override
    public void onStage(final PkStageOnActionBean data, HybridWebView.Callback2 callbackData) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data, callbackData}, this,
                changeQuickRedirect, false, 40359, new Class[]{PkStageOnActionBean.class, HybridWebView.Callback2.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }

        // The event is stored before the listener is registered, because restore and publish
        // callbacks match streams against its positions.
        pkStageOnActionBean = data;
        setServiceStatus(1);
        // Shared static flag, raised here and lowered in offStage.
        MvpController.publishVoice = true;

        if (userStatusManager != null) {
            // before() here pairs with after() in offStage.
            userStatusManager.getAudioStrategy().before();
        }

        // After onDestroy the plugin is null. The event then only updates the flag, the status and
        // the audio strategy, and the callback still fires.
        if (plugin != null) {

            plugin.studentStageOn(data);

            registerStageOnListener();
        }


        if (callbackData != null) {
            callbackData.call("");
        }
    }


    @Override
    public void offStage(PkStageOffActionBean data, HybridWebView.Callback2 callbackData) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data, callbackData}, this,
                changeQuickRedirect, false, 40360, new Class[]{PkStageOffActionBean.class, HybridWebView.Callback2.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        // Stage-off mirrors onStage in reverse order: flag off, strategy after(), per-user mute
        // through the plugin, then the listener removed. The stored stage-on event stays until the
        // next onStage replaces it.
        MvpController.publishVoice = false;
        if (userStatusManager != null) {
            userStatusManager.getAudioStrategy().after();
        }

        if (plugin != null) {
            plugin.studentStageOff(data);


            unRegisterStageOnListener();

        }

        if (callbackData != null) {
            callbackData.call("");
        }
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{owner}, this,
                changeQuickRedirect, false, 40361, new Class[]{LifecycleOwner.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        super.onDestroy(owner);

        // Removed here as well as in offStage, so a destroy during an active stage also detaches
        // the listener.
        unRegisterStageOnListener();

        plugin = null;
    }

    /**
     * Negated hash of the class name. The same key is passed to addListeners and removeListernr,
     * which ties the listener to this service.
     */
    private static final int STAGE_ON_LISTER_KEY = -MixPkServiceImpl.class.getName().hashCode();

    private MixPkPlugin plugin;

    /**
     * The last stage-on event. The listener reads it to decide which streams belong to staged
     * users.
     */
    private PkStageOnActionBean pkStageOnActionBean;

    private void registerStageOnListener() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this,
                changeQuickRedirect, false, 40362, new Class[]{}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }

        if (videoPlayerPresenter == null) return;

        videoPlayerPresenter.addListeners(STAGE_ON_LISTER_KEY, new VideoListenerImpl() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRestoreStudentState() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this,
                        changeQuickRedirect, false, 40367, new Class[]{}, Void.TYPE);
                if (proxyResult.isSupported) {
                    return;
                }

                // Restore replays the stored event through the plugin, so each staged uid goes
                // through the 1500 ms stage-on delay again.
                if (null == pkStageOnActionBean) {
                    return;
                }

                L.i("englishPk", "从后台恢复");

                plugin.studentStageOn(pkStageOnActionBean);
            }

            @Override
            public void onRemoteUserPublish(final String streamId) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{streamId}, this,
                        changeQuickRedirect, false, 40368, new Class[]{String.class}, Void.TYPE);
                if (proxyResult.isSupported) {
                    return;
                }
                super.onRemoteUserPublish(streamId);


                // pkStageOnActionBean is read only when this task runs, so the event in place 1500
                // ms after the publish decides the match.
                container.postDelayed(() -> {


                    PatchProxyResult proxyResult1 = PatchProxy.proxy(new Object[]{streamId}, this,
                            changeQuickRedirect, false, 40370, new Class[]{String.class}, Void.TYPE);
                    if (proxyResult1.isSupported) {
                        return;
                    }

                    if (null == pkStageOnActionBean) {
                        return;
                    }

                    boolean stageUser = false;

                    // Scans every position without stopping at a match. A stream counts as staged
                    // if the uid of any position maps to it.
                    for (PkStageOnActionBean.PositionBean bean : pkStageOnActionBean.positions) {

                        if (streamId.equals(userStatusManager.queryStreamIdByUid(bean.uid))) {
                            stageUser = true;
                        }

                    }

                    L.i("englishPk", "有用户推流了:" + streamId + " 是否上台用户：" + stageUser);

                    if (stageUser) {

                        // Subscribe and then unmute, the same steps a stage-on task takes for a
                        // remote user.
                        videoPlayerPresenter.subscribeStreamId(streamId, "");

                        videoPlayerPresenter.muteId(false, streamId, 1);
                    }
                }, 1500);

            }

            @Override
            public void onRemoteUserUnpublish(String streamId) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{streamId}, this,
                        changeQuickRedirect, false, 40369, new Class[]{String.class}, Void.TYPE);
                if (proxyResult.isSupported) {
                    return;
                }


                // Unlike publish, this returns before the superclass handler runs when no event is
                // stored.
                if (null == pkStageOnActionBean) {
                    return;
                }

                super.onRemoteUserUnpublish(streamId);


                boolean stageUser = false;

                for (PkStageOnActionBean.PositionBean bean : pkStageOnActionBean.positions) {

                    if (streamId.equals(userStatusManager.queryStreamIdByUid(bean.uid))) {
                        stageUser = true;
                    }

                }

                L.i("englishPk", "有用户关流了:" + streamId + " 是否上台用户：" + stageUser);

                // Only the streams of staged users are muted; other unpublished streams get just
                // the superclass handling.
                if (stageUser)
                    videoPlayerPresenter.muteId(true, streamId, 1);
            }
        });
    }

    private void unRegisterStageOnListener() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this,
                changeQuickRedirect, false, 40363, new Class[]{}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }

        if (videoPlayerPresenter == null) return;

        videoPlayerPresenter.removeListernr(STAGE_ON_LISTER_KEY);
    }

}
