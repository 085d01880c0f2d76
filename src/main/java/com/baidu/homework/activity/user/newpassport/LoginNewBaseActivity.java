package com.baidu.homework.activity.user.newpassport;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.baidu.homework.activity.user.passport.event.PassportLoginEvent;
import com.baidu.homework.livecommon.preference.LiveCommonPreference;
import com.baidu.homework.livecommon.util.LivePreferenceUtils;

/**
 * Base of the login screens: the fields and steps that the splash, code and password screens
 * share.
 */
public abstract class LoginNewBaseActivity extends AppCompatActivity {
    /** Tagged log lines of the login screens. */
    public static class Logger {
        public void e(String tag, String msg) {
            Log.e(tag, msg);
        }
    }

    protected final Logger logger = new Logger();
    protected Activity hostActivity;
    protected Activity context;
    /** The new-style flow (grade select before the verification step) is not switched on. */
    protected boolean useNewStyle = false;
    protected boolean isNewLayout = false;
    protected boolean fromFe = false;
    protected String phoneNumber = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = this;
        context = this;
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** A login finished on another login screen: this one completes too. */
    @Subscribe
    public void onPassportLogin(PassportLoginEvent event) {
        if (!isFinishing()) {
            onLoginSuccess();
        }
    }

    /** Called once the user is logged in. */
    public void onLoginSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    /** The step after login in the new-style flow; by default the login is complete. */
    public void showVerification() {
        onLoginSuccess();
    }

    /** Grade selection happens once; this records it and completes the login. */
    protected void openGradeSelect() {
        LivePreferenceUtils.setBoolean(LiveCommonPreference.KEY_LIVE_SHOW_LOGIN_PAGE_SELECT_GRADE, true);
        finish();
    }

    protected void navigateToGradeSelect() {
        LivePreferenceUtils.setBoolean(LiveCommonPreference.KEY_LIVE_SHOW_LOGIN_PAGE_SELECT_GRADE, true);
        showVerification();
    }

    protected void showSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    protected void showSoftInputDelayed(final View view, long delayMillis) {
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSoftInput(view);
            }
        }, delayMillis);
    }
}
