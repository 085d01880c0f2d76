/*
 * Base RecyclerView adapter that holds a list of sign items, a key-label skin and two callbacks,
 * leaving view holders and binding to subclasses. Replacing the data through setData refreshes the
 * list and then fires the update callback.
 */
package com.dradenor.yike.mvp.plugin.ppt.capture.label;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.net.model.v1.InClassSkin;
import com.baidu.homework.common.net.model.v1.Lessonvideosign;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsSignListAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
    public ResultCallback mCallback;
    public String defaultColor = "#FFE052";
    public ResultCallback<Lessonvideosign.SignlistItem> mSeekCallback;
    public Activity mActivity;
    public List<Lessonvideosign.SignlistItem> mList = new ArrayList<>();
    public InClassSkin.KeyLabelSkin skin;

    AbsSignListAdapter() {}

    public void setSkin(InClassSkin.KeyLabelSkin skin) {
        this.skin = skin;
    }

    public void setData(List<Lessonvideosign.SignlistItem> list) {
        // The list is kept by reference rather than copied, so later changes by the caller show up
        // in the adapter.
        this.mList = list;
        doUpdate();
    }

    public void setUpdateCallback(ResultCallback callback) {
        mCallback = callback;
    }

    public void setOnViewItemClickListener(ResultCallback<Lessonvideosign.SignlistItem> callback) {
        mSeekCallback = callback;
    }

    /**
     * The list is redrawn before the update callback runs, and that callback always receives null.
     */
    public void doUpdate() {
        notifyDataSetChanged();
        if (null != mCallback) {
            mCallback.callback(null);
        }
    }

}
