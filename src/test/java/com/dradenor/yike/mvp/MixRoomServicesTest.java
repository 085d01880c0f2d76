package com.dradenor.yike.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.common.net.model.v1.PkStageOffActionBean;
import com.baidu.homework.common.net.model.v1.PkStageOnActionBean;
import com.baidu.homework.livecommon.baseroom.component.service.core.ComponentServiceManager;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.dradenor.yayaxiezi.R;
import com.dradenor.yike.mvp.container.ContainerManager;
import com.dradenor.yike.mvp.container.appimpl.H5InteractAppContainer;
import com.dradenor.yike.mvp.container.base.data.ContainerInfo;
import com.dradenor.yike.mvp.container.service.H5InteractAppContainerService;
import com.syronix.EFs.services.ServiceProvider;
import com.dradenor.yike.mvp.data.UserStatusManager.UserItem;
import com.dradenor.yike.mvp.students.others.half.hx.component.HalfHxLiveUserAvatarView;
import com.dradenor.yike.mvp.students.others.half.hx.service.HalfHxGroupStudentsComponentServiceImpl;
import com.dradenor.yike.mvp.students.others.half.math.HalfMathLiveStudentAvatarView;
import com.dradenor.yike.mvp.students.others.half.math.service.HalfMathGroupStudentsComponentServiceImpl;
import com.dradenor.yike.mvp.students.others.hx.service.IGroupStudentsComponentService;
import com.dradenor.yike.mvp.view.HxLiveUserAvatarView;
import com.dradenor.yike.mvp.hx.interact1vn.service.I1vsNVideoPkComponentService;
import com.dradenor.yike.mvp.mix.grouptitle.MixGroupTitleComponentServiceImpl;
import com.dradenor.yike.mvp.mix.quickreply.QuickReplyPlugin;
import com.dradenor.yike.mvp.mix.quickreply.QuickReplyServiceImpl;
import com.dradenor.yike.mvp.video.MvpVideoPlayerPresenter;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Collections;

/** The mixed room's services, each created by entering the room through its route (LiveRoomTest.enterRoom). */
@RunWith(RobolectricTestRunner.class)
public class MixRoomServicesTest {

    private final java.util.List<ActivityController<MvpMainActivity>> rooms = new java.util.ArrayList<>();

    /** Enters the room through the route; it is destroyed after the test, so later tests' signals don't reach it. */
    private MvpMainActivity enter(long courseId, long lessonId) {
        ActivityController<MvpMainActivity> room = LiveRoomTest.enterRoom(courseId, lessonId);
        rooms.add(room);
        return room.get();
    }

    @After
    public void leaveRooms() {
        rooms.forEach(ActivityController::destroy);
    }

    @Test
    public void enteringTheRoomCreatesTheMixServicesAndShowsTheGroupTitle() {
        MvpMainActivity room = enter(81, 91);
        assertNotNull(ComponentServiceManager.getInstance().getService(QuickReplyServiceImpl.class));
        assertNotNull(ComponentServiceManager.getInstance().getService(I1vsNVideoPkComponentService.class));
        assertNotNull(ComponentServiceManager.getInstance().getService(MixGroupTitleComponentServiceImpl.class));
        ViewGroup user = room.findViewById(R.id.fragment_mvp_in_class_user);
        boolean titled = false;
        for (int i = 0; i < user.getChildCount(); i++) {
            titled |= user.getChildAt(i) instanceof TextView && "我的小组".contentEquals(((TextView) user.getChildAt(i)).getText());
        }
        assertTrue(titled);
    }

