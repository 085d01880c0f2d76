/*
 * Shows the error state of the recorded main area with a refresh button. The constructor inflates
 * half_teacher_avatar_pull_fail_layout, keeps the refresh button, forwards its clicks to the
 * inherited listener, and then runs changeSkin, which this class extends to recolor that button
 * when an online skin is active. Its size follows the PPT area.
 */
package com.dradenor.yike.mvp.view.load.defaults;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.homework.common.net.model.v1.InClassSkin;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.lib_teaching_mix.R;
import com.dradenor.yike.mvp.record.uiconfig.RcdInClassSizeUtils;
import com.dradenor.yike.mvp.util.ChangeSkinUtil;
import com.dradenor.yike.mvp.util.Size;
import com.dradenor.yike.mvp.view.load.ViewType;

/**
 * @Description 视频背景view
 */
public class RecordMainErrorView extends MvpDefaultView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private View rootView;
    /**
     * Kept so changeSkin can recolor it; it is null if the layout has no
     * btn_teacher_video_refresh.
     */
    private View refreshBtn;

    public RecordMainErrorView(Activity activity) {
        super(activity);
        rootView = LayoutInflater.from(activity).inflate(R.layout.half_teacher_avatar_pull_fail_layout, null);
        refreshBtn = rootView.findViewById(R.id.btn_teacher_video_refresh);
        // Without the button no click listener is attached.
        if (refreshBtn != null) {
            rootView.findViewById(R.id.btn_teacher_video_refresh).setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 53563, new Class[]{View.class}, Void.TYPE).isSupported) return;
                    // The listener is read at click time, so one set after construction still gets
                    // the click; with none set the click is dropped.
                    if (listener != null) {
                        listener.onClick(v);
                    }
                }
            });
        }
        // refreshBtn is assigned above before this call, because the override below reads that
        // field rather than its parameter.
        changeSkin(rootView);
    }

    @Override
    public Size getSize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53562, new Class[0], Size.class);
        if (result.isSupported) {
            return (Size) result.result;
        }
        return RcdInClassSizeUtils.getInstance().getPPtSize();
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void release() {

    }

    @Override
    public ViewType getType() {
        return ViewType.RECORD_MAIN_ERROR;
    }

    @Override
    public void changeSkin(View rootView) {
        if (PatchProxy.proxy(new Object[]{rootView}, this, changeQuickRedirect, false, 53561, new Class[]{View.class}, Void.TYPE).isSupported) return;
        // Base skin first, then the refresh button color on top of it.
        super.changeSkin(rootView);
        // The button color comes only from the online skin's loadingView config; an empty color
        // string leaves the base look in place.
        if (ChangeSkinUtil.isOnlineSkinType()) {
            InClassSkin.TeacherAvatarView JsonObject = ChangeSkinUtil.getInClassByJsonObject().loadingView;
            if (!TextUtils.isEmpty(JsonObject.loadingViewRefreshBtnBgColor)) {
                ChangeSkinUtil.setBgColor(refreshBtn, JsonObject.loadingViewRefreshBtnBgColor, null, null, null, null, ScreenUtil.getDimen(R.dimen.rcd_ppt_refresh_btn_bg_color));
            }
        }

    }
}
