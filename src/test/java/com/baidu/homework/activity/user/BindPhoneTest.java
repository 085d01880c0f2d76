package com.baidu.homework.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.baidu.homework.activity.user.newpassport.findpassword.FindPasswordNewActivity;
import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.baidu.homework.livecommon.LiveApp;
import com.dradenor.stubserver.StubServer;
import com.google.gson.JsonObject;
import com.syronix.airclass.usercenter.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Phone binding (number, code, bind) and the password reset built on BaseModifyActivity. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneTest {
    static final String NEW_PHONE = "13900000002";
    StubServer server;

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

    private JsonObject users() {
        return server.store().getAsJsonObject("user");
    }

    private String code(String phone) throws Exception {
        LoginFlowTest.await(() -> users().getAsJsonObject("codes").has(phone));
        return users().getAsJsonObject("codes").get(phone).getAsString();
    }

    private void logIn() throws Exception {
        server.store().getAsJsonObject("user").addProperty("current", 10001);
        LiveUserInfo user = new LiveUserInfo();
        user.uid = 10001;
        LoginManager.getInstance().saveUserInfo(user);
    }

    @Test
    public void bindsAPhoneWithItsCode() throws Exception {
        logIn();
        ActivityController<UserBindPhoneNumberActivity> numberPage = Robolectric.buildActivity(UserBindPhoneNumberActivity.class,
                UserBindPhoneNumberActivity.createIntent(LiveApp.getApplication())).setup();
        assertEquals(LiveApp.getApplication().getString(R.string.user_bind_phone_title), numberPage.get().getSupportActionBar().getTitle());
        ((EditText) numberPage.get().findViewById(R.id.user_et_bind_phone_number)).setText(NEW_PHONE);
        numberPage.get().findViewById(R.id.user_bt_bind_next).performClick();
        String sent = code(NEW_PHONE);
        LoginFlowTest.await(() -> shadowOf(numberPage.get()).peekNextStartedActivity() != null);
        Intent codeIntent = shadowOf(numberPage.get()).getNextStartedActivityForResult().intent;
        UserBindVerificationCodeActivity codePage = Robolectric.buildActivity(UserBindVerificationCodeActivity.class, codeIntent).setup().get();

        EditText codeInput = codePage.findViewById(R.id.user_et_input_verified_code);
        codeInput.setText("12");
        codePage.findViewById(R.id.user_bt_bind_confirm).performClick();
        assertEquals(codePage.getString(R.string.user_phone_number_update_verify_code_input_failed), ShadowToast.getTextOfLatestToast());
        assertNull(server.last("/session/submit/bindphone"));

        codeInput.setText(sent);
        codePage.findViewById(R.id.user_bt_bind_confirm).performClick();
        LoginFlowTest.await(codePage::isFinishing);
        assertEquals(8738, shadowOf(codePage).getResultCode());
        assertEquals(NEW_PHONE, users().getAsJsonArray("users").get(0).getAsJsonObject().get("phone").getAsString());
        assertEquals(NEW_PHONE, LoginManager.getInstance().getUserInfo().phone);
    }

    @Test
    public void passwordResetChecksTheNewPasswordAndTheCode() throws Exception {
        Activity page = Robolectric.buildActivity(FindPasswordNewActivity.class,
                FindPasswordNewActivity.createIntent(LiveApp.getApplication(), "138 0000 0001")).setup().get();
        EditText newPass = page.findViewById(R.id.edit_pass);
        EditText repeat = page.findViewById(R.id.edit_repass);
        page.findViewById(R.id.change_verifycode).performClick();
        String sent = code(LoginFlowTest.PHONE);
        ((EditText) page.findViewById(R.id.verifycode)).setText(sent);

        newPass.setText("abcdefgh");
        repeat.setText("abcdefgh");
        page.findViewById(R.id.modify_confirm).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(server.last("/session/submit/resetpassword"));

        newPass.setText("new-pass-1");
        repeat.setText("new-pass-2");
        page.findViewById(R.id.modify_confirm).performClick();
        assertNull(server.last("/session/submit/resetpassword"));

        repeat.setText("new-pass-1");
        page.findViewById(R.id.modify_confirm).performClick();
        LoginFlowTest.await(page::isFinishing);
        assertEquals("new-pass-1", users().getAsJsonArray("users").get(0).getAsJsonObject().get("password").getAsString());
    }
}
