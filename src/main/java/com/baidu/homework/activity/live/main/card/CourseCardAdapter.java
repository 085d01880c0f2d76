package com.baidu.homework.activity.live.main.card;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.baidu.homework.activity.live.main.card.commonClass.CommonClassDataV4;
import com.baidu.homework.landpage.LandPageLauncher;
import com.dradenor.yayaxiezi.R;
import java.util.ArrayList;
import java.util.List;

/** The course cards of a subject page: name, teacher and time; a tap opens the course's detail page. */
public class CourseCardAdapter extends BaseAdapter {
    private final Context context;
    private final List<CommonClassDataV4> data = new ArrayList<>();
    private String detailUrl = "";
    private boolean spuMode;

    public CourseCardAdapter(Context context, int subjectId, int sortType, String fr, String lastfrom, String source, boolean flag, int from) {
        this.context = context;
    }

    public void setSpuMode(boolean spuMode) {
        this.spuMode = spuMode;
    }

    public void setData(List<CommonClassDataV4> list, int sortType, String detailUrl) {
        data.clear();
        addData(list, detailUrl);
    }

    public void addData(List<CommonClassDataV4> list, String detailUrl) {
        this.detailUrl = detailUrl;
        data.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public CommonClassDataV4 getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : View.inflate(context, R.layout.live_course_card_item, null);
        final CommonClassDataV4 item = data.get(position);
        ((TextView) view.findViewById(R.id.live_course_card_name)).setText(item.courseName);
        ((TextView) view.findViewById(R.id.live_course_card_teacher)).setText(item.teacherName + " " + item.onlineTime);
        view.setOnClickListener(v -> {
            String url = !item.url.isEmpty() ? item.url : detailUrl + (detailUrl.contains("?") ? "&" : "?") + "skuId=" + item.skuId;
            LandPageLauncher.open((android.app.Activity) context, url);
        });
        return view;
    }
}
