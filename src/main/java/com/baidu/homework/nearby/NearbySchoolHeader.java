package com.baidu.homework.nearby;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.activity.SchoolItemAdapter;
import com.baidu.homework.activity.UserSchoolChooseActivity;
import com.baidu.homework.common.net.model.v1.common.SchoolItem;

import java.util.List;

/**
 * The school picker's header: the schools near the user, each picked as a row of the list is, or a
 * note while locating or when none.
 */
public class NearbySchoolHeader {
    private final Activity activity;
    private final LinearLayout headerView;
    private final TextView stateText;

    public NearbySchoolHeader(Activity activity) {
        this.activity = activity;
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
        headerView.removeViews(1, headerView.getChildCount() - 1);
        if (schools == null || schools.isEmpty()) {
            showDefault();
            return;
        }
        stateText.setText("附近的学校");
        SchoolItemAdapter rows = new SchoolItemAdapter(activity, schools);
        for (int i = 0; i < schools.size(); i++) {
            SchoolItem school = schools.get(i);
            View row = rows.getView(i, null, headerView);
            row.setOnClickListener(v -> ((UserSchoolChooseActivity) activity).onSchoolSelected(school));
            headerView.addView(row);
        }
    }
}
