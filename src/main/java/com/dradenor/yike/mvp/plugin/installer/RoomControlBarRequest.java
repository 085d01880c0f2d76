package com.dradenor.yike.mvp.plugin.installer;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.common.net.ApiResponse;
import com.baidu.homework.common.net.RequestSender;
import com.baidu.homework.common.net.model.v1.Lessonvideosign;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.baseroom.component.service.locator.ServiceLocator;
import com.baidu.homework.livecommon.baseroom.component.viewmodel.LivingRoomViewModel;
import com.baidu.homework.livecommon.util.ToastUtil2;
import com.dradenor.yike.mvp.plugin.bar.input.LiveControlBarRequest;
import com.dradenor.yike.mvp.plugin.ppt.capture.label.LiveBarLabelPlugin;
import com.dradenor.yike.mvp.plugin.ppt.capture.label.SignListAdapter;
import com.dradenor.yike.mvp.plugin.ppt.capture.service.ICaptureComponentService;
import com.dradenor.yike.mvp.util.L;
import com.syronix.plugin.H5PluginConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * What the live room does for its control bar: leave, screenshot (saved in the app's pictures),
 * label the moment (LiveBarLabelPlugin on the room's capture) and list the labels, full screen (the side panel hides), refresh (the room page starts again), closing the open
 * interaction pages.
 */
public class RoomControlBarRequest implements LiveControlBarRequest {
    private final LiveBaseActivity activity;
    private final ViewGroup room;
    private final View sidePanel;
    private final long courseId;
    private final long lessonId;
    private final long startMillis;
    private final LiveBarLabelPlugin labelPlugin = new LiveBarLabelPlugin();

    /** startMillis: the lesson's start, whose offset is a label's time (the room's opening when unknown). */
    public RoomControlBarRequest(LiveBaseActivity activity, ViewGroup room, View sidePanel, long courseId, long lessonId,
                                 long startMillis) {
        this.activity = activity;
        this.room = room;
        this.sidePanel = sidePanel;
        this.courseId = courseId;
        this.lessonId = lessonId;
        this.startMillis = startMillis > 0 ? startMillis : System.currentTimeMillis();
    }

    @Override
    public void quitPage() {
        activity.onBackPressed();
    }

    @Override
    public void capture(boolean label) {
        if (label) {
            ICaptureComponentService capture = ServiceLocator.getInstance().getService(ICaptureComponentService.class);
            if (capture == null || !labelPlugin.isTakeLabel()) {
                return;
            }
            labelPlugin.takeLessonLable(lessonId, room, LiveBarLabelPlugin.IS_LIVE_TYPE);
            long mediaTime = (System.currentTimeMillis() - startMillis) / 1000;
            capture.capture(bitmap -> labelPlugin.showLessonLabel(bitmap, activity, room, mediaTime, lessonId, courseId,
                    LiveBarLabelPlugin.IS_LIVE_TYPE));
            return;
        }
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
        RequestSender.send(activity, Lessonvideosign.Input.buildInput(lessonId), new RequestSender.ResponseListener<Lessonvideosign>() {
            @Override
            public void onResponse(Lessonvideosign response) {
                if (activity.isFinishing()) {
                    return;
                }
                RecyclerView list = new RecyclerView(activity);
                list.setLayoutManager(new LinearLayoutManager(activity));
                list.setBackgroundColor(0xCC000000);
                list.setAdapter(new SignListAdapter(activity, lessonId, courseId, response.signlist));
                Dialog dialog = new Dialog(activity);
                dialog.setTitle("我的标记");
                dialog.setContentView(list);
                dialog.show();
            }
        }, new RequestSender.ErrorListener() {
            @Override
            public void onErrorResponse(ApiResponse error) {
                ToastUtil2.show("网络异常，请稍后再试");
            }
        });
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
