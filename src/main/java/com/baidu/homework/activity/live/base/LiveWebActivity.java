package com.baidu.homework.activity.live.base;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;

/**
 * The live web page (web/deer's LiveWebActivity) opened with a leave dialog: back asks with the
 * page's title and subtitle; the left button leaves the page, the right one stays. With the close
 * button on (1) the dialog can also be dismissed by back or a tap outside.
 */
public class LiveWebActivity extends com.baidu.homework.activity.live.web.deer.LiveWebActivity {
    static final String EXTRA_DIALOG_TITLE = "dialogTitle";
    static final String EXTRA_DIALOG_SUBTITLE = "dialogSubTitle";
    static final String EXTRA_DIALOG_LEFT = "dialogLeftText";
    static final String EXTRA_DIALOG_RIGHT = "dialogRightText";
    static final String EXTRA_DIALOG_CLOSE = "dialogCloseBtn";

    @Override
    public void onBackPressed() {
        Intent intent = getIntent();
        String title = intent.getStringExtra(EXTRA_DIALOG_TITLE);
        String subTitle = intent.getStringExtra(EXTRA_DIALOG_SUBTITLE);
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(subTitle)) {
            super.onBackPressed();
            return;
        }
        String left = intent.getStringExtra(EXTRA_DIALOG_LEFT);
        String right = intent.getStringExtra(EXTRA_DIALOG_RIGHT);
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(subTitle)
                .setNegativeButton(TextUtils.isEmpty(left) ? getString(com.dradenor.yayaxiezi.R.string.confirm) : left, (d, w) -> finish())
                .setPositiveButton(TextUtils.isEmpty(right) ? getString(com.dradenor.yayaxiezi.R.string.cancel) : right, (d, w) -> d.dismiss())
                .setCancelable(intent.getIntExtra(EXTRA_DIALOG_CLOSE, 1) == 1)
                .show();
    }

    /** Fills the intent that opens this page. */
    public static class IntentBuilder {
        private final Intent intent;

        public IntentBuilder(Intent intent) {
            this.intent = intent;
        }

        public IntentBuilder setUrl(String url) {
            intent.putExtra(EXTRA_URL, url);
            return this;
        }

        public IntentBuilder setDialog(String title, String subTitle, String leftText, String rightText, int closeBtn) {
            intent.putExtra(EXTRA_DIALOG_TITLE, title)
                    .putExtra(EXTRA_DIALOG_SUBTITLE, subTitle)
                    .putExtra(EXTRA_DIALOG_LEFT, leftText)
                    .putExtra(EXTRA_DIALOG_RIGHT, rightText)
                    .putExtra(EXTRA_DIALOG_CLOSE, closeBtn);
            return this;
        }

        public Intent build() {
            return intent;
        }
    }
}
