/*
 * Runs a base screen for changing a password. It binds the account, old password, verification
 * code, new password and repeat-password fields, and keeps the confirm, get-code and clear buttons
 * in step with those fields through one text watcher per field. Subclasses supply onGetVerifyCode
 * and onConfirmModify, and may override getLayoutId, onAccountValid and isVerifyCodeEnabled. A
 * 60-second countdown starts when a code is requested and drives the get-code button's label and
 * enabled state through timerCallback and updateVerifyCodeButton. Validation failures are shown as
 * dialog messages, and checkPasswords gives subclasses one check of the new and repeated password
 * before they submit.
 */
package com.baidu.homework.activity.user.passport;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.baidu.homework.activity.user.PausableCountDownTimer;
import com.baidu.homework.activity.user.livecommon.base.BaseUserActivity;
import com.baidu.homework.common.net.ApiResponse;
import com.baidu.homework.common.ui.dialog.DialogEvents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.usercenter.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 修改密码 基类
 */
public abstract class BaseModifyActivity extends BaseUserActivity {

    /**
     * Robust patch hook passed to every PatchProxy.proxy call below. When a patch is installed for
     * a method, proxy runs the patch and reports isSupported, and the method returns at once (or
     * returns the patch's result) without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    protected EditText accountEdit;
    protected EditText passwordEdit;
    protected EditText newPassEdit;
    protected EditText repeatPasswordEdit;
    protected EditText verifyCodeEdit;

    /**
     * Each clear button is shown while its field has text and hidden when the field is emptied,
     * either by its watcher or by clicking the button.
     */
    View clearAccountButton;
    View clearPasswordButton;
    protected Button clearNewPassButton;
    protected Button clearRepassButton;

    protected Button getVerifyCodeButton;

    protected View confirmButton;

    protected DialogEvents dialog;
    protected LinearLayout ensurePassLayout1;
    protected LinearLayout ensurePassLayout2;
    protected View accountPasswordLayout;
    protected View accountLayout;
    protected View accountVerifyCodeLayout;

    /**
     * Read by the account watcher: when true, a valid account calls onAccountValid instead of
     * enabling the get-code button. This class never sets it, so it stays false unless a subclass
     * changes it.
     */
    protected boolean needPasswordCheck;

