/*
 * Login screen that takes a phone number and then either requests a verification code or logs in
 * with a password, switching between the two modes on one layout. The factory methods pack extras,
 * and onCreate reads back the force-login flag, the input type and the mode before wiring views
 * and listeners. A text watcher spaces the number as 3-4-4 digits, so 13 characters means a full
 * 11-digit number. The action button is enabled only at that length, and in password mode only
 * once the password also has at least 6 characters. A tap on the button queries the phone status
 * through ApiCore: verification mode opens UserPassportNewActivity with request 99, while password
 * mode either offers to switch modes or sends the session login. Results from that page and from
 * the Tencent SDK come back through onActivityResult.
 */
package com.syronix.suyang.newpassport;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.baidu.homework.base.Action;
import com.baidu.homework.base.Callback;
import com.baidu.homework.common.net.ErrorCode;
import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.statistics.StatisticsLogger;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.baidu.homework.common.utils.HashUtil;
import com.baidu.homework.common.utils.InputMethodUtil;
import com.baidu.homework.common.utils.PreferenceUtils;
import com.tencent.connect.common.Constants;
import com.tencent.tauth.Tencent;
import com.syronix.suyang.base.CompatTitleActivity;
import com.syronix.suyang.common.LoginPreference;
import com.syronix.suyang.lib_base_login_biz.R;
import com.syronix.suyang.login.LoginErrorCode;
import com.syronix.suyang.login.UserManager;
import com.syronix.suyang.util.KeyboardUtil;
import com.syronix.suyang.util.LoginViewUtil;
import com.syronix.suyang.widget.ThirdLoginModeView;
import com.syronix.suyang.widget.ToastUtil;
import com.dradenor.api.ApiCore;
import com.dradenor.api.entity.CheckPhoneStatus;
import com.dradenor.api.entity.CommonStatus;

/**
 * 获取验证码+密码登录页面（新）
 */
public class ChoiceLoginModeNewActivity extends CompatTitleActivity implements View.OnClickListener, ThirdLoginModeView.UploadInfoListener {
    private ImageView passwordEyeView;            // 显示/隐藏密码图标
    private ImageView phoneDeleteView;            // 删除手机号图标
    private ImageView passwordDeleteView;         // 删除密码图标
    private EditText phoneNumberInput;            // 手机号编辑框
    private EditText passwordInput;               // 密码编辑框
    private RelativeLayout passwordLayout;        // 密码布局容器
    ThirdLoginModeView loginModeView;             // 第三方登录组件
    /**
     * showEntry flag from the last status with loginType 1; it is reused when a later status has a
     * loginType other than 1, 2 or 3.
     */
    boolean entryShown;
    /**
     * Also handed to the third-party login view in initViews; loginWithPassword uses it for its
     * waiting dialog.
     */
    DialogUtil dialogUtil = new DialogUtil();
    private TextView phoneEnterView;              // 登录按钮
    /**
     * Latest status or login request. A new request first cancels this one, so only the newest
     * callbacks arrive.
     */
    Request<?> pendingRequest;
    private TextView skipButton;
    private CheckBox agreeCheckBox;
    private TextView bottomHintView;
    private TextView forgotPasswordView;
    private TextView hintContentView;             // 登录模式提示
    /**
     * Overwritten in readIntentExtras, where a missing INPUT_LOGIN_TYPE extra gives false, so this
     * true value lasts only until onCreate.
     */
    private boolean verifyLoginMode = true;    //true 手机号+验证码登录   false 手机号+密码登录
    /**
     * Starts as agreed and flips on each checkbox click; checkAgreement reads it before any phone
     * request.
     */
    private boolean agreeProtocol = true;    //是否同意隐私协议
    private boolean forceLogin;
    /**
     * Set to 1, 2 or 3 by the short factories or passed through by the full one, and defaults to 1
     * when absent. onActivityResult acts only on these three values.
     */
    private int inputType;
    /**
     * Static, so the length last seen by the phone formatter is shared by every instance of this
     * activity; it is compared with the new length to tell deleting from typing.
     */
    static int previousTextLength;
    boolean isDeleting = false;
    public static String sLastPhone = "";

