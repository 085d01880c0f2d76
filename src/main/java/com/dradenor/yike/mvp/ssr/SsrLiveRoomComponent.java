package com.dradenor.yike.mvp.ssr;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.common.net.model.v1.AppSwitchItem;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.baseroom.component.service.common.MemoryRecordComponentService;
import com.baidu.homework.livecommon.baseroom.component.service.core.RoomComponentContext;
import com.baidu.homework.livecommon.config.SwitchStore;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.baidu.homework.livecommon.config.switches.SwitchKey;
import com.dradenor.yike.mvp.animation.LivingRoomComponentAnimExecutorDispatchComponentServiceImpl;
import com.dradenor.yike.mvp.data.MvpData;
import com.dradenor.yike.mvp.data.UserStatusManager;
import com.dradenor.yike.mvp.aidetect.service.MixAiDetectComponentServiceImpl;
import com.dradenor.yike.mvp.hx.lianmaimulti.MixVideoLinkMicComponentServiceImpl;
import com.dradenor.yike.mvp.mix.grouptitle.MixGroupTitleComponentServiceImpl;
import com.dradenor.yike.mvp.mix.service.group.MixGroupStudentsComponentServiceImpl;
import com.dradenor.yike.mvp.mix.service.own.MixOwnerComponentServiceImpl;
import com.dradenor.yike.mvp.mix.quickreply.QuickReplyServiceImpl;
import com.dradenor.yike.mvp.mix.service.assist.AssistOnlineComponentServiceImpl;
import com.dradenor.yike.mvp.mix.service.pk.audio.MixPkServiceImpl;
import com.dradenor.yike.mvp.plugin.installer.DebugDataComponentServiceImpl;
import com.dradenor.yike.mvp.students.others.half.math.service.HalfMathGroupStudentsComponentServiceImpl;
import com.dradenor.yike.mvp.plugin.installer.LivingRoomScaffoldProviderComponentServiceImpl;
import com.dradenor.yike.mvp.plugin.installer.RoomPlugins;
import com.dradenor.yike.mvp.plugin.camerafull.service.CameraFullScreenComponentServiceImpl;
import com.dradenor.yike.mvp.plugin.plugin.micing.service.VideoInteractComponentServiceImpl;
import com.dradenor.yike.mvp.plugin.pangtingtips.PtTipsServiceImpl;
import com.dradenor.yike.mvp.plugin.tutor.chat.TutorChatComponentServiceImpl;
import com.dradenor.yike.mvp.video.MvpVideoPlayerPresenter;
import com.syronix.airclass.live.plugin.base.LessonType;
import com.baidu.homework.livecommon.LiveApp;
import com.dradenor.streamplayer.LivePlayer;
import com.dradenor.streamplayer.StreamPlayer;
import com.syronix.airclass.live.plugin.mic.MicMessageHandler;
import com.syronix.airclass.live.plugin.mic.MicPlugin;
import com.syronix.airclass.live.plugin.questioncard.QuestionCardMessageHandler;
import com.syronix.airclass.live.plugin.questioncard.QuestionCardPlugin;
import com.syronix.airclass.live.plugin.livetest.LiveTestPlugin;
import com.syronix.airclass.live.plugin.livetest.host.ExamPageContext;
import com.syronix.airclass.live.plugin.mic.api.MicStreamPlugin;
import org.webrtc.SurfaceViewRenderer;
import com.syronix.airclass.live.plugin.h5questionpickup.QuestionPickUpPlugin;
import com.syronix.airclass.live.plugin.h5questionpickup.core.QuestionPickUpMessageHandler;
import com.syronix.airclass.live.plugin.logout.LogoutMessageHandler;
import com.syronix.airclass.live.plugin.logout.LogoutPlugin;
import com.syronix.airclass.live.plugin.logout.api.LogoutCallback;
import com.syronix.airclass.live.plugin.ligutre.LigatureDragPlugin;
import com.syronix.airclass.live.plugin.ligutre.LigatureMessageHandler;
import com.syronix.airclass.live.plugin.ligutre.model.params.ExerciseData;
import com.syronix.airclass.live.plugin.signin.SignInController;
import com.syronix.airclass.live.plugin.signin.SignInMessageHandler;
import com.syronix.airclass.live.plugin.signin.core.SignInPlugin;
import com.syronix.airclass.live.plugin.singlepraise.SinglePraisePlugin;
import com.syronix.airclass.live.plugin.singlepraise.config.SinglePraiseConfig;
import com.syronix.airclass.live.plugin.base.BaseLivePlugin;
import com.syronix.airclass.live.plugin.whethercard.YesNoCardMessageHandler;
import com.syronix.airclass.live.plugin.whethercard.YesNoCardPlugin;
import com.syronix.airclass.live.plugin.voicerepeat.plugin.VoiceRepeatPlugin;
import com.syronix.airclass.live.plugin.voicerepeat.plugin.data.VoiceRepeatPluginData;

