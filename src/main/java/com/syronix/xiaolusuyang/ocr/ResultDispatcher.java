package com.syronix.xiaolusuyang.ocr;

import android.app.Activity;
import android.view.View;

import com.baidu.homework.common.ui.dialog.DialogUtil;

/**
 * Shows a correction's result: a graded one (type 1 with a degree) in a dialog with its degree (retake, or see
 * the answer), any other goes straight to the answer page.
 */
public class ResultDispatcher {
    private Activity activity;
    private DialogUtil.ButtonClickListener dialogListener;
    private View.OnClickListener openAnswer;
    private final DialogUtil dialogUtil = new DialogUtil();

    public void init(Activity activity, DialogUtil.ButtonClickListener dialogListener, View.OnClickListener openAnswer) {
        this.activity = activity;
        this.dialogListener = dialogListener;
        this.openAnswer = openAnswer;
    }

    public void showResult(int resultType, String answerUrl, int degree, boolean withoutDegree) {
        if (activity == null) {
            return;
        }
        if (resultType != 1 || withoutDegree) {
            openAnswer.onClick(null);
            return;
        }
        dialogUtil.dismissDialog();
        dialogUtil.messageDialog(activity).title("批改完成").message("本次书写得到 " + degree + " 颗星")
                .leftButton("重拍").rightButton("查看批改").cancelable(false)
                .modifier(OcrDialogModifier.INSTANCE.create()).clickListener(dialogListener).show();
    }

    public void release() {
        dialogUtil.dismissDialog();
        activity = null;
    }
}
