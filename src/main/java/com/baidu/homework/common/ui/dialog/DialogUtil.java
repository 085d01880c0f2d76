package com.baidu.homework.common.ui.dialog;

import android.app.Activity;
import android.widget.Toast;

import com.baidu.homework.base.AppContext;

/** The app's dialogs: a message dialog with up to two buttons, and short toasts. */
public class DialogUtil {

    public interface ButtonClickListener {
        void OnLeftButtonClick();

        void OnRightButtonClick();
    }

    public MessageDialogBuilder messageDialog(Activity activity) {
        return new MessageDialogBuilder(activity);
    }

    public static void showToast(CharSequence text) {
        Toast.makeText(AppContext.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
