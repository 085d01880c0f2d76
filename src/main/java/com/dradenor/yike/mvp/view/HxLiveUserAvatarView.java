package com.dradenor.yike.mvp.view;

import android.content.Context;
import android.graphics.Outline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.dradenor.lib_teaching_xiaozu.R;
import com.dradenor.yike.mvp.data.UserStatusManager;

/**
 * A group member's box in the mic-link (hx) room: rounded by the variant's radius; without video it
 * shows the member's state (offline, no video, hidden by choice) as the variant's picture. This
 * class itself is the student's box of a mic-link frame.
 */
public class HxLiveUserAvatarView extends BaseVideoAvatarView {
    /** A member's state as the box shows it. */
    public enum OtherStuType {
        MAIN, OFFLINE, NO_VIDEO, NO_PERMISSION, BANNED, OUT, DONT_WANT_SEE
    }

    protected ImageView mStatusView;
    protected TextView mNameView;
    protected LottieAnimationView mSpeakAnimationView;
    private OtherStuType state;
    /** The kind of room the box is in (1: a mic-link frame). */
    protected int liveType;

    public HxLiveUserAvatarView(Context context) {
        super(context);
        final int radius = ScreenUtil.dp2px(configRadiusDp());
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }

    public int configLayoutResId() {
        return R.layout.half_hx_live_student_layout;
    }

    /** The picture of a state (status: the user's own stream status). */
    public int configStatusDrawableRes(Context context, OtherStuType state, int status) {
        return state == OtherStuType.OFFLINE ? R.drawable.half_hx_user_status_offline_avatar
                : R.drawable.half_hx_user_status_novideo_avatar;
    }

    public int configRefreshIcon() {
        return R.drawable.half_iv_teacher_error;
    }

    public int configRadiusDp() {
        return 10;
    }

    public void setType(int type) {
        liveType = type;
    }

    /** MAIN shows the member's video; any other state hides it behind the state's picture. */
    @Override
    public void changeStatus(Object type) {
        if (!(type instanceof OtherStuType)) {
            return;
        }
        currentType = type;
        if (type == OtherStuType.MAIN) {
            state = null;
            mStatusView.setVisibility(GONE);
            mSurfaceLayout.setVisibility(VISIBLE);
        } else {
            mSurfaceLayout.setVisibility(GONE);
            showState((OtherStuType) type, userItem == null ? 0 : userItem.streamStatus);
        }
    }

    @Override
    public void initLayout() {
        LayoutInflater.from(getContext()).inflate(configLayoutResId(), this, true);
        mStatusView = findViewById(R.id.avatar_status_iv);
        mNameView = findViewById(R.id.avatar_name_tv);
    }

    @Override
    protected void onBindUser(UserStatusManager.UserItem user) {
        mNameView.setText(user == null ? "" : user.nickName);
        if (user == null || user.onlineStatus == 0) {
            showState(OtherStuType.OFFLINE, 0);
        } else if (user.notWantSee) {
            showState(OtherStuType.DONT_WANT_SEE, user.streamStatus);
        } else if (user.streamStatus == 0) {
            showState(OtherStuType.NO_VIDEO, 0);
        } else {
            state = null;
            mStatusView.setVisibility(GONE);
        }
    }

    /** Shows a state's picture over the box. */
    public void showState(OtherStuType state, int status) {
        this.state = state;
        mStatusView.setImageResource(configStatusDrawableRes(getContext(), state, status));
        mStatusView.setVisibility(VISIBLE);
    }

    /** The member's video failed to load: the box offers a refresh. */
    public void showPullFailed() {
        mStatusView.setImageResource(configRefreshIcon());
        mStatusView.setVisibility(VISIBLE);
    }

    public OtherStuType getState() {
        return state;
    }
}
