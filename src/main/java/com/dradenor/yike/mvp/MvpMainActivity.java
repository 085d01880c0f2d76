package com.dradenor.yike.mvp;

import android.os.Bundle;
import android.view.ViewGroup;

import com.baidu.homework.common.utils.NetUtils;

import com.baidu.homework.livecommon.baseroom.RoomBaseActivity;
import com.baidu.homework.livecommon.baseroom.util.VolumeChangeObserver;
import com.dradenor.lib_teaching_mvp_ui.R;
import com.dradenor.yike.mvp.data.MvpData;
import com.dradenor.yike.mvp.inter.act.IActivity;
import com.dradenor.yike.mvp.ssr.SsrController;
import com.dradenor.yike.mvp.view.load.MvpViewUtil;
import com.dradenor.yike.mvp.view.load.ViewType;

/**
 * The live room page: the room's controller fills it with the living fragment and its services. The
 * loading view covers the page while the room is set up; with no network the no-network error view
 * shows instead, and its retry enters again.
 */
public class MvpMainActivity extends RoomBaseActivity implements IActivity, com.baidu.homework.livecommon.baseroom.LiveModulePort {
    public static final String INPUT_MVP_DATA = "INPUT_MVP_DATA";

    private MvpController controller;
    private MvpViewUtil viewUtil;
    private MvpData mvpData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MvpData data = (MvpData) getIntent().getSerializableExtra(INPUT_MVP_DATA);
        if (data == null) {
            L.e("MvpMainActivity", "no room data, closing");
            finish();
            return;
        }
        mvpData = data;
        setContentView(R.layout.activity_mvp_main, true); // no title bar over the landscape room
        // Over the page's content, so that the room's fragment stays under the load-state views.
        ViewGroup container = findViewById(android.R.id.content);
        viewUtil = new MvpViewUtil(this, container);
        enter(data, container);
    }

    private void enter(MvpData data, ViewGroup container) {
        if (!NetUtils.isNetworkConnected()) {
            viewUtil.showError(ViewType.NO_NETWORK_VIEW, 0, v -> enter(data, container));
            return;
        }
        viewUtil.showLoading();
        controller = new SsrController(this, data);
        controller.start(R.id.mvp_main_container);
        container.post(viewUtil::hide);
        new VolumeChangeObserver(this).checkVolume(true);
    }

    /** The room's course and lesson, for the web actions of its pages. */
    @Override
    public com.baidu.homework.livecommon.baseroom.model.RoomData getPortData() {
        return mvpData == null ? null : com.baidu.homework.livecommon.baseroom.model.RoomData.obtain(mvpData.courseId, mvpData.lessonId);
    }

    public MvpViewUtil getViewUtil() {
        return viewUtil;
    }

    public MvpController getController() {
        return controller;
    }

    @Override
    public MvpController getPresenter() {
        return controller;
    }

    @Override
    public void onBackPressed() {
        if (controller != null && controller.getLivingFragment() != null) {
            controller.getLivingFragment().onKeyDown();
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        if (controller != null) {
            controller.onDestroy();
        }
        super.onDestroy();
    }
}
