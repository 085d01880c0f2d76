/*
 * Runs the pre-class AI companion flow: it reads course and lesson ids from the intent, loads the
 * AI companion config and resources from the preloading cache, shows up to three steps (introduce,
 * target, gimme-five) one after another in a single fragment container, and then dispatches into
 * the classroom. initPageFlowSwitch decides which steps are on, initView shows the first enabled
 * one, and doNext moves pageType from 0 to 1 to 2, entering the classroom when no later step is
 * enabled. Audio started through playAudioByUrl or playAudioByAssetsFile is stopped on each step
 * change, back press and stop, and released on destroy. Coming back to the page after a pause
 * moves the flow forward one step.
 */
package com.dradenor.yike.mvp.plugin.aibanxue;

import kotlin.Unit;

import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.livecommon.resources.ResourcesWrapper;
import com.baidu.homework.livecommon.adapt.callback.LiveProcessCallback;
import com.baidu.homework.livecommon.window.WindowWrapper;
import com.baidu.homework.livecommon.base.LiveBaseFragment;
import com.baidu.homework.livecommon.baseroom.enterroom.statistics.ExitStatistics;
import com.baidu.homework.livecommon.baseroom.enterroom.statistics.MixRoomStatistics;
import com.baidu.homework.livecommon.baseroom.enterroom.lifecycle.PageLifecycleReporter;
import com.baidu.homework.livecommon.baseroom.flow.cache.InitRoomCache;
import com.baidu.homework.livecommon.baseroom.flow.cache.PreloadingCache;
import com.baidu.homework.livecommon.baseroom.model.RoomData;
import com.baidu.homework.livecommon.baseroom.model.RoomDownInfoList;
import com.baidu.homework.livecommon.baseroom.model.TeachingPreloading;
import com.baidu.homework.livecommon.baseroom.util.PhaseReporter;
import com.baidu.homework.livecommon.baseroom.util.EnterRoomPhase;
import com.baidu.homework.livecommon.choose.GradeChooser;
import com.baidu.homework.livecommon.event.EventReporter;
import com.baidu.homework.livecommon.util.SystemUiUtil;
import com.baidu.homework.livecommon.LiveApp;
import com.baidu.homework.livecommon.baseroom.stats.RoomStatistics;
import com.baidu.homework.router.PageRoute;
import com.dradenor.lib_teaching_mvp_ui.R;
import com.dradenor.voice.v1.evaluate.PlayController;
import com.dradenor.yike.mvp.EntryLiveProcessActivity;
import com.dradenor.yike.mvp.aibx.AiBxLog;
import com.dradenor.yike.mvp.aibx.AiBxStat;
import com.dradenor.yike.mvp.aibx.AssetAudioPlayer;
import com.dradenor.yike.mvp.enterroom.MixPageDispatcher;
import com.dradenor.yike.mvp.plugin.aibanxue.view.AiBxGimmeFiveFragment;
import com.dradenor.yike.mvp.plugin.aibanxue.view.AiBxIntroduceFragment;
import com.dradenor.yike.mvp.plugin.aibanxue.view.AiBxTargetFragment;
import com.dradenor.yike.mvp.resourcedown.live.DownData;

import java.util.Objects;
import java.util.Set;

/**
 * AI伴学课前流程页面
 */
