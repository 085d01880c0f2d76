/*
 * Shows the live home screen by fetching a SKU category config when created and putting one of two
 * tab fragments into the container according to its isNewHomepageV1 flag. Both the success and
 * error callbacks end in loadFragment, so a fragment is placed even when the request fails. A
 * login-status event only sets a flag, and the next onResume repeats the request and the fragment
 * swap. Event-bus registration in onCreate is paired with unregistration in onDestroy.
 */
package com.baidu.homework.activity.live.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.baidu.homework.activity.live.main.tab.SelectCourseTabFragment;
import com.baidu.homework.activity.live.main.tab.ZybSelectTabFragment;
import com.baidu.homework.common.net.ApiResponse;
import com.baidu.homework.common.net.RequestSender;
import com.baidu.homework.common.net.model.v1.GoodsGetskucate;
import com.baidu.homework.common.utils.DisplayUtils;
import com.baidu.homework.eventbus.EventBusUtil;
import com.baidu.homework.eventbus.Subscribe;
import com.baidu.homework.eventbus.ThreadMode;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.preference.LiveCommonPreference;
import com.baidu.homework.livecommon.util.LivePreferenceUtils;
import com.syronix.airclass.sale.R;
import com.syronix.common.logger.Logger2;

public class LiveHomeActivity extends LiveBaseActivity {
    public static final Logger2 logger = new Logger2("LiveHomeAct", true);
    /**
     * Set by loginStatusChanged and cleared in onResume, so one login change causes one reload.
     */
    private boolean needReloadOnResume;

    public static Intent createIntent(Context context) {
        return new Intent(context, LiveHomeActivity.class);
    }

    @Override
    public boolean translucentStatusBar() {
        return true;
    }

    @Override
    public boolean translucentFull() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_live_home, true, null);
        // Needed so that loginStatusChanged receives login events, and must stay paired with the
        // unregister call in onDestroy.
        EventBusUtil.EventBusClient.register(this);
        DisplayUtils.setStatusBarTransparent(this);
        loadSkuCate();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag after the reload stops later resumes from sending the request again
        // until another login event arrives.
        if (needReloadOnResume) {
            loadSkuCate();
            needReloadOnResume = false;
        }
    }

    private void loadFragment(final GoodsGetskucate skucate) {
        logger.e("LiveHome", "loadFragment 新首页标识:" + (skucate != null && skucate.isNewHomepageV1 == 1));
        // Stores whatever arrived, including null after an error response.
        LivePreferenceUtils.set(LiveCommonPreference.KEY_GET_NEW_SKU_CATE, skucate);

        Class<?> fClass;
        // For example, isNewHomepageV1 of 1 picks SelectCourseTabFragment, while 0, any other
        // value or a null response picks ZybSelectTabFragment.
        if (skucate != null && skucate.isNewHomepageV1 == 1) {
            fClass = SelectCourseTabFragment.class;
        } else {
            fClass = ZybSelectTabFragment.class;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("click_from_home_activity", true);
        bundle.putBoolean("new_live_home", skucate != null && skucate.isNewHomepageV1 == 1);

        Fragment fragment = Fragment.instantiate(this, fClass.getCanonicalName(), bundle);

        // The response can arrive after the activity's state has been saved, when a plain commit
        // would throw IllegalStateException.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_live_home_container,
                fragment).commitAllowingStateLoss();
    }

    private void loadSkuCate() {
        RequestSender.sendRequest(this, GoodsGetskucate.Input.buildInput(1, 0, 2),
                new RequestSender.ResponseListener<GoodsGetskucate>() {
                    @Override
                    public void onResponse(GoodsGetskucate skucate) {
                        if (skucate != null) {
                            loadFragment(skucate);
                        } else {
                            loadFragment(null);
                        }
                    }
                },
                new RequestSender.ErrorListener() {
                    @Override
                    public void onErrorResponse(ApiResponse error) {
                        // Falls back to the default fragment so the container is still filled when
                        // the request fails.
                        logger.e("LiveHome", "GoodsGetskucate接口 onError:" + error.getError().getMessage());
                        loadFragment(null);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginStatusChanged(com.baidu.homework.eventbus.core.event.LoginStatusEvent type) {
        // Only records the change, and the reload waits until the activity is resumed.
        needReloadOnResume = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.EventBusClient.unregister(this);
    }
}
