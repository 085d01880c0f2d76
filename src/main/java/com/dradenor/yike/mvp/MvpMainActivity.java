package com.dradenor.yike.mvp;

import android.os.Bundle;

import com.baidu.homework.livecommon.baseroom.RoomBaseActivity;
import com.baidu.homework.livecommon.baseroom.util.VolumeChangeObserver;
import com.dradenor.lib_teaching_mvp_ui.R;
import com.dradenor.yike.mvp.data.MvpData;
import com.dradenor.yike.mvp.inter.act.IActivity;
import com.dradenor.yike.mvp.ssr.SsrController;

/** The live room page: the room's controller fills it with the living fragment and its services. */
public class MvpMainActivity extends RoomBaseActivity implements IActivity {
    public static final String INPUT_MVP_DATA = "INPUT_MVP_DATA";

    private MvpController controller;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MvpData data = (MvpData) getIntent().getSerializableExtra(INPUT_MVP_DATA);
        if (data == null) {
            L.e("MvpMainActivity", "no room data, closing");
            finish();
            return;
        }
        setContentView(R.layout.activity_mvp_main);
        controller = new SsrController(this, data);
        controller.start(R.id.mvp_main_container);
        new VolumeChangeObserver(this).checkVolume(true);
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
