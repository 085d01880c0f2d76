package com.baidu.homework.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import com.baidu.homework.activity.live.web.deer.LiveWebActivity;
import com.baidu.homework.activity.user.UserPreference;
import com.baidu.homework.base.HostResolver;
import com.baidu.homework.activity.user.newpassport.findpassword.FindPasswordNewActivity;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.utils.PreferenceUtils;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.baidu.homework.livecommon.LiveApp;
import com.baidu.homework.livecommon.activity.NewRepairToolsActivity;
import com.dradenor.stubserver.StubServer;
import com.dradenor.yayaxiezi.R;
import com.baidu.homework.base.HostResolver;
import com.baidu.homework.livecommon.activity.RepairToolsActivity;
import com.dradenor.stubserver.StubServer;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.syronix.common.logger.cache.LogFileManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Base64;

/** The settings page: the rating dialog, the repair tools and logout. */
@RunWith(RobolectricTestRunner.class)
public class UserMoreSettingActivityTest {
    private UserMoreSettingActivity settings;
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        System.setProperty(HostResolver.PROPERTY, server.getBaseUrl());
        LiveUserInfo user = new LiveUserInfo();
        user.uid = 10001;
        user.phone = "13800000001";
        LoginManager.getInstance().saveUserInfo(user);
        settings = Robolectric.buildActivity(UserMoreSettingActivity.class, UserMoreSettingActivity.createIntent(LiveApp.getApplication())).setup().get();
    }

    @After
    public void tearDown() {
        System.clearProperty(HostResolver.PROPERTY);
        server.stop();
    }

    private static String title(Activity page) {
        return page.getTitle().toString();
    }

    private void tapRow(int titleRes) {
        TableLayout rows = settings.findViewById(R.id.user_general_info_layout);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (Integer.valueOf(titleRes).equals(row.getTag())) {
                row.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + settings.getString(titleRes));
    }

    @Test
    public void theScreenDrawsItsOwnTitleBarWithNoActionBarOverIt() {
        org.junit.Assert.assertNull(settings.getSupportActionBar());
        int[] at = new int[2];
        settings.findViewById(R.id.title_bar).getLocationInWindow(at);
        assertEquals(0, at[1]);
    }

    @Test
    public void ratingDialogPraiseOpensTheAppStore() {
        tapRow(R.string.user_evaluation);
        ShadowDialog.getLatestDialog().findViewById(R.id.give_good_tv).performClick();
        Intent market = shadowOf(settings).getNextStartedActivity();
        assertEquals("market://details?id=" + settings.getPackageName(), market.getDataString());
    }

    @Test
    public void feedbackOpensInTheAppsWebPage() {
        tapRow(R.string.user_evaluation);
        ShadowDialog.getLatestDialog().findViewById(R.id.go_bad_tv).performClick();
        Intent page = shadowOf(settings).getNextStartedActivity();
        assertEquals(LiveWebActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getData().getQueryParameter("url").contains("/static/hy/person-center/question-feedback.html"));
    }

    @Test
    public void theUserAgreementOpensOnTheAppsHost() {
        tapRow(R.string.user_protocol);
        assertEquals(server.getBaseUrl() + "/static/agreement/user.html", shadowOf(settings).getNextStartedActivity().getDataString());
    }

    @Test
    public void checkUpdateOffersTheNewerPackageAndAForcedOneHasNoSkip() throws Exception {
        com.google.gson.JsonObject study = server.store().getAsJsonObject("study");
        study.addProperty("latestVersion", "120.3.1");
        study.addProperty("latestApkUrl", "https://dl.mirror.example/pkg/yayaxiezi-120.3.1.apk");
        tapRow(R.string.user_check_version);
        Dialog offer = awaitUpdateDialog();
        assertEquals("发现新版本 120.3.1", ((TextView) offer.findViewById(R.id.iknow_alert_dialog_title)).getText().toString());
        assertEquals("以后再说", ((TextView) offer.findViewById(R.id.iknow_alert_dialog_button1)).getText().toString());
        TextView update = offer.findViewById(R.id.iknow_alert_dialog_button2);
        assertEquals("立即更新", update.getText().toString());
        update.performClick();
        Intent download = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://dl.mirror.example/pkg/yayaxiezi-120.3.1.apk", download.getDataString());

        study.addProperty("latestForceUp", 1);
        tapRow(R.string.user_check_version);
        Dialog forced = awaitUpdateDialog();
        assertEquals(View.GONE, forced.findViewById(R.id.iknow_alert_dialog_button1).getVisibility());
        assertFalse(shadowOf(forced).isCancelable());
    }

    private static Dialog awaitUpdateDialog() throws Exception {
        com.baidu.homework.activity.user.LoginFlowTest.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.iknow_alert_dialog_title) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void repairToolsClearTheCache() throws Exception {
        tapRow(R.string.user_repair_tools);
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(NewRepairToolsActivity.class.getName(), intent.getComponent().getClassName());
        File cached = new File(LiveApp.getApplication().getCacheDir(), "page.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        NewRepairToolsActivity repair = Robolectric.buildActivity(NewRepairToolsActivity.class, intent).setup().get();
        TextView size = repair.findViewById(R.id.repair_cache_size);
        com.baidu.homework.activity.user.LoginFlowTest.await(() -> "2K".equals(size.getText().toString()));
        assertEquals("2K", size.getText().toString());
        repair.findViewById(R.id.repair_clear_cache).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.iknow_alert_dialog_button2).performClick();
        com.baidu.homework.activity.user.LoginFlowTest.await(() -> !cached.exists());
        assertFalse(cached.exists());
        assertEquals("0K", size.getText().toString());
    }

    @Test
    public void repairToolsUploadTheLogsToTheServer() throws Exception {
        File log = new File(LogFileManager.getLogDirectory(settings), "app.log");
        log.getParentFile().mkdirs();
        Files.write(log.toPath(), "started".getBytes());
        tapRow(R.string.user_repair_tools);
        NewRepairToolsActivity repair = Robolectric.buildActivity(NewRepairToolsActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        repair.findViewById(R.id.repair_upload_log).performClick();
        Robolectric.buildActivity(RepairToolsActivity.class, shadowOf(repair).getNextStartedActivity()).setup();
        com.baidu.homework.activity.user.LoginFlowTest.await(() -> server.store().getAsJsonObject("user").has("logs") && server.store().getAsJsonObject("user").getAsJsonObject("logs").has("app.log"));
        assertEquals(Base64.getEncoder().encodeToString("started".getBytes()),
                server.store().getAsJsonObject("user").getAsJsonObject("logs").get("app.log").getAsString());
    }

    @Test
    public void logoutEndsTheSessionAndTheCustomServiceOne() {
        com.dradenor.yike.qiyu.QiyuManager.initQiyuSdk();
        Unicorn.setUserInfo(new YSFUserInfo());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.user_logout_button).getVisibility());
        settings.findViewById(R.id.user_logout_button).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定退出此账号？", ((TextView) confirm.findViewById(R.id.iknow_alert_dialog_content_message)).getText().toString());
        confirm.findViewById(R.id.iknow_alert_dialog_button2).performClick();
        assertFalse(LoginManager.getInstance().isLogin());
        assertNull(Unicorn.getUserInfo());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void loggedOutTheScreenOffersLoginAndItsTapOpensTheLogin() {
        LoginManager.getInstance().logout();
        UserMoreSettingActivity page = Robolectric.buildActivity(UserMoreSettingActivity.class, UserMoreSettingActivity.createIntent(LiveApp.getApplication())).setup().get();
        assertEquals(View.GONE, page.findViewById(R.id.user_logout_button).getVisibility());
        View login = page.findViewById(R.id.user_login_button);
        assertEquals(View.VISIBLE, login.getVisibility());
        login.performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(com.baidu.homework.activity.user.newpassport.LoginSplashNewActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(10, started.requestCode);
    }

    @Test
    public void aCodeLoginIsAskedToSetAPasswordBeforeLogout() throws Exception {
        PreferenceUtils.setBoolean(UserPreference.USE_VERIFY_CODE_LOGIN, true);
        settings.findViewById(R.id.user_logout_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.iknow_alert_dialog_button2).performClick();
        Intent setPassword = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(FindPasswordNewActivity.class.getName(), setPassword.getComponent().getClassName());
        assertEquals("13800000001", setPassword.getStringExtra("INPUT_PHONE_NUMBER"));
        assertTrue(LoginManager.getInstance().isLogin());
        Activity page = Robolectric.buildActivity(FindPasswordNewActivity.class, setPassword).setup().get();
        assertEquals("设置密码", title(page));
        page.findViewById(R.id.change_verifycode).performClick();
        com.baidu.homework.activity.user.LoginFlowTest.await(() -> server.store().getAsJsonObject("user").getAsJsonObject("codes").has("13800000001"));
        ((EditText) page.findViewById(R.id.verifycode)).setText(server.store().getAsJsonObject("user").getAsJsonObject("codes").get("13800000001").getAsString());
        ((EditText) page.findViewById(R.id.edit_pass)).setText("new-pass-1");
        ((EditText) page.findViewById(R.id.edit_repass)).setText("new-pass-1");
        page.findViewById(R.id.modify_confirm).performClick();
        com.baidu.homework.activity.user.LoginFlowTest.await(page::isFinishing);
        assertTrue(ShadowToast.showedToast("密码设置成功"));
        shadowOf(settings).receiveResult(setPassword, android.app.Activity.RESULT_OK, null);
        assertFalse(PreferenceUtils.getBoolean(UserPreference.USE_VERIFY_CODE_LOGIN));
    }

    @Test
    public void thePasswordRowOfAnAccountWithAPasswordOpensTheForgetScreen() {
        tapRow(R.string.user_account_modify_password);
        Intent forget = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals("忘记密码", title(Robolectric.buildActivity(FindPasswordNewActivity.class, forget).setup().get()));
    }
}
