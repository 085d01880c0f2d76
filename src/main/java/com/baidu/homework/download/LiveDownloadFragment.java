/*
 * Shows the download screen and drives the steps before a download starts. initView takes the step
 * recorder from the host activity, wires the back button to the host's exit dialog, applies an
 * optional preset skin, shows the download view and starts a storage check. On enough space the
 * step is recorded, the block UI dismissed and a normal download started through the presenter
 * with data read from the host activity; on too little space the step exits and the activity
 * finishes. A retry event forces a download, while confirming mobile-data use re-runs the storage
 * check. bindPresenter must run before initView, since the view binding and storage check skip
 * their work while presenter or downloadUiManager is null; onDestroy stops the download and drops
 * all three references.
 */
package com.baidu.homework.download;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.common.net.model.v1.PreSkin;
import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.download.base.block.DownloadBlockCode;
import com.baidu.homework.download.base.data.DownloadData;
import com.baidu.homework.download.base.log.DownloadLog;
import com.baidu.homework.download.base.presenter.LiveDownloadBasePresenter;
import com.baidu.homework.download.base.blocked.ui.view.NetworkStateListener;
import com.baidu.homework.download.base.step.ui.DownloadBlockView;
import com.baidu.homework.download.base.step.ui.DownloadStep;
import com.baidu.homework.download.base.step.ui.StepListener;
import com.baidu.homework.download.base.storage.StorageChecker;
import com.baidu.homework.livecommon.base.LiveBaseFragment;
import com.example.lib_teach_base_plugin.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.yike.mvp.util.AiSkinHelper;
import com.dradenor.yike.mvp.util.ChangeSkinUtil;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public final class LiveDownloadFragment extends LiveBaseFragment {
    /**
     * Each method first passes its call to PatchProxy.proxy with this field; when the result
     * reports isSupported, that result is returned and the rest of the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by bindPresenter and cleared in onDestroy; every use is null-checked, so calls made
     * before binding or after destroy do nothing.
     */
    private LiveDownloadBasePresenter presenter;
    /**
     * Also supplied by bindPresenter; it shows the download view, the step prompts and the block
     * screens.
     */
    private DownloadBlockView downloadUiManager;
    /**
     * Taken from the host activity in initView; stays null when the host is not a
     * LiveDownloadBaseActivity, and each step call checks for that.
     */
    private StepListener stepRecord;
    /**
     * One shared Factory whose private constructor keeps it the only instance.
     */
    public static final Factory factory = new Factory();

    public LiveDownloadFragment() {
    }

    public static final class Factory {
        public static ChangeQuickRedirect changeQuickRedirect;

        private Factory() {
        }

        public final LiveDownloadFragment create() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9838,
                    new Class[0], LiveDownloadFragment.class);
            if (result.isSupported) {
                return (LiveDownloadFragment) result.result;
            }
            // Each call builds a new fragment with no arguments; presenter and UI manager still
            // have to be supplied through bindPresenter.
            return new LiveDownloadFragment();
        }


    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 9824,
                new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, void.class).isSupported) {
            return;
        }
        // Read once here, so a host that changes its recorder later is not followed.
        stepRecord = getActivity() instanceof LiveDownloadBaseActivity ? ((LiveDownloadBaseActivity) getActivity()).getStepRecord() : null;
        // 退出
        FrameLayout iconAiBack = (FrameLayout) findViewById(R.id.icon_ai_loading_back);
        // The click handler runs the same PatchProxy guard, with the fragment passed as an
        // argument and a null target; the host check then leaves clicks with no effect under any
        // other activity.
        iconAiBack.setOnClickListener((v) -> {
            if (PatchProxy.proxy(new Object[]{this, v}, null, changeQuickRedirect, true, 9834,
                    new Class[]{LiveDownloadFragment.class, View.class}, void.class).isSupported) {
                return;
            }
            FragmentActivity activity = getActivity();
            if (activity instanceof LiveDownloadBaseActivity) {
                ((LiveDownloadBaseActivity) activity).showExitDialog();
            }
        });

        // Order matters: bindDownloadView hands the UI manager to the presenter before
        // checkStorageSpace can start a download through onSpaceEnough.
        applyPreSkinBackground();
        bindDownloadView((ViewGroup) findViewById(R.id.download_view_container));
        checkStorageSpace();
    }

    /**
     * 存在预置皮肤时，设置下载页背景和返回按钮
     */
    private void applyPreSkinBackground() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9825, new Class[0], void.class).isSupported) {
            return;
        }
        // Without a preset skin the layout's default background and back icon stay unchanged.
        if (!AiSkinHelper.INSTANCE.getHasPreSkin()) {
            return;
        }
        ImageView ivBg = (ImageView) findViewById(R.id.iv_ai_bg);
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        // 有背景则设置背景
        if (ivBg != null) {
            String mSkinPath = ChangeSkinUtil.getPreSkinPath();
            PreSkin preSkin = ChangeSkinUtil.getPreByJsonObject();
            // A missing parsed skin or missing downloadPage section ends the method before
            // anything is drawn.
            if (preSkin == null) {
                return;
            }
            PreSkin.DownloadPage downloadPage = preSkin.downloadPage;
            if (downloadPage != null) {
                FragmentActivity activity = getActivity();
                // Resources come from the activity, so nothing is applied once it is gone or
                // finishing.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                // 背景
                if (!TextUtils.isEmpty(downloadPage.downloadPageBgImg)) {
                    // Image paths are the skin folder, a separator, the configured name and
                    // ".png"; for example folder /s and name bg give /s/bg.png. A null bitmap
                    // leaves the background as it was.
                    Bitmap bgBitmap = ChangeSkinUtil.loadPic(mSkinPath + File.separator + downloadPage.downloadPageBgImg + ".png");
                    if (bgBitmap != null) {
                        BitmapDrawable bgDrawable = new BitmapDrawable(activity.getResources(), bgBitmap);
                        ivBg.setBackground(bgDrawable);
                    }
                }
                // The back icon needs both the normal and the pressed image names; if either is
                // empty, only the background change above takes effect.
                if (TextUtils.isEmpty(downloadPage.leftBgImg) || TextUtils.isEmpty(downloadPage.leftBgPressedImg)) {
                    return;
                }
                // 返回
                Bitmap backBitmap = ChangeSkinUtil.loadPic(mSkinPath + File.separator + downloadPage.leftBgImg + ".png");
                Bitmap backPressBitmap = ChangeSkinUtil.loadPic(mSkinPath + File.separator + downloadPage.leftBgPressedImg + ".png");
                // If either image fails to load, the back icon keeps its default.
                if (backBitmap != null && backPressBitmap != null) {
                    BitmapDrawable actionDrawable = new BitmapDrawable(activity.getResources(), backBitmap);
                    BitmapDrawable actionPressDrawable = new BitmapDrawable(activity.getResources(), backPressBitmap);
                    // The pressed drawable is passed as the second argument and the normal
                    // drawable as the last.
                    ChangeSkinUtil.setIvDrawable(ivBack, actionPressDrawable, null, null, actionDrawable);
                }
            }
        }
    }

    private void bindDownloadView(ViewGroup downloadViewGroup) {
        if (PatchProxy.proxy(new Object[]{downloadViewGroup}, this, changeQuickRedirect, false, 9826,
                new Class[]{ViewGroup.class}, void.class).isSupported) {
            return;
        }
        // Both steps need the UI manager; without it only the presenter hand-off below runs, and
        // it passes null.
        if (downloadUiManager != null) {
            downloadUiManager.showDownloadView(downloadViewGroup);
        }
        if (downloadUiManager != null) {
            downloadUiManager.showStep(new NetworkStateListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onNetworkEvent(NetworkStateListener.NetworkEvent type) {
                    if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 9843,
                            new Class[]{NetworkStateListener.NetworkEvent.class}, void.class).isSupported) {
                        return;
                    }
                    // A retry skips the storage check and calls startDownload with force set to
                    // true.
                    if (type == NetworkStateListener.NetworkEvent.OnRetryDownload) {
                        startDownload(true);
                    } else if (type == NetworkStateListener.NetworkEvent.OnUse4GDownload) {
                        // 记录4G提示步骤完成
                        StepListener stepRecord = LiveDownloadFragment.this.stepRecord;
                        if (stepRecord != null) {
                            stepRecord.doStepNext(DownloadStep.STEP_ID_4G_HINT);
                        }
                        // After the user accepts mobile data, the flow goes back through the
                        // storage check, which starts the download only if space is enough.
                        checkStorageSpace();
                    }
                }
            });
        }
        if (presenter != null) {
            presenter.setDownloadUiManager(downloadUiManager);
        }
    }

    private void checkStorageSpace() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9828, new Class[0], void.class).isSupported) {
            return;
        }
        //存储空间检查
        StepListener stepRecord = LiveDownloadFragment.this.stepRecord;
        if (stepRecord != null) {
            // The space-check step is opened here and closed by doStepNext in onSpaceEnough, or
            // ended by doStepExit in onSpaceInsufficient.
            stepRecord.doStepStart(DownloadStep.STEP_ID_SPACE_CHECK);
        }
        // The callbacks below capture this local copy, so they keep using the presenter even after
        // onDestroy clears the field.
        LiveDownloadBasePresenter downloadPresenter = presenter;
        if (downloadPresenter != null) {
            // mask 1: the first parameter takes its default value
            StorageChecker.checkSpace$default(
                    new StorageChecker(getLiveBaseActivity(),
                            downloadPresenter.getCourseId(),
                            downloadPresenter.getLessonId()),
                    0.0F,
                    new StorageChecker.Callback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onSpaceEnough() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9841, new Class[0],
                                    void.class).isSupported) {
                                return;
                            }
                            StepListener stepRecord = LiveDownloadFragment.this.stepRecord;
                            if (stepRecord != null) {
                                stepRecord.doStepNext(DownloadStep.STEP_ID_SPACE_CHECK);
                            }
                            if (downloadUiManager != null) {
                                downloadUiManager.dismiss();
                            }
                            // Runs last, after the step is recorded and the block UI dismissed,
                            // and uses force false, unlike the retry path.
                            startDownload(false);
                        }

                        @Override
                        public void onSpaceInsufficient() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9842, new Class[0],
                                    void.class).isSupported) {
                                return;
                            }
                            // This path reads the step recorder from the presenter, not from the
                            // fragment's field, so it works even when the host activity supplied
                            // none.
                            StepListener stepRecord = downloadPresenter.getStepRecord();
                            if (stepRecord != null) {
                                stepRecord.doStepExit("存储空间不足");
                            }
                            // Finishing the activity ends the download flow; the exit reason has
                            // already been recorded above.
                            FragmentActivity activity = getActivity();
                            if (activity != null) {
                                activity.finish();
                            }
                        }

                        @Override
                        public void onBlock101() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9839, new Class[0],
                                    void.class).isSupported) {
                                return;
                            }
                            // mask 6: the last two parameters take their default values
                            if (downloadUiManager != null) {
                                // Shows the block screen for code BLOCK_101 and leaves the
                                // download stopped until the user acts on it.
                                DownloadBlockView.DefaultArgs.showDownloadBlockUI(
                                        downloadUiManager,
                                        DownloadBlockCode.BLOCK_101,
                                        null,
                                        null,
                                        6,
                                        null);
                            }
                        }

                        @Override
                        public void onBlock102() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9840, new Class[0],
                                    void.class).isSupported) {
                                return;
                            }
                            if (downloadUiManager != null) {
                                // Same as onBlock101, but with code BLOCK_102.
                                DownloadBlockView.DefaultArgs.showDownloadBlockUI(
                                        downloadUiManager,
                                        DownloadBlockCode.BLOCK_102,
                                        null,
                                        null,
                                        6,
                                        null);
                            }
                        }
                    },
                    1,
                    null);
        }

    }

    //开始下载
    private void startDownload(boolean force) {
        // The boolean is packed into a Byte, 1 for true and 0 for false, to fit the Object array
        // the proxy takes.
        if (PatchProxy.proxy(new Object[]{new Byte(force ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9829,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        // Download data is read from the host activity on each call; when the host is of another
        // type, or data or presenter is missing, nothing starts.
        DownloadData downloadData = getActivity() instanceof  LiveDownloadBaseActivity ? ((LiveDownloadBaseActivity) getActivity()).getDownloadData() : null;
        if (downloadData != null) {
            if (presenter != null) {
                presenter.startDownload(downloadData, force);
            }
        }
    }

    /**
     * Has no proxy guard; call it before the fragment's view is created so that initView can use
     * both objects.
     */
    public final void bindPresenter(LiveDownloadBasePresenter inpresenter , DownloadBlockView indownloadUiManager) {
        this.presenter = inpresenter;
        this.downloadUiManager = indownloadUiManager;
    }

    @Override
    public int getFragmentLayoutId() {
        // The layout must contain icon_ai_loading_back and download_view_container, which initView
        // casts without null checks.
        return R.layout.fragment_download_ai;
    }

    @Override
    public void onActivityNetChange() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9830, new Class[0], void.class).isSupported) {
            return;
        }
        super.onActivityNetChange();
        // Only a disconnect is logged here; reconnecting neither restarts nor stops the download.
        if (!NetworkUtils.isNetworkConnected()) {
            DownloadLog.INSTANCE.log("onActivityNetChange 断网了");
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9831, new Class[0], void.class).isSupported) {
            return;
        }
        super.onDestroy();
        // The download is stopped before the references are cleared; afterwards startDownload and
        // the UI callbacks find null fields and do nothing.
        if (presenter != null) {
            presenter.stopDownload();
        }
        presenter = null;
        downloadUiManager = null;
        stepRecord = null;
    }

    // 视图查找缓存
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public void clearViewCache () {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9832, new Class[0], void.class).isSupported) {
            return;
        }
        viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9837, new Class[0], void.class).isSupported) {
            return;
        }
        super.onDestroyView();
        // Runs after the base class has torn down the view, so no cached view outlives it.
        clearViewCache();
    }
}
