package com.syronix.suyang.newpassport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.homework.common.utils.PreferenceUtils;
import com.syronix.suyang.common.UserCommon;
import com.syronix.suyang.lib_base_login_biz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Registration's identity and grade screens, as a logged-out user completes them. */
@RunWith(RobolectricTestRunner.class)
public class RegisterCompleteTest {
    @Test
    public void aMotherPicksHerChildsGradeAndBothScreensClose() {
        RegisterCompleteIdentityActivity identity = Robolectric.buildActivity(RegisterCompleteIdentityActivity.class,
                RegisterCompleteIdentityActivity.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), -1, -1,
                        "SOURCE_LOGON_PROCESS")).setup().get();
        identity.findViewById(R.id.larci_identity_parent).performClick();
        AlertDialog relatives = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(relatives).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("妈妈", ((TextView) identity.findViewById(R.id.larci_identity_parent)).getText().toString());
        Intent next = shadowOf(identity).getNextStartedActivityForResult().intent;
        assertEquals(5, next.getIntExtra("identity_id", 0));

        RegisterCompleteGradeNewActivity grade = Robolectric.buildActivity(RegisterCompleteGradeNewActivity.class, next).setup().get();
        assertEquals("请选择孩子的年级", ((TextView) grade.findViewById(R.id.larcng_grade_prompt)).getText().toString());
        TextView complete = grade.findViewById(R.id.larcng_information_entry_completion);
        assertFalse(complete.isEnabled());
        RadioButton second = (RadioButton) ((RadioGroup) grade.findViewById(R.id.larcng_register_info_grade_radiogroup1)).getChildAt(1);
        assertEquals("二年级", second.getText().toString());
        second.performClick();
        assertTrue(complete.isEnabled());
        complete.performClick();
        assertEquals(5, PreferenceUtils.getInt(UserCommon.USER_IDENTITY_ID));
        assertTrue(PreferenceUtils.getBoolean(UserCommon.USER_IDENTITY_SET_GRADE_ID));
        assertEquals(1000, shadowOf(grade).getResultCode());

        shadowOf(identity).receiveResult(next, 1000, null);
        assertTrue(identity.isFinishing());
        assertTrue(shadowOf(identity).getResultIntent().getBooleanExtra("IS_SKIP", false));
    }
}
