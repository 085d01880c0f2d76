/*
 * Builds and runs the account "more settings" screen, whose rows come from one of two resource-id
 * arrays chosen by whether the user is logged in. onCreate fills a TableLayout through
 * buildSettingItems, tagging each plain row with its title string id so that one shared click
 * listener can route by tag. Switch rows for eye protection, course recommendation and push
 * notifications write their own stored flags or open the system notification settings. onResume
 * and onActivityResult re-read login, push and password state so the login/logout buttons and the
 * phone and password rows match what other screens changed. Logout may first send the user to set
 * a password, with request code 11.
 */
package com.baidu.homework.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.loading.LoadingDialog;
import com.baidu.homework.GiveScoreDialog;
import com.baidu.homework.activity.live.base.SingleFragmentContainerActivity;
import com.baidu.homework.activity.user.AppInfoProvider;
import com.baidu.homework.activity.user.ModifyPhoneIndexActivity;
import com.baidu.homework.activity.user.UserPreference;
import com.baidu.homework.activity.user.passport.ModifyPasswordActivity;
import com.baidu.homework.activity.user.preference.UserSettingPreference;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.baidu.homework.common.statistics.StatisticsLogger;
import com.baidu.homework.common.ui.dialog.DialogEvents;
import com.baidu.homework.common.ui.dialog.core.AlertController;
import com.baidu.homework.common.ui.dialog.core.AlertDialogModifier;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.baidu.homework.common.utils.FileUtils;
import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.common.utils.PreferenceUtils;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.login.config.LoginAppKeys;
import com.baidu.homework.eventbus.core.EventBusUtil;
import com.baidu.homework.livecommon.LiveApp;
import com.baidu.homework.livecommon.activity.NewRepairToolsActivity;
import com.baidu.homework.livecommon.base.EyeProtectionHelper;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.event.LiveEventLogger;
import com.baidu.homework.livecommon.helper.LiveHelper;
import com.baidu.homework.livecommon.lifecycle.EyeProtectionChangedEvent;
import com.baidu.homework.livecommon.preference.LiveCommonPreference;
import com.baidu.homework.livecommon.util.MarketUtils;
import com.baidu.homework.livecommon.widget.SwitchButton;
import com.baidu.homework.privacypermissions.PrivacyPermissionSettingFragment;
import com.baidu.homework.settings.NotificationSettings;
import com.baidu.homework.settings.PasswordStatus;
import com.baidu.homework.stat.StatEvents;
import com.baidu.homework.web.WebPageLauncher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.work.debugplugin.DebugPlugin;
import com.syronix.common.CommonStorage;
import com.syronix.common.datastorage.DataStorageUtils;
import com.syronix.common.logger.cache.LogFileManager;
import com.syronix.EFs.api.live.LoginController;
import com.syronix.EFs.api.provider.StringProvider;
import com.syronix.EFs.api.web.WebHandler;
import com.syronix.EFs.services.ServiceProvider;
import com.syronix.airclass.services.ServiceLocator;
import com.syronix.airclass.services.in.ICustomService;
import com.dradenor.yayaxiezi.R;

public class UserMoreSettingActivity extends LiveBaseActivity {
    /**
     * Robust hot-patch redirect slot; each method below first asks PatchProxy whether a loaded
     * patch handles the call, and if so returns that result and skips the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set by buildSettingItems only when the list has the phone or password rows;
     * refreshAccountInfo null-checks both because the logged-out list may lack them.
     */
    private TextView phoneText, passwordText;

    /**
     * Resource ids of the row titles, picked by loadSettingList; every id also serves as the row's
     * view tag and as the key in settingItemClickListener.
     */
    private int[] settingItems;

    /**
     * Looked up in onCreate; updateLogoutButtons assumes both are non-null, so it must not run
     * before onCreate assigns them.
     */
    private Button loginButton, logoutButton;

    /**
     * Only set when the push row is built; refreshMsgPushSwitch skips its work while this is null.
     */
    private SwitchButton msgPushSwitch;
    /**
     * Shared helper for confirm dialogs and toasts; onDestroy may set it to null, and the
     * version-check branch tests for that.
     */
    private DialogEvents dialogHelper = new DialogEvents();

