package com.baidu.homework.dialog;

import android.content.DialogInterface;

/** Confirm button of the real-name dialog: hands on the name that was typed. */
public interface RealNameListener {
    void onConfirm(DialogInterface dialog, int which, String name);
}
