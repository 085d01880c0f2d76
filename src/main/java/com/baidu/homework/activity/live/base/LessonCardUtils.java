package com.baidu.homework.activity.live.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

/**
 * A course card's status: getLessonStatus gives 0 stopped, 1 signed up, 2 sign-up closed, 3 full,
 * else 4 on sale (the card then shows its price).
 */
public final class LessonCardUtils {
    private static final String[] STATUS_TEXT = {"已停售", "已报名", "报名截止", "已报满", ""};

    private LessonCardUtils() {
    }

    public static int getLessonStatus(int isStop, int isReg, int registerStop, int ifFull) {
        if (isStop == 1) {
            return 0;
        }
        if (isReg == 1) {
            return 1;
        }
        if (registerStop == 1) {
            return 2;
        }
        return ifFull == 1 ? 3 : 4;
    }

    public static void setStatusText(TextView view, int status) {
        String text = STATUS_TEXT[status];
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public static void setChoosedNumText(TextView view, String studentCntDesc, int courseType) {
        view.setText(studentCntDesc);
        view.setVisibility(TextUtils.isEmpty(studentCntDesc) ? View.GONE : View.VISIBLE);
    }

    public static void showDiscountViews(Context context, LinearLayout container, List<String> discounts) {
        container.removeAllViews();
        for (String d : discounts) {
            TextView tv = new TextView(context);
            tv.setText(d);
            tv.setPadding(0, 0, 16, 0);
            container.addView(tv);
        }
        container.setVisibility(discounts.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** Seconds as h:mm:ss, with the days first when more than one. */
    public static String formatCountDown(long seconds) {
        long days = seconds / 86400;
        String time = String.format(Locale.US, "%02d:%02d:%02d", seconds % 86400 / 3600, seconds % 3600 / 60, seconds % 60);
        return days > 0 ? days + "天" + time : time;
    }
}
