package com.baidu.homework.download.base.hint;

import com.baidu.homework.livecommon.util.ToastUtil2;

/** A hint shown to the user while the course downloads; the same text shows once until another. */
public final class DownloadHint {
    public static final DownloadHint INSTANCE = new DownloadHint();

    private String lastMessage;

    private DownloadHint() {
    }

    public void show(String message) {
        if (message == null || message.equals(lastMessage)) {
            return;
        }
        lastMessage = message;
        ToastUtil2.showToast(message);
    }
}
