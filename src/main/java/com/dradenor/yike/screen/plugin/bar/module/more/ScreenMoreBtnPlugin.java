package com.dradenor.yike.screen.plugin.bar.module.more;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.activity.live.eyeprotect.EyeProtectManager;
import com.dradenor.yike.screen.data.LiveRoomCommonData;
import com.dradenor.yike.screen.plugin.bar.module.ControllerInfo;
import com.syronix.airclass.lib_teaching_ui.R;
import com.syronix.airclass.live.plugin.civilization.CivilizationDialog;
import com.syronix.airclass.live.plugin.civilization.more.MoreMenuView2;
import com.syronix.airclass.live.plugin.theme.DefaultThemeResources;
import com.syronix.airclass.live.plugin.theme.MathThemeResources;
import com.syronix.airclass.live.plugin.theme.ThemeResourceSet;

/**
 * The media bar's more menu (MoreMenuView2): class rules, eye protection, recommended courses and the
 * clarities; a tap beside the menu closes it and brings the bar back.
 */
public class ScreenMoreBtnPlugin {

    public interface MorePopupCallback {
        void showController();

        void changeClarity(int index);

        void showRecommendCourse();
    }

    private final FragmentActivity activity;
    private final ControllerInfo info;
    private final MorePopupCallback callback;
    private final ThemeResourceSet theme;
    private final EyeProtectManager eyeProtect;
    private MoreMenuView2 menu;
    private CivilizationDialog civilizationDialog;

    public ScreenMoreBtnPlugin(FragmentActivity activity, ControllerInfo info, MorePopupCallback callback) {
        this.activity = activity;
        this.info = info;
        this.callback = callback;
        this.theme = info.productType == ControllerInfo.ProductType.MATH_LIVE
                || info.productType == ControllerInfo.ProductType.MATH_PLAY_BACK
                ? new MathThemeResources() : new DefaultThemeResources();
        this.eyeProtect = new EyeProtectManager(activity);
    }

    public void showMoreBtn() {
        closeMoreBtn();
        menu = new MoreMenuView2(v -> onMenuClick(v.getId()), v -> {
            int index = (int) v.getTag(R.id.live_media_more_child_index);
            closeMoreBtn();
            if (index != LiveRoomCommonData.clarityCheckedIndex) {
                callback.changeClarity(index);
            }
        });
        menu.setStyleProvider(theme);
        menu.attach(activity);
        updateMoreBtn();
    }

    private void onMenuClick(int id) {
        if (id == R.id.tv_civilization) {
            closeMoreBtn();
            showCivilizationConventionDialog();
        } else if (id == R.id.tv_eyeprotect) {
            if (eyeProtect.getEnabled()) {
                eyeProtect.onStop();
            } else {
                eyeProtect.show();
            }
            menu.setEyeProtectOn(eyeProtect.getEnabled(), activity);
        } else if (id == R.id.tv_recommond) {
            closeMoreBtn();
            callback.showRecommendCourse();
        } else {
            closeMoreBtn();
            callback.showController();
        }
    }

    /** Shows the open menu's eye protection and clarities as they are now. */
    public void updateMoreBtn() {
        if (menu == null) {
            return;
        }
        menu.setEyeProtectOn(eyeProtect.getEnabled(), activity);
        menu.populateClarity(info.clarityCdnList, activity, LiveRoomCommonData.clarityCheckedIndex);
    }

    public void closeMoreBtn() {
        if (menu != null) {
            menu.detach();
            menu = null;
        }
    }

    public void releaseMoreBtn() {
        closeMoreBtn();
        if (civilizationDialog != null) {
            civilizationDialog.dismiss();
            civilizationDialog = null;
        }
    }

    /** While the bar is hidden the eye-protection window covers the whole page and takes its touches. */
    public void setEyeProtectFullScreen(boolean fullScreen) {
        eyeProtect.setWindowTouchable(fullScreen);
    }

    public boolean isShowEyeProtect() {
        return eyeProtect.getEnabled();
    }

    public void showCivilizationConventionDialog() {
        if (civilizationDialog == null) {
            civilizationDialog = new CivilizationDialog();
            civilizationDialog.init(activity);
        }
        civilizationDialog.show();
        civilizationDialog.setOkButtonBackground(theme);
    }

    public void clarityChanged(int index) {
        LiveRoomCommonData.clarityCheckedIndex = index;
        if (menu != null) {
            menu.selectClarity(index);
        }
    }
}
