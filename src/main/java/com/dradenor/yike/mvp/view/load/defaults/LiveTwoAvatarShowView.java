/*
 * Builds the top-right avatar placeholder. It inflates a layout and always shows a fixed drawable.
 * When BigReaderStateUtil reports the avatar is not a person, it puts ScreenUtil.toPx(8.0F)
 * margins around the image, and it tints the background from the teacher avatar size config.
 */
package com.dradenor.yike.mvp.view.load.defaults;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.homework.livecommon.util.ScreenUtil;
import com.dradenor.lib_teaching_mix.R;
import com.dradenor.yike.mvp.chatbook.BigReaderStateUtil;
import com.dradenor.yike.mvp.record.uiconfig.RcdInClassSizeUtils;
import com.dradenor.yike.mvp.util.Size;
import com.dradenor.yike.mvp.view.load.ViewType;

/**
 *   视频双流，右上角头像
 */

public class LiveTwoAvatarShowView extends MvpDefaultView {
    private View rootView;
    public LiveTwoAvatarShowView(Activity activity) {
        super(activity);
        rootView = View.inflate(activity, R.layout.live_two_top_right_layout, null);
        ImageView rightImg = (ImageView)rootView.findViewById(R.id.top_banxue_avatar);
        if (!BigReaderStateUtil.INSTANCE.isPeopleForAvatar()){
            // The cast requires the avatar's parent in the layout to be a FrameLayout; only the
            // top, left and right margins change, so the bottom margin keeps its layout value.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)rightImg.getLayoutParams();
            layoutParams.topMargin = ScreenUtil.toPx(8.0F);
            layoutParams.leftMargin = ScreenUtil.toPx(8.0F);
            layoutParams.rightMargin = ScreenUtil.toPx(8.0F);
            rightImg.setLayoutParams(layoutParams);
        }
        rightImg.setImageResource(R.drawable.record_online_av2);
        // The colour comes from getTeacherAvatarSize; if that size or its colour is empty, the
        // layout background stays.
        changeSkin(rootView);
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
        return ViewType.LIVE_TWO_AVATAR;
    }

    @Override
    public void release() {

    }
}
