package com.baidu.homework.activity.live.main.tab;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.baidu.homework.activity.live.SaleTestBase;
import com.baidu.homework.activity.live.main.event.MenuIndexEvent;
import com.baidu.homework.eventbus.core.EventBusUtil;
import com.google.gson.JsonParser;
import com.syronix.airclass.sale.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParentFindTabTest extends SaleTestBase {
    @Test
    public void theDiscoveryTabPagesTheConfiguredTabsAndATabTapOrMenuEventTurnsThePage() throws Exception {
        server.store().getAsJsonObject("core").add("graylevel", JsonParser.parseString("{\"userCenter\":{\"h5url\":\"/u\"},"
                + "\"isDiscoveryShowTab\":1,\"discoveryInfo\":{\"tabList\":[{\"name\":\"活动\",\"pageUrl\":\"https://sell.app.example/a\"},"
                + "{\"name\":\"练字\",\"pageUrl\":\"https://sell.app.example/b\"}]}}"));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ParentFindTabFragment tab = new ParentFindTabFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        ViewPager pager = tab.getView().findViewById(R.id.live_container_main_seviewpager);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) tab.getView().findViewById(R.id.live_container_main_tabstrip)).getChildAt(0);
        assertEquals("练字", ((android.widget.TextView) tabs.getChildAt(1)).getText().toString());
        tabs.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        EventBusUtil.post(new MenuIndexEvent(0));
        waitFor(() -> pager.getCurrentItem() == 0);
    }
}
