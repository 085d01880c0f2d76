/*
 * Hosts the sign-in screen. initView creates a SignInPresenter and an MvpViewUtil over the root
 * layout, then asks the presenter to load data, while showLoading, showError and showMain switch
 * MvpViewUtil between its loading, error and main views. showContent builds the child fragments
 * for a Checkinfo: a character fragment every time, plus a photo fragment only when the photo
 * sign-in config switch is on. It adds them to their containers and shows one while hiding the
 * other; showPhoto and showCharacter flip between the two, and the character fragment's switch
 * button calls showPhoto. Every method first offers the call to PatchProxy and returns at once
 * when proxy reports it handled.
 */
package com.dradenor.yike.mvp.plugin.signin.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.homework.common.net.model.v1.Checkinfo;
import com.baidu.homework.livecommon.baseroom.util.RoomConfigKey;
import com.baidu.homework.livecommon.baseroom.util.RoomConfigUtil;
import com.baidu.homework.livecommon.event.EventReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.lib_teaching_mvp_ui.R;
import com.dradenor.yike.mvp.plugin.common.util.MvpStat;
import com.dradenor.yike.mvp.plugin.signin.SignInActivity;
import com.dradenor.yike.mvp.plugin.signin.base.BaseSignFragment;
import com.dradenor.yike.mvp.plugin.signin.presenter.SignInPresenter;
import com.dradenor.yike.mvp.view.load.MvpViewUtil;
import com.dradenor.yike.mvp.view.load.ViewType;

public class SignInFragment extends BaseSignFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    private MvpViewUtil mvpViewUtil;
    private SignInPresenter mPresenter;
    private SignInCharacterFragment characterFragment;
    private SignInPhotoFragment photoFragment;
    private FragmentManager mManager ;
    private Checkinfo checkInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 50165,
                new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Set in onCreate, so the manager already exists when initView and showContent use it;
        // using the child manager keeps both sign-in fragments nested inside this one.
        mManager = getChildFragmentManager();
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 50166,
                new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // mActivity is an inherited field, and the character fragment's back button calls this
        // same activity.
        mActivity = (SignInActivity) getLiveBaseActivity();
        mPresenter = new SignInPresenter(mActivity, this, downData);
        mvpViewUtil = new MvpViewUtil(mActivity, findViewById(R.id.mvp_fragment_sign_in_root));
        // 点击重试按钮的回调
        View.OnClickListener l = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 50173,
                        new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                mPresenter.loadData();
            }
        };
        mvpViewUtil.setNoNetViewListener(l);
        mvpViewUtil.setErrorViewListener(l);

        mPresenter.loadData();
    }

    public void showLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50167,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mvpViewUtil.showView(ViewType.LOADING_VIEW);
    }

    public void showError() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50168,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mvpViewUtil.showView(ViewType.ERROR_VIEW);
    }


    public void showMain() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50169,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mvpViewUtil.showView(ViewType.MAIN_VIEW);
    }

    /**
     * 展示内容
     */
    public void showContent(Checkinfo checkInfo) {
        if (PatchProxy.proxy(new Object[]{checkInfo}, this, changeQuickRedirect, false, 50170,
                new Class[]{Checkinfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Kept so showCharacter can build the character fragment from the same data later.
        this.checkInfo = checkInfo;

        boolean isShowPhoto = RoomConfigUtil.isSwitchOn(downData.courseId, downData.lessonId, RoomConfigKey.PHOTOSIGNINCONFIG_SWITCH);

        // When the switch is off, photoFragment stays null, and the null checks below and in
        // showPhoto and showCharacter depend on that.
        if(isShowPhoto){
            photoFragment = SignInPhotoFragment.newInstance(checkInfo);
        }
        characterFragment = SignInCharacterFragment.newInstance(checkInfo);

        // Both children are added in one transaction; commitAllowingStateLoss lets the commit go
        // through even after the host state was saved, at the cost that the change can be lost on
        // restore.
        FragmentTransaction transaction = mManager.beginTransaction();
        if(photoFragment != null){
            transaction.add(R.id.mvp_sign_in_photo_fragment, photoFragment);
        }
        transaction.add(R.id.mvp_sign_in_character_fragment, characterFragment);
        transaction.commitAllowingStateLoss();

        // After adding, one child is shown and the other hidden, chosen by the same switch.
        if(isShowPhoto){
            showPhoto();
        }else {
            showCharacter();
        }

    }

    public void showPhoto(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50171,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reported on every call, including the first one from showContent.
        EventReporter.report(MvpStat.YK_N296_1_1);
        if(photoFragment != null) {
            mManager.beginTransaction().show(photoFragment).commitAllowingStateLoss();
        }
        if(characterFragment != null) {
            mManager.beginTransaction().hide(characterFragment).commitAllowingStateLoss();
        }
    }

    public void showCharacter(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50172,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        EventReporter.report(MvpStat.YK_N297_0_1);
        // Creates and adds the character fragment on demand if showContent has not set it yet.
        if(characterFragment == null){
            characterFragment = SignInCharacterFragment.newInstance(checkInfo);
            mManager.beginTransaction().add(R.id.mvp_sign_in_character_fragment, characterFragment).commitAllowingStateLoss();
        }else {
            mManager.beginTransaction().show(characterFragment).commitAllowingStateLoss();
        }
        if(photoFragment != null) {
            mManager.beginTransaction().hide(photoFragment).commitAllowingStateLoss();
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.mvp_fragment_sign_in_layout;
    }


}
