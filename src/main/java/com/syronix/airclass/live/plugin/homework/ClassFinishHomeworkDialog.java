package com.syronix.airclass.live.plugin.homework;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.homework.livecommon.dialog.LiveBaseDialog;
import com.baidu.homework.livecommon.helper.LiveHelper;
import com.syronix.airclass.lib_teaching_ui.R;

/** After the lesson: the homework is waiting; "go" opens its page (the PC jump link). */
public class ClassFinishHomeworkDialog extends LiveBaseDialog {
    private String url;
    private long lessonId;
    private long courseId;

    public void setData(String url, long lessonId, long courseId) {
        this.url = url;
        this.lessonId = lessonId;
        this.courseId = courseId;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity())
                .setMessage(R.string.live_homework_finish_dialog_text)
                .setNegativeButton(R.string.live_homework_finish_dialog_later, null);
        if (!TextUtils.isEmpty(url)) {
            builder.setPositiveButton(R.string.live_homework_finish_dialog_go,
                    (d, w) -> LiveHelper.openUrl(requireActivity(), url));
        }
        return builder.create();
    }
}
