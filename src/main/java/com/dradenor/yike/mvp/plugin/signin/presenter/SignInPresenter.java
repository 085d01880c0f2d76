package com.dradenor.yike.mvp.plugin.signin.presenter;

import com.baidu.homework.common.net.ApiResponse;
import com.baidu.homework.common.net.RequestSender;
import com.baidu.homework.common.net.model.v1.Checkinfo;
import com.dradenor.yike.mvp.plugin.signin.SignInActivity;
import com.dradenor.yike.mvp.plugin.signin.view.SignInFragment;
import com.dradenor.yike.mvp.resourcedown.live.DownData;

/** Loads the lesson's sign-in page (its cards, last photo and coins) for the view, with loading and error states. */
public class SignInPresenter {
    private final SignInActivity activity;
    private final SignInFragment view;
    private final DownData downData;

    public SignInPresenter(SignInActivity activity, SignInFragment view, DownData downData) {
        this.activity = activity;
        this.view = view;
        this.downData = downData;
    }

    public void loadData() {
        view.showLoading();
        RequestSender.send(activity, Checkinfo.Input.buildInput(downData.courseId, downData.lessonId),
                new RequestSender.ResponseListener<Checkinfo>() {
                    @Override
                    public void onResponse(Checkinfo response) {
                        if (!activity.isFinishing()) {
                            view.showMain();
                            view.showContent(response);
                        }
                    }
                }, new RequestSender.ErrorListener() {
                    @Override
                    public void onErrorResponse(ApiResponse error) {
                        if (!activity.isFinishing()) {
                            view.showError();
                        }
                    }
                });
    }
}
