package com.baidu.homework.common.ui.dialog.core;

import android.view.View;

/** Restyles a dialog's views before it shows. */
public class DialogModifier {

    public interface ModifyListener {
        void modify(AlertController alertController, View view);
    }

    private ModifyListener modifyListener;
    private boolean listNavigate = true;

    /** Whether a list dialog's rows show the arrow of a row that leads on. */
    public DialogModifier setListNavigate(boolean listNavigate) {
        this.listNavigate = listNavigate;
        return this;
    }

    public boolean isListNavigate() {
        return listNavigate;
    }

    public DialogModifier setModifyListener(ModifyListener listener) {
        this.modifyListener = listener;
        return this;
    }

    public void modify(AlertController alertController, View view) {
        if (modifyListener != null) {
            modifyListener.modify(alertController, view);
        }
    }
}
