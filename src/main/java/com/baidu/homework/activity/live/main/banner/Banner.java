package com.baidu.homework.activity.live.main.banner;

import java.util.ArrayList;
import java.util.List;

/** The banners the home pages hold while the index lives. */
public final class Banner {
    private static final List<Object> SHOWN = new ArrayList<>();

    private Banner() {
    }

    public static void hold(Object banner) {
        SHOWN.add(banner);
    }

    /** Drops the banners the index held. */
    public static void release() {
        SHOWN.clear();
    }
}
