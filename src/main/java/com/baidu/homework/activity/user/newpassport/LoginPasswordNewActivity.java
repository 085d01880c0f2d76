/*
 * Runs the password login screen. onCreate reads the phone number and the TO_INDEX and FROM_FE
 * flags from the launching intent, binds the views and attaches the listeners, and onResume puts
 * the phone number back into its field and focuses either the phone or the password field. The
 * phone and password watchers pass both values to the commit button through setData whenever
 * either one changes, and the button calls back into validate, onLoginSuccess and onLoginError. On
 * success the user info goes to the login and session services, and the flow ends in finishLogin,
 * in a grade selection step, or in showVerification, whose bridge callback finishes the screen
 * later. Each method first asks PatchProxy whether a replacement is registered under its index,
 * and when the result is supported it returns that result instead of running its own body.
 */
package com.baidu.homework.activity.user.newpassport;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.baidu.homework.activity.user.AppInfoProvider;
import com.baidu.homework.activity.user.stat.StatEvents;
import com.baidu.homework.activity.user.livecommon.service.ActivityStackService;
import com.baidu.homework.activity.user.livecommon.service.UserSessionService;
import com.baidu.homework.activity.user.livecommon.service.AgreementBinder;
import com.baidu.homework.activity.user.livecommon.stat.LiveStatReporter;
import com.baidu.homework.activity.user.livecommon.widget.MaskWidget;
import com.baidu.homework.activity.user.newpassport.findpassword.FindPasswordNewActivity;
import com.baidu.homework.activity.user.newpassport.util.AgreementText;
import com.baidu.homework.activity.user.newpassport.util.ClickableEditText;
import com.baidu.homework.activity.user.newpassport.util.GradeSelectManager;
import com.baidu.homework.activity.user.newpassport.util.PassportNavigator;
import com.baidu.homework.activity.user.newpassport.util.PhoneTextWatcher;
import com.baidu.homework.activity.user.newpassport.widget.AbsCommitButton;
import com.baidu.homework.activity.user.newpassport.widget.PswdLoginButton;
import com.baidu.homework.activity.user.passport.event.PassportLoginEvent;
import com.baidu.homework.common.net.ApiResponse;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.baidu.homework.livecommon.preference.LiveCommonPreference;
import com.baidu.homework.livecommon.util.LivePreferenceUtils;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.EFs.services.ServiceProvider;
import com.syronix.EFs.api.bridge.BridgeHandler;
import com.syronix.EFs.api.live.LoginController;
import com.syronix.EFs.api.navigation.LiveNavigator;
import com.syronix.airclass.usercenter.R;
import com.syronix.design.toast.Toaster;

/**
 * 使用密码登录
 */
public class LoginPasswordNewActivity extends LoginNewBaseActivity implements View.OnClickListener {
    /**
     * Passed to PatchProxy.proxy by the outer class's methods. Each nested listener class declares
     * its own field with this name, and that field hides this one inside the listener.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Page id sent with every LiveStatReporter.report call this screen makes.
     */
    public static String statPageId = "YK_N310";//页面统计id

    private ImageButton backButton;//返回

    private ClickableEditText phoneInput;//手机号
    private TextView phoneHintView;//提示
    private ImageView clearPhoneButton;//清除手机号

    private ClickableEditText passwordInput;//密码
    private TextView passwordHintText;//提示
    private ImageView clearPasswordButton;//清楚密码
    private ToggleButton passwordToggle;//密码可见开关
    private TextView forgetPasswordText;//忘记密码
    private TextView verifyCodeText;//验证码登录

    private RelativeLayout agreementLayout;
    private TextView agreementTitle;
    private CheckBox agreementCheckBox;
    private TextView tvAgreement;

    /**
     * Overlay shown over containerLayout once validate accepts the input, and hidden again at the
     * start of both login callbacks.
     */
    private MaskWidget.Controller maskWidget = MaskWidget.Controller.getInstance();
    public static String phoneCache = "";
    private ViewGroup containerLayout;
    private PswdLoginButton commitButton;//登陆按钮
    private ImageView headImage;//头像
    /**
     * Set from the TO_INDEX extra. When true, finishLogin and onBackPressed start the intent from
     * LiveNavigator.createLiveIntent before the screen closes.
     */
    private boolean toIndex = false;//是否跳到首页