    @Test
    public void aPkStageSubscribesAndUnmutesTheUsersOnItThenMutesThemOff() {
        MvpMainActivity room = enter(82, 92);
        room.getController().getUserStatusManager().putStudentStream(88, "s88");
        MvpVideoPlayerPresenter video = room.getController().getLivingFragment().getVideoPresenter();
        I1vsNVideoPkComponentService pk = ComponentServiceManager.getInstance().getService(I1vsNVideoPkComponentService.class);
        AudioManager audio = (AudioManager) room.getSystemService(Context.AUDIO_SERVICE);

        PkStageOnActionBean on = new PkStageOnActionBean();
        PkStageOnActionBean.PositionBean position = new PkStageOnActionBean.PositionBean();
        position.uid = 88;
        on.positions = Collections.singletonList(position);
        pk.onStage(on, null);
        assertTrue(MvpController.publishVoice);
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.getMode());
        assertFalse(video.isSubscribed("s88"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(video.isSubscribed("s88"));
        assertFalse(video.isAudioMuted("s88"));

        PkStageOffActionBean off = new PkStageOffActionBean();
        off.uid = Collections.singletonList(88L);
        pk.offStage(off, null);
        assertTrue(video.isAudioMuted("s88"));
        assertFalse(MvpController.publishVoice);
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
    }

    @Test
    public void aQuickReplyCardShowsOnlyForTwoOrThreeOptions() throws Exception {
        MvpMainActivity room = enter(83, 93);
        FrameLayout target = new FrameLayout(room);
        QuickReplyPlugin plugin = new QuickReplyPlugin(room, target);
        plugin.showChatQuickReplyCard(new JSONObject("{\"showSeconds\":5,\"quickReply\":[{\"text\":\"懂了\"}]}"));
        assertEquals(0, target.getChildCount());
        plugin.showChatQuickReplyCard(new JSONObject("{\"showSeconds\":5,\"quickReply\":[{\"text\":\"懂了\"},{\"text\":\"没懂\"}]}"));
        LinearLayout items = target.findViewById(R.id.ll_item_layout);
        assertEquals("没懂", ((TextView) items.getChildAt(1)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(0, target.getChildCount());
    }

    @Test
    public void theH5ContainerServiceHandsTheDataToBothGroupPages() {
        MvpMainActivity room = enter(84, 94);
        ContainerManager manager = new ContainerManager(room, new FrameLayout(room));
        HybridWebView first = new HybridWebView(room);
        HybridWebView second = new HybridWebView(room);
        manager.addAppContainer("g1", new H5InteractAppContainer(new ContainerInfo("g1", room, null), first));
        manager.addAppContainer("g2", new H5InteractAppContainer(new ContainerInfo("g2", room, null), second));
        ServiceProvider.getService(H5InteractAppContainerService.class).injectDataToContainer(manager, "g1", "g2", "{\"uid\":5}");
        assertTrue(shadowOf(first).getLastLoadedUrl().contains("window.HXSendData(\"{\\\"uid\\\":5}\")"));
        assertTrue(shadowOf(second).getLastLoadedUrl().startsWith("javascript:if(window&&window.HXSendData)"));
    }

    @Test
    public void theGroupRowPutsTheOwnUserFirstAndShowsEachMembersState() {
        MvpMainActivity room = enter(85, 95);
        IGroupStudentsComponentService group = ComponentServiceManager.getInstance().getService(IGroupStudentsComponentService.class);
        assertTrue(group.queryUserAvatarView(7) instanceof HalfHxLiveUserAvatarView);
        UserItem talking = new UserItem();
        talking.uid = 21;
        talking.onlineStatus = 1;
        talking.streamStatus = 1;
        talking.streamId = "s21";
        UserItem away = new UserItem();
        away.uid = 22;
        HalfHxGroupStudentsComponentServiceImpl hx = (HalfHxGroupStudentsComponentServiceImpl) group;
        hx.bindUser(talking);
        hx.bindUser(away);
        assertTrue(room.getController().getLivingFragment().getVideoPresenter().isSubscribed("s21"));
        assertEquals(null, ((HxLiveUserAvatarView) group.queryUserAvatarView(21)).getState());
        assertEquals(HxLiveUserAvatarView.OtherStuType.OFFLINE, ((HxLiveUserAvatarView) group.queryUserAvatarView(22)).getState());

        HalfMathGroupStudentsComponentServiceImpl math = ComponentServiceManager.getInstance().getService(HalfMathGroupStudentsComponentServiceImpl.class);
        for (int i = 0; i < 5; i++) {
            UserItem classmate = new UserItem();
            classmate.uid = 30 + i;
            assertTrue(math.bindUser(classmate) instanceof HalfMathLiveStudentAvatarView);
        }
        assertEquals(null, math.bindUser(new UserItem()));
    }
}
