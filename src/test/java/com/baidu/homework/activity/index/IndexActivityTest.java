package com.baidu.homework.activity.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;

import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.studytask.StudyContainerFragment;
import com.dradenor.yayaxiezi.R;
import com.syronix.airclass.usercenter.UserCenterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {
    private IndexActivity open(Intent intent) {
        LoginManager.getInstance().setUserId(42);
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return index;
    }

    @Test
    public void theIndexShowsTheStudyAndMeTabsAndTheTabBarSwitchesThem() {
        IndexActivity index = open(IndexActivity.createIntent(org.robolectric.RuntimeEnvironment.getApplication()));
        LinearLayout bar = index.findViewById(R.id.index_ll_tab_container);
        assertEquals(2, bar.getChildCount());
        assertTrue(index.getSupportFragmentManager().findFragmentByTag("TAB_0") instanceof StudyContainerFragment);
        bar.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, index.getCurrentTab());
        assertTrue(index.getSupportFragmentManager().findFragmentByTag("TAB_1") instanceof UserCenterFragment);
    }
}
