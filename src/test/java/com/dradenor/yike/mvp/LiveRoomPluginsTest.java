package com.dradenor.yike.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradenor.lcs.LongConnection;
import com.dradenor.yayaxiezi.R;

import com.dradenor.annotation.WebActionContainer;

import com.tencent.connect.share.QQShare;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;
import com.baidu.homework.livecommon.baseroom.component.service.core.ComponentServiceManager;
import com.dradenor.yike.mvp.plugin.onwall.answer.NaAnswerOnWallComponentService;
import com.syronix.airclass.live.plugin.lcs.handler.MessageModel;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The room's plugins, each entered through the room route (LiveRoomTest.enterRoom) and driven by its signal. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomPluginsTest {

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

    private static void signal(long lessonId, int sigNo, String body) {
        assertEquals(1, LongConnection.publish(lessonId, sigNo, body));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anAuditTipSignalIsShownToTheStudent() {
        enter(31, 41);
        signal(41, 83220, "{\"tips\":\"你正在旁听本节课\"}");
        assertEquals("你正在旁听本节课", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theTutorsPrivateMessagesFillTheChatDrawer() {
        MvpMainActivity room = enter(32, 42);
        signal(42, 83210, "{\"sendName\":\"王老师\",\"attrType\":2,\"sendContent\":\"请打开课本第3页\"}");
        signal(42, 83210, "{\"sendName\":\"王老师\",\"attrType\":2}");
        TextView hide = room.findViewById(R.id.tvChatHide);
        ViewGroup drawer = (ViewGroup) hide.getParent().getParent();
        RecyclerView list = (RecyclerView) drawer.getChildAt(1);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, drawer.getVisibility());

        TextView pop = room.findViewById(R.id.tutor_chat_pop);
        assertEquals("王老师：请打开课本第3页", pop.getText().toString());
        pop.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, drawer.getVisibility());
        assertEquals(View.GONE, pop.getVisibility());
        TextView row = (TextView) list.getChildAt(0);
        assertNotNull(row);
        assertEquals("王老师：请打开课本第3页", row.getText().toString());
        hide.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(View.GONE, drawer.getVisibility());

        // opened again while it still slides down, the drawer stays open
        com.dradenor.yike.mvp.plugin.tutor.chat.ITutorChatComponentService chat =
                ComponentServiceManager.getInstance().getService(com.dradenor.yike.mvp.plugin.tutor.chat.ITutorChatComponentService.class);
        chat.openChatDrawer(true);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        hide.performClick();
        chat.openChatDrawer(true);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, drawer.getVisibility());
    }

    @Test
    public void theCoursewareCallsShowItsStateOnTheLectureView() throws Exception {
        MvpMainActivity room = enter(33, 43);
        View state = (View) room.findViewById(R.id.fragment_mvp_live_ppt_status_fl).getParent();
        assertEquals(View.GONE, state.getVisibility());
        WebActionContainer.newAction("ZipShowLoadingUI").onAction(room, new JSONObject(), null);
        assertEquals(View.VISIBLE, state.getVisibility());
        assertEquals(View.VISIBLE, room.findViewById(R.id.fragment_mvp_live_ppt_status_loading).getVisibility());
        WebActionContainer.newAction("ZipShowDownErrorUI").onAction(room, new JSONObject(), null);
        assertEquals(View.GONE, room.findViewById(R.id.fragment_mvp_live_ppt_status_loading).getVisibility());
        assertEquals(View.VISIBLE, room.findViewById(R.id.fragment_mvp_live_ppt_status_loadfail).getVisibility());
        WebActionContainer.newAction("CoursewareReady").onAction(room, new JSONObject(), null);
        assertEquals(View.GONE, state.getVisibility());
    }

    @Test
    public void shareMyGainsShowsTheResultCardWhichGoesToQq() throws Exception {
        MvpMainActivity room = enter(34, 44);
        WebActionContainer.newAction("shareMyGains").onAction(room,
                new JSONObject("{\"title\":\"第3讲 PK\",\"list\":[\"答对 5 题\",\"\",\"获得 20 学分\"]}"), null);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup lines = room.findViewById(R.id.result_layout);
        assertEquals(2, lines.getChildCount());
        assertEquals("第3讲 PK", ((TextView) room.findViewById(R.id.title_tv)).getText().toString());
        room.findViewById(R.id.share_qq).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String image = Tencent.lastShare().getString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL);
        assertTrue(new java.io.File(image).isFile());
        room.findViewById(R.id.close_iv).performClick();
        assertNull(room.findViewById(R.id.result_layout));
    }

    @Test
    public void theCoursewareAlertAsksTheStudentAndTellsThePageTheAnswer() throws Exception {
        MvpMainActivity room = enter(35, 45);
        java.util.List<String> answers = new java.util.ArrayList<>();
        WebActionContainer.newAction("liveMVPShowCommonAlertView").onAction(room, new JSONObject(
                "{\"title\":\"口述题\",\"content\":\"确定退出录制吗？\",\"confirmText\":\"退出\",\"cancelText\":\"继续\"}"),
                new com.baidu.homework.common.ui.widget.HybridWebView.ReturnCallback("cb", null) {
                    @Override
                    public void call(String result) {
                        answers.add(result);
                    }
                });
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("确定退出录制吗？", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("继续", ((TextView) dialog.findViewById(R.id.tv_cancel)).getText().toString());
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals(java.util.List.of("{\"action\":1}"), answers);
        assertTrue(!dialog.isShowing());
    }

    /** The courseware's result shows over the room and closes itself; a wrong answer shows both answers. */
    @Test
    public void anInteractionResultShowsOverTheRoomThenCloses() throws Exception {
        MvpMainActivity room = enter(37, 47);
        java.util.List<String> answers = new java.util.ArrayList<>();
        HybridWebViewCallback callback = new HybridWebViewCallback(answers);
        WebActionContainer.newAction("corebusInteractResult").onAction(room,
                new JSONObject("{\"isInvolved\":false,\"type\":0,\"creditClerk\":\"+9\"}"), callback);
        assertNull(room.findViewById(R.id.mvp_result_clerk_credit));
        WebActionContainer.newAction("corebusInteractResult").onAction(room,
                new JSONObject("{\"notShowAnswerResult\":1,\"type\":0,\"showEnergy\":3}"), callback);
        assertNull(room.findViewById(R.id.mvp_result_clerk_credit));
        WebActionContainer.newAction("corebusInteractResult").onAction(room, new JSONObject(
                "{\"type\":4,\"creditClerk\":\"+5\",\"selfAnswer\":\"B\",\"rightAnswer\":\"C\"}"), callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(java.util.List.of("", ""), answers);
        assertEquals("+5", ((TextView) room.findViewById(R.id.mvp_result_clerk_credit)).getText().toString());
        assertEquals("你的答案：B", ((TextView) room.findViewById(R.id.mvp_result_clerk_bottom)).getText().toString());
        assertEquals("正确答案：C", ((TextView) room.findViewById(R.id.mvp_result_clerk_extra)).getText().toString());
        // in the foreground the 4 s countdown starts with the intro, whose animation loads off the main thread
        com.baidu.homework.activity.user.LoginFlowTest.await(
                () -> ((TextView) room.findViewById(R.id.mvp_result_info_count_down)).getText().length() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        assertNull(room.findViewById(R.id.mvp_result_clerk_credit));

        // the next result, its animation loaded by now, closes as well
        WebActionContainer.newAction("corebusInteractResult").onAction(room, new JSONObject(
                "{\"type\":4,\"creditClerk\":\"+6\",\"selfAnswer\":\"C\",\"rightAnswer\":\"C\"}"), callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("+6", ((TextView) room.findViewById(R.id.mvp_result_clerk_credit)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        assertNull(room.findViewById(R.id.mvp_result_clerk_credit));
    }

    private static final class HybridWebViewCallback extends com.baidu.homework.common.ui.widget.HybridWebView.ReturnCallback {
        private final java.util.List<String> answers;

        HybridWebViewCallback(java.util.List<String> answers) {
            super("cb", null);
            this.answers = answers;
        }

        @Override
        public void call(String result) {
            answers.add(result);
        }
    }

    @Test
    public void theOnlyTeacherButtonSwitchesUnlessTheTeacherHoldsIt() {
        MvpMainActivity room = enter(37, 47);
        View onlyTeacher = room.findViewById(R.id.imgOnlyTeacher);
        onlyTeacher.performClick();
        assertEquals("已开启只看老师评论", ShadowToast.getTextOfLatestToast());
        onlyTeacher.performClick();
        assertEquals("已关闭只看老师评论", ShadowToast.getTextOfLatestToast());

        com.baidu.homework.livecommon.baseroom.model.Signalrestore restore = new com.baidu.homework.livecommon.baseroom.model.Signalrestore();
        restore.featureStatus.chatOnlySeeTeacher = new com.baidu.homework.livecommon.baseroom.model.Signalrestore.FeatureStatus.ChatOnlySeeTeacher();
        restore.featureStatus.chatOnlySeeTeacher.switchVal = 1;
        restore.featureStatus.chatOnlySeeTeacher.status = 1;
        com.baidu.homework.livecommon.baseroom.flow.cache.SignalCache.getInstance().putValue(38, 48, restore);
        room = enter(38, 48);
        room.findViewById(R.id.imgOnlyTeacher).performClick();
        assertEquals("老师已打开\"只看老师评论\"功能，无法自行关闭", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void answersPutOnTheWallShowInTheRoomAndOneIsEnlarged() {
        MvpMainActivity room = enter(39, 49);
        NaAnswerOnWallComponentService onWall = ComponentServiceManager.getInstance().getService(NaAnswerOnWallComponentService.class);
        MessageModel start = new MessageModel();
        start.data = "{\"action\":\"Answer_on_wall_start\",\"answer_current_page\":1,\"answerMap\":{"
                + "\"7\":{\"studentUid\":7,\"studentName\":\"小明\",\"answer\":\"3\"},"
                + "\"8\":{\"studentUid\":8,\"studentName\":\"小红\",\"answer\":\"4\"}}}";
        onWall.getConsumer().consume(start);
        RecyclerView answers = room.findViewById(R.id.answer_rv);
        assertEquals(2, answers.getAdapter().getItemCount());
        MessageModel select = new MessageModel();
        select.data = "{\"action\":\"Answer_selected\",\"studentUid\":8}";
        onWall.getConsumer().consume(select);
        View big = room.findViewById(R.id.big_root_layout);
        assertEquals("小红", ((TextView) big.findViewById(R.id.student_name)).getText().toString());
        assertEquals("4", ((TextView) big.findViewById(R.id.content_tv)).getText().toString());
    }
}
