package com.baidu.homework.activity.index;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.activity.live.SaleTestBase;
import com.syronix.widget.CacheHybridWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectCourseTabNewTest extends SaleTestBase {
    @Test
    public void theHybridCourseTabLoadsTheSellPageIntoItsOwnWebView() {
        com.baidu.homework.common.login.LoginManager.getInstance().logout(); // logged in, the page is also told it is active
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SelectCourseTabFragmentNew tab = new SelectCourseTabFragmentNew();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        CacheHybridWebView web = tab.getHybridWebView();
        assertEquals(tab.getView().findViewById(com.dradenor.yayaxiezi.R.id.webview_root_layout), web.getParent());
        assertEquals("https://sell.app.example/p/6831546492156528360?groupId=0&enforceWK=1", shadowOf(web).getLastLoadedUrl());
    }
}