@PageRoute(value = "aiBxIntroduce")
public class AiBxPreActivity extends EntryLiveProcessActivity implements LiveProcessCallback {
    private static final String TAG = "AiBxPreActivity";
    /**
     * Current step: 0 introduce, 1 target, 2 gimme-five; set by initView and doNext, and reported
     * as pageType + 1 in onResume.
     */
    private int pageType = 0;
    public long courseId;
    public long lessonId;
    public DownData downData;
    public TeachingPreloading.AIAccompany.ConfigData configData;
    public TeachingPreloading.AIAccompany.AIResource aiResource;
    /**
     * Step switches computed once by initPageFlowSwitch; doNext reads them to choose the next
     * step.
     */
    private boolean introduceSwitch = false;
    private boolean targetSwitch = false;
    private boolean gimmeFiveSwitch = false;
    FragmentManager mManager;
    /**
     * Set on every pause and cleared on resume, so a resume advances the flow only when a pause
     * came before it.
     */
    private boolean isBack = false;
    PlayController playController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Dropping the saved fragment state stops the framework from restoring old step fragments,
        // since initView adds the right fragment again and would otherwise stack a second one in
        // the container.
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        // Without extras there are no ids, so the page closes without dispatching to the
        // classroom.
        if (getIntent().getExtras() == null) {
            AiBxLog.L.e(TAG, "进教室数据异常：Intent extras is null, cannot get courseId or lessonId");
            finish();
            return;
        }
        this.courseId = getIntent().getExtras().getLong("courseId");
        this.lessonId = getIntent().getExtras().getLong("lessonId");
        downData = DownData.convertDownFromIntent(getIntent());
        downData.setActivity(this);
        // Missing preloading data skips the pre-class flow and goes straight to the classroom,
        // which also finishes this activity.
        TeachingPreloading loading = PreloadingCache.getInstance().getValue(courseId, lessonId);
        if (loading == null || loading.AIAccompany == null) {
            AiBxLog.L.e(TAG, "Preloading data or AIAccompany is null for courseId: " + courseId + ", lessonId: " + lessonId);
            intoClassRoom();
            return;
        }

