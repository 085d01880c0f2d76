package com.syronix.suyang.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.homework.base.Action;

/** The login pages' view helpers: hint sizes, the agreement line, touch tests and the switch-to-code dialog. */
public final class LoginViewUtil {
    private LoginViewUtil() {
    }

    /** The input's hint in its own text size (sp), so that a typed number may be larger. */
    public static void setHintTextSize(EditText input, String hint, int sizeSp) {
        SpannableString text = new SpannableString(hint);
        text.setSpan(new AbsoluteSizeSpan(sizeSp, true), 0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        input.setHint(text);
    }

    public static void setupProtocolText(Activity activity, TextView view) {
        view.setText("登录即表示同意《用户协议》和《隐私政策》");
    }

    /** Whether the screen point lies inside the view. */
    public static boolean isTouchInView(View view, float rawX, float rawY) {
        if (view == null) {
            return false;
        }
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return rawX >= at[0] && rawX <= at[0] + view.getWidth() && rawY >= at[1] && rawY <= at[1] + view.getHeight();
    }

    /** This phone logs in by code: asks to switch to the code login, which the action does. */
    public static void showSwitchVerifyLoginDialog(Activity activity, Action onSwitch) {
        new AlertDialog.Builder(activity).setMessage("该手机号尚未设置密码，请使用验证码登录")
                .setNegativeButton("取消", null)
                .setPositiveButton("验证码登录", (d, w) -> onSwitch.call()).show();
    }
}
