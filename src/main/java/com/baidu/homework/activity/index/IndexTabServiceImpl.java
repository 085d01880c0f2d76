package com.baidu.homework.activity.index;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.baidu.homework.landpage.LandPageRoute;
import com.baidu.homework.livecommon.util.UriParams;
import com.syronix.airclass.services.in.common.IJump2ChooseClassTabService;
import com.syronix.airclass.services.in.common.IJump2IndexHomeService;
import com.syronix.airclass.services.in.common.IJump2LiveClassTabService;

/**
 * The index's routes: /live/native/index/home opens the index on its main tab, /live/native/chooseClassTab
 * on tab 0 (the course-selection tab where the index has one), /live/native/jumpLiveClass on the tab that
 * its jumpLiveClass picks as parseJumpLiveClass does (1: the main tab, else tab 0).
 */
public class IndexTabServiceImpl implements IJump2IndexHomeService, IJump2ChooseClassTabService, IJump2LiveClassTabService {
    @Override
    public void init(Context context) {
    }

    @Override
    public void invokeService(Activity activity, Uri uri) {
        int tab = IndexActivity.tabMainIndex;
        LandPageRoute route = LandPageRoute.tryFindLandPageByScheme(uri.toString());
        if (route == LandPageRoute.LIVE_NATIVE_JUMP_CHOOSE_CLASS__TAB) {
            tab = 0;
        } else if (route == LandPageRoute.LIVE_NATIVE_JUMP_LIVE_CLASS__TAB) {
            tab = UriParams.getLong(uri, "jumpLiveClass") == 1 ? IndexActivity.tabMainIndex : 0;
        }
        Intent intent = IndexActivity.createLiveIntent(activity);
        intent.putExtra("INPUT_TAB_INDEX", tab);
        activity.startActivity(intent);
    }
}