    /**
     * Counts down 60 seconds in 1-second ticks after a code is requested; while it runs, the
     * account watcher and updateVerifyCodeButton keep the get-code button disabled.
     */
    PausableCountDownTimer verifyCodeTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3978,
                new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because every findViewById there looks inside
        // it.
        setContentView(getLayoutId());
        // Built before initViews so the account watcher can query it, and never cleared
        // afterwards; onDestroy and onModifyResponse call it without a null check.
        verifyCodeTimer = new PausableCountDownTimer(1000 * 60, 1000);
        verifyCodeTimer.setListener(timerCallback);
        initViews();
        dialog = new DialogEvents();
    }

    /**
     * 设置页面 layout
     */
    public int getLayoutId() {
        // An overriding layout must contain every id looked up in initViews, because most of those
        // lookups are dereferenced straight away and a missing view would throw.
        return R.layout.passport_activity_modify_password;
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3979, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3980, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
    }

    /**
     * Looks up all views and wires watchers and click handlers; called from onCreate after
     * setContentView and after the timer exists.
     */
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3981, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ensurePassLayout1 = (LinearLayout) findViewById(R.id.ensurepass1);
        ensurePassLayout2 = (LinearLayout) findViewById(R.id.ensurepass2);

        accountPasswordLayout = findViewById(R.id.account_password_layout);
        accountLayout = findViewById(R.id.account_layout);
        accountVerifyCodeLayout = findViewById(R.id.account_verify_code_layout);

        accountEdit = (EditText) findViewById(R.id.account);
        accountEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 3988, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // With account text present, the get-code button is enabled only for a valid
                // account while no countdown runs. Typing during a countdown therefore cannot
                // re-enable it early.
                if (!TextUtils.isEmpty(accountEdit.getText())) {
                    clearAccountButton.setVisibility(View.VISIBLE);

                    if (AccountValidator.isValidAccount(accountEdit.getText().toString())
                            && verifyCodeTimer != null && !verifyCodeTimer.isRunning()) {

                        if (needPasswordCheck) {
                            onAccountValid();
                        } else {
                            getVerifyCodeButton.setEnabled(true);
                        }

                    } else {
                        getVerifyCodeButton.setEnabled(false);
                    }
                    // Confirm is enabled when account, old password and code are filled, or when
                    // account and code are filled and the password field is not shown, for layouts
                    // that hide it. Neither case disables confirm here, so a button enabled
                    // earlier stays enabled.
                    if (!TextUtils.isEmpty(accountEdit.getText())
                            && !TextUtils.isEmpty(passwordEdit.getText())
                            && !TextUtils.isEmpty(verifyCodeEdit.getText())) {
                        confirmButton.setEnabled(true);
                    } else if (!TextUtils.isEmpty(accountEdit.getText())
                            && !TextUtils.isEmpty(verifyCodeEdit.getText()) && !passwordEdit.isShown()) {
                        confirmButton.setEnabled(true);
                    }
                } else {
                    // An empty account disables both actions at once, whatever the other fields
                    // hold.
                    clearAccountButton.setVisibility(View.GONE);
                    getVerifyCodeButton.setEnabled(false);
                    confirmButton.setEnabled(false);
                }
            }
        });

        passwordEdit = (EditText) findViewById(R.id.account_password);
        passwordEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 3989, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Uses the same three-field rule as the account watcher but without the
                // hidden-password case. Emptying the old password always disables confirm.
                if (!TextUtils.isEmpty(passwordEdit.getText())) {
                    clearPasswordButton.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(accountEdit.getText())
                            && !TextUtils.isEmpty(passwordEdit.getText())
                            && !TextUtils.isEmpty(verifyCodeEdit.getText())) {
                        confirmButton.setEnabled(true);
                    }
                } else {
                    clearPasswordButton.setVisibility(View.GONE);
                    confirmButton.setEnabled(false);
                }
            }
        });

        verifyCodeEdit = (EditText) findViewById(R.id.verifycode);
        verifyCodeEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 3990, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Unlike the other watchers, this one disables confirm whenever neither enabling
                // case holds, so clearing the code always blocks submitting.
                if (!TextUtils.isEmpty(accountEdit.getText())
                        && !TextUtils.isEmpty(passwordEdit.getText())
                        && !TextUtils.isEmpty(verifyCodeEdit.getText())) {
                    confirmButton.setEnabled(true);
                } else if (!TextUtils.isEmpty(accountEdit.getText())
                        && !TextUtils.isEmpty(verifyCodeEdit.getText()) && !passwordEdit.isShown()) {
                    confirmButton.setEnabled(true);
                } else {
                    confirmButton.setEnabled(false);
                }
            }
        });
        newPassEdit = (EditText) findViewById(R.id.edit_pass);
        clearNewPassButton = (Button) findViewById(R.id.clear_newpass);
        newPassEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 3991, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (!TextUtils.isEmpty(newPassEdit.getText())) {
                    clearNewPassButton.setVisibility(View.VISIBLE);
                    // The new-password flow needs account, code, new password and repeat filled;
                    // the old password field is not consulted here.
                    if (!TextUtils.isEmpty(repeatPasswordEdit.getText())
                            && !TextUtils.isEmpty(accountEdit.getText())
                            && !TextUtils.isEmpty(verifyCodeEdit.getText())
                            && !TextUtils.isEmpty(newPassEdit.getText())) {
                        confirmButton.setEnabled(true);
                    }
                } else {
                    clearNewPassButton.setVisibility(View.GONE);
                    confirmButton.setEnabled(false);
                }
            }
        });
        newPassEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (PatchProxy.proxy(new Object[]{v, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3992,
                        new Class[]{View.class, boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Nothing happens on gaining focus.
                if (hasFocus) { // 获得焦点

                } else { // 失去焦点
                    // Validation runs on leaving the field, and only if it has text, so passing
                    // through it empty shows no message. The boolean result is ignored; only the
                    // dialog informs the user.
                    EditText edit = (EditText) v;
                    if (!TextUtils.isEmpty(edit.getText().toString())) {
                        checkNewPassword(edit.getText().toString());
                    }
                }
            }
        });

        clearRepassButton = (Button) findViewById(R.id.clear_renewpass);
        repeatPasswordEdit = (EditText) findViewById(R.id.edit_repass);
        repeatPasswordEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 3993, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Mirrors the new-password watcher with the two fields swapped, so either field
                // completing the set can enable confirm.
                if (!TextUtils.isEmpty(repeatPasswordEdit.getText())) {
                    clearRepassButton.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(repeatPasswordEdit.getText())
                            && !TextUtils.isEmpty(accountEdit.getText())
                            && !TextUtils.isEmpty(verifyCodeEdit.getText())
                            && !TextUtils.isEmpty(newPassEdit.getText())) {
                        confirmButton.setEnabled(true);
                    }
                } else {
                    clearRepassButton.setVisibility(View.GONE);
                    confirmButton.setEnabled(false);
                }
            }
        });

        confirmButton = findViewById(R.id.modify_confirm);
        // Starts disabled until a watcher sees the required fields filled.
        confirmButton.setEnabled(false);
        confirmButton.setOnClickListener(clickListener);

        getVerifyCodeButton = (Button) findViewById(R.id.change_verifycode);
        // Starts disabled until the account watcher sees a valid account.
        getVerifyCodeButton.setEnabled(false);
        getVerifyCodeButton.setOnClickListener(clickListener);

        clearAccountButton = findViewById(R.id.clear_account);
        clearAccountButton.setOnClickListener(clickListener);

        clearPasswordButton = findViewById(R.id.account_clear_password);
        clearPasswordButton.setOnClickListener(clickListener);

        clearNewPassButton = (Button) findViewById(R.id.clear_newpass);
        clearNewPassButton.setOnClickListener(clickListener);

        clearRepassButton = (Button) findViewById(R.id.clear_renewpass);
        clearRepassButton.setOnClickListener(clickListener);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3994, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            int id = v.getId();
            if (id == R.id.modify_confirm) {
                onConfirmModify();
            } else if (id == R.id.change_verifycode) {
                // A subclass can veto the request here before the countdown starts.
                if (!isVerifyCodeEnabled()) {
                    return;
                }
                // The countdown starts before the subclass sends its request, so the button
                // switches to the countdown label and the account watcher will not re-enable it.
                verifyCodeTimer.startTimer();
                onGetVerifyCode();
            } else if (id == R.id.clear_account) {
                if (accountEdit != null) {
                    // Emptying the text also fires the account watcher, which hides this button
                    // and disables both the get-code and confirm buttons.
                    accountEdit.setText("");
                    v.setVisibility(View.GONE);
                }
            } else if (id == R.id.account_clear_password) {
                if (passwordEdit != null) {
                    // Emptying the text fires the password watcher, which also disables confirm.
                    passwordEdit.setText("");
                    v.setVisibility(View.GONE);
                }
            } else if (id == R.id.clear_newpass) {
                if (newPassEdit != null) {
                    newPassEdit.setText("");
                    v.setVisibility(View.GONE);
                }
            } else if (id == R.id.clear_renewpass) {
                if (repeatPasswordEdit != null) {
                    repeatPasswordEdit.setText("");
                    v.setVisibility(View.GONE);
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3982, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Stops a countdown still running when the screen is destroyed; a finished or
        // never-started timer is left alone.
        if (verifyCodeTimer.isRunning()) {
            verifyCodeTimer.stopTimer();
        }
    }

    /**
     * 点击获取验证码
     */
    public abstract void onGetVerifyCode();

    /**
     * 点击提交按钮
     */
    public abstract void onConfirmModify();

    /**
     * Called by subclasses with the result of a modify request, and shows the response's error
     * message. The response must carry a non-null error.
     */
    public void onModifyResponse(ApiResponse response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 3983, new Class[]{ApiResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        // Passing 0 fails the countdown branch of updateVerifyCodeButton, so the label returns to
        // the get-code text and the button is re-enabled if the account is valid. This lets the
        // user request a new code at once.
        verifyCodeTimer.stopTimer();
        updateVerifyCodeButton(0);
        DialogEvents.showMessage(this, response.getError().getMessage(), false);
    }

    /**
     * Routes each countdown tick and its finish into updateVerifyCodeButton; a finish is treated
     * as 0 milliseconds remaining.
     */
    PausableCountDownTimer.TimerCallback timerCallback = new PausableCountDownTimer.TimerCallback() {

        @Override
        public void onTimerFinished() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3995, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            updateVerifyCodeButton(0);
        }

        @Override
        public void onTimerTick(long millisUntilFinished) {
            if (PatchProxy.proxy(new Object[]{new Long(millisUntilFinished)}, this, changeQuickRedirect, false, 3996, new Class[]{long.class}, Void.TYPE).isSupported) {
                return;
            }
            updateVerifyCodeButton(millisUntilFinished);
        }
    };

    /**
     * Shows the remaining seconds while counting, and otherwise restores the default label.
     */
    void updateVerifyCodeButton(long millisUntilFinished) {
        if (PatchProxy.proxy(new Object[]{new Long(millisUntilFinished)}, this, changeQuickRedirect, false, 3984, new Class[]{long.class}, Void.TYPE).isSupported) {
            return;
        }
        if (getVerifyCodeButton != null) {
            // Example: a tick at 45300 ms gives 45300 / 1000 = 45 in the label, with the button
            // disabled.
            if (verifyCodeTimer.isRunning() && millisUntilFinished > 0) {
                getVerifyCodeButton.setEnabled(false);
                getVerifyCodeButton.setText(getString(R.string.passport_verify_code_remaining_time,
                        millisUntilFinished / 1000));
            } else if (accountEdit != null) {
                // Enables the button only for a valid account; an invalid one leaves its enabled
                // state as it was, while the label is still reset.
                if (AccountValidator.isValidAccount(accountEdit.getText().toString())) {
                    getVerifyCodeButton.setEnabled(true);
                }
                getVerifyCodeButton.setText(getString(R.string.passport_get_verify_code));
            }
        }
    }

    /**
     * Empty hook, called instead of enabling get-code when needPasswordCheck is true and the
     * account is valid.
     */
    public void onAccountValid() {

    }

    /**
     * Returns true only if the new password passes checkNewPassword, the repeat is non-empty and
     * the two are equal. Each failing step shows its own message and stops the checks, so at most
     * one message is shown. A null newPass fails in checkNewPassword before equals is reached.
     */
    public boolean checkPasswords(String newPass, String rePass) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{newPass, rePass}, this, changeQuickRedirect, false, 3985, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (!checkNewPassword(newPass)) {
            return false;
        }
        if (TextUtils.isEmpty(rePass)) {
            DialogEvents.showMessage(this, "确认密码不能为空", false);
            return false;
        } else if (!newPass.equals(rePass)) {
            DialogEvents.showMessage(this, "亲，两次密码填的不一致哦~", false);
            return false;
        }
        return true;
    }

    /**
     * Shows a message and returns false for an empty password, a wrong length or a failed pattern
     * match; otherwise returns true.
     */
    private boolean checkNewPassword(String newPass) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{newPass}, this, changeQuickRedirect, false, 3986, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (TextUtils.isEmpty(newPass)) {
            DialogEvents.showMessage(this, "新密码不能为空", false);
            return false;
        } else if (newPass.length() < 8 || newPass.length() > 14) {
            DialogEvents.showMessage(this, "密码长度要多于8位，少于14位哦~", false);
            return false;
        } else {
            String pattern = "^(?!\\d+$)(?![a-zA-Z]+$)(?!([^\\u4E00-\\uFFFF\\s\\w]|_)+$)([^\\u4E00-\\uFFFF\\s]){8,14}$";
            Pattern p = Pattern.compile(pattern);
            Matcher m = p.matcher(newPass);
            if (!m.matches()) {
                DialogEvents.showMessage(this, "密码要至少包含字母、数字、符号中的2种", false);
                return false;
            }
            return true;
        }
    }

    /**
     * Hook checked before a code request; true by default, so the request always goes ahead unless
     * a subclass overrides it.
     */
    public boolean isVerifyCodeEnabled() {
        return true;
    }
}
