package com.baidu.homework.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.user.LoginFlowTest;
import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.baidu.homework.common.ui.widget.DatePickerView;
import com.baidu.homework.common.ui.widget.NumberPickerView;
import com.baidu.homework.landpage.LandPageRouter;
import com.baidu.homework.router.service.PhotoCameraService;
import com.baidu.homework.livecommon.LiveApp;
import com.dradenor.stubserver.StubServer;
import com.dradenor.yayaxiezi.R;
import com.google.gson.JsonObject;
import com.syronix.EFs.services.ServiceProvider;
import com.syronix.EFs.api.live.GradeStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;

/** The profile page: each edit goes to the server and shows on the page. */
@RunWith(RobolectricTestRunner.class)
public class UserMyProfileActivityTest {
    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        System.setProperty(HostResolver.PROPERTY, server.getBaseUrl());
        server.store().getAsJsonObject("user").addProperty("current", 10001);
        LiveUserInfo user = new LiveUserInfo();
        user.uid = 10001;
        user.uname = "小鹿同学";
        user.phone = "13800000001";
        user.schoolName = "第一小学";
        user.classId = "3";
        user.gradeId = 2;
        LoginManager.getInstance().saveUserInfo(user);
    }

    @After
    public void tearDown() {
        System.clearProperty(HostResolver.PROPERTY);
        server.stop();
    }

    private static UserMyProfileActivity open() {
        return Robolectric.buildActivity(UserMyProfileActivity.class, UserMyProfileActivity.createIntent(LiveApp.getApplication())).setup().get();
    }

    private JsonObject serverUser() {
        return server.store().getAsJsonObject("user").getAsJsonArray("users").get(0).getAsJsonObject();
    }

    /** The page's row labelled {@code label}. */
    private static View row(Activity page, String label) {
        for (int table : new int[]{R.id.user_activity_personal_info_layout, R.id.user_activity_phone_number_layout}) {
            ViewGroup rows = page.findViewById(table);
            for (int i = 0; i < rows.getChildCount(); i++) {
                TextView name = rows.getChildAt(i).findViewById(R.id.user_profile_classify_name);
                if (name != null && label.equals(name.getText().toString())) {
                    return rows.getChildAt(i);
                }
            }
        }
        throw new AssertionError("no row " + label);
    }

    private static String value(Activity page, String label) {
        return ((TextView) row(page, label).findViewById(R.id.user_profile_classify_value)).getText().toString();
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static Dialog dialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private static void waitForToast(String text) throws Exception {
        LoginFlowTest.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theMeTabsHeaderOpensTheProfile() {
        FragmentActivity host = Robolectric.buildActivity(IndexActivity.class, IndexActivity.createIntent(LiveApp.getApplication())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((LinearLayout) host.findViewById(R.id.index_ll_tab_container)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        host.findViewById(R.id.user_header).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(UserMyProfileActivity.class.getName(), next.getComponent().getClassName());
        UserMyProfileActivity page = Robolectric.buildActivity(UserMyProfileActivity.class, next).setup().get();
        assertEquals("小鹿同学", value(page, "昵称"));
        assertEquals("第一小学", value(page, "学校"));
        assertEquals("3", value(page, "班级"));
    }

    @Test
    public void aNicknameWithAReviewWordIsSavedAndWaitsForReview() throws Exception {
        UserMyProfileActivity page = open();
        row(page, "昵称").performClick();
        Dialog dialog = dialog();
        ((EditText) dialog.findViewById(R.id.user_et_nickname_input)).setText("小鹿 老师");
        dialog.findViewById(R.id.iknow_alert_dialog_button2).performClick();
        waitForToast(page.getString(R.string.user_nickname_update_checking));
        assertEquals("小鹿老师", serverUser().get("uname").getAsString());
        assertEquals("小鹿老师", value(page, "昵称"));
        assertEquals(View.VISIBLE, row(page, "昵称").findViewById(R.id.user_profile_verify).getVisibility());
        // While the name waits for review, the row only tells so.
        page.onProfileItemClick(R.string.user_nickname);
        assertEquals(page.getString(R.string.user_nickname_checking_again_click), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSecondNicknameChangeWithinTheWaitIsRefused() throws Exception {
        UserMyProfileActivity page = open();
        row(page, "昵称").performClick();
        Dialog dialog = dialog();
        ((EditText) dialog.findViewById(R.id.user_et_nickname_input)).setText("小鹿");
        dialog.findViewById(R.id.iknow_alert_dialog_button2).performClick();
        waitForToast(page.getString(R.string.user_nickname_checking_success));
        row(page, "昵称").performClick();
        dialog = dialog();
        ((EditText) dialog.findViewById(R.id.user_et_nickname_input)).setText("大鹿");
        dialog.findViewById(R.id.iknow_alert_dialog_button2).performClick();
        waitForToast("60天内只能修改一次昵称哦～");
        assertEquals("小鹿", serverUser().get("uname").getAsString());
    }

    @Test
    public void sexIsPickedFromTheList() throws Exception {
        UserMyProfileActivity page = open();
        row(page, "性别").performClick();
        View girl = withText(dialog().getWindow().getDecorView(), page.getString(R.string.user_sex_girl));
        girl.performClick();
        waitForToast(page.getString(R.string.user_sex_update_success));
        assertEquals("FEMALE", serverUser().get("sex").getAsString());
        assertEquals(page.getString(R.string.user_girl), value(page, "性别"));
    }

    @Test
    public void classIsCheckedThenSaved() throws Exception {
        UserMyProfileActivity page = open();
        row(page, "班级").performClick();
        Dialog dialog = dialog();
        EditText input = dialog.findViewById(R.id.user_my_profile_student_number_text);
        input.setText("0");
        dialog.findViewById(R.id.iknow_alert_dialog_button2).performClick();
        assertEquals("请输入三位以内的数字", ShadowToast.getTextOfLatestToast());
        input.setText("12");
        dialog.findViewById(R.id.iknow_alert_dialog_button2).performClick();
        waitForToast("班级修改成功！");
        assertEquals("12", serverUser().get("classId").getAsString());
        assertEquals("12", value(page, "班级"));
    }

    @Test
    public void theSchoolPickedInThePickerShowsOnReturn() throws Exception {
        ActivityController<UserMyProfileActivity> controller = Robolectric.buildActivity(UserMyProfileActivity.class,
                UserMyProfileActivity.createIntent(LiveApp.getApplication())).setup();
        UserMyProfileActivity page = controller.get();
        row(page, "学校").performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(UserSchoolChooseActivity.class.getName(), next.getComponent().getClassName());
        controller.pause();
        Activity picker = Robolectric.buildActivity(UserSchoolChooseActivity.class, next).setup().get();
        for (String place : new String[]{"浙江省", "杭州市", "西湖区", "杭州市西湖小学"}) {
            UserSchoolChooseActivityTest.pick(picker, place);
        }
        LoginFlowTest.await(picker::isFinishing);
        controller.resume();
        assertEquals("杭州市西湖小学", value(page, "学校"));
    }

    @Test
    public void theGradeFromTheGradePickerIsSavedAndNamed() throws Exception {
        UserMyProfileActivity page = open();
        page.onProfileItemClick(R.string.user_grade);
        // The grade picker answers through the GradeStore callback the page registered.
        GradeStore grades = ServiceProvider.getService(GradeStore.class);
        grades.chooseGrade(page, "三年级", 13);
        waitForToast(page.getString(R.string.user_grade_update_success));
        assertEquals(13, serverUser().get("gradeId").getAsInt());
        assertEquals(13, LoginManager.getInstance().getUserInfo().gradeId);
        assertEquals(13, grades.getGradeId());
        assertEquals("三年级", grades.getGradeName(page, 13, grades.getGrades(page, true)));
        assertEquals("其他", grades.getGradeName(page, 255, grades.getGrades(page, true)));
        assertEquals(null, shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void anAvatarChangedElsewhereReachesThePage() throws Exception {
        ActivityController<UserMyProfileActivity> controller = Robolectric.buildActivity(UserMyProfileActivity.class,
                UserMyProfileActivity.createIntent(LiveApp.getApplication(), null, "https://cdn.example/decor.png")).setup();
        View decor = controller.get().findViewById(R.id.user_avatar_decor);
        assertEquals(View.VISIBLE, decor.getVisibility());
        JsonObject pictures = new JsonObject();
        pictures.addProperty("pic9", "AA==");
        server.store().getAsJsonObject("profile").add("pictures", pictures);
        ServiceProvider.getService(PhotoCameraService.class).updateAvatar(controller.get(), "pic9", null);
        LoginFlowTest.await(() -> "pic9".equals(LoginManager.getInstance().getUserInfo().avatar));
        controller.pause().resume();
        // The event carries no decor, so the page drops the one it was opened with.
        assertEquals(View.GONE, decor.getVisibility());
    }

    @Test
    public void aCodeLoginsPasswordChangeIsTitledAsAChange() {
        com.baidu.homework.common.utils.PreferenceUtils.setBoolean(com.baidu.homework.activity.user.UserPreference.USE_VERIFY_CODE_LOGIN, true);
        UserMyProfileActivity page = open();
        page.onProfileItemClick(R.string.user_change_password);
        Activity change = Robolectric.buildActivity(com.baidu.homework.activity.user.newpassport.findpassword.FindPasswordNewActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        assertEquals(page.getString(R.string.user_account_modify_password), change.getTitle().toString());
    }

    @Test
    public void birthdayIsSentAsSecondsOfTheDay() throws Exception {
        UserMyProfileActivity page = open();
        page.onProfileItemClick(R.string.user_birthday);
        Dialog dialog = dialog();
        ((DatePickerView) dialog.findViewById(R.id.date_picker)).updateDate(2015, Calendar.JUNE, 1);
        dialog.findViewById(R.id.iknow_alert_dialog_button2).performClick();
        waitForToast("生日修改成功！");
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(2015, Calendar.JUNE, 1);
        assertEquals(String.valueOf(day.getTimeInMillis() / 1000), serverUser().get("birthDay").getAsString());
        assertEquals(serverUser().get("birthDay").getAsString(), LoginManager.getInstance().getUserInfo().birthDay);
    }

    @Test
    public void enrolmentYearIsPickedOnTheWheel() throws Exception {
        UserMyProfileActivity page = open();
        page.onProfileItemClick(R.string.user_school_time);
        Dialog dialog = dialog();
        NumberPickerView picker = dialog.findViewById(R.id.user_my_profile_year_choose_dialog_picker);
        assertEquals(21, picker.getValue());
        picker.setValue(2020 - 1990 + 1);
        dialog.findViewById(R.id.iknow_alert_dialog_button2).performClick();
        waitForToast("入学年份修改成功！");
        assertEquals(2020, serverUser().get("enrollmentYear").getAsInt());
        assertEquals(2020, LoginManager.getInstance().getUserInfo().enrollmentYear);
    }

    @Test
    public void aPickedPictureIsUploadedAndBecomesTheAvatar() throws Exception {
        UserMyProfileActivity page = open();
        File picked = File.createTempFile("picked", ".png");
        byte[] image = {(byte) 0x89, 'P', 'N', 'G', 0, 1, 2, (byte) 0xff};
        Files.write(picked.toPath(), image);
        page.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        waitForToast(page.getString(R.string.user_nickname_update_checking));
        String pid = serverUser().get("avatar").getAsString();
        assertEquals(java.util.Base64.getEncoder().encodeToString(image),
                server.store().getAsJsonObject("profile").getAsJsonObject("pictures").get(pid).getAsString());
        assertEquals(pid, LoginManager.getInstance().getUserInfo().avatar);
        assertEquals(View.VISIBLE, row(page, "头像").findViewById(R.id.user_profile_verify).getVisibility());
    }

    @Test
    public void theRealNameGuideLeadsToTheNameDialog() throws Exception {
        LiveUserInfo user = LoginManager.getInstance().getUserInfo();
        user.showStudentName = 1;
        LoginManager.getInstance().saveUserInfo(user);
        UserMyProfileActivity page = open();
        dialog().findViewById(R.id.positiveButton).performClick();
        Dialog nameDialog = dialog();
        ((EditText) nameDialog.findViewById(R.id.edt_realname)).setText("管理员");
        nameDialog.findViewById(R.id.positiveButton).performClick();
        waitForToast("姓名含有敏感词，请重试。");
        page.onProfileItemClick(R.string.user_realname);
        nameDialog = dialog();
        ((EditText) nameDialog.findViewById(R.id.edt_realname)).setText("张小三");
        nameDialog.findViewById(R.id.positiveButton).performClick();
        waitForToast("提交成功!");
        assertEquals("张小三", serverUser().get("studentName").getAsString());
        assertEquals("张*三", value(page, "真实姓名"));
    }

    @Test
    public void theModifyRouteOpensTheEditorsClassDialog() throws Exception {
        UserMyProfileActivity page = open();
        LandPageRouter.open(page, "approuter://www.learnapp.example/live/native/modifyprofileinfo?type=class");
        Dialog dialog = dialog();
        ((EditText) dialog.findViewById(R.id.user_my_profile_student_number_text)).setText("7");
        dialog.findViewById(R.id.iknow_alert_dialog_button2).performClick();
        waitForToast("班级修改成功！");
        assertEquals("7", serverUser().get("classId").getAsString());
        assertEquals("7", LoginManager.getInstance().getUserInfo().classId);
    }
}
