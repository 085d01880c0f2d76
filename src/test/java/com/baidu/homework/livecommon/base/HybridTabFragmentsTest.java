package com.baidu.homework.livecommon.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.syronix.widget.CacheHybridWebView;
import com.syronix.yike.expand.main.MainFragment;
import com.syronix.yike.expand.main.WallFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HybridTabFragmentsTest {

    private static <T extends LiveBaseCacheHybridFragment> T show(T fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void indexMainTabLoadsItsPageAndReloadsOnRetry() {
        com.baidu.homework.activity.index.main.MainFragment tab = show(new com.baidu.homework.activity.index.main.MainFragment());
        CacheHybridWebView webView = tab.getWebView();
        assertEquals("https://www.pages.example/builder/p/7133685079039289084?actId=7133685079039289084&groupId=0&enforceWK=1",
                shadowOf(webView).getLastLoadedUrl());

        webView.getPageStatusListener().onReceivedError(webView, -2, "offline", "");
        View retry = ((ViewGroup) webView.getParent()).getChildAt(1);
        assertEquals(View.VISIBLE, retry.getVisibility());
        retry.performClick();
        assertEquals(1, shadowOf(webView).getReloadInvocations());
    }

    @Test
    public void expandTabsLoadTheirPagesWithoutCacheAndReloadWhenLoadingFails() {
        LiveBaseCacheHybridFragment[] tabs = {show(new MainFragment()), show(new WallFragment())};
        String[] urls = {"zyb://deer-app/page/index?hideLoading=1", "zyb://deer-write/page/works-wall?hideLoading=1"};
        for (int i = 0; i < tabs.length; i++) {
            CacheHybridWebView webView = tabs[i].getWebView();
            assertEquals(urls[i], shadowOf(webView).getLastLoadedUrl());
            assertEquals(android.webkit.WebSettings.LOAD_NO_CACHE, webView.getSettings().getCacheMode());
            assertEquals(1, tabs[i].getHybridParams().containerMode);

            webView.getPageStatusListener().onReceivedError(webView, -2, "offline", urls[i]);
            assertEquals(1, shadowOf(webView).getReloadInvocations());
        }
    }
}