    /**
     * 启动方法
     */
    public static Intent createIntent(Context context, String phoneNumber) {
        // INPUT_LOGIN_TYPE is not set here, so this page opens in password mode with input type 1.
        Intent it = new Intent(context, ChoiceLoginModeNewActivity.class);
        it.putExtra("INPUT_HINT", phoneNumber);
        it.putExtra("INPUT_STYLE_TYPE", 1);
        it.putExtra("INPUT_TYPE", 1);
        return it;
    }

    /**
     * The only factory that sets INPUT_LOGIN_TYPE, so only its callers can open the page in
     * verification-code mode.
     */
    public static Intent createIntent(Context context, String phoneNumber, boolean isForceLogin, String from, int whichOnePage, int inputType, boolean verifyLogin) {
        Intent it = new Intent(context, ChoiceLoginModeNewActivity.class);
        it.putExtra("INPUT_HINT", phoneNumber);
        it.putExtra("INPUT_STYLE_TYPE", whichOnePage);
        it.putExtra("INPUT_TYPE", inputType);
        it.putExtra("INPUT_FROM", from);
        it.putExtra("INPUT_IS_FORCE_LOGIN", isForceLogin);

        it.putExtra("INPUT_LOGIN_TYPE", verifyLogin);

        return it;
    }

    public static Intent createForceLoginIntent(Context context, boolean isForceLogin) {
        // Input type 2. The force-login flag decides whether the skip button replaces the back
        // button.
        Intent it = new Intent(context, ChoiceLoginModeNewActivity.class);
        it.putExtra("INPUT_IS_FORCE_LOGIN", isForceLogin);
        it.putExtra("INPUT_STYLE_TYPE", 1);
        it.putExtra("INPUT_TYPE", 2);
        return it;
    }

    public static Intent createFromIntent(Context context, String from) {
        // Input type 3, and no force-login flag, so the back button stays and skip is hidden.
        Intent it = new Intent(context, ChoiceLoginModeNewActivity.class);
        it.putExtra("INPUT_FROM", from);
        it.putExtra("INPUT_STYLE_TYPE", 1);
        it.putExtra("INPUT_TYPE", 3);
        return it;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_choice_login_mode_new);
        setSwapBackEnabled(false);

