package com.syronix.airclass.live.plugin.keyboard;

import android.content.Context;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.syronix.airclass.lib_teaching_plugin.R;
import com.syronix.airclass.live.plugin.keyboard.model.KeyBoardCloseListener;
import com.syronix.airclass.live.plugin.keyboard.model.KeyBoardParams;
import com.syronix.common.web.WebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A native input bar for a page (sqShowKeyBoard): it shows at the bottom of the page's activity with
 * the page's text, at most maxWordNum characters (0: no limit) and maxVisibleLines lines. The text
 * goes to the page's NATIVE_CALLBACK as {"action_type":"sqInputContent","data":{"content":...}} when
 * the page asks for it (queryInputContent) and when the bar is closed with its done button.
 */
public class KeyBoardPlugin {
    private KeyBoardParams params;
    private final KeyBoardCloseListener closeListener;
    private View bar;
    private EditText input;
    private WebView webView;

    public KeyBoardPlugin(KeyBoardParams params, KeyBoardCloseListener closeListener) {
        this.params = params;
        this.closeListener = closeListener;
    }

    public void updateParams(KeyBoardParams params) {
        this.params = params;
    }

    public void show(WebView webView) {
        this.webView = webView;
        if (bar == null) {
            bar = LayoutInflater.from(params.activity).inflate(R.layout.live_keyboard_input_bar, null);
            input = bar.findViewById(R.id.keyboard_input);
            bar.findViewById(R.id.keyboard_done).setOnClickListener(v -> close());
        }
        if (bar.getParent() == null) {
            ViewGroup content = params.activity.findViewById(android.R.id.content);
            content.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        input.setFilters(params.maxWordNum > 0 ? new InputFilter[]{new InputFilter.LengthFilter(params.maxWordNum)} : new InputFilter[0]);
        if (params.maxVisibleLines > 0) {
            input.setMaxLines(params.maxVisibleLines);
        }
        input.setText(params.content);
        input.setSelection(input.getText().length());
        input.requestFocus();
        keyboard().showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
    }

    public void queryInputContent() {
        if (webView == null || input == null) {
            return;
        }
        try {
            JSONObject data = new JSONObject().put("content", input.getText().toString());
            webView.loadJavascriptUrl("javascript:NATIVE_CALLBACK("
                    + new JSONObject().put("action_type", "sqInputContent").put("data", data) + ");void(0);");
        } catch (JSONException ignored) {
        }
    }

    private void close() {
        queryInputContent();
        keyboard().hideSoftInputFromWindow(input.getWindowToken(), 0);
        ((ViewGroup) bar.getParent()).removeView(bar);
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    private InputMethodManager keyboard() {
        return (InputMethodManager) params.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
