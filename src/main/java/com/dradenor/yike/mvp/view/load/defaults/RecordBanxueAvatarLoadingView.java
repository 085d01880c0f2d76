/*
 * Supplies a second teacher-avatar loading placeholder for recorded class, built from
 * banxue_teacher_avatar_loading_layout. The constructor inflates the layout and adjusts its top
 * avatar image only when BigReaderStateUtil reports both needHideLoading and isCommonFaveLiveTwo,
 * then applies the skin. getSize reports the same teacher-avatar size as RecordAvatarLoadingView.
 */
package com.dradenor.yike.mvp.view.load.defaults;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.homework.livecommon.util.ScreenUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.lib_teaching_mix.R;
import com.dradenor.yike.mvp.chatbook.BigReaderStateUtil;
import com.dradenor.yike.mvp.record.uiconfig.RcdInClassSizeUtils;
import com.dradenor.yike.mvp.util.Size;
import com.dradenor.yike.mvp.view.load.ViewType;

/**
 * @Description 视频背景view
 */
public class RecordBanxueAvatarLoadingView extends MvpDefaultView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private View rootView;

    public RecordBanxueAvatarLoadingView(Activity activity) {
        super(activity);
        rootView = View.inflate(activity, R.layout.banxue_teacher_avatar_loading_layout, null);
        // Both flags must hold; in any other state the layout keeps its own margins and image.
        if (BigReaderStateUtil.INSTANCE.needHideLoading()) {
            if (BigReaderStateUtil.INSTANCE.isCommonFaveLiveTwo()) {
                ImageView topBanxueAvatar = rootView.findViewById(R.id.top_banxue_avatar);
                // The cast assumes top_banxue_avatar sits directly in a FrameLayout; any other
                // parent type would throw ClassCastException here. Setting the params back
                // afterwards makes the view lay out again with 8dp top, left and right margins.
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)topBanxueAvatar.getLayoutParams();
                lp.topMargin = ScreenUtil.dp2px(8.0F);
                lp.leftMargin = ScreenUtil.dp2px(8.0F);
                lp.rightMargin = ScreenUtil.dp2px(8.0F);
                topBanxueAvatar.setLayoutParams(lp);
                topBanxueAvatar.setImageResource(R.drawable.record_online_av2);
            }
        }
        // Skin runs last, after the state-specific avatar changes above.
        changeSkin(rootView);
    }

    @Override
    public Size getSize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53559, new Class[0], Size.class);
        if (result.isSupported) {
            return (Size) result.result;
        }
        return RcdInClassSizeUtils.getInstance().getTeacherAvatarSize();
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
        return ViewType.RECORD_BANXUE_AVATAR;
    }
}
