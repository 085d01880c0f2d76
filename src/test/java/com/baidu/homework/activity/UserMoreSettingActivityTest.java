package com.baidu.homework.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import com.baidu.homework.activity.user.UserPreference;
import com.baidu.homework.activity.user.newpassport.findpassword.FindPasswordNewActivity;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.utils.PreferenceUtils;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.baidu.homework.livecommon.LiveApp;
import com.baidu.homework.livecommon.activity.NewRepairToolsActivity;
import com.dradenor.yayaxiezi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** The settings page: the rating dialog, the repair tools and logout. */
@RunWith(RobolectricTestRunner.class)
public class UserMoreSettingActivityTest {
    private UserMoreSettingActivity settings;

    @Before
    public void setUp() {
        LiveUserInfo user = new LiveUserInfo();
        user.uid = 10001;
        user.phone = "13800000001";
        LoginManager.getInstance().saveUserInfo(user);
        settings = Robolectric.buildActivity(UserMoreSettingActivity.class, UserMoreSettingActivity.createIntent(LiveApp.getApplication())).setup().get();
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
    public void logoutEndsTheSession() {
        assertEquals(View.VISIBLE, settings.findViewById(R.id.user_logout_button).getVisibility());
        settings.findViewById(R.id.user_logout_button).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定退出此账号？", ((TextView) confirm.findViewById(R.id.iknow_alert_dialog_content_message)).getText().toString());
        confirm.findViewById(R.id.iknow_alert_dialog_button2).performClick();
        assertFalse(LoginManager.getInstance().isLogin());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aCodeLoginIsAskedToSetAPasswordBeforeLogout() {
        PreferenceUtils.setBoolean(UserPreference.USE_VERIFY_CODE_LOGIN, true);
        settings.findViewById(R.id.user_logout_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.iknow_alert_dialog_button2).performClick();
        Intent setPassword = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(FindPasswordNewActivity.class.getName(), setPassword.getComponent().getClassName());
        assertEquals("13800000001", setPassword.getStringExtra("INPUT_PHONE_NUMBER"));
        assertTrue(LoginManager.getInstance().isLogin());
        shadowOf(settings).receiveResult(setPassword, android.app.Activity.RESULT_OK, null);
        assertFalse(PreferenceUtils.getBoolean(UserPreference.USE_VERIFY_CODE_LOGIN));
    }
}
