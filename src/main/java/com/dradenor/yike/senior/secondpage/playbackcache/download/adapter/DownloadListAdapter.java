package com.dradenor.yike.senior.secondpage.playbackcache.download.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.baidu.homework.livecommon.util.playback.VideoInfo;
import com.dradenor.yike.senior.secondpage.playbackcache.download.DownloadListActivity;
import com.dradenor.yike.senior.secondpage.playbackcache.download.util.DownloadInfoUtil;
import com.syronix.airclass.sale.R;

import java.util.List;

/** The rows of the download pages; mode 1 shows the downloads in progress, 2 a course's finished videos. */
public class DownloadListAdapter extends BaseAdapter {
    protected final Context mContext;
    protected final DownloadListActivity mListener;
    protected final DownloadInfoUtil mInfoUtil;
    protected final int mMode;
    /** 1 while the page selects rows for deletion. */
    protected int mCurrentState;

    public DownloadListAdapter(Context context, DownloadListActivity listener, DownloadInfoUtil infoUtil, int mode) {
        mContext = context;
        mListener = listener;
        mInfoUtil = infoUtil;
        mMode = mode;
    }

    public void setCurrentState(int state) {
        mCurrentState = state;
    }

    protected List<VideoInfo> getList() {
        return mMode == 1 ? mInfoUtil.mCachingList : mInfoUtil.mCachedList;
    }

    @Override
    public int getCount() {
        return getList().size();
    }

    @Override
    public VideoInfo getItem(int position) {
        return getList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    protected String getTitle(VideoInfo info) {
        return info.lessonName;
    }

    protected boolean isChecked(VideoInfo info) {
        return mInfoUtil.mDeleteTaskList.contains(info);
    }

    /** A tap outside selection. */
    protected void onOpen(VideoInfo info) {
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : View.inflate(mContext, R.layout.live_teaching_senior_download_item, null);
        VideoInfo info = getItem(position);
        CheckBox check = view.findViewById(R.id.download_item_check);
        ((TextView) view.findViewById(R.id.download_item_title)).setText(getTitle(info));
        boolean checked = isChecked(info);
        check.setVisibility(mCurrentState == 1 ? View.VISIBLE : View.GONE);
        check.setChecked(checked);
        view.setOnClickListener(v -> {
            if (mCurrentState == 1) {
                mListener.doItemCheck(!checked, info);
            } else {
                onOpen(info);
            }
        });
        return view;
    }
}
