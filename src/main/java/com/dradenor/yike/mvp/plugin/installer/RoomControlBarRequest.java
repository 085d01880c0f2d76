package com.dradenor.yike.mvp.plugin.installer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.baseroom.component.viewmodel.LivingRoomViewModel;
import com.baidu.homework.livecommon.util.ToastUtil2;
import com.dradenor.yike.mvp.plugin.bar.input.LiveControlBarRequest;
import com.dradenor.yike.mvp.util.L;
import com.syronix.plugin.H5PluginConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * What the live room does for its control bar: leave, screenshot (saved in the app's pictures),
 * full screen (the side panel hides), refresh (the room page starts again), closing the open
 * interaction pages.
 */
public class RoomControlBarRequest implements LiveControlBarRequest {
    private final LiveBaseActivity activity;
    private final ViewGroup room;
    private final View sidePanel;

    public RoomControlBarRequest(LiveBaseActivity activity, ViewGroup room, View sidePanel) {
        this.activity = activity;
        this.room = room;
        this.sidePanel = sidePanel;
    }

    @Override
    public void quitPage() {
        activity.onBackPressed();
    }

    @Override
    public void capture(boolean label) {
        File file = screenshot();
        ToastUtil2.show(file != null ? "截图已保存" : "截图失败");
    }

    /** The room's picture, as a PNG in the app's pictures folder; null when it can't be written. */
    File screenshot() {
        if (room.getWidth() <= 0 || room.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(room.getWidth(), room.getHeight(), Bitmap.Config.ARGB_8888);
        room.draw(new Canvas(bitmap));
        File dir = new File(activity.getExternalFilesDir(null), "Pictures");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, "room_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file;
        } catch (IOException e) {
            L.e("RoomControlBarRequest", "screenshot: " + e);
            return null;
        } finally {
            bitmap.recycle();
        }
    }

    @Override
    public void showLabelList() {
        L.e("RoomControlBarRequest", "label list: no label list in this room");
    }

    @Override
    public void testBtnCLick() {
        L.e("RoomControlBarRequest", "live test: no test in this room");
    }

    @Override
    public void clikeFastMode(View view, boolean open) {
        L.e("RoomControlBarRequest", "fast mode " + open);
    }

    @Override
    public void fullScreen(View view) {
        boolean full = !isFullScreen();
        LivingRoomViewModel.getInstance(activity).isFullScreen.setValue(full);
        if (sidePanel != null) {
            sidePanel.setVisibility(full ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public boolean isFullScreen() {
        return Boolean.TRUE.equals(LivingRoomViewModel.getInstance(activity).isFullScreen.getValue());
    }

    @Override
    public void refresh(int type) {
        activity.recreate();
    }

    @Override
    public void forceCloseInteract() {
        if (activity.getH5PluginController() == null) {
            return;
        }
        for (H5PluginConfig config : new ArrayList<>(activity.getH5PluginController().getWebViewMap().values())) {
            activity.getH5PluginController().hide(config.url, config.id);
        }
    }

    @Override
    public void switchBpLecture(boolean switchBpLecture) {
        L.e("RoomControlBarRequest", "blackboard lecture " + switchBpLecture);
    }

    @Override
    public boolean getShowLiveTestTips() {
        return false;
    }
}
