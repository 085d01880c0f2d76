package com.baidu.homework.activity.live.main.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.baidu.homework.activity.live.main.card.base.BaseCardData;
import com.baidu.homework.activity.live.main.card.base.BaseCardHolder;
import com.baidu.homework.activity.live.main.card.commonClass.CommonClassController;

import java.util.ArrayList;
import java.util.List;

/** The course cards of a list, each drawn by the course-card controller. */
public class CardAdapter extends BaseAdapter {
    private final Context context;
    private final CommonClassController controller;
    private final List<BaseCardData> data = new ArrayList<>();

    public CardAdapter(Context context, String from, String lastFrom) {
        this(context, 0, 0, from, lastFrom, "", false, 1);
    }

    public CardAdapter(Context context, int subjectId, int filter, String prefrom, String lastfrom, String logpath, boolean isAll, int type) {
        this.context = context;
        this.controller = new CommonClassController(context, prefrom, lastfrom, logpath, subjectId, filter, isAll, type);
    }

    public void setData(List<? extends BaseCardData> list) {
        data.clear();
        appendData(list);
    }

    public void replaceData(List<? extends BaseCardData> list) {
        setData(list);
    }

    public void appendData(List<? extends BaseCardData> list) {
        data.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public BaseCardData getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(CommonClassController.LAYOUT_ID, parent, false);
            convertView.setTag(controller.createViewHolder(convertView));
        }
        controller.doBindView(position, getCount(), (BaseCardHolder) convertView.getTag(), getItem(position));
        return convertView;
    }
}
