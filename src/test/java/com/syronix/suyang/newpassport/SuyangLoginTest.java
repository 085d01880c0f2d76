package com.syronix.suyang.newpassport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.utils.HashUtil;
import com.dradenor.stubserver.StubServer;
import com.google.gson.JsonObject;
import com.syronix.suyang.lib_base_login_biz.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.function.BooleanSupplier;

/** The suyang login screens: password login, and a new phone switched to the code login that registers it. */
@RunWith(RobolectricTestRunner.class)
public class SuyangLoginTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        System.setProperty(HostResolver.PROPERTY, server.getBaseUrl());
    }

    @After
    public void tearDown() {
        System.clearProperty(HostResolver.PROPERTY);
        server.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private ChoiceLoginModeNewActivity typeIn(String phone, String password) {
        ChoiceLoginModeNewActivity page = Robolectric.buildActivity(ChoiceLoginModeNewActivity.class,
                ChoiceLoginModeNewActivity.createFromIntent(RuntimeEnvironment.getApplication(), "test")).setup().get();
        ((EditText) page.findViewById(R.id.passport_phone_number_input_edit)).setText(phone);
        ((EditText) page.findViewById(R.id.passport_password_input_view)).setText(password);
        assertTrue(page.findViewById(R.id.tv_phone_enter).isEnabled());
        page.findViewById(R.id.tv_phone_enter).performClick();
        return page;
    }

    @Test
    public void aRegisteredPhoneLogsInWithItsPassword() throws Exception {
        JsonObject user = server.store().getAsJsonObject("user").getAsJsonArray("users").get(0).getAsJsonObject();
        user.addProperty("password", HashUtil.md5(HashUtil.md5("abc12345")));
        typeIn("13800000001", "abc12345");
        waitFor(() -> LoginManager.getInstance().isLogin());
        assertEquals(10001L, LoginManager.getInstance().getUserId());
    }

    @Test
    public void aNewPhoneSwitchesToTheCodeWhichRegistersItAndAsksWhoTheUserIs() throws Exception {
        ChoiceLoginModeNewActivity page = typeIn("13800000009", "abc12345");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
        Intent passport = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(UserPassportNewActivity.class.getName(), passport.getComponent().getClassName());

        UserPassportNewActivity codePage = Robolectric.buildActivity(UserPassportNewActivity.class, passport).setup().get();
        JsonObject codes = server.store().getAsJsonObject("user").getAsJsonObject("codes");
        waitFor(() -> codes.has("13800000009"));
        ((EditText) codePage.findViewById(R.id.user_verifycode)).setText(codes.get("13800000009").getAsString());
        waitFor(() -> shadowOf(codePage).peekNextStartedActivityForResult() != null);
        Intent next = shadowOf(codePage).getNextStartedActivityForResult().intent;
        assertEquals(RegisterCompleteIdentityActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("SOURCE_REGISTRATION_PROCESS", next.getStringExtra("source"));
        assertTrue(LoginManager.getInstance().isLogin());
        assertEquals(10002L, LoginManager.getInstance().getUserId());
    }
}
