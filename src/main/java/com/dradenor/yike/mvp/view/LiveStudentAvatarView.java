package com.dradenor.yike.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.dradenor.lib_teaching_xiaozu.R;
import com.dradenor.yike.mvp.data.UserStatusManager;
import com.dradenor.yike.mvp.view.load.OtherResultAnim;

/** A classmate's video box: the default avatar and name until the classmate's video shows. */
public abstract class LiveStudentAvatarView extends BaseVideoAvatarView {
    protected ImageView mDefaultAvatar;
    protected TextView mNameView;
    protected LottieAnimationView mSpeakAnimationView;
    protected View mSpeakFrameBg;

    public LiveStudentAvatarView(Context context) {
        super(context);
    }

    public LiveStudentAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract int configLayoutId();

    public abstract int configDefaultAvatarDrawable();

    public abstract OtherResultAnim configAnswerResultAnimRes();

    @Override
    public void initLayout() {
        LayoutInflater.from(getContext()).inflate(configLayoutId(), this, true);
        mDefaultAvatar = findViewById(R.id.avatar_default_iv);
        mNameView = findViewById(R.id.avatar_name_tv);
        mDefaultAvatar.setImageResource(configDefaultAvatarDrawable());
    }

    @Override
    protected void onBindUser(UserStatusManager.UserItem user) {
        mNameView.setText(user == null ? "" : user.nickName);
        mDefaultAvatar.setVisibility(user != null && user.streamStatus == 1 ? GONE : VISIBLE);
    }
}