        // A config that fails to parse or a missing resource also skips the flow.
        configData = loading.AIAccompany.config.parseData();
        aiResource = loading.AIAccompany.resource;
        if (configData == null || aiResource == null) {
            intoClassRoom();
            return;
        }
        // The switches need configData and downData, and mManager must be set before initView adds
        // the first fragment.
        initPageFlowSwitch();
        mManager = getSupportFragmentManager();
        playController = new PlayController(LiveApp.getApplication());
        setPageParams();
        initView();
        EventReporter.putParam(EventReporter.AI_BX_PRE_PAGE, "courseID", downData.courseId + "");
        EventReporter.putParam(EventReporter.AI_BX_PRE_PAGE, "lessonID", downData.lessonId + "");
        EventReporter.putParam(EventReporter.AI_BX_PRE_PAGE, "grade_zj", GradeChooser.getGrade() + "");
        // Subject id falls back to an empty string when the init-room cache entry or its course
        // info is missing.
        String subId = InitRoomCache.getInstance().getValue(courseId, lessonId) != null && InitRoomCache.getInstance().getValue(courseId, lessonId).courseInfo != null ? InitRoomCache.getInstance().getValue(courseId, lessonId).courseInfo.subjectId + "" : "";
        EventReporter.putParam(EventReporter.AI_BX_PRE_PAGE, "subID", subId);
        EventReporter.putParam(EventReporter.AI_BX_PRE_PAGE, "student_uid", LiveApp.getUser().getUid() + "");
        AiBxLog.L.i(TAG, "开始进入课前Ai伴学页面");
    }


    /**
     * Introduce is on when ice-break is valid and this course id is not in the stored ice-break
     * set, and target when reward-target is valid and this lesson id is not in the stored set.
     * Gimme-five also needs target on, so it never shows alone. Example: all valid flags 1, course
     * already recorded, lesson not recorded gives introduce false, target true, gimme-five true,
     * so the flow starts at target.
     */
    private void initPageFlowSwitch() {
        Set<String> introduceSet = AiBxCache.getIceBreak();
        Set<String> gimmeFiveSet = AiBxCache.getRewardTarget();
        introduceSwitch = configData.pre.iceBreak.valid == 1
                && !introduceSet.contains(downData.courseId + "");
        targetSwitch = configData.pre.rewardTarget.valid == 1
                && !gimmeFiveSet.contains(downData.lessonId + "");
        gimmeFiveSwitch = configData.pre.gimmeFive.valid == 1 && targetSwitch;
    }

    /**
     * Keeps the screen on, goes full screen and draws under the system bars, hides system UI and
     * locks landscape for every step.
     */
    private void setPageParams() {
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        );
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        SystemUiUtil.hideSystemUi(getWindow().getDecorView());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * Only the first enabled step is added; later steps are swapped in by doNext. If none is
     * enabled, pageType stays 0 and the classroom is entered at once.
     */
    private void initView() {
        setContentView(R.layout.mix_activity_ai_bx_pre_layout, true);
        if (introduceSwitch) {
            pageType = 0;
            // commitAllowingStateLoss lets the commit go through even after instance state has
            // been saved.
            mManager.beginTransaction().add(R.id.mix_ai_bx_introduce_fragment, new AiBxIntroduceFragment()).commitAllowingStateLoss();
        } else if (targetSwitch) {
            pageType = 1;
            mManager.beginTransaction().add(R.id.mix_ai_bx_introduce_fragment, new AiBxTargetFragment()).commitAllowingStateLoss();
        } else if (gimmeFiveSwitch) {
            pageType = 2;
            mManager.beginTransaction().add(R.id.mix_ai_bx_introduce_fragment, new AiBxGimmeFiveFragment()).commitAllowingStateLoss();
        } else {
            AiBxLog.L.i(TAG, "没有课前AI伴学流程");
            intoClassRoom();
        }
        AiBxLog.L.i(TAG, "initView pageType = " + pageType);
    }

    @Override
    public WindowManager getWindowManager() {
        return WindowWrapper.wrap(super.getWindowManager());
    }

    /**
     * Audio is stopped and the exit is reported after the default back handling runs.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        stopAudioByUrl();
        stopAudioByAssetsFile();
        buryPoint();
    }

    @Override
    public void onLiveLeftButtonClicked(View view) {
        super.onLiveLeftButtonClicked(view);
        stopAudioByUrl();
        stopAudioByAssetsFile();
        buryPoint();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseResources();
        AiBxLog.L.i(TAG, "结束课前Ai伴学页面");
    }

    /**
     * Sends a general exit report, then a back-press report to the mix-room or the regular room
     * statistics, depending on whether the room is a mix room.
     */
    private void buryPoint() {
        if (downData != null) {
            ExitStatistics.reportExit(downData.courseId, downData.lessonId, 5, "破冰返回键");
            if (RoomData.isMixRoom(downData.courseId, downData.lessonId)) {
                MixRoomStatistics.report(MixRoomStatistics.BACK_PRESSED,
                        downData.courseId, downData.lessonId);
            } else {
                RoomStatistics.report(RoomStatistics.BACK_PRESSED,
                        downData.courseId, downData.lessonId);
            }
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (downData != null) {
            PageLifecycleReporter.reportRestart(downData.courseId, downData.lessonId, 3);
        }

    }

    /**
     * Stops both audio sources whenever the page is no longer visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (downData != null) {
            PageLifecycleReporter.reportStop(downData.courseId, downData.lessonId, 3, isFinishing());
        }
        stopAudioByUrl();
        stopAudioByAssetsFile();
    }

    /**
     * Advances one step: introduce goes to target if target is on, and target goes to gimme-five
     * if gimme-five is on. Any other case enters the classroom. Example: on introduce with target
     * off, gimmeFiveSwitch is also off, so the third branch runs and the classroom opens.
     */
    public void doNext() {
        AiBxLog.L.i(TAG, "doNext pageType = " + pageType
                + "targetSwitch = " + targetSwitch
                + "gimmeFiveSwitch =" + gimmeFiveSwitch
        );
        stopAudioByUrl();
        stopAudioByAssetsFile();
        if (pageType == 0 && targetSwitch) {
            pageType = 1;
            switchFragment(new AiBxTargetFragment());
        } else if (pageType == 1 && gimmeFiveSwitch) {
            pageType = 2;
            switchFragment(new AiBxGimmeFiveFragment());
        } else if (pageType == 0 || pageType == 1 || pageType == 2) {
            intoClassRoom();
        }
    }

    /**
     * Needs the intent's "preload" extra: requireNonNull throws if it is absent. The activity
     * finishes after dispatching, so the pre-class page leaves the back stack.
     */
    public void intoClassRoom() {
        AiBxLog.L.i(TAG, "intoClassRoom()");
        PhaseReporter.report(lessonId, EnterRoomPhase.AI_BX_END);
        MixPageDispatcher.getInstance().pageDispatcher(this, this.courseId,
                this.lessonId,
                (RoomDownInfoList) Objects.requireNonNull(getIntent().getSerializableExtra("preload")),
                getIntent().getStringExtra("from"));
        finish();
    }

    /**
     * Null or empty urls are ignored. Each call replaces the listener, and playback errors are
     * logged, not thrown.
     */
    public void playAudioByUrl(String url, PlayController.OnPlayStatusChangeListener listener) {
        if (url == null || url.isEmpty()) {
            return;
        }
        try {
            playController.setPlayStatusChangeListener(listener);
            playController.playUrl(url);
        } catch (IllegalStateException e) {
            AiBxLog.L.e(TAG, "播放音频失败，IllegalStateException: " + e.getMessage());
        } catch (Exception e) {
            AiBxLog.L.e(TAG, "播放音频失败，Exception: " + e.getMessage());
        }
    }

    public void playAudioByAssetsFile(String assetsFileName) {
        // The success and failure callbacks return Unit.INSTANCE because they implement Kotlin
        // function types that return Unit.
        AssetAudioPlayer.INSTANCE.playJava(this, assetsFileName, () -> {
            AiBxLog.L.i(TAG, "课前流程 音效播放成功 assetsFileName:" + assetsFileName);
            return Unit.INSTANCE;
        }, (e) -> {
            AiBxLog.L.e(TAG, "课前流程 音效播放失败 assetsFileName:+" + assetsFileName + " e=" + e);
            return Unit.INSTANCE;
        });

    }


    public void stopAudioByUrl() {
        playController.stop();
    }

    public void stopAudioByAssetsFile() {
        AssetAudioPlayer.INSTANCE.stop();
    }

    @Override
    public void onPause() {
        super.onPause();
        isBack = true;
        AiBxLog.L.i(TAG, "页面不可见 当前pageType = " + pageType);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Example: paused on the target step (pageType 1), it reports type 2 with action 5 and
        // then moves to gimme-five or the classroom.
        if (isBack) {
            AiBxLog.L.i(TAG, "页面从不可见到可见自动下一步 当前pageType = " + pageType);
            EventReporter.report(AiBxStat.AIBX_002, new String[]{"type", (pageType + 1) + "", "action", "5"});
            doNext();
        }
        isBack = false;
    }

    /**
     * replace keeps exactly one step fragment in the container.
     */
    private void switchFragment(LiveBaseFragment fragment) {
        FragmentTransaction transaction = mManager.beginTransaction();
        transaction.replace(R.id.mix_ai_bx_introduce_fragment, fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Errors during release are printed and swallowed so onDestroy always completes.
     */
    private void releaseResources() {
        try {
            if (playController != null) {
                playController.release();
            }
            AssetAudioPlayer.INSTANCE.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tablets scale the layout by width; other devices do not.
     */
    @Override
    public boolean isBaseOnWidth() {
        return AiBxDeviceTypeUtil.INSTANCE.isTabletDevice(AppContext.getContext());
    }

    @Override
    public int getSizeInDp() {
        // Design size used for scaling: 621 dp on tablets, 360 dp otherwise.
        return AiBxDeviceTypeUtil.INSTANCE.isTabletDevice(AppContext.getContext()) ? 621 : 360;
    }

    @Override
    public Resources getResources() {
        return ResourcesWrapper.wrap(super.getResources(), this);
    }
}
