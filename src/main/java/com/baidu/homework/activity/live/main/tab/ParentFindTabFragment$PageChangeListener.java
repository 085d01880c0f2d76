package com.baidu.homework.activity.live.main.tab;

import com.baidu.homework.activity.live.main.view.index.CustomViewPager;
import com.baidu.homework.common.statistics.StatisticsLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ParentFindTabFragment$PageChangeListener
        extends CustomViewPager.SimpleOnPageChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    ParentFindTabFragment$PageChangeListener() {
    }

    @Override
    public void onPageSelected(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 2199, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Logs an analytics event whenever page index 1 is selected. This goes by position,
        // whatever that page's title.
        if (1 == i) {
            StatisticsLogger.logEvent("YK_N346_21_4");
        }
    }
}
