package com.syronix.yike.study.coursetable.delegate;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.livecommon.util.ToastUtils;
import com.baidu.homework.router.OpenUrlHelper;
import com.dradenor.yike.lesson.common.adapter.RecycViewHolder;
import com.syronix.airclass.sale.R;
import com.syronix.yike.study.coursehome.model.SyExpandList;
import com.syronix.yike.study.coursetable.model.DateLessonList.DateLessonListItem.SyLessonListItem;
import com.syronix.yike.study.tab.label.ColorTheme;
import com.syronix.yike.study.tab.label.LabelRenderer;

import java.util.List;

/**
 * Binds one lesson card of the timetable: time, title, subject, teacher and the lesson's button.
 * The button opens the lesson's page (a mixed-room lesson's first playback when it has some) when
 * its status allows, else shows the server's toast.
 */
public class CourseCardDelegate {
    private Context context;
    private final int type;

    public CourseCardDelegate(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public void bindItem(RecycViewHolder holder, SyLessonListItem item, int position) {
        SyLessonListItem.CardInfo card = item.syCardInfo;
        ((TextView) holder.getView(R.id.tv_lesson_time)).setText(card == null ? "" : card.timeTitle);
        ((TextView) holder.getView(R.id.tv_lesson_title)).setText(card == null ? "" : card.title);
        ((TextView) holder.getView(R.id.tv_lesson_subject)).setText(card == null ? "" : card.subTitle);
        CharSequence teacher = card == null || card.syTeacherInfo == null ? null : card.syTeacherInfo.getTeacherShowName();
        ((TextView) holder.getView(R.id.tv_lesson_teacher)).setText(teacher == null ? "" : teacher);
        LabelRenderer.render((LinearLayout) holder.getView(R.id.ll_lesson_label), card == null ? null : card.syLabelList,
                item.canClick() ? ColorTheme.YELLOW : ColorTheme.GRAY);
        TextView button = holder.getView(R.id.tv_lesson_button);
        button.setText(item.syLessonInfo == null ? "" : item.syLessonInfo.buttonTitle);
        button.setBackgroundResource(item.canClick() ? R.drawable.shape_study_r_14_yellow : R.drawable.shape_study_r_14_gray);
        button.setOnClickListener(v -> onButtonClick(item));
        ImageView anim = holder.getView(R.id.iv_lesson_anim);
        if (item.isLiving()) {
            startAnimation(anim);
        } else {
            anim.setVisibility(View.GONE);
        }
    }

    private void onButtonClick(SyLessonListItem item) {
        if (item.onlyShowToast()) {
            if (!TextUtils.isEmpty(item.getToastContent())) {
                ToastUtils.showToast(item.getToastContent());
            }
            return;
        }
        String url = item.syLessonInfo.jumpUrl;
        List<SyExpandList.SyPlaybackList> playbacks = item.syLessonInfo.playBackInfoList;
        if (playbacks != null && !playbacks.isEmpty() && !TextUtils.isEmpty(playbacks.get(0).url)) {
            url = playbacks.get(0).url;
        }
        if (context != null) {
            OpenUrlHelper.openUrl(context, url);
        }
    }

    /** Shows the living mark; the timetable plays its own animation. */
    public void startAnimation(ImageView imageView) {
        imageView.setVisibility(View.VISIBLE);
    }

    public void release() {
        context = null;
    }
}
