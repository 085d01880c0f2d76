/*
 * Builds the teacher avatar error placeholder, whose retry button forwards clicks to the listener
 * set through setViewListener. It extends changeSkin so that an online skin can colour the retry
 * button with rounded corners, in addition to the background colour from the teacher avatar size.
 */
package com.dradenor.yike.mvp.view.load.defaults;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.homework.common.net.model.v1.InClassSkin;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.dradenor.lib_teaching_mix.R;
import com.dradenor.yike.mvp.record.uiconfig.RcdInClassSizeUtils;
import com.dradenor.yike.mvp.util.ChangeSkinUtil;
import com.dradenor.yike.mvp.util.Size;
import com.dradenor.yike.mvp.view.load.ViewType;

public class RecordAvatarErrorView extends MvpDefaultView {

    private View rootView;
    private View refreshBtn;

    public RecordAvatarErrorView(Activity activity) {
        super(activity);
        rootView = LayoutInflater.from(activity).inflate(R.layout.record_teacher_avatar_error_layout, null);
        // refreshBtn must be assigned before changeSkin runs below, because the override paints
        // it.
        refreshBtn = rootView.findViewById(R.id.tv_record_avatar_retry);
        // The same view as refreshBtn is looked up again here; clicks are ignored until a listener
        // is set.
        rootView.findViewById(R.id.tv_record_avatar_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onClick(v);
                }
            }
        });
        changeSkin(rootView);

    }
    @Override
    public void changeSkin(View view) {
        super.changeSkin(view);
        // With an online skin, also tint the retry button
        if (ChangeSkinUtil.isOnlineSkinType()) {
            InClassSkin.TeacherAvatarView model = ChangeSkinUtil.getInClassByJsonObject().loadingView;
            if (!TextUtils.isEmpty(model.loadingViewRefreshBtnBgColor)) {
                // Only the colour and the corner radius from rcd_avatar_view_refresh_btn_corner
                // are supplied; an empty colour leaves the button unchanged.
                ChangeSkinUtil.setBgColor(this.refreshBtn,model.loadingViewRefreshBtnBgColor, null, null, null, null, ScreenUtil.getDimenPx(R.dimen.rcd_avatar_view_refresh_btn_corner));
            }
        }
    }
    @Override
    public Size getSize() {
        return RcdInClassSizeUtils.getInstance().getTeacherAvatarSize();
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public ViewType getType() {
        return ViewType.RECORD_AVATAR_ERROR;
    }

    @Override
    public void release() {

    }
}
