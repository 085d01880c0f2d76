package com.baidu.homework.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.shadows.ShadowDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.baidu.homework.activity.init.InitActivity;
import com.baidu.homework.activity.user.newpassport.LoginPasswordNewActivity;
import com.baidu.homework.activity.user.newpassport.LoginSplashNewActivity;
import com.baidu.homework.activity.user.newpassport.LoginVerifyCodeNewActivity;
import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.livecommon.LiveApp;
import com.dradenor.privacy.ContextHolder;
import com.dradenor.stubserver.StubServer;
import com.syronix.airclass.usercenter.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** Login from the app's start: InitActivity → LoginManager → splash → code or password login → index. */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
    public static final String PHONE = "13800000001";
    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        System.setProperty(HostResolver.PROPERTY, server.getBaseUrl());
        LoginManager.getInstance().logout();
    }

    @After
    public void tearDown() {
        System.clearProperty(HostResolver.PROPERTY);
        server.stop();
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /** The app's start for a new user who agreed to the terms: InitActivity opens the login splash. */
    private LoginSplashNewActivity openSplash() throws Exception {
        ContextHolder.setIsInitUserPrivacy(true, true);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        InitActivity init = Robolectric.buildActivity(InitActivity.class, launcher).setup().get();
        await(() -> shadowOf(init).peekNextStartedActivity() != null);
        Intent splashIntent = shadowOf(init).getNextStartedActivity();
        assertEquals(LoginSplashNewActivity.class.getName(), splashIntent.getComponent().getClassName());
        return Robolectric.buildActivity(LoginSplashNewActivity.class, splashIntent).setup().get();
    }

    private <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void codeLoginReturnsToTheIndexLoggedIn() throws Exception {
        LoginSplashNewActivity splash = openSplash();
        LoginVerifyCodeNewActivity code = next(splash, LoginVerifyCodeNewActivity.class);
        type(code, R.id.et_new_login_phone_number, PHONE);
        code.findViewById(R.id.tv_get_verify_code).performClick();
        await(() -> server.store().getAsJsonObject("user").getAsJsonObject("codes").has(PHONE));
        String sent = server.store().getAsJsonObject("user").getAsJsonObject("codes").get(PHONE).getAsString();
        type(code, R.id.et_new_login_verify_code, sent);
        ((CheckBox) code.findViewById(R.id.act_login_agreement_tg)).setChecked(true);
        code.findViewById(R.id.btn_commit).performClick();
        // the union-login tips come first: the phone and the apps that share the account
        Dialog tips = ShadowDialog.getLatestDialog();
        assertEquals(PHONE, ((TextView) tips.findViewById(R.id.login_union_tips_phone)).getText().toString());
        RecyclerView apps = tips.findViewById(R.id.lv_view);
        await(() -> apps.getAdapter() != null);
        assertEquals(3, apps.getAdapter().getItemCount());
        assertNull(server.last("/session/submit/login"));
        tips.findViewById(R.id.login_union_btn).performClick();
        await(() -> LoginManager.getInstance().isLogin());
        assertFalse(tips.isShowing());

        assertTrue(LiveApp.isLoggedIn());
        assertEquals(10001L, LoginManager.getInstance().getUserId());
        assertEquals(PHONE, server.last("/session/submit/login").params.get("phone"));
        assertTrue(code.isFinishing());
        assertTrue(splash.isFinishing());
        assertEquals("com.baidu.homework.activity.index.IndexActivity", shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void passwordLoginFromTheCodeScreen() throws Exception {
        LoginSplashNewActivity splash = openSplash();
        LoginVerifyCodeNewActivity code = next(splash, LoginVerifyCodeNewActivity.class);
        code.findViewById(R.id.tv_password_login).performClick();
        LoginPasswordNewActivity password = next(code, LoginPasswordNewActivity.class);
        type(password, R.id.et_new_login_phone_number, PHONE);
        type(password, R.id.et_new_login_password_input, "abc12345");
        // the toggle says what a tap does: 显示 while the password is hidden, 隐藏 once it shows
        ToggleButton toggle = password.findViewById(R.id.act_password_hint_tg);
        EditText input = password.findViewById(R.id.et_new_login_password_input);
        assertEquals("显示", toggle.getText().toString());
        assertTrue(input.getTransformationMethod() instanceof PasswordTransformationMethod);
        toggle.performClick();
        assertFalse(input.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals("隐藏", toggle.getText().toString());
        ((CheckBox) password.findViewById(R.id.act_login_agreement_tg)).setChecked(true);
        password.findViewById(R.id.btn_commit).performClick();
        await(() -> LoginManager.getInstance().isLogin());

        assertTrue(LiveApp.isLoggedIn());
        assertEquals("abc12345", server.last("/session/submit/login").params.get("password"));
        assertTrue(password.isFinishing());
        assertTrue(splash.isFinishing());
    }

    /** A login and a logout reach the index: each clears its in-class bubble. */
    @Test
    public void loginAndLogoutArePostedToTheIndex() throws Exception {
        Robolectric.buildActivity(com.baidu.homework.activity.index.IndexActivity.class,
                com.baidu.homework.activity.index.IndexActivity.createIntent(LiveApp.getApplication())).setup();
        for (int i = 0; i < 2; i++) {
            com.baidu.homework.eventbus.core.EventBusClient.post(new com.baidu.homework.eventbus.core.CardCountDownEvent<>(56, "上课啦"));
            await(() -> bubble() != null && bubble().isShowing());
            android.widget.PopupWindow bubble = bubble();
            if (i == 0) {
                LoginPasswordNewActivity password = Robolectric.buildActivity(LoginPasswordNewActivity.class,
                        LoginPasswordNewActivity.createIntent(LiveApp.getApplication(), PHONE, false, false)).setup().get();
                type(password, R.id.et_new_login_password_input, "abc12345");
                ((CheckBox) password.findViewById(R.id.act_login_agreement_tg)).setChecked(true);
                password.findViewById(R.id.btn_commit).performClick();
            } else {
                LoginManager.getInstance().logout();
            }
            await(() -> !bubble.isShowing());
            assertFalse(bubble.isShowing());
        }
    }

    private static android.widget.PopupWindow bubble() {
        return shadowOf(LiveApp.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void passwordLoginRefusesEmptyAndMalformedPhonesAndWrongPasswords() throws Exception {
        LoginPasswordNewActivity password = Robolectric.buildActivity(LoginPasswordNewActivity.class,
                LoginPasswordNewActivity.createIntent(LiveApp.getApplication(), "", false, false)).setup().get();
        ((CheckBox) password.findViewById(R.id.act_login_agreement_tg)).setChecked(true);
        password.findViewById(R.id.btn_commit).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(password, R.id.et_new_login_phone_number, "23800000001");
        password.findViewById(R.id.btn_commit).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("/session/submit/login"));

        type(password, R.id.et_new_login_phone_number, PHONE);
        type(password, R.id.et_new_login_password_input, "wrong-pass");
        password.findViewById(R.id.btn_commit).performClick();
        await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());

        type(password, R.id.et_new_login_password_input, "");
        password.findViewById(R.id.btn_commit).performClick();
        await(() -> "请输入密码".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertFalse(LoginManager.getInstance().isLogin());
        assertFalse(password.isFinishing());
    }

    @Test
    public void codeLoginRefusesAMalformedPhoneAndAWrongCode() throws Exception {
        LoginVerifyCodeNewActivity code = Robolectric.buildActivity(LoginVerifyCodeNewActivity.class,
                LoginVerifyCodeNewActivity.createBackIntent(LiveApp.getApplication()).putExtra("isShowedUnion", true)).setup().get();
        type(code, R.id.et_new_login_phone_number, "1380000");
        code.findViewById(R.id.tv_get_verify_code).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("/session/submit/sendvcode"));

        type(code, R.id.et_new_login_phone_number, PHONE);
        type(code, R.id.et_new_login_verify_code, "000000");
        ((CheckBox) code.findViewById(R.id.act_login_agreement_tg)).setChecked(true);
        code.findViewById(R.id.btn_commit).performClick();
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(LoginManager.getInstance().isLogin());
        assertNotNull(server.last("/session/submit/login"));
    }

    @Test
    public void theAgreementLinksOpenThePagesThatTheAppsHostServes() throws Exception {
        LoginSplashNewActivity splash = openSplash();
        TextView line = splash.findViewById(R.id.act_login_agree_title);
        android.text.Spanned text = (android.text.Spanned) line.getText();
        android.text.style.ClickableSpan[] links = text.getSpans(0, text.length(), android.text.style.ClickableSpan.class);
        assertEquals(2, links.length);
        for (String page : new String[]{"user", "privacy"}) {
            links[page.equals("user") ? 0 : 1].onClick(line);
            String url = shadowOf(splash).getNextStartedActivity().getDataString();
            assertEquals(server.getBaseUrl() + "/static/agreement/" + page + ".html", url);
            java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            assertEquals(200, http.getResponseCode());
        }
    }
}