/**
 * The courseware live room's components: install creates the room's services in the room page's
 * context, each one found afterwards through ComponentServiceManager by its service interface (the
 * in-class memory sample only where the memoryStatSwitch matches, with the switch's value as its
 * config).
 */
public final class SsrLiveRoomComponent {
    private SsrLiveRoomComponent() {
    }

    public static RoomComponentContext install(ViewGroup container, MvpVideoPlayerPresenter videoPresenter,
                                               UserStatusManager userStatusManager, MvpData mvpData,
                                               long courseId, long lessonId, String preLoadData, boolean useX5Kit) {
        RoomComponentContext context = new RoomComponentContext((FragmentActivity) container.getContext());
        AppSwitchItem memoryStat = SwitchStore.getSwitch(SwitchKey.memoryStatSwitch);
        if (memoryStat.match == 1) {
            new MemoryRecordComponentService(context, memoryStat.val);
        }
        new AssistOnlineComponentServiceImpl(context, container, courseId, lessonId);
        new DebugDataComponentServiceImpl(context, courseId, lessonId);
        // the scaffold looks the courseware and side areas up in the page root that holds the container
        new LivingRoomScaffoldProviderComponentServiceImpl(context, (ViewGroup) container.getParent());
        new PtTipsServiceImpl(context);
        new TutorChatComponentServiceImpl(context, container);
        installLogout((LiveBaseActivity) container.getContext(), courseId, lessonId);
        installSignIn((LiveBaseActivity) container.getContext(), container, courseId, lessonId);
        SinglePraisePlugin praise = new SinglePraisePlugin(new SinglePraiseConfig((LiveBaseActivity) container.getContext(),
                lessonId, courseId, LessonType.LIVE_LESSON));
        praise.registerReceiver(praise.createView());
        QuestionPickUpPlugin pickUp = new QuestionPickUpPlugin((LiveBaseActivity) container.getContext());
        pickUp.registerReceiver(new QuestionPickUpMessageHandler(pickUp));
        YesNoCardPlugin yesNo = new YesNoCardPlugin(new BaseLivePlugin((LiveBaseActivity) container.getContext(),
                lessonId, courseId, LessonType.LIVE_LESSON));
        yesNo.registerReceiver(new YesNoCardMessageHandler(yesNo));
        // the build's room has no lower-level layer for a shown question to close
        LigatureDragPlugin ligature = new LigatureDragPlugin(new ExerciseData((LiveBaseActivity) container.getContext(),
                lessonId, courseId, LessonType.LIVE_LESSON), () -> { });
        ligature.registerReceiver(new LigatureMessageHandler(ligature));
        installMic((LiveBaseActivity) container.getContext(), container, courseId, lessonId);
        QuestionCardPlugin questionCard = new QuestionCardPlugin(new BaseLivePlugin((LiveBaseActivity) container.getContext(),
                lessonId, courseId, LessonType.LIVE_LESSON));
        questionCard.registerReceiver(new QuestionCardMessageHandler(questionCard));
        new LiveTestPlugin(new ExamPageContext((LiveBaseActivity) container.getContext(), lessonId, courseId,
                LessonType.LIVE_LESSON), container);
        new VoiceRepeatPlugin(new VoiceRepeatPluginData((LiveBaseActivity) container.getContext(), lessonId, courseId,
                LessonType.LIVE_LESSON));
        RoomPlugins.install(context, container, userStatusManager, courseId, lessonId);
        installMix(context, container, videoPresenter, userStatusManager, courseId, lessonId);
        new LivingRoomComponentAnimExecutorDispatchComponentServiceImpl(context);
        new VideoInteractComponentServiceImpl(context, (ViewGroup) container.getParent(), videoPresenter, lessonId);
        // the camera full screen layer goes last, over the whole room
        new CameraFullScreenComponentServiceImpl(context, (ViewGroup) container.getParent());
        // the room's RTC engine (the stand-in is ready at once): the own camera's preview may start
        videoPresenter.init(container.getContext());
        return context;
    }