    /**
     * The extra keys used here must match the ones readIntentExtras looks up, or the values never
     * reach the activity.
     */
    public static Intent createIntent(Context context, String phone, boolean toIndex, boolean isFromFe){
        // The booleans are passed to the proxy as Byte 1 or 0, with a Class array that names the
        // parameter types. The number 3592 is the index this method is looked up under.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, phone,
                Byte.valueOf(toIndex ? (byte) 1 : (byte) 0), Byte.valueOf(isFromFe ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 3592,
                new Class[]{Context.class, String.class, boolean.class, boolean.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = new Intent(context, LoginPasswordNewActivity.class);
        intent.putExtra("INPUT_PHONE_NUMBER", phone);
        intent.putExtra("TO_INDEX", toIndex);
        intent.putExtra("FROM_FE", isFromFe);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3593,
                new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // super.onCreate runs first, and the no-title feature is requested before setContentView,
        // because Android rejects window feature requests once content has been added.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_new_password_login);
        // Order matters here. readIntentExtras fills phoneNumber and toIndex, and initViews has to
        // assign the views before initAgreementAndListeners uses agreementTitle, passwordToggle
        // and both input fields.
        readIntentExtras(getIntent());
        initViews();
        initAgreementAndListeners();

        // The checkbox is handed to the AgreementBinder service only after initViews has set it to
        // unchecked.
        ServiceProvider.getService(AgreementBinder.class).bind(this, agreementCheckBox);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3594, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        logger.e("setDataAndListener", "传入参数手机号:" + phoneNumber);
        // Runs on every resume, so the field is refilled from phoneNumber, which the phone watcher
        // keeps in step with the typed text. setText also fires that watcher, and the selection
        // then puts the cursor after the last character.
        phoneInput.setText(phoneNumber);
        Editable etText = phoneInput.getText();
        phoneInput.setSelection(etText.length());

        // Called after setText so that the length test in focusInputField sees the restored
        // number.
        focusInputField();
        LiveStatReporter.report(StatEvents.PAGE_RESUME.eventId, statPageId);
    }

    private void initAgreementAndListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3595, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        agreementTitle.setText(AgreementText.build(context));
        agreementTitle.setMovementMethod(AgreementText.LinkMovement.getInstance());
        // Called here, after initViews has assigned every view the watchers touch.
        bindTextWatchers();

        passwordToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (PatchProxy.proxy(new Object[]{buttonView, Byte.valueOf(isChecked ? (byte) 1 : (byte) 0)}, this,
                        changeQuickRedirect, false, 3611, new Class[]{CompoundButton.class, boolean.class},
                        Void.TYPE).isSupported) {
                    return;
                }
                // A checked toggle hides the text by using the password variation. An unchecked
                // toggle switches to the visible-password variation.
                if (isChecked) {
                    //输入不可见
                    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    //输入可见
                    passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                // After a toggle the cursor is moved back after the last character, but only when
                // the field has text.
                String value = passwordInput.getText().toString();
                if (!TextUtils.isEmpty(value)) {
                    passwordInput.setSelection(passwordInput.getText().length());
                }
            }
        });
    }

    /**
     * 弹出输入法，手机号已输满则定位到密码输入框，否则定位到手机号
     */
    private void focusInputField(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3596,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Called from onResume, after initViews has run.
        if(phoneInput != null && passwordInput != null){
            // Thirteen characters is the same length the phone watcher treats as a full number. At
            // that length the password field gets focus and the phone clear button is hidden; at
            // any other length the phone field gets focus.
            if(phoneInput.getText().length() == 13){
                //手机号已输满
                passwordInput.requestFocus();
                // showSoftInputDelayed belongs to the base class, and the keyboard is requested
                // after a 300 ms delay.
                showSoftInputDelayed(passwordInput, 300L);
                passwordInput.setCursorVisible(true);
                clearPhoneButton.setVisibility(View.GONE);
            }else{
                phoneInput.requestFocus();
                showSoftInputDelayed(phoneInput, 300L);
                phoneInput.setCursorVisible(true);
            }
        }
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3597,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        backButton = (ImageButton)findViewById(R.id.ib_title_left_image);
        backButton.setOnClickListener(this);
        headImage = (ImageView)findViewById(R.id.iv_login_head);
        // The header image depends on the channel string from AppInfoProvider. For most channels
        // it also depends on isNewLayout. One channel uses a single image whatever isNewLayout is,
        // and any channel that matches none of the three strings gets the default pair.
        if(ServiceProvider.getService(AppInfoProvider.class).getChannel().equals("linghang")){
            headImage.setImageResource(isNewLayout ? R.drawable.live_login_verify_password_head_linghang_new : R.drawable.live_login_verify_password_head_linghang);
        }else if(ServiceProvider.getService(AppInfoProvider.class).getChannel().equals("youxue")){
            headImage.setImageResource(isNewLayout ? R.drawable.live_login_verify_password_head_youxue_new : R.drawable.live_login_verify_password_head_youxue);
        }else if(ServiceProvider.getService(AppInfoProvider.class).getChannel().equals("yayaxiezi")){
            headImage.setImageResource( R.drawable.live_login_verify_password_head_xiaolu);
        }else{
            headImage.setImageResource( isNewLayout ? R.drawable.live_login_verify_password_head_new : R.drawable.live_login_verify_password_head);
        }
        View headerBg = findViewById(R.id.title_bg);
        if (null != headerBg) {
            // A tablet, as ScreenUtil.isPad reports it, gets the pad header background; other
            // devices get the regular one. The null check allows layouts that have no title_bg
            // view.
            headerBg.setBackgroundResource(ScreenUtil.isPad(this) ? R.drawable.login_header_bg_pad : R.drawable.login_header_bg);
        }

        phoneInput = (ClickableEditText)findViewById(R.id.et_new_login_phone_number);
        phoneHintView = (TextView)findViewById(R.id.phone_hint_tv);
        clearPhoneButton = (ImageView)findViewById(R.id.iv_act_phone_clear);
        clearPhoneButton.setOnClickListener(this);
        // Tapping the phone field reports a stat and shows the cursor again, which the container
        // click in onClick hides.
        phoneInput.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect,
                        false, 3612, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                LiveStatReporter.report(StatEvents.PHONE_INPUT_CLICK.eventId, statPageId);
                phoneInput.setCursorVisible(true);
            }
        });

        passwordInput = (ClickableEditText)findViewById(R.id.et_new_login_password_input);
        // The password field starts masked through the transformation method. The toggle listener
        // later controls masking by changing the input type.
        passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        passwordHintText = (TextView)findViewById(R.id.tv_password_new_hint);
        clearPasswordButton = (ImageView)findViewById(R.id.act_password_clear);
        clearPasswordButton.setOnClickListener(this);
        passwordToggle = (ToggleButton)findViewById(R.id.act_password_hint_tg);

        passwordInput.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect,
                        false, 3613, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                LiveStatReporter.report(StatEvents.PASSWORD_INPUT_CLICK.eventId, statPageId);
                passwordInput.setCursorVisible(true);
            }
        });

        forgetPasswordText = (TextView)findViewById(R.id.tv_forget_new_password);
        verifyCodeText = (TextView)findViewById(R.id.tv_verify_code_new_login);
        forgetPasswordText.setOnClickListener(this);
        verifyCodeText.setOnClickListener(this);

        agreementLayout = (RelativeLayout) findViewById(R.id.act_login_aggrement_ll);
        agreementTitle = (TextView)findViewById(R.id.act_login_agree_title);
        agreementCheckBox = (CheckBox) findViewById(R.id.act_login_agreement_tg);
        tvAgreement = (TextView)findViewById(R.id.tv_a);
        // For this one channel, the checkbox, tvAgreement and the title are centred vertically in
        // their parent. The casts assume all three use RelativeLayout.LayoutParams.
        if(ServiceProvider.getService(AppInfoProvider.class).getChannel().equals("linghang")){
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) agreementCheckBox.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            agreementCheckBox.setLayoutParams(params);
            RelativeLayout.LayoutParams paramsAgreement = (RelativeLayout.LayoutParams) tvAgreement.getLayoutParams();
            paramsAgreement.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            tvAgreement.setLayoutParams(paramsAgreement);
            RelativeLayout.LayoutParams paramsTitle = (RelativeLayout.LayoutParams) agreementTitle.getLayoutParams();
            paramsTitle.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            agreementTitle.setLayoutParams(paramsTitle);
        }
        // The agreement starts unchecked on each creation, so checkInput refuses every login until
        // the user ticks it.
        agreementCheckBox.setChecked(false);
        agreementLayout.setVisibility(View.VISIBLE);

        containerLayout = (ViewGroup)findViewById(R.id.ll_passport_container_layout);
        // A tap on the empty container area reaches onClick, which hides the keyboard and clears
        // focus from both fields.
        containerLayout.setOnClickListener(this);

        LiveStatReporter.report(StatEvents.PAGE_INIT.eventId, statPageId);

        commitButton = (PswdLoginButton)findViewById(R.id.btn_commit);
        commitButton.setCallback(new AbsCommitButton.CommitCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean validate() {
                // Reports the click and runs checkInput, then shows the mask only if the input
                // passes. It returns true when checkInput rejected the input and false when it
                // accepted it.
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                        false, 3614, new Class[0], Boolean.TYPE);
                if (result.isSupported) {
                    return ((Boolean) result.result).booleanValue();
                }
                LiveStatReporter.report(StatEvents.COMMIT_CLICK.eventId, statPageId);
                boolean success = checkInput();
                if (success) {
                    maskWidget.show(containerLayout);
                }
                return !success;
            }

            @Override
            public void onLoginSuccess(LiveUserInfo userInfo) {
                if (PatchProxy.proxy(new Object[]{userInfo}, this, changeQuickRedirect,
                        false, 3615, new Class[]{LiveUserInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The mask shown in validate is hidden first, whatever the outcome.
                maskWidget.hide();
                // A null userInfo counts as a failed login. The session is ended and a failure
                // toast is shown.
                if (userInfo != null) {
                    LiveStatReporter.report(StatEvents.LOGIN_SUCCESS.eventId, statPageId);
                    // Stores the user info in LoginController and mutes it before the session
                    // service is updated.
                    ServiceProvider.getService(LoginController.class).setUserInfo(userInfo);
                    ServiceProvider.getService(LoginController.class).setMuted(true);
                    // 绑定uid
                    ServiceProvider.getService(UserSessionService.class).setUserId(""+userInfo.uid);
                    // 清理缓存数据
                    ServiceProvider.getService(UserSessionService.class).clearCache();
                    // After the uid is bound, the session cache is cleared and the token is set to
                    // an empty string, in that order.
                    ServiceProvider.getService(UserSessionService.class).setToken("");

                    // With the new layout, grade selection is shown only when the preference flag
                    // is false and queryGrades(null) returns non-null; otherwise showVerification
                    // runs. The old layout goes straight to finishLogin(false).
                    if (isNewLayout) {
                        // 需要展示学段选择页
                        if (!LivePreferenceUtils.getBoolean(LiveCommonPreference.KEY_LIVE_SHOW_LOGIN_PAGE_SELECT_GRADE)
                                && GradeSelectManager.getInstance().queryGrades(null) != null) {
                            navigateToGradeSelect();
                        } else {
                            showVerification();
                        }
                    } else {
                        finishLogin(false);
                    }
                } else {
                    ServiceProvider.getService(LoginController.class).setLoggedOut(true);
                    showToast("登录失败");
                }
            }

            @Override
            public void onLoginError(ApiResponse error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect,
                        false, 3616, new Class[]{ApiResponse.class}, Void.TYPE).isSupported) {
                    return;
                }
                maskWidget.hide();
                // A message that contains the wrong-password text, or an empty message, is
                // replaced by a fixed account-or-password toast. Any other message is shown as the
                // server sent it, through showServerError.
                if (error.getError().getMessage().contains("密码错误") || TextUtils.isEmpty(error.getError().getMessage())) {
                    Toaster.show("账号或密码错误");
                } else {
                    showServerError(error);
                }
            }
        });
    }

    /**
     * With isError true the screen still finishes and navigates, but without the success toast or
     * RESULT_OK. Every call in this class passes false.
     */
    private void finishLogin(boolean isError) {
        if (PatchProxy.proxy(new Object[]{(byte) (isError ? 1 : 0)}, this,
                changeQuickRedirect, false, 3598, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The live intent is started before finish, so the next screen is already launched when
        // this one closes.
        if (toIndex) {
            Intent intent = ServiceProvider.getService(LiveNavigator.class).createLiveIntent(context);
            startActivity(intent);
        }

        if (!isError) {
            Toaster.show("登录成功");
            setResult(RESULT_OK);
        }

        finish();
        // Navigation happens after finish, with a new PassportLoginEvent each time.
        PassportNavigator.navigateAfterLogin(new PassportLoginEvent());
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3599, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // The live intent is started only when toIndex is set and the ActivityStackService stack
        // holds exactly one entry. Backing out of a login screen that is alone on that stack
        // therefore leads to the live screen.
        if (toIndex && ServiceProvider.getService(ActivityStackService.class).getStack().size() == 1) {
            Intent intent = ServiceProvider.getService(LiveNavigator.class).createLiveIntent(context);
            startActivity(intent);
        }
        super.onBackPressed();
    }

    private void readIntentExtras(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect,
                false, 3600, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each extra is read only when it is present, so a missing key leaves the field's current
        // value in place. A null intent changes nothing.
        if (intent != null && intent.hasExtra("INPUT_PHONE_NUMBER")) {
            phoneNumber = intent.getStringExtra("INPUT_PHONE_NUMBER");
        }

        if (intent != null && intent.hasExtra("TO_INDEX")) {
            toIndex = intent.getBooleanExtra("TO_INDEX", false);
        }

        if (intent != null && intent.hasExtra("FROM_FE")) {
            fromFe = intent.getBooleanExtra("FROM_FE", false);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3601,
                new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Dispatches on the view id. An id that matches none of these branches does nothing.
        int id = v.getId();
        if (id == R.id.ib_title_left_image) {
            finish();
        } else if (id == R.id.iv_act_phone_clear) {
            // Clearing the field fires its watcher, which hides the clear button and shows the
            // hint again. The password branch below works the same way.
            phoneInput.setText("");
        } else if (id == R.id.act_password_clear) {
            passwordInput.setText("");
        } else if (id == R.id.tv_forget_new_password) {
            LiveStatReporter.report(StatEvents.FORGET_PASSWORD_CLICK.eventId, statPageId);
            // Passes the current phoneNumber, which the phone watcher keeps up to date, so the
            // find-password screen starts with what was typed.
            startActivity(FindPasswordNewActivity.createIntent(context, phoneNumber));
        } else if (id == R.id.tv_verify_code_new_login) {
            LiveStatReporter.report(StatEvents.VERIFY_CODE_CLICK.eventId, statPageId);
            // Reports the click, then only finishes this activity.
            finish();
        } else if (id == R.id.ll_passport_container_layout) {
            // Hides the keyboard for each field and then clears its focus and cursor. Any
            // exception from this is printed and ignored.
            try {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) imm.hideSoftInputFromWindow(phoneInput.getWindowToken(), 0);
                phoneInput.clearFocus();
                phoneInput.setCursorVisible(false);

                if (imm != null) imm.hideSoftInputFromWindow(passwordInput.getWindowToken(), 0);
                passwordInput.clearFocus();
                passwordInput.setCursorVisible(false);
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private boolean checkInput() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3602,
                new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // The agreement is checked before the phone number. The password is not checked here.
        if (!agreementCheckBox.isChecked()) {
            Toaster.show("同意下方协议才可继续登录哦~");
            return false;
        }

        // Trims the text and removes every space. For example, "138 0000 0000" becomes
        // "13800000000", which starts with "1" and passes. Empty text fails first, and text that
        // starts with any other digit fails second.
        String phone = phoneInput.getText().toString().trim().replaceAll(" ", "");
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return false;
        }

        if (!phone.startsWith("1")) {
            showToast("请输入正确的手机号");
            return false;
        }

        return true;
    }

    private void showServerError(ApiResponse error) {
        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 3603,
                new Class[]{ApiResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null response, or one without an error object, shows no toast at all.
        if (error == null
                || error.getError() == null) {
            return;
        }

        showToast(error.getError().getMessage());
    }

    private void showToast(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 3604,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Toaster.show(msg);
    }

    private void bindTextWatchers() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3605,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Runs on every change to the phone text, including the setText in onResume and the clear
        // button.
        phoneInput.addTextChangedListener(new PhoneTextWatcher(phoneInput) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect,
                        false, 3617, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Empty text shows the hint and hides the clear button. Any text does the
                // opposite.
                String toString = s == null ? null : s.toString();
                if (toString != null && toString.length() != 0) {
                    phoneHintView.setVisibility(View.GONE);
                    clearPhoneButton.setVisibility(View.VISIBLE);
                } else {
                    clearPhoneButton.setVisibility(View.GONE);
                    phoneHintView.setVisibility(View.VISIBLE);
                }

                // phoneNumber takes the trimmed text in both branches below, so it always mirrors
                // the field.
                String value = phoneInput.getText().toString().trim();

                // Focus moves to the password field only when the text is 13 characters, starts
                // with '1', and the cursor sits at position 13. Editing in the middle of a full
                // number therefore keeps focus in the phone field.
                if (value.length() == 13 && value.charAt(0) == '1') {
                    phoneNumber = value;
                    if(phoneInput.getSelectionEnd() == 13){
                        //如果手机号位数够则光标跳转到密码框
                        passwordInput.requestFocus();
                        showSoftInput(passwordInput);
                        passwordInput.setCursorVisible(true);
                        clearPhoneButton.setVisibility(View.GONE);
                    }
                } else {
                    phoneNumber = value;
                }
                if (commitButton != null) {
                    // Sends the trimmed phone text and the current password, so the button always
                    // holds both values.
                    commitButton.setData(value, passwordInput.getText().toString());
                }
                // The parent watcher runs last, after the hint, focus and button updates above.
                super.afterTextChanged(s);
            }
        });

        phoneInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (PatchProxy.proxy(new Object[]{v, Byte.valueOf(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3618, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The clear button is visible only while this field has focus and is not empty.
                // Losing focus always hides it.
                EditText editText = (EditText) v;
                if (hasFocus && !TextUtils.isEmpty(editText.getText().toString())) {
                    clearPhoneButton.setVisibility(View.VISIBLE);
                } else {
                    clearPhoneButton.setVisibility(View.GONE);
                }
            }
        });

        passwordInput.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 3619,
                        new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A null or empty Editable hides the clear button and shows the hint.
                String toString = s == null ? null : s.toString();
                if (toString != null && toString.length() != 0) {
                    clearPasswordButton.setVisibility(View.VISIBLE);
                    passwordHintText.setVisibility(View.GONE);
                } else {
                    clearPasswordButton.setVisibility(View.GONE);
                    passwordHintText.setVisibility(View.VISIBLE);
                }
                if (commitButton != null) {
                    // Unlike the phone watcher, this passes the phone text without trimming it,
                    // together with the new password.
                    commitButton.setData(phoneInput.getText().toString(), toString);
                }
            }
        });

        passwordInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (PatchProxy.proxy(new Object[]{v, Byte.valueOf(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3620, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                EditText editText = (EditText) v;
                // Same rule as for the phone field: the clear button shows only when the field is
                // focused and has text.
                if (hasFocus && !TextUtils.isEmpty(editText.getText().toString())) {
                    clearPasswordButton.setVisibility(View.VISIBLE);
                } else {
                    clearPasswordButton.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 展示验证
     */
    @Override
    public void showVerification() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3606, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Registers a callback with BridgeHandler. close and onError both end in
        // finishLogin(false), which shows the success toast and sets RESULT_OK. open finishes and
        // navigates without the toast, without a result, and without starting the live intent.
        ServiceProvider.getService(BridgeHandler.class).setCallback(new BridgeHandler.StateCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void close(String roomId) {
                if (PatchProxy.proxy(new Object[]{ roomId }, this, changeQuickRedirect, false, 3621, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                finishLogin(false);
            }

            @Override
            public void open(String roomId) {
                if (PatchProxy.proxy(new Object[]{ roomId }, this, changeQuickRedirect, false, 3622, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                finish();
                PassportNavigator.navigateAfterLogin(new PassportLoginEvent());
            }

            @Override
            public void onError(String errorMsg) {
                if (PatchProxy.proxy(new Object[]{ errorMsg }, this, changeQuickRedirect, false, 3623, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                finishLogin(false);
            }
        });

    }
}