    /**
     * Snapshot from LoginController, read in onCreate before buildSettingItems (which uses it to
     * hide the pay row) and re-read by refreshAccountInfo.
     */
    LiveUserInfo userInfo;
    LoadingDialog loadingDialog;

    private View.OnClickListener loginClickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;
        // Request code passed to the login flow; onActivityResult matches it as requestCode 10.
        private static final int MSG_LOGIN_ACTIVITY_LOGIN = 10;
        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 262, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // The result comes back to onActivityResult, which finishes this screen with RESULT_OK
            // unless the result code is 202.
            ServiceProvider.getService(LoginController.class).login(UserMoreSettingActivity.this, MSG_LOGIN_ACTIVITY_LOGIN);
        }
    };

    /**
     * Logout takes one of two paths: users flagged as verify-code-login are asked to set a
     * password first, and everyone else gets a plain confirm dialog.
     */
    private View.OnClickListener logoutClickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 263, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // While this flag is true, logout never completes from here; it is cleared only when
            // the set-password screen returns RESULT_OK for request 11.
            if (PreferenceUtils.getBoolean(UserPreference.USE_VERIFY_CODE_LOGIN)) {
                dialogHelper.showDialog(UserMoreSettingActivity.this, "", "", "", new DialogEvents.DialogClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void OnLeftButtonClick() {}

                    @Override
                    public void OnRightButtonClick() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 264, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // Request code 11 is handled in onActivityResult; after a successful set,
                        // the next logout tap takes the confirm branch.
                        startActivityForResult(ModifyPasswordActivity.createSetIntent(UserMoreSettingActivity.this), 11);
                    }
                }, (CharSequence) "退出前设置个密码吧，方便下次登录");
            } else {
                dialogHelper.showDialog((Activity)  UserMoreSettingActivity.this,
                        "","","", new DialogEvents.DialogClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void OnLeftButtonClick() {}

                    @Override
                    public void OnRightButtonClick() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 265, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // Marks the session logged out before the custom service logout, so
                        // updateLogoutButtons sees isLogin() false and shows the login button.
                        ServiceProvider.getService(LoginController.class).setLoggedOut(true);
                        ServiceLocator.getInstance().getService(ICustomService.class).logout();
                        updateLogoutButtons();
                        // Drops the stored video and audio rate values along with the account
                        // session.
                        CommonStorage.remove("videoRate");
                        CommonStorage.remove("audioRate");
                        // Leaves the screen once logout finishes, rather than rebuilding rows that
                        // were built for the logged-in list.
                        finish();
                    }
                }, (CharSequence) "确定退出此账号？");
            }
        }
    };

    /**
     * Routes by the row's tag, which buildSettingItems sets to the title string id; only those
     * rows get this listener, so the Integer unboxing of the tag expects that tag to be present.
     */
    private View.OnClickListener settingItemClickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(final View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 266, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            int viewTagId = (Integer) v.getTag();

            // Uses the web page for changing the bound phone only if user info, a phone number and
            // a changeBindPhoneUrl all exist; if any is missing, the native phone-binding screen
            // opens instead.
            if (viewTagId == R.string.account_safe_modify_phone) {
                //跳转绑定手机号接口
                if (userInfo == null || StringUtils.isEmpty(userInfo.phone) || TextUtils.isEmpty(userInfo.changeBindPhoneUrl)) {
                    startActivity(ModifyPhoneIndexActivity.createIntent(UserMoreSettingActivity.this));
                } else {
                    WebPageLauncher.open(UserMoreSettingActivity.this, userInfo.changeBindPhoneUrl);
                }

            } else if (viewTagId == R.string.user_account_modify_password) {
                //跳转密码
                if (!PasswordStatus.hasPassword()) {
                    // Request code 45 makes onActivityResult call refreshAccountInfo, so the row
                    // flips between the set and modify password titles.
                    startActivityForResult(ModifyPasswordActivity.createSetIntent(UserMoreSettingActivity.this), 45);
                } else {
                    // Users who already have a password get the forget-password flow, keyed on the
                    // phone of the app-wide user.
                    startActivityForResult(ModifyPasswordActivity.createForgetIntent(UserMoreSettingActivity.this,
                            LiveApp.getInstance().getUser().phone), 45);
                }

            } else if (viewTagId == R.string.user_account_pay_method) {
                //跳转支付方式
                if (userInfo != null) {
                    // Does nothing when user info is missing; the row itself is hidden at build
                    // time when grantUrl is empty.
                    LiveHelper.openUrl(UserMoreSettingActivity.this, userInfo.grantUrl);
                }
            } else if (viewTagId == R.string.user_check_version) {
                //版本检查
                StatisticsLogger.log("USER_CHECK_VERSION");
                // Without a network, only a toast is shown; the extra null check covers
                // dialogHelper having been cleared in onDestroy.
                if (!NetworkUtils.isNetworkConnected() && dialogHelper != null) {
                    dialogHelper.showToast(UserMoreSettingActivity.this, com.dradenor.ai.R.string.common_no_network, false);
                } else {
                    checkUpdate();
                }
            } else if (viewTagId == R.string.user_evaluation) {
                //评价
                StatisticsLogger.log("EVALUATE_SHOW_FROM_MORE");
                // Logs that the rating dialog was shown before it is built; the two callbacks log
                // which choice was made.
                LiveEventLogger.log(StatEvents.EVALUATE_SHOW.id, "");
                GiveScoreDialog dialog = new GiveScoreDialog(UserMoreSettingActivity.this);
                dialog.show(new GiveScoreDialog.DialogClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onGoBad() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 267, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // A low rating opens an in-app feedback page: StringProvider resolves the
                        // relative path, and LiveApp.getWebUrl turns the result into an openable
                        // URL.
                        String schemeUrl = LiveApp.getWebUrl(ServiceProvider.getService(StringProvider.class)
                                .resolve("/static/hy/person-center/question-feedback.html?ZybHideTitle=1&hideNativeTitleBar=1&hideNav=1"));
                        LiveHelper.openUrl(UserMoreSettingActivity.this, schemeUrl);
                        LiveEventLogger.log(StatEvents.EVALUATE_FEEDBACK.id, "");
                    }

                    @Override
                    public void onGiveGood() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 268, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        LiveEventLogger.log(StatEvents.EVALUATE_PRAISE.id, "");
                        // A high rating opens the app market entry for this package.
                        MarketUtils.openMarket(UserMoreSettingActivity.this, getPackageName());
                    }
                });
            } else if (viewTagId == R.string.user_protocol) {
                //用户协议
                try {
                    // Any Throwable from building or starting the agreement screen is caught and
                    // printed, so a failure there does not crash the settings screen.
                    startActivity(UserAgreementActivity.createIntent(UserMoreSettingActivity.this, R.string.user_protocol));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            } else if (viewTagId == R.string.user_logcat_cache) {
                //清理日志缓存
                dialogHelper.showDialog(UserMoreSettingActivity.this, "", "", "", new DialogEvents.DialogClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void OnRightButtonClick() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 269, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // The log file manager is released before its directory is deleted, so no
                        // open log writer is left pointing into removed files.
                        LogFileManager.release(UserMoreSettingActivity.this);
                        FileUtils.deleteFile(LogFileManager.getLogDirectory(UserMoreSettingActivity.this));
                        dialogHelper.showToast(UserMoreSettingActivity.this, "", false);
                    }

                    @Override
                    public void OnLeftButtonClick() {}
                }, (CharSequence) "是否要清理本地缓存？");
            } else if (viewTagId == R.string.user_repair_tools) {
                //维修工具
                if (LiveApp.useNewRepairTools()) {
                    // LiveApp.useNewRepairTools picks between the native repair screen and the
                    // ARouter route.
                    startActivity(NewRepairToolsActivity.createIntent(UserMoreSettingActivity.this));
                } else {
                    ARouter.getInstance().build("/common/feedback/repairTools")
                            .navigation();
                }
                StatisticsLogger.log("");
            } else if (viewTagId == R.string.user_eye_protection || viewTagId == R.string.user_eye_protection_night) {
                //护眼模式由开关处理
            } else if (viewTagId == R.string.user_cancel_user) {
                //账号注销
                if (userInfo != null) {
                    // Opens the account cancellation page from user info; the tap is ignored when
                    // user info is null.
                    LiveHelper.openUrl(UserMoreSettingActivity.this, userInfo.cancellation);
                }
            } else if (viewTagId == R.string.user_privacy_setting) {//跳转到隐私权限设置页面
                // Hosts the privacy permission fragment in a generic container activity, with no
                // arguments.
                SingleFragmentContainerActivity.start(UserMoreSettingActivity.this,
                        PrivacyPermissionSettingFragment.class, null);
            } else if (viewTagId == R.string.user_info_gather) {
                // The two info links come from AppInfoProvider at tap time, not from user info, so
                // they also work when logged out.
                LiveHelper.openUrl(UserMoreSettingActivity.this,
                        ServiceProvider.getService(AppInfoProvider.class).getInfoGatherUrl());
            } else if (viewTagId == R.string.user_info_third_share) {
                LiveHelper.openUrl(UserMoreSettingActivity.this,
                        ServiceProvider.getService(AppInfoProvider.class).getThirdShareUrl());
            }
        }
    };
    /**
     * Cancels loadingDialog, if set, when the dialog this listener is attached to is cancelled.
     */
    DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onCancel(DialogInterface dialog) {
            if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 277, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                return;
            }
            if (loadingDialog != null) {
                loadingDialog.cancel();
            }
        }
    };

    private void checkUpdate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 258, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        WebHandler webHandler = ServiceProvider.getService(WebHandler.class);
        // Version check is handled by the WebHandler service; this screen only passes itself and
        // two false flags.
        webHandler.checkUpdate(this, false, false);
    }

    public static Intent createIntent(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 245, new Class[]{Context.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        return new Intent(context, UserMoreSettingActivity.class);
    }

    /**
     * With FLAG_ACTIVITY_CLEAR_TOP, an instance already in the task is reused and any activities
     * above it are finished.
     */
    public static Intent createClearTopIntent(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 246, new Class[]{Context.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = new Intent(context, UserMoreSettingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 247, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_more_setting);
        setTitleText(R.string.user_settings_set);
        // User info must be loaded before buildSettingItems, which reads it to decide whether to
        // show the pay-method row.
        userInfo = ServiceProvider.getService(LoginController.class).getUserInfo();
        buildSettingItems();

        loginButton = (Button) findViewById(R.id.user_login_button);
        loginButton.setOnClickListener(loginClickListener);

        logoutButton = (Button) findViewById(R.id.user_logout_button);
        logoutButton.setOnClickListener(logoutClickListener);

        // Wires the hidden double-tap debug entry; it needs the content view, so it comes after
        // setContentView.
        setupDebugEntry();

        LiveEventLogger.logWithParams(StatEvents.SETTING_PAGE_CREATE.id, new String[0]);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 248, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Re-syncs the push switch with the system notification state, which the user may have
        // changed in the settings screen that refreshMsgPush opened.
        refreshMsgPushSwitch(this);
        updateLogoutButtons();
        // refreshAccountInfo finishes the activity when user info is null, so it is called only
        // when logged in.
        if (ServiceProvider.getService(LoginController.class).isLogin()) {
            refreshAccountInfo();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 249, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Request 11 is the set-password step before logout; on success, the verify-code flag is
        // cleared so the next logout goes straight to confirmation.
        if (requestCode == 11) {
            if (resultCode == RESULT_OK) {
                PreferenceUtils.setBoolean(UserPreference.USE_VERIFY_CODE_LOGIN, false);
            }
        } else if (requestCode == 10) {
            // Request 10 is the login flow; any result other than 202 ends this screen with
            // RESULT_OK for the caller.
            if (resultCode != 202) {
                setResult(RESULT_OK);
                finish();
            }
        } else if (requestCode == 45) {
            // Request 45 comes from either password flow; the result code is ignored and the rows
            // are always refreshed.
            refreshAccountInfo();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Masks the middle four digits of an 11-character number, e.g. 13812345678 becomes
     * 138****5678. Other lengths, empty input and null come back unchanged, and so do 11-character
     * values that are not all digits, since the regex does not match them.
     */
    public static String maskPhone(String phone) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{phone}, null, changeQuickRedirect, true, 250, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if(!TextUtils.isEmpty(phone) && phone.length() == 11){
            return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})","$1****$2");
        }
        return phone;
    }

    private void refreshAccountInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 251, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        userInfo = ServiceProvider.getService(LoginController.class).getUserInfo();
        // Leaves the screen when there is no user info.
        if (userInfo == null) {
            finish();
            return;
        }
        if (phoneText != null) {
            // A blank phone shows an empty value instead of a masked one.
            phoneText.setText(!TextUtils.isEmpty(userInfo.phone.trim()) ? maskPhone(userInfo.phone) : "");
        }
        if (passwordText != null) {
            // The password row title follows PasswordStatus, showing "modify" once a password
            // exists and "set" before that.
            passwordText.setText(getString(PasswordStatus.hasPassword() ? R.string.user_account_modify_password : R.string.user_account_set_password));
        }
    }

    /**
     * Builds one row per id in settingItems, in array order. Three ids get switch rows, and every
     * other id gets a tappable row tagged with its id. Dividers come before switch rows and before
     * user_check_version, and a zero-margin divider follows every plain row except the array's
     * last.
     */
    public void buildSettingItems() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 252, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        TableLayout layout = (TableLayout) findViewById(R.id.user_general_info_layout);
        loadSettingList();
        for (int index = 0; index < settingItems.length; index++) {
            if (settingItems[index] == R.string.user_eye_protection) {
                // A 10dp top margin sets the eye-protection switch apart from the rows above it as
                // a new block.
                addDivider(layout, R.string.user_eye_protection, ScreenUtil.dp2px(10f));
                View view = LayoutInflater.from(this).inflate(R.layout.user_message_setting_item, null);
                TextView title = (TextView) view.findViewById(zyb.okhttp.R.id.title);
                title.setText(R.string.user_eye_protection);
                SwitchButton eyeButton = (SwitchButton) view.findViewById(R.id.switch_button);
                // Switch state is read from DataStorageUtils, not PreferenceUtils, and is written
                // back to the same store in the listener.
                eyeButton.setChecked(DataStorageUtils.getBoolean(LiveCommonPreference.IS_EYE_PROTECTION_MODE));
                eyeButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onCheckedChanged(boolean isChecked) {
                        if (PatchProxy.proxy(new Object[]{new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 270, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        DataStorageUtils.putBoolean(LiveCommonPreference.IS_EYE_PROTECTION_MODE, isChecked);
                        // The new mode is applied to this activity right away, and then an event
                        // is posted so other screens can update too.
                        EyeProtectionHelper.apply(UserMoreSettingActivity.this);
                        EventBusUtil.post(new EyeProtectionChangedEvent());
                    }
                });
                layout.addView(view);
            } else if (settingItems[index] == R.string.user_course_recommend) {
                // A top margin of 1 is passed in raw pixels, unlike the dp-converted margins used
                // elsewhere.
                addDivider(layout, R.string.user_course_recommend, 1);
                View view = LayoutInflater.from(this).inflate(R.layout.user_message_setting_item, null);
                TextView title = (TextView) view.findViewById(zyb.okhttp.R.id.title);
                title.setText(R.string.user_course_recommend);
                final SwitchButton eyeButton = (SwitchButton) view.findViewById(R.id.switch_button);
                eyeButton.setChecked(PreferenceUtils.getBoolean(UserSettingPreference.IS_OPEN_COURSE_RECOMMEND));
                eyeButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onCheckedChanged(boolean isChecked) {
                        if (PatchProxy.proxy(new Object[]{new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 271, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Turning the switch on saves at once; turning it off only saves after the
                        // user confirms in the dialog below.
                        if (isChecked) {
                            PreferenceUtils.setBoolean(UserSettingPreference.IS_OPEN_COURSE_RECOMMEND, true);
                        } else {
                            getDialogUtil()
                                    .messageDialog(UserMoreSettingActivity.this)
                                    .title("")
                                    .message(getString(R.string.user_course_recommend_msg))
                                    .leftButton("")
                                    .rightButton("")
                                    .clickListener(new DialogEvents.DialogClickListener() {
                                        public static ChangeQuickRedirect changeQuickRedirect;

                                        @Override
                                        public void OnLeftButtonClick() {
                                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 273, new Class[0], Void.TYPE).isSupported) {
                                                return;
                                            }
                                            // Cancelling flips the switch back on, so the UI
                                            // matches the stored value, which is still true.
                                            eyeButton.setChecked(true);
                                        }

                                        @Override
                                        public void OnRightButtonClick() {
                                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 274, new Class[0], Void.TYPE).isSupported) {
                                                return;
                                            }
                                            PreferenceUtils.setBoolean(UserSettingPreference.IS_OPEN_COURSE_RECOMMEND, false);
                                        }
                                    })
                                    .modifier(new AlertDialogModifier() {
                                        public static ChangeQuickRedirect changeQuickRedirect;

                                        @Override
                                        public void customModify(AlertController controller, View contentView) {
                                            if (PatchProxy.proxy(new Object[]{controller, contentView}, this, changeQuickRedirect, false, 272, new Class[]{AlertController.class, View.class}, Void.TYPE).isSupported) {
                                                return;
                                            }
                                            // Left-aligns the long message text before the default
                                            // dialog layout is applied.
                                            TextView textView = (TextView) contentView.findViewById(com.dradenor.ai.R.id.iknow_alert_dialog_content_message);
                                            textView.setGravity(Gravity.START);
                                            super.customModify(controller, contentView);
                                        }
                                    })
                                    .cancelable(false)
                                    .canceledOnTouchOutside(false)
                                    .show();
                        }
                    }
                });

                layout.addView(view);
            } else if (settingItems[index] == R.string.user_msg_push) {
                addDivider(layout, R.string.user_msg_push, 1);
                View view = LayoutInflater.from(this).inflate(R.layout.user_message_setting_item, null);
                TextView title = (TextView) view.findViewById(zyb.okhttp.R.id.title);
                title.setText(R.string.user_msg_push);
                msgPushSwitch = (SwitchButton) view.findViewById(R.id.switch_button);
                refreshMsgPushSwitch(this);
                // Any toggle only opens the system notification settings; the switch is corrected
                // from the real state in onResume.
                msgPushSwitch.setOnCheckedChangeListener((isChecked) -> {
                    refreshMsgPush(isChecked);
                });
                layout.addView(view);
            } else {
                // For an id past index 1, user_check_version gets a 10dp divider above it,
                // starting a new group.
                if (index > 1) {
                    if (settingItems[index] == R.string.user_check_version) {
                        addDivider(layout, R.string.user_check_version, ScreenUtil.dp2px(10f));
                    }
                }
                View view = LayoutInflater.from(this).inflate(R.layout.user_fragment_list_item_more_set, null);
                TextView title = (TextView) view.findViewById(zyb.okhttp.R.id.title);
                if (settingItems[index] == R.string.user_account_modify_password) {
                    // The title view itself becomes passwordText, so refreshAccountInfo rewrites
                    // the row's label, not a separate value field.
                    passwordText = title;
                }
                if (settingItems[index] == R.string.account_safe_modify_phone) {
                    // The phone row shows its masked value in the side value view, which is hidden
                    // by default.
                    phoneText = (TextView) view.findViewById(R.id.user_profile_classify_value);
                    phoneText.setVisibility(View.VISIBLE);
                }
                // A skipped row adds no view and no trailing divider; the pay row is hidden only
                // when user info exists and grantUrl is empty.
                if (userInfo != null && settingItems[index] == R.string.user_account_pay_method) {
                    if (StringUtils.isEmpty(userInfo.grantUrl)) {
                        //没有支付方式地址时不展示
                        continue;
                    }
                } else if (settingItems[index] == R.string.user_evaluation) {
                    if (!LiveApp.getInstance().isEvaluationEnabled()) {
                        //评价入口未开启时不展示
                        continue;
                    }
                }
                title.setText(settingItems[index]);
                view.setTag(settingItems[index]);
                view.setOnClickListener(settingItemClickListener);

                layout.addView(view);

                // Index-based: the final array entry gets no trailing divider, even when an
                // earlier row was skipped.
                if (index != settingItems.length - 1) {
                    addDivider(layout, settingItems[index], 0);
                }
            }
        }
        LiveEventLogger.log(StatEvents.SETTING_ITEMS_SHOW.id, "");
    }

    /**
     * 推送开关切换时调用
     */
    private void refreshMsgPush(boolean isChecked) {
        if (PatchProxy.proxy(new Object[]{new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 260, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        NotificationSettings.openSettings(this);
    }

    /**
     * Adds a 1px full-width line in the skin background color. Phone, version-check and evaluation
     * ids indent it by 15dp on the left. A topMargin of zero or less leaves the default margin.
     */
    private void addDivider(TableLayout layout, int viewTagId, int topMargin) {
        if (PatchProxy.proxy(new Object[]{layout, Integer.valueOf(viewTagId), Integer.valueOf(topMargin)}, this, changeQuickRedirect, false, 253, new Class[]{TableLayout.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        View divider = new View(this);

        TableLayout.LayoutParams lp = new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                1);

        if (isIndentedItem(viewTagId)) {
            lp.leftMargin = ScreenUtil.dp2px(15.0f);
        }

        divider.setBackgroundColor(getResources().getColor(com.dradenor.ai.R.color.skin_bg_1));

        if (topMargin > 0) {
            lp.topMargin = topMargin;
        }

        divider.setLayoutParams(lp);
        layout.addView(divider);
    }

    private boolean isIndentedItem(int viewTagId) {
        return viewTagId == R.string.account_safe_modify_phone
                || viewTagId == R.string.user_check_version
                || viewTagId == R.string.user_evaluation;
    }

    private void loadSettingList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 254, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Logged-in users get LoginAppKeys.titleResIds and others get privacyResIds; the choice is
        // made once per onCreate, so a later login or logout does not rebuild rows.
        if (ServiceProvider.getService(LoginController.class).isLogin()) {
            settingItems = LoginAppKeys.titleResIds;
        } else {
            settingItems = LoginAppKeys.privacyResIds;
        }
    }

    private void refreshMsgPushSwitch(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 255, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        if (msgPushSwitch != null) {
            msgPushSwitch.setChecked(NotificationSettings.isEnabled(context));
        }
    }

    /**
     * Shows exactly one of the login and logout buttons, based on current login state; it is run
     * on every resume and right after a confirmed logout.
     */
    public void updateLogoutButtons() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 256, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (ServiceProvider.getService(LoginController.class).isLogin()) {
            loginButton.setVisibility(View.GONE);
            logoutButton.setVisibility(View.VISIBLE);
        } else {
            loginButton.setVisibility(View.VISIBLE);
            logoutButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 257, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Dismisses the helper's dialog if it is still up so the window is not left attached to a
        // destroyed activity; errors are printed and teardown continues.
        try {
            if (dialogHelper != null) {
                if (dialogHelper.isShowing()) {
                    dialogHelper.dismiss();
                    // Nulling happens only inside the showing branch, and later callers check for
                    // null before using the helper.
                    dialogHelper = null;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Hidden debug entry: the click count lives in the view's tag. Any two taps with less than 300
     * ms between them enable and open the debug plugin. Each extra tap inside the window opens it
     * again until the count resets.
     */
    private void setupDebugEntry() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 259, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 连续点击debug入口打开调试插件
        final View debugEntry = findViewById(R.id.user_bt_debug);

        // 使用Handler来处理点击计数和取消计时器
        final Handler handler = new Handler(Looper.getMainLooper());
        final Runnable resetRunnable = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 275, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // 如果计时器触发，重置点击计数
                debugEntry.setTag(0); // 重置
            }
        };

        // 连续点击两次 debug
        debugEntry.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 276, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A missing tag counts as zero, which covers the first tap before any reset has
                // run.
                int clickCount = view.getTag() != null ? (Integer) view.getTag() : 0;
                clickCount++; // 每次点击增加计数
                view.setTag(clickCount); // 更新计数

                if (clickCount >= 2) {
                    DebugPlugin.getInstance().setEnabled(true);
                    DebugPlugin.getInstance().open(UserMoreSettingActivity.this);
                }

                // 清除之前的计时器并重新设置计时器
                handler.removeCallbacks(resetRunnable);
                handler.postDelayed(resetRunnable, 300); // 300毫秒内没点击则重置
            }
        });
    }
}
