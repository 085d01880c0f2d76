/*
 * An AlertDialog subclass that shows a download progress bar and a percent label in custom asset
 * fonts. showDialog builds it with max 100 and progress 0, then shows it. Setters called before
 * onCreate keep their values in fields because the bar does not exist yet. The showing flag
 * follows onStart and onStop, so setProgress updates the bar and label only while the dialog is
 * started.
 */
package com.syronix.suyang.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.homework.common.ui.dialog.core.AlertDialog;
import com.syronix.suyang.lib_base_ui_widget.R;

public class DownloadProgressDialog extends AlertDialog {
    ProgressBar progressBar;
    TextView titleText;
    TextView numberText;
    private boolean indeterminate;

    private int max;
    private int progress;

    /**
     * Set in onStart and cleared in onStop; setProgress uses it to decide whether the views are
     * ready.
     */
    private boolean showing;

    protected DownloadProgressDialog(Context context) {
        this(context, R.style.TransparentDialogFull);
    }

    protected DownloadProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * The setters run before show(), while progressBar is still null, so their values land in the
     * fields instead of on the bar.
     */
    public static DownloadProgressDialog showDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        DownloadProgressDialog progressDialog = new DownloadProgressDialog(context);
        progressDialog.setCancelable(cancelable);
        progressDialog.setIndeterminate(false);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.setOnCancelListener(cancelListener);
        progressDialog.setFullScreen(true);
        progressDialog.show();
        return progressDialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.download_alert_dialog_progress, null);

        progressBar = layout.findViewById(R.id.dialog_progress_bar);
        titleText = layout.findViewById(R.id.title_tv);
        // Typeface.createFromAsset throws when the font file is missing, which would stop onCreate
        // before setView runs.
        titleText.setTypeface(Typeface.createFromAsset(getContext().getResources().getAssets(), "fonts/fangzhenglantingyuanjianti_bold.ttf"));
        numberText = layout.findViewById(R.id.progress_number_tv);
        numberText.setTypeface(Typeface.createFromAsset(getContext().getResources().getAssets(), "fonts/fangzhenglantingyuanjianti_middle.ttf"));
        setView(layout);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        showing = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        showing = false;
    }

    /**
     * Once the bar exists the value goes straight to it; before that it is only stored in the
     * field.
     */
    public void setIndeterminate(boolean indeterminate) {
        if (progressBar != null) {
            progressBar.setIndeterminate(indeterminate);
        } else {
            this.indeterminate = indeterminate;
        }
    }

    public void setMax(int max) {
        if (progressBar != null) {
            progressBar.setMax(max);
        } else {
            this.max = max;
        }
    }

    /**
     * While showing, 42 sets the bar to 42 and the label to "42%". The label appends % to the raw
     * value, so it reads as a percent only with max 100, as showDialog sets.
     */
    public void setProgress(int progress) {
        if (showing) {
            progressBar.setProgress(progress);
            numberText.setText(progress + "%");
        } else {
            this.progress = progress;
        }
    }
}
