package com.syronix.test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syronix.page.fragment.BaseHybridFragment;
import com.syronix.plugin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The hybrid test page: two pages, one above the other, each loading its own url. */
@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {
    @Test
    public void bothHybridPagesLoadTheirUrls() {
        TestActivity page = Robolectric.buildActivity(TestActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        BaseHybridFragment top = (BaseHybridFragment) page.getSupportFragmentManager().findFragmentById(R.id.frameLayout_test);
        BaseHybridFragment bottom = (BaseHybridFragment) page.getSupportFragmentManager().findFragmentById(R.id.frameLayout_test2);
        assertEquals("http://www.app.example?hideNav=1&hideStatus=1&", shadowOf(top.getHybridWebView()).getLastLoadedUrl());
        assertEquals("http://www.app.example?hideNav=0&", shadowOf(bottom.getHybridWebView()).getLastLoadedUrl());
    }
}
