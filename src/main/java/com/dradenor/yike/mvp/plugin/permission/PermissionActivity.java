/*
 * Hosts the camera and microphone permission check shown before entering a room. It forces a
 * full-screen, landscape, screen-on window, then places a PermissionFragment in the layout root.
 * The back-press, restart and stop handlers read the fragment's downData course and lesson ids to
 * report statistics, and each skips reporting while the fragment or its downData is still null.
 * isEnterPermission answers true when camera and audio permissions are not both held.
 */
package com.dradenor.yike.mvp.plugin.permission;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.WindowManager;

import com.baidu.homework.livecommon.page.api.ILivePage;
import com.baidu.homework.livecommon.baseroom.enterroom.statistics.MixRoomStatistics;
import com.baidu.homework.livecommon.baseroom.enterroom.statistics.ExitStatistics;
import com.baidu.homework.livecommon.baseroom.model.RoomData;
import com.baidu.homework.livecommon.util.SystemUiUtil;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.baidu.homework.livecommon.util.ScreenAdaptUtil;
import com.baidu.homework.permission.api.IPermissionCheckService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.lib_teaching_mvp_ui.R;
import com.dradenor.router.ServiceFactory;
import com.dradenor.yike.mvp.EntryLiveProcessActivity;

public class PermissionActivity extends EntryLiveProcessActivity implements ILivePage {
    public static ChangeQuickRedirect changeQuickRedirect;

    private PermissionFragment checkFragment;

    /**
     * Returns the negation of hasPermissions for CAMERA and RECORD_AUDIO together, and true when
     * no IPermissionCheckService is registered. Example: the service is present and only CAMERA is
     * granted, so hasPermissions gives false and the method returns true; with both granted it
     * returns false.
     */
    public static boolean isEnterPermission(Activity activity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 47724, new Class[]{Activity.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        IPermissionCheckService permissionCheckService = ServiceFactory.getService(IPermissionCheckService.class);
        return !(permissionCheckService != null ? permissionCheckService.hasPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO") : false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 47725, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Screen adaptation is applied after super.onCreate and before the window flags and
        // content view are set.
        if (ScreenUtil.shouldAdapt(getApplication())) {
            ScreenAdaptUtil.adapt(getApplication(), this);
        }
        setPageParams();
        initView();
    }

    private void setPageParams() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47726, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The window keeps the screen on and hides the status bar. It lays
        // out over the whole screen and beyond its bounds.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        SystemUiUtil.hideSystemUi(getWindow().getDecorView());
        // Orientation is fixed to landscape whatever the device rotation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47727, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setContentView(R.layout.mvp_activity_permission_check_layout);
        // The fragment is created fresh on every onCreate and kept in checkFragment so the
        // lifecycle handlers below can reach its downData.
        setTitleVisible(false);
        this.checkFragment = PermissionFragment.newInstance();
        // commitAllowingStateLoss lets the transaction go ahead even when instance state has
        // already been saved, at the risk of the change not surviving a state restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.mvp_permission_activity_root, this.checkFragment).commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47728, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The base back handling runs first; statistics are reported afterwards and read only the
        // downData ids.
        super.onBackPressed();
        PermissionFragment permissionFragment = this.checkFragment;
        if (permissionFragment == null || permissionFragment.downData == null) {
            return;
        }
        long courseId = this.checkFragment.downData.courseId;
        long lessonId = this.checkFragment.downData.lessonId;
        ExitStatistics.reportExit(courseId, lessonId, 5, "权限页返回键");
        // Mixed rooms report BACK_PRESSED through MixRoomStatistics, and any other course and
        // lesson pair through RoomStatistics; the exit report above is sent in both cases.
        if (RoomData.isMixRoom(courseId, lessonId)) {
            MixRoomStatistics.report(MixRoomStatistics.BACK_PRESSED, courseId, lessonId);
        } else {
            com.baidu.homework.livecommon.baseroom.stats.RoomStatistics.report(com.baidu.homework.livecommon.baseroom.stats.RoomStatistics.BACK_PRESSED, courseId, lessonId);
        }
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47729, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onRestart();
        PermissionFragment permissionFragment = this.checkFragment;
        if (permissionFragment == null || permissionFragment.downData == null) {
            return;
        }
        // Reports the restart with the downData ids and the fixed value 4, the same value onStop
        // passes.
        com.baidu.homework.livecommon.baseroom.enterroom.lifecycle.PageLifecycleReporter.reportRestart(this.checkFragment.downData.courseId, this.checkFragment.downData.lessonId, 4);
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47730, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        PermissionFragment permissionFragment = this.checkFragment;
        if (permissionFragment == null || permissionFragment.downData == null) {
            return;
        }
        // isFinishing() is also passed, so a stop caused by the activity finishing can be told
        // apart from any other stop.
        com.baidu.homework.livecommon.baseroom.enterroom.lifecycle.PageLifecycleReporter.reportStop(this.checkFragment.downData.courseId, this.checkFragment.downData.lessonId, 4, isFinishing());
    }
}