        // Order matters: updateSkipVisibility, called inside initViews, needs both skipButton from
        // setupTitleBar and forceLogin from readIntentExtras.
        setupTitleBar();
        readIntentExtras();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just on creation.
        loginModeView.checkWeChatLogin();
    }

    private void setupTitleBar() {
        // 不展示标题，右上角放置跳过登录按钮。
        setTitleText("");
        setTitleLineVisible(false);
        // The title bar's right text view becomes the skip button; updateSkipVisibility decides
        // later whether it shows.
        skipButton = getTitleBar().getRightTextView();
        skipButton.setText("跳过");
        skipButton.setOnClickListener(this::onSkipClicked);
    }

    private void onSkipClicked(View v) {
        StatisticsLogger.onEvent("JC_N16_1_2");
        Intent intent = new Intent();
        intent.putExtra("IS_SKIP", true);
        // Result code 12345 with IS_SKIP true, distinct from the 202 passed back in
        // onActivityResult.
        setResult(12345, intent);
        finish();
    }

    private void readIntentExtras() {
        //是否强制登录
        forceLogin = getIntent().getBooleanExtra("INPUT_IS_FORCE_LOGIN", false);
        inputType = getIntent().getIntExtra("INPUT_TYPE", 1);

        // true means verification-code mode; a missing extra means password mode.
        verifyLoginMode = getIntent().getBooleanExtra("INPUT_LOGIN_TYPE", false);

    }

    private void initViews() {
        loginModeView = findViewById(R.id.third_login_mode_view);
        phoneNumberInput = findViewById(R.id.passport_phone_number_input_edit);
        phoneDeleteView = findViewById(R.id.passport_phone_number_input_delete);
        passwordInput = findViewById(R.id.passport_password_input_view);
        passwordDeleteView = findViewById(R.id.password__input_delete);
        passwordEyeView = findViewById(R.id.passport_phone_number_input_eye);
        hintContentView = findViewById(R.id.tv_hint_content);
        phoneEnterView = findViewById(R.id.tv_phone_enter);
        forgotPasswordView = findViewById(R.id.tv_unthink_password);
        passwordLayout = findViewById(R.id.password_layout);
        bottomHintView = findViewById(R.id.tv_bottom_hint_content);
        agreeCheckBox = findViewById(R.id.checkbox_selector);
        // The checkbox is forced visible whatever the layout says.
        agreeCheckBox.setVisibility(View.VISIBLE);
        agreeCheckBox.setOnClickListener(this::toggleAgreement);
        loginModeView.setUploadInfoListener(this);
        forgotPasswordView.setOnClickListener(this);
        passwordEyeView.setOnClickListener(this);
        phoneEnterView.setOnClickListener(this);
        phoneNumberInput.setInputType(InputType.TYPE_CLASS_PHONE); //输入手机号
        loginModeView.setDialogUtil(dialogUtil);
        loginModeView.setFrom(0);
        initInputListeners();
        LoginViewUtil.setHintTextSize(phoneNumberInput, "输入手机号码", 16);
        LoginViewUtil.setHintTextSize(passwordInput, getString(R.string.passport_input_password_hint), 16);
        LoginViewUtil.setupProtocolText(this, bottomHintView);
        // Reads forceLogin, which readIntentExtras has already set.
        updateSkipVisibility();
        // Hands the starting mode to the third-party view. Later mode changes come back through
        // onVerifyLoginChanged, which rebuilds this page's UI.
        loginModeView.setVerifyLogin(verifyLoginMode);

    }

    /**
     * 切换隐私协议同意状态
     */
    private void toggleAgreement(View v) {
        // Flips the local flag and mirrors it into the third-party view, so its own login buttons
        // apply the same consent.
        agreeProtocol = !agreeProtocol;
        //通知第三方登录组件更新隐私协议同意状态
        loginModeView.setAgreePortocol(agreeProtocol);
    }

    /**
     * 手机号与密码输入框初始化
     */
    private void initInputListeners() {
        addTextWatchers();

        phoneDeleteView.setOnClickListener(this::clearPhoneInput);

        passwordDeleteView.setOnClickListener(this::clearPasswordInput);

        phoneNumberInput.setOnFocusChangeListener(this::onPhoneFocusChanged);

        passwordInput.setOnFocusChangeListener(this::onPasswordFocusChanged);
    }

    /**
     * 清空手机号输入内容
     */
    private void clearPhoneInput(View v) {
        phoneNumberInput.setText("");
    }

    /**
     * 清空密码输入内容
     */
    private void clearPasswordInput(View v) {
        passwordInput.setText("");
    }

    /**
     * 手机号输入框的焦点变化处理
     */
    private void onPhoneFocusChanged(View v, boolean hasFocus) {
        // The delete icon shows only while the field is focused and non-empty. The text watcher
        // also shows it for any non-empty text, even when the field is unfocused.
        if (hasFocus && !TextUtils.isEmpty(phoneNumberInput.getText())) {
            phoneDeleteView.setVisibility(View.VISIBLE);
        } else {
            phoneDeleteView.setVisibility(View.GONE);
        }
    }

    /**
     * 密码输入框的焦点变化处理
     */
    private void onPasswordFocusChanged(View v, boolean hasFocus) {

        if (hasFocus && !TextUtils.isEmpty(passwordInput.getText())) {
            passwordDeleteView.setVisibility(View.VISIBLE);
        } else {
            passwordDeleteView.setVisibility(View.GONE);
        }
    }


    /**
     * 更新登录UI状态（验证码登录/密码登录）
     */
    private void updateLoginUi() {
        if (verifyLoginMode) {//验证码登录
            phoneEnterView.setText("获取验证码");
            hintContentView.setText("若该手机号未注册，我们将自动为您注册");
            forgotPasswordView.setVisibility(View.GONE);
            passwordLayout.setVisibility(View.GONE);
            // 13 characters is 11 digits plus the two spaces the formatter inserts, for example
            // 12345678901 becomes "123 4567 8901".
            if (phoneNumberInput.getText().toString().length() >= 13) {
                phoneEnterView.setEnabled(true);
            } else {
                phoneEnterView.setEnabled(false);
            }
        } else {//密码登录
            phoneEnterView.setText("登录");
            hintContentView.setText("请输入密码直接登录");
            forgotPasswordView.setVisibility(View.VISIBLE);
            passwordLayout.setVisibility(View.VISIBLE);
            // Password mode needs the full number and also a password of at least 6 characters.
            if (phoneNumberInput.getText().toString().length() >= 13 && passwordInput.getText().length() >= 6) {
                phoneEnterView.setEnabled(true);
            } else {
                phoneEnterView.setEnabled(false);
            }
        }

        // A prefilled number locks the field with no focus and no cursor, and hides its delete
        // icon; dispatchTouchEvent unlocks it when the field is tapped. An empty field instead
        // takes focus and opens the keyboard.
        if (!TextUtils.isEmpty(phoneNumberInput.getText())) {
            phoneNumberInput.setFocusable(false);
            phoneNumberInput.setCursorVisible(false);
            phoneNumberInput.setFocusableInTouchMode(false);
            phoneDeleteView.setVisibility(View.GONE);
        } else {
            phoneNumberInput.requestFocus();
            phoneNumberInput.setFocusable(true);
            phoneNumberInput.setCursorVisible(true);
            phoneNumberInput.setFocusableInTouchMode(true);
            KeyboardUtil.showKeyboard(phoneNumberInput, this);
            // Keeps the soft keyboard visible and pans the window instead of resizing it.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }

    }

    /**
     * 根据配置更新跳过按钮可见性
     */
    private void updateSkipVisibility() {
        // Force login swaps the back button for skip, so the user can only skip or log in; each
        // such showing logs a statistics event.
        getTitleBar().getLeftButton().setVisibility(forceLogin ? View.GONE : View.VISIBLE);
        skipButton.setVisibility(forceLogin ? View.VISIBLE : View.GONE);
        if (forceLogin) {
            StatisticsLogger.onEvent("JC_N16_1_1");
        }
    }

    /**
     * 添加文本变化监听器
     */
    private void addTextWatchers() {
        phoneNumberInput.addTextChangedListener(new TextWatcher() {
            // Per-edit state: lengths and space counts captured in beforeTextChanged and
            // onTextChanged are read in afterTextChanged of the same edit.
            private int lastLength = 0;
            private int currentLength = 0;
            private boolean lengthChanged = true;
            private int spaceCountBefore = 0;
            private int spaceCountAfter = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Spaces are counted before the edit so that, after reformatting, the cursor can
                // move by the number of spaces added.
                lastLength = s.length();
                spaceCountBefore = 0;
                for (int i = 0; i < s.toString().length(); i++) {
                    if (s.charAt(i) == ' ') {
                        spaceCountBefore++;
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                currentLength = s.length();
                // Reformatting runs only when the length changed and is over 3. A same-length
                // replacement, or a short entry such as "123", is left as typed.
                if (currentLength != lastLength && currentLength > 3) {
                    lengthChanged = true;
                } else {
                    lengthChanged = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                //手机号输入框添加文本的时候，判断输入框是否可以删除
                if (currentLength > 0) {
                    phoneDeleteView.setVisibility(View.VISIBLE);
                } else {
                    phoneDeleteView.setVisibility(View.GONE);
                }

                //根据登录方式判断登录按钮是否可用
                if (verifyLoginMode) {//如果是手机号+验证码登录
                    if (currentLength >= 13) {
                        phoneEnterView.setEnabled(true);
                    } else {
                        phoneEnterView.setEnabled(false);
                    }

                } else {  //如果是手机号+密码登录
                    // Same thresholds as updateLoginUi, rechecked on every phone edit.
                    if (currentLength >= 13 && passwordInput.getText().length() >= 6) {
                        phoneEnterView.setEnabled(true);
                    } else {
                        phoneEnterView.setEnabled(false);
                    }
                }

                if (lengthChanged) {
                    // A shorter text than the last formatted length counts as deleting; this picks
                    // the direction for the cursor step over a space below.
                    if (currentLength - previousTextLength < 0) {
                        isDeleting = true;
                    } else {
                        isDeleting = false;
                    }
                    previousTextLength = currentLength;
                    int index = phoneNumberInput.getSelectionEnd();
                    // Spaces are stripped and re-inserted from scratch, so pasted or mid-text
                    // edits are normalised the same way as typing at the end.
                    String digits = s.toString().replaceAll(" ", "");
                    StringBuffer strBuffer = new StringBuffer(digits);
                    // temp is the number of spaces already inserted plus one, so i + temp lands
                    // right after digit i. For 12345678901, i=2 inserts at 3 to give "123
                    // 45678901", then i=6 inserts at 8 to give "123 4567 8901"; digits past 11 get
                    // no further spaces.
                    int temp = 1;
                    spaceCountAfter = 0;
                    for (int i = 0; i < digits.length(); i++) {
                        if (i == 2) {
                            strBuffer.insert(i + temp, " ");
                            temp++;
                            spaceCountAfter++;
                        } else if (i == 6) {
                            strBuffer.insert(i + temp, " ");
                            temp++;
                            spaceCountAfter++;
                        }
                    }
                    String reStr = strBuffer.toString();
                    // With exactly 3 or 7 digits the new space would trail the text. Deleting the
                    // 4th digit of "123 4" leaves "123 ", whose digits "123" format to "123 ",
                    // which is trimmed to "123" with the space count lowered to match.
                    if (reStr.endsWith(" ")) {
                        reStr = reStr.substring(0, reStr.length() - 1);
                        spaceCountAfter--;
                    }

                    // Editable.replace notifies this same watcher again before returning, so a
                    // nested pass runs on the reformatted text.
                    s.replace(0, s.length(), reStr);

                    // Moves the cursor past newly added spaces. Typing a 4th digit after "123"
                    // gives a cursor at 4 with 0 spaces before and 1 after, so the cursor goes to
                    // 5, the end of "123 4".
                    if (spaceCountAfter > spaceCountBefore) {//字符串增加，光标后移
                        index = index + (spaceCountAfter - spaceCountBefore);
                    }

                    // Clamps the cursor into 0..length before it is used as an index below.
                    if (index > s.length()) {//光标越界
                        index = s.length();
                    } else if (index < 0) {
                        index = 0;
                    }

                    // A cursor sitting just after a space steps back over it when deleting and
                    // forward when typing. Trailing spaces are trimmed, so a space is never last
                    // and index + 1 stays within the text.
                    if (index > 1 && s.charAt(index - 1) == ' ') {//光标前一个字符是空格，光标去掉空格
                        if (isDeleting) {
                            index--;
                        } else {
                            index++;
                        }
                    }

                    phoneNumberInput.setSelection(index);

                    // Cleared so that only a later real length change triggers another reformat.
                    lengthChanged = false;
                }
            }
        });

        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String etContent = s == null ? null : s.toString();
                // Uses the same 6-character and 13-character thresholds as password mode, and does
                // not look at verifyLoginMode.
                if (etContent == null || etContent.length() < 6 || phoneNumberInput.getText().length() < 13) {
                    phoneEnterView.setEnabled(false);
                } else {
                    phoneEnterView.setEnabled(true);
                }
                if (etContent == null || etContent.length() <= 0) {
                    passwordDeleteView.setVisibility(View.GONE);
                } else {
                    passwordDeleteView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 检查是否同意协议
     */
    private boolean checkAgreement() {
        // Shows a toast when consent is off; callers must stop on a false result.
        if (!agreeProtocol) {
            ToastUtil.showToast("同意下方协议才可继续登录哦~");
        }
        return agreeProtocol;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_unthink_password) {
            String phoneStr = phoneNumberInput.getText().toString().replaceAll(" ", "");
        } else if (id == R.id.tv_phone_enter) {{
            // Consent is checked before the phone is locked or any request is sent.
            if (!checkAgreement()) {
                return;
            }
            checkPhoneStatus2();
        }
        } else if (id == R.id.passport_phone_number_input_eye) {{
            // Compares by identity with the shared PasswordTransformationMethod instance to decide
            // which state the field is in.
            if (passwordInput.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
                //  如果是密文，改为明文、修改图标状态
                passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                passwordEyeView.setImageResource(R.drawable.login_activity_choice_mode_open_eye);
            } else {
                //  如果是明文，改为暗文、修改图标状态
                passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                passwordEyeView.setImageResource(R.drawable.login_activity_choice_mode_close_eye);
            }
            // Changing the transformation method moves the cursor, so it is put back at the end.
            passwordInput.setSelection(passwordInput.getText().length());//将光标放在输入框末尾
        }}

        //对其他action不做处理
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // Raw screen coordinates are passed to LoginViewUtil.isTouchInView for both fields.
        float x = event.getRawX();
        float y = event.getRawY();

        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (LoginViewUtil.isTouchInView(phoneNumberInput, x, y)) {
                phoneNumberInput.setFocusable(true);
                phoneNumberInput.setFocusableInTouchMode(true);
                phoneNumberInput.setCursorVisible(true);
                KeyboardUtil.showKeyboard(phoneNumberInput, this);
            } else if (LoginViewUtil.isTouchInView(passwordInput, x, y)) {
                passwordInput.setFocusable(true);
                passwordInput.setFocusableInTouchMode(true);
                passwordInput.setCursorVisible(true);
                KeyboardUtil.showKeyboard(passwordInput, this);
            } else {
                // A tap outside both fields locks them again and hides the keyboard, matching the
                // locked state updateLoginUi sets for a prefilled number.
                phoneNumberInput.setFocusable(false);
                phoneNumberInput.setCursorVisible(false);
                phoneNumberInput.setFocusableInTouchMode(false);
                passwordInput.setFocusable(false);
                passwordInput.setCursorVisible(false);
                passwordInput.setFocusableInTouchMode(false);
                InputMethodUtil.hideInputMethod(this);
            }
        }
        // The event is always passed on, so taps still reach buttons and the fields themselves.
        return super.dispatchTouchEvent(event);
    }

    /**
     * 查询手机号状态，再按登录方式继续
     */
    private void checkPhoneStatus2() {
        // The phone field stays disabled while the request runs; each callback path re-enables it,
        // in password mode only once the login request returns.
        phoneNumberInput.setEnabled(false);
        final String phone = phoneNumberInput.getText().toString().replaceAll(" ", "");
        // Cancelling the older request keeps two taps from producing two navigations.
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
        pendingRequest = ApiCore.getInstance().checkPhoneStatus(this, phone, new Callback<CheckPhoneStatus>() {
            @Override
            public void callback(CheckPhoneStatus checkPhoneStatus) {
                onCheckPhoneStatus(checkPhoneStatus);
            }

            public void onCheckPhoneStatus(CheckPhoneStatus checkPhoneStatus) {
                // The mode is read when the response arrives, not when the request is sent.
                if (verifyLoginMode) {
                    //如果是手机号+验证码登录
                    navigateByLoginType(checkPhoneStatus, phone);
                } else {
                    // In password mode, loginType 1 shows the switch dialog. Confirming sets
                    // verification mode, refreshes the UI and repeats the check, which then ends
                    // in navigateByLoginType.
                    if (checkPhoneStatus.loginType == 1) {  // 如果是手机号+密码登录
                        phoneNumberInput.setEnabled(true);
                        LoginViewUtil.showSwitchVerifyLoginDialog(ChoiceLoginModeNewActivity.this, new Action() {
                            @Override
                            public void call() {
                                verifyLoginMode = true;
                                updateLoginUi();
                                checkPhoneStatus2();
                            }
                        });
                    } else {
                        // Any other loginType goes on to the password login with the space-free
                        // number.
                        loginWithPassword(phone);
                    }
                }
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                phoneNumberInput.setEnabled(true);
                // A phone format error gets a fixed message; other errors show the text their
                // error code carries.
                if (error.getErrorCode() == ErrorCode.PHONE_FORMAT_ERROR) {
                    ToastUtil.showToast("手机号格式错误");
                } else {
                    ToastUtil.showToast(error.getErrorCode().getErrorInfo());
                }
            }
        });
    }

    /**
     * 获取验证码跳转
     */
    private void navigateByLoginType(CheckPhoneStatus statue, String phone) {
        phoneNumberInput.setEnabled(true);
        Intent intent;
        // loginType 1 takes showEntry from the response and page style 1. Types 2 and 3 clear
        // entryShown and use style 3, and any other type keeps the earlier entryShown with style
        // 3.
        if (statue.loginType == 1) {
            entryShown = statue.showEntry == 1L;
            intent = UserPassportNewActivity.createIntent(ChoiceLoginModeNewActivity.this, phone, entryShown, 1);
        } else if (statue.loginType == 2 || statue.loginType == 3) {
            entryShown = false;
            intent = UserPassportNewActivity.createIntent(ChoiceLoginModeNewActivity.this, phone, false, 3);
        } else {
            intent = UserPassportNewActivity.createIntent(ChoiceLoginModeNewActivity.this, phone, entryShown, 3);
        }
        // Request code 99 is what onActivityResult checks when it passes result 202 back.
        startActivityForResult(intent, 99);
    }

    /**
     * 获取服务端密码登录
     */
    private void loginWithPassword(final String phone) {
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }

        final String pswStr = passwordInput.getText().toString();
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
        // The waiting dialog stays up until one of the two callbacks dismisses it.
        dialogUtil.showWaitingDialog(this, "登录中...");
        // The password is hashed by applying HashUtil.md5 twice, and the phone is sent without
        // spaces.
        pendingRequest = ApiCore.getInstance().sessionLogin(this, phone, HashUtil.md5(HashUtil.md5(pswStr)), new Callback<CommonStatus>() {
            @Override
            public void callback(CommonStatus commonStatus) {
                onSessionLogin(commonStatus);
            }

            public void onSessionLogin(CommonStatus commonStatus) {
                phoneNumberInput.setEnabled(true);
                // Saves the number that logged in under KEY_PHONE_NUMBER.
                PreferenceUtils.setString(LoginPreference.KEY_PHONE_NUMBER, phone);

                UserManager.getInstance().saveLoginResult(commonStatus.result);

                dialogUtil.dismissWaitingDialog();
                //关闭软键盘
                InputMethodUtil.hideInputMethod(ChoiceLoginModeNewActivity.this);
                // What happens after success is left to the third-party view's onLoginSucceeded;
                // this method does not finish the activity.
                loginModeView.onLoginSucceeded();

            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                phoneNumberInput.setEnabled(true);
                dialogUtil.dismissWaitingDialog();
                // Errors coded SILENT_ERROR close the dialog without a toast.
                if (error.getErrorCode() != LoginErrorCode.SILENT_ERROR) {
                    ToastUtil.showToast(error.getErrorCode().getErrorInfo());
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == Constants.REQUEST_LOGIN) {
            // Tencent SDK login results go to its handler, with the third-party view as the
            // listener.
            Tencent.onActivityResultData(requestCode, resultCode, data, loginModeView);
        }
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 99://验证码登录和密码登录
                // Input types 1, 2 and 3 all pass result 202 back and finish; any other input type
                // or result code leaves this page open.
                switch (inputType) {
                    case 1:
                        if (resultCode == 202) {
                            setResult(202);
                            finish();
                        }
                        break;
                    case 2:
                        if (resultCode == 202) {
                            setResult(202);
                            finish();
                        }
                        break;
                    case 3:
                        if (resultCode == 202) {
                            setResult(202);
                            finish();
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onVerifyLoginChanged(boolean verifyLoginMode) {
        // Called by the third-party login view; it stores the new mode and redraws the button
        // text, hints, password row and button state.
        this.verifyLoginMode = verifyLoginMode;
        updateLoginUi();
    }


}
