package com.baidu.homework.activity.live.main.gradeDialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.DialogFragment;
import com.baidu.homework.common.ui.widget.HybridWebView;

/** The web grade picker: the categories' grade page in a dialog. */
public class SelectGradeHybridDialog extends DialogFragment {
    public static SelectGradeHybridDialog newInstance(String url) {
        SelectGradeHybridDialog dialog = new SelectGradeHybridDialog();
        Bundle args = new Bundle();
        args.putString("url", url);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        HybridWebView webView = new HybridWebView(inflater.getContext());
        String url = getArguments() == null ? null : getArguments().getString("url");
        if (url != null) {
            webView.loadUrl(url);
        }
        return webView;
    }
}
