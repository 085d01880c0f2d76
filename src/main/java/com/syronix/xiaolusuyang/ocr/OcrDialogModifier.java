package com.syronix.xiaolusuyang.ocr;

import android.view.Gravity;
import android.widget.TextView;

import com.baidu.homework.common.ui.dialog.core.DialogModifier;
import com.dradenor.yayaxiezi.R;

/** The correction camera's dialogs: their message centred (the camera is in landscape). */
public final class OcrDialogModifier {
    public static final OcrDialogModifier INSTANCE = new OcrDialogModifier();

    private OcrDialogModifier() {
    }

    public DialogModifier create() {
        return new DialogModifier().setModifyListener((controller, view) -> {
            TextView message = view.findViewById(R.id.iknow_alert_dialog_content_message);
            if (message != null) {
                message.setGravity(Gravity.CENTER);
            }
        });
    }
}
