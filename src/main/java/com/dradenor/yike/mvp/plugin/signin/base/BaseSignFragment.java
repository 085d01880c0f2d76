package com.dradenor.yike.mvp.plugin.signin.base;

import android.content.Context;

import com.baidu.homework.common.net.ApiResponse;
import com.baidu.homework.common.net.RequestSender;
import com.baidu.homework.common.net.model.v1.Submitdata;
import com.baidu.homework.livecommon.base.LiveBaseFragment;
import com.baidu.homework.livecommon.baseroom.util.RoomConfigKey;
import com.baidu.homework.livecommon.baseroom.util.RoomConfigUtil;
import com.dradenor.lib_teaching_mvp_ui.R;
import com.dradenor.yike.mvp.plugin.signin.SignInActivity;
import com.dradenor.yike.mvp.resourcedown.live.DownData;

/** A page of the sign-in: its SignInActivity and lesson, the coin switch and the sign-in request. */
public abstract class BaseSignFragment extends LiveBaseFragment {
    protected SignInActivity mActivity;
    protected DownData downData;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (SignInActivity) context;
        downData = mActivity.downData;
    }

    /** Whether the lesson shows the coins that a sign-in earns (the lesson's init switch). */
    protected boolean showScore() {
        return RoomConfigUtil.isSwitchOn(downData.courseId, downData.lessonId, RoomConfigKey.SIGNIN_SCORE_SWITCH);
    }

    /** Signs the lesson in with a cartoon card (type "1") or a photo ("2"); the calendar follows. */
    protected void requestSign(String type, String img) {
        SignInActivity activity = mActivity;
        RequestSender.send(activity, Submitdata.Input.buildInput(downData.courseId, downData.lessonId, type, img),
                new RequestSender.ResponseListener<Submitdata>() {
                    @Override
                    public void onResponse(Submitdata response) {
                        if (!activity.isFinishing()) {
                            activity.showResult(response);
                        }
                    }
                }, new RequestSender.ErrorListener() {
                    @Override
                    public void onErrorResponse(ApiResponse error) {
                        showToast(R.string.mvp_sign_in_submit_fail);
                    }
                });
    }
}
