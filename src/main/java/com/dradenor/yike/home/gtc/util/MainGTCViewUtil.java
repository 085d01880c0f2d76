package com.dradenor.yike.home.gtc.util;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.livecommon.LiveUrlConfig;
import com.syronix.airclass.sale.R;

/** Views of the course page's states. */
public final class MainGTCViewUtil {
    private MainGTCViewUtil() {
    }

    /** The page shown to a signed-out user: its button opens the login. */
    public static View getLoginView(final Activity activity, ViewGroup parent) {
        View view = LayoutInflater.from(activity).inflate(R.layout.main_gtc_nologin_view, parent, false);
        view.findViewById(R.id.main_gtc_nologin_btn).setOnClickListener(v -> LiveUrlConfig.getLoginHelper().login(activity, 0));
        return view;
    }
}
