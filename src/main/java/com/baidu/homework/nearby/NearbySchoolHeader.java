package com.baidu.homework.nearby;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.common.net.model.v1.common.SchoolItem;

import java.util.List;

/** The school picker's header: the schools near the user, or a note while locating or when none. */
public class NearbySchoolHeader {
    private final LinearLayout headerView;
    private final TextView stateText;

    public NearbySchoolHeader(Activity activity) {
        headerView = new LinearLayout(activity);
        headerView.setOrientation(LinearLayout.VERTICAL);
        stateText = new TextView(activity);
        headerView.addView(stateText);
        showDefault();
    }

    public View getHeaderView() {
        return headerView;
    }

    public void locate() {
        stateText.setText("正在定位附近的学校…");
    }

    public void showDefault() {
        stateText.setText("未能获取附近的学校，请在下方选择");
    }

    public void setSchools(List<SchoolItem> schools) {
        if (schools == null || schools.isEmpty()) {
            showDefault();
            return;
        }
        StringBuilder names = new StringBuilder("附近的学校：");
        for (SchoolItem school : schools) {
            names.append(' ').append(school.name);
        }
        stateText.setText(names);
    }
}
