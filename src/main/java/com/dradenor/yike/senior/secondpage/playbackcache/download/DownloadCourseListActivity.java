/*
 * Lists the courses that have downloads, one row per entry in mInfoUtil.mCourseTaskList, and can
 * scroll to the entry matching a given task id. It follows the same lifecycle as the course detail
 * screen: onCreate sets the title and cacheType, createAdapter builds the list, and the pull
 * listener and init reload through updateVideoList. That reload always asks mInfoUtil for -1.
 * Checks go through doCourseCheck, and changeMonitorView toggles delete-selection mode based only
 * on mCourseTaskList. onPause clears the dispatcher's download listener, and onDestroy clears
 * mInfoUtil.
 */
package com.dradenor.yike.senior.secondpage.playbackcache.download;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import com.baidu.homework.common.statistics.StatisticsLogger;
import com.baidu.homework.common.ui.list.ListPullView;
import com.baidu.homework.livecommon.util.playback.GuardVideoInfoDispatcher;
import com.baidu.homework.livecommon.util.playback.VideoInfo;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.sale.R;
import com.dradenor.yike.senior.secondpage.playbackcache.download.adapter.DownloadCourseListAdapter;

public class DownloadCourseListActivity extends DownloadListActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Only selectTaskId is passed. No course id or caching flag is sent, unlike the detail
     * screen's launcher.
     */
    public static void toHere(Context context, String selectTaskId){
        // When a patch reports the call as supported, the patch's handling replaces this body and
        // the method returns. Every method in this file has this guard.
        if (PatchProxy.proxy(new Object[]{context, selectTaskId}, null, changeQuickRedirect, true, 55002, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, DownloadCourseListActivity.class);
        intent.putExtra("selectTaskId", selectTaskId);
        if (!(context instanceof Activity)) {
            // 如果context不是activity,必须加这个标志
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 55003, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // 需要横屏时，强制设置下
        Intent intent = getIntent();
        // The extra is written onto the intent before super.onCreate runs, so any intent reading
        // during base creation already sees it. The flag is set only on landscape devices.
        if(null!=intent&&ScreenUtil.isLandscapeDevice(getApplication())){
            intent.putExtra("INPUT_NEED_LANDSCAPE", true);
        }

        super.onCreate(savedInstanceState);

        // Unlike the detail screen, the title is a fixed string resource and does not come from a
        // course name.
        setTitleText(R.string.live_teaching_senior_download_cache_course);
        // 进入课程列表页
        cacheType = 0;

        // 是否正在下载
        cachingVideo = cachingVideo;
        // Logged on every creation, with no course parameter.
        StatisticsLogger.log("YK_N206_0_3");
    }

    @Override
    public void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55004, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        updateVideoList();
    }

    @Override
    public void updateVideoList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55005, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Always -1, because this screen covers all courses rather than one.
        mInfoUtil.updateVideoList(this,-1l);
    }

    @Override
    public void doItemCheck(boolean checked, VideoInfo info) {
        if (PatchProxy.proxy(new Object[]{new Byte(checked ? (byte) 1 : (byte) 0), info}, this, changeQuickRedirect, false, 55006, new Class[]{Boolean.TYPE, VideoInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Uses doCourseCheck instead of doCheck because each row here stands for a whole course.
        mInfoUtil.doCourseCheck(checked, info);
        if(mDownloadListAdapter != null){
            mDownloadListAdapter.notifyDataSetChanged();
        }
        updateManagerStatus();
    }

    @Override
    public void createAdapter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55007, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Resolves selectPosition against mCourseTaskList before the views exist, so the layout
        // listener can use it.
        checkSelectPosition();
        mDisplayDownloadListView = (ListPullView)findViewById(R.id.senior_download_list);
        mDisplayDownloadListView.setCanContentSwipeHorizontal(true);
        View empty = View.inflate(this, R.layout.live_teaching_senior_my_cache_couse_empty, null);
        mDisplayDownloadListView.setEmptyView(empty);
        // The vertical scrollbar is hidden, and no header row is added on this screen.
        mDisplayDownloadListView.getListView().setVerticalScrollBarEnabled(false);
        // Adapter mode 0, in contrast to modes 1 and 2 on the detail screen.
        mDownloadListAdapter = new DownloadCourseListAdapter(this, this, mInfoUtil, 0);
        mDisplayDownloadListView.getListView().setAdapter(mDownloadListAdapter);
        mDisplayDownloadListView.setOnUpdateListener(new ListPullView.OnUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onUpdate(boolean isFront) {
                if (PatchProxy.proxy(new Object[]{new Byte(isFront ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 55014, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if(mInfoUtil.mCourseTaskList.isEmpty()){
                    setRightButtonText("管理", R.color.live_common_gray_3);
                    setRightEnabled(false);
                }else{
                    setRightEnabled(true);
                }
                // Reloads before notifying, so the adapter and the pull view's empty flag both see
                // the fresh course list.
                updateVideoList();
                mDownloadListAdapter.notifyDataSetChanged();
                mDisplayDownloadListView.refresh(mInfoUtil.mCourseTaskList.isEmpty(), false, false);
            }
        });
        if(mInfoUtil.mCourseTaskList.isEmpty()){
            setRightButtonText("管理", R.color.live_common_gray_3);
            setRightEnabled(false);
        }else{
            setRightEnabled(true);
        }
        mDisplayDownloadListView.prepareLoad(Integer.MAX_VALUE);
        mDisplayDownloadListView.refresh(mInfoUtil.mCourseTaskList.isEmpty(), false, false);
        // 控件树显示完成监听
        ViewTreeObserver vto = mDisplayDownloadListView.getViewTreeObserver();
        // Scrolls once to selectPosition after the first layout, then unregisters itself so the
        // position is not forced again.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onGlobalLayout() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55015, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                mDisplayDownloadListView.getListView().setSelection(selectPosition);
                mDisplayDownloadListView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    /**
     * Finds the first course entry whose resourceId equals selectTaskId. For entries [x, y] and
     * selectTaskId y, selectPosition becomes 1. Without a match it is left unchanged.
     */
    private void checkSelectPosition() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55008, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        for(int i = 0 ; i < mInfoUtil.mCourseTaskList.size() ; i++){
            if(mInfoUtil.mCourseTaskList.get(i).resourceId.equals(selectTaskId)){
                selectPosition = i;
                break;
            }
        }
    }

    @Override
    public synchronized void changeMonitorView(int monitor) {
        if (PatchProxy.proxy(new Object[]{new Integer(monitor)}, this, changeQuickRedirect, false, 55009, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mDownloadListAdapter.setCurrentState(monitor);
        if(monitor == 1){
            if(mInfoUtil.mCourseTaskList.isEmpty()){
                return;
            }
            currentStatus = 1;
            // Clears the previous delete selection so a new session starts empty.
            mInfoUtil.mDeleteTaskList.clear();
            setRightButtonText(R.string.live_teaching_senior_cancel);
            setDeleteBtnVisible(true);
            // The delete button stays disabled with a count of 0 until a course is checked.
            setDeleteEnabled(false,0);
            StatisticsLogger.log("YK_N206_2_2");
        }else if(monitor == 0){
            currentStatus = 0;
            setRightButtonText(R.string.download_monitor_right_control);
            setDeleteBtnVisible(false);
        }
        mDownloadListAdapter.notifyDataSetChanged();
    }

    @Override
    public synchronized void onRefreshList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55010, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Emptiness here comes from the course list, which matches what the pull listener checks.
        boolean isEmpty = mInfoUtil.mCourseTaskList.isEmpty();
        mDisplayDownloadListView.refresh(isEmpty, false, false);
        if(mDownloadListAdapter != null){
            mDownloadListAdapter.notifyDataSetChanged();
        }
        // Passes true when at least one course is listed.
        setRightInVisible(!isEmpty);
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55011, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55012, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        // Marks the screen as paused and clears the shared dispatcher's download listener, the
        // same as the detail screen.
        isPause = true;
        GuardVideoInfoDispatcher.getInstance().setDownloadListener(null);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55013, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Only this screen clears mInfoUtil on destroy. The null check covers a destroy that
        // happens before mInfoUtil was ever set.
        if(mInfoUtil != null){
            mInfoUtil.clear();
        }
    }

}
