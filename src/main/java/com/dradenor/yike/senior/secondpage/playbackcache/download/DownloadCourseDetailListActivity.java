/*
 * Lists one course's downloaded videos, or, when started with the caching flag, the videos still
 * downloading. toHere builds the launch intent, and onCreate sets the title, cacheType and an
 * event log from the cachingVideo flag. createAdapter wires the list view and adapter and scrolls
 * once to the remembered item. The pull listener reloads through updateVideoList, which asks
 * mInfoUtil for the current data. cachingVideo decides throughout whether mCachingList or
 * mCachedList is read, and changeMonitorView switches between normal mode (0) and delete-selection
 * mode (1), which doItemCheck and the header react to.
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
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.sale.R;
import com.dradenor.yike.senior.secondpage.playbackcache.cache.DownloadCacheListActivity;
import com.dradenor.yike.senior.secondpage.playbackcache.download.adapter.DownloadListAdapter;

import java.util.List;

public class DownloadCourseDetailListActivity extends DownloadListActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Inflated in createAdapter but attached to the list only in the cached mode. Clicking it
     * opens DownloadCacheListActivity for the course, and it is disabled while delete mode is on.
     */
    private View headerView;
    private String courseName;

    /**
     * Packs the course id and the caching flag into the intent under the keys "courseId" and
     * "cachingVideo". When caching is true, updateVideoList does not use the id to load data.
     */
    public static void toHere(Context context, long courseId, boolean caching){
        // When a patch reports the call as supported, the patch's handling replaces this body and
        // the method returns at once. Every method in this file starts with this guard.
        if (PatchProxy.proxy(new Object[]{context, new Long(courseId), new Byte(caching ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 54989, new Class[]{Context.class, Long.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, DownloadCourseDetailListActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("cachingVideo", caching);
        // Android throws from startActivity when the context is not an Activity and the intent has
        // no new-task flag. That is why the existing note calls the flag mandatory.
        if (!(context instanceof Activity)) {
            // 如果context不是activity,必须加这个标志
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 54990, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // 是否正在下载
        cachingVideo = cachingVideo;

        // The title is the fixed "下载中" text while caching, and otherwise the course name that
        // mInfoUtil finds for mCourseId.
        setTitleText(cachingVideo ? "下载中" : mInfoUtil.getCourseName(mCourseId));
        // This is 2 for the caching view and 1 for the cached view. The course list screen uses 0.
        cacheType = cachingVideo ? 2 : 1;

        if(cachingVideo){
            StatisticsLogger.log("YK_N318_0_3");
        } else {
            // Only the cached view logs with the course id attached as a parameter.
            StatisticsLogger.log("YK_N319_0_3", new String[]{"courseID", mCourseId+""});
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54991, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        // Marks the screen as paused and clears the download listener on the shared dispatcher
        // singleton.
        isPause = true;
        GuardVideoInfoDispatcher.getInstance().setDownloadListener(null);
    }

    @Override
    public void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54992, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        updateVideoList();
    }

    @Override
    public void updateVideoList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54993, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if(cachingVideo){
            // While caching, -1 is passed in place of a course id, the same value the course list
            // screen always uses.
            mInfoUtil.updateVideoList(this,-1l);
        } else {
            mInfoUtil.updateVideoList(this,mCourseId);
        }
    }

    @Override
    public void doItemCheck(boolean checked, VideoInfo info) {
        if (PatchProxy.proxy(new Object[]{new Byte(checked ? (byte) 1 : (byte) 0), info}, this, changeQuickRedirect, false, 54994, new Class[]{Boolean.TYPE, VideoInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Selection bookkeeping belongs to mInfoUtil. The adapter is then redrawn so the check
        // marks match, and updateManagerStatus refreshes the controls that depend on the
        // selection.
        mInfoUtil.doCheck(checked, info);
        if(mDownloadListAdapter != null){
            mDownloadListAdapter.notifyDataSetChanged();
        }
        updateManagerStatus();
    }

    @Override
    public void createAdapter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54995, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Runs first so that selectPosition is set before the one-shot layout listener below reads
        // it.
        checkSelectPosition();
        mDisplayDownloadListView = (ListPullView)findViewById(R.id.senior_download_list);
        mDisplayDownloadListView.setCanContentSwipeHorizontal(true);
        View empty = View.inflate(this, R.layout.live_teaching_senior_my_cache_couse_empty, null);
        headerView = View.inflate(this, R.layout.live_teaching_senior_my_cache_couse_header, null);
        mDisplayDownloadListView.setEmptyView(empty);
        // The adapter mode runs opposite to cacheType. For example, caching true gives cacheType 2
        // and adapter mode 1, and caching false gives cacheType 1 and adapter mode 2.
        mDownloadListAdapter = new DownloadListAdapter(this, this, mInfoUtil, cachingVideo ? 1 : 2);
        mDisplayDownloadListView.getListView().setAdapter(mDownloadListAdapter);
        if(!cachingVideo){
            mDisplayDownloadListView.getListView().addHeaderView(headerView);
            headerView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 54999, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    StatisticsLogger.log("YK_N319_1_2", new String[]{"courseID", mCourseId+""});
                    // A failure to start the cache screen is caught and printed instead of
                    // propagating out of the click handler.
                    try{
                        startActivity(DownloadCacheListActivity.createIntent(v.getContext(), mCourseId, true));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }
        mDisplayDownloadListView.setOnUpdateListener(new ListPullView.OnUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onUpdate(boolean isFront) {
                if (PatchProxy.proxy(new Object[]{new Byte(isFront ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 55000, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The manage button follows mCourseTaskList here. onRefreshList instead looks at
                // the caching or cached list.
                if(mInfoUtil.mCourseTaskList.isEmpty()){
                    setRightButtonText("管理", R.color.live_common_gray_3);
                    setRightEnabled(false);
                }else{
                    setRightEnabled(true);
                }
                // Order matters here: reload the data, redraw the rows, then tell the pull view
                // whether the list is now empty.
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
        // One-shot listener. After the first layout it scrolls to selectPosition and then removes
        // itself, so later layouts do not jump back to that row.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onGlobalLayout() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55001, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                mDisplayDownloadListView.getListView().setSelection(selectPosition);
                mDisplayDownloadListView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    /**
     * Takes the first entry in the mode's list whose resourceId equals selectTaskId. For
     * resourceIds [a, b, c] and selectTaskId b, selectPosition becomes 1. With no match, or a null
     * selectTaskId, selectPosition keeps its previous value.
     */
    private void checkSelectPosition() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54996, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        List<VideoInfo> list = cachingVideo ? mInfoUtil.mCachingList : mInfoUtil.mCachedList;
        for(int i = 0 ; i < list.size() ; i++){
            if(list.get(i).resourceId.equals(selectTaskId)){
                selectPosition = i;
                break;
            }
        }
    }

    @Override
    public synchronized void changeMonitorView(int monitor) {
        if (PatchProxy.proxy(new Object[]{new Integer(monitor)}, this, changeQuickRedirect, false, 54997, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mDownloadListAdapter.setCurrentState(monitor);
        if(monitor == 1){
            if(cachingVideo){
                if(mInfoUtil.mCachingList.isEmpty()){
                    return;
                }
            } else {
                if(mInfoUtil.mCachedList.isEmpty()){
                    return;
                }
            }
            currentStatus = 1;
            // Drops any selection left over from an earlier delete session, so every session
            // starts with nothing checked.
            mInfoUtil.mDeleteTaskList.clear();
            setRightButtonText(R.string.live_teaching_senior_cancel);
            setDeleteBtnVisible(true);
            // The delete button starts disabled with a count of 0 until an item is checked.
            setDeleteEnabled(false,0);
            headerView.setEnabled(false);
            if(cachingVideo){
                StatisticsLogger.log("YK_N318_1_2");
            } else {
                StatisticsLogger.log("YK_N319_3_2", new String[]{"courseID", mCourseId+""});
            }
        }else if(monitor == 0){
            currentStatus = 0;
            setRightButtonText(R.string.download_monitor_right_control);
            setDeleteBtnVisible(false);
            headerView.setEnabled(true);
        }
        mDownloadListAdapter.notifyDataSetChanged();
    }

    @Override
    public synchronized void onRefreshList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54998, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The list is chosen by mode, the same way checkSelectPosition chooses it.
        List<VideoInfo> mList = cachingVideo ? mInfoUtil.mCachingList : mInfoUtil.mCachedList;
        boolean isEmpty = mList.isEmpty();
        mDisplayDownloadListView.refresh(isEmpty, false, false);
        if(mDownloadListAdapter != null){
            mDownloadListAdapter.notifyDataSetChanged();
        }
        // Passes true when the list has items.
        setRightInVisible(!isEmpty);
    }
}