    /**
     * The mixed room's services: the quick-reply card over the room's bottom, the PK stage, the
     * group title and rows, the own video, the AI detection and the video mic link.
     */
    private static void installMix(RoomComponentContext context, ViewGroup container, MvpVideoPlayerPresenter videoPresenter,
                                   UserStatusManager userStatusManager, long courseId, long lessonId) {
        FrameLayout replyArea = new FrameLayout(context.getActivity());
        ((ViewGroup) container.getParent()).addView(replyArea, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        new QuickReplyServiceImpl(context, replyArea, courseId, lessonId);
        new MixPkServiceImpl(context, videoPresenter, container, userStatusManager, courseId, lessonId);
        new MixGroupTitleComponentServiceImpl(context, container, userStatusManager, courseId, lessonId);
        // no setting tells the English group room from the maths one: both rows are made
        new MixGroupStudentsComponentServiceImpl(context, videoPresenter, groupRow(container), userStatusManager, courseId, lessonId);
        new HalfMathGroupStudentsComponentServiceImpl(context, videoPresenter, groupRow(container), userStatusManager);
        // the own video box, then the AI detection over its camera (its views go on the own box)
        new MixOwnerComponentServiceImpl(context, videoPresenter, container, userStatusManager, courseId, lessonId);
        new MixAiDetectComponentServiceImpl(context, videoPresenter, courseId, lessonId);
        // the video mic link; the build knows no group id of the room
        new MixVideoLinkMicComponentServiceImpl(context, userStatusManager, videoPresenter, lessonId, 0);
    }

    /** A row of group members' boxes over the room's top, under the room's container and the plugins (the control bar) over the room. */
    private static ViewGroup groupRow(ViewGroup container) {
        LinearLayout row = new LinearLayout(container.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        ViewGroup room = (ViewGroup) container.getParent();
        room.addView(row, room.indexOfChild(container), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(72), Gravity.TOP));
        return row;
    }

    /** Kick-out: a login elsewhere after entering (signal 31039) tells the user and closes the room. */
    private static void installLogout(LiveBaseActivity activity, long courseId, long lessonId) {
        KickOut kickOut = new KickOut();
        kickOut.plugin = new LogoutPlugin(new com.syronix.airclass.live.plugin.logout.api.LogoutPlugin(activity,
                lessonId, courseId, LessonType.LIVE_LESSON, System.currentTimeMillis()), kickOut);
        kickOut.plugin.registerReceiver(new LogoutMessageHandler(kickOut.plugin));
    }

    /** Sign-in: its signal opens the sign-in page over the room, its entrance goes on the lecture area. */
    private static void installSignIn(LiveBaseActivity activity, ViewGroup container, long courseId, long lessonId) {
        SignInController signIn = new SignInController(activity, activity.getH5PluginController(), () -> container);
        signIn.registerReceiver(new SignInMessageHandler(signIn,
                new SignInPlugin(activity, lessonId, courseId, LessonType.LIVE_LESSON)));
    }

    /** The mic: hand raising and speaking, on a mic link of its own (the stream player's mic). */
    private static void installMic(LiveBaseActivity activity, ViewGroup container, long courseId, long lessonId) {
        long uid = LiveApp.getUserManager().getUid();
        StreamPlayer micLink = StreamPlayer.GetInstance(activity, (SurfaceViewRenderer) null, null, new LivePlayer.Options());
        MicPlugin mic = new MicPlugin(new MicStreamPlugin(activity, lessonId, courseId, 0, LessonType.LIVE_LESSON, uid, uid,
                micLink, "", false, 0, ""), container);
        mic.registerReceiver(new MicMessageHandler(mic));
    }

    private static final class KickOut implements LogoutCallback {
        LogoutPlugin plugin;

        @Override
        public void onLogout() {
            plugin.setLoggedOut(true);
            plugin.show();
        }
    }
}
