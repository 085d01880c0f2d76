package com.dradenor.yike.mvp.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dradenor.yike.mvp.data.MvpData;
import com.dradenor.yike.mvp.data.UserStatusManager;
import com.dradenor.yike.mvp.video.MvpVideoPlayerPresenter;

/** A room's living page: its layout, and its views built (initView) from the room's data. */
public abstract class BasePageFragment extends Fragment {
    protected MvpData mvpData;
    protected UserStatusManager userStatusManager;
    protected MvpVideoPlayerPresenter mVideoPresenter;
    private View rootView;

    public void bind(MvpData mvpData, UserStatusManager userStatusManager, MvpVideoPlayerPresenter videoPresenter) {
        this.mvpData = mvpData;
        this.userStatusManager = userStatusManager;
        this.mVideoPresenter = videoPresenter;
    }

    public MvpVideoPlayerPresenter getVideoPresenter() {
        return mVideoPresenter;
    }

    public abstract int getFragmentLayoutId();

    public abstract void initView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle);

    public abstract ViewGroup getLectureView(int index);

    public abstract void onKeyDown();

    public abstract ViewGroup getLeftView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getFragmentLayoutId(), container, false);
        initView(inflater, container, savedInstanceState);
        return rootView;
    }

    public <V extends View> V findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }
}
