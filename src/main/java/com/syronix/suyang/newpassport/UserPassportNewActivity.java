/*
 * Hosts the phone login flow. onCreate reads the extras built by createIntent or createFromIntent
 * and, on first creation only, picks a screen by login type: type 2 goes to onPhoneChanged, while
 * types 1 and 3 push UserVerifyCodeNewFragment under HISTORY_TAG_PHONE. That fragment reports back
 * through handleRegisterResult. On success this either opens the identity completion screen with
 * request 305 or returns result 202. On failure it pops the verify-code entry. status records
 * which screen was shown and is saved across recreation, while paused and destroyed keep fragment
 * transactions from running at the wrong time.
 */
package com.syronix.suyang.newpassport;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.baidu.homework.common.statistics.StatisticsLogger;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.syronix.suyang.base.CompatTitleActivity;
import com.syronix.suyang.lib_base_login_biz.R;
import com.syronix.suyang.login.LoginManager;
import com.syronix.suyang.login.UserManager;

import java.util.ArrayList;
import java.util.Iterator;

public class UserPassportNewActivity extends CompatTitleActivity implements View.OnClickListener {
    /**
     * Read from INPUT_LOGIN_TYPE and defaults to 1 when the extra is absent, as with
     * createFromIntent. It picks the first screen in onCreate and the branch taken on success in
     * handleRegisterResult.
     */
    int loginType;
    boolean showInviteView;
    String phoneNumber;
    String sourceName;
    FragmentManager fragmentManager;
    private boolean destroyed;
    private String statePhone;
    /**
     * Starts at 0. showVerifyCode sets it to 2, and onSaveInstanceState stores it under
     * STATE_STATUS so a recreated activity keeps it.
     */
    private int status=0;
    /**
     * Set by onSaveInstanceState and onStop, and cleared by onResume. While it is true,
     * handleRegisterResult does not pop the back stack.
     */
    boolean paused;
    /**
     * Names the back-stack entry added in showVerifyCode. The inclusive pop in
     * handleRegisterResult removes that entry and everything above it.
     */
    private static final String HISTORY_TAG_PHONE="HISTORY_TAG_PHONE";

    /**
     * UserVerifyCodeNewFragment.newInstance writes its arguments under the same literal keys.
     */
    private static final String  INPUT_PHONE_NUMBER="INPUT_PHONE_NUMBER";
    private static final String  INPUT_LOGIN_TYPE="INPUT_LOGIN_TYPE";
    private static final String  INPUT_IS_SHOW_INPUT_INVITE_VIEW="INPUT_IS_SHOW_INPUT_INVITE_VIEW";

    LoginManager.LoginListener loginListener =new LoginManager.LoginListener() {
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.syronix.suyang.newpassport.UserPassportNewActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.passport_activity_new);
        setTitleVisible(false);
        sourceName=getIntent().getStringExtra("ACTIVITIES_NAME");
        loginType=getIntent().getIntExtra(INPUT_LOGIN_TYPE,1);
        phoneNumber=getIntent().getStringExtra(INPUT_PHONE_NUMBER);
        showInviteView=getIntent().getBooleanExtra(INPUT_IS_SHOW_INPUT_INVITE_VIEW,false);
        fragmentManager=getSupportFragmentManager();
        // Runs only on first creation, because after recreation the fragment manager restores the
        // fragment itself. Any loginType other than 1, 2 or 3 shows no screen.
        if(savedInstanceState==null) {
            switch (loginType){
                case 2:
                    onPhoneChanged(phoneNumber);
                    break;
                case 1:
                case 3:
                    showVerifyCode(phoneNumber,showInviteView,loginType);
                    break;
            }
        } else {
            // Only status is restored here; STATE_PHONE is written on save but not read back.
            this.status=savedInstanceState.getInt("STATE_STATUS",0);
        }
        ActivityAgent.onTrace("com.syronix.suyang.newpassport.UserPassportNewActivity", "onCreate", false);
    }




    public void onPhoneChanged(String number){


    }

    public interface TouchListener {
        public boolean onTouch(MotionEvent ev);
    }

    private ArrayList<TouchListener> touchListeners = new ArrayList<TouchListener>();


    public static Intent createIntent(Context context, String phoneNumber, boolean showInviteView,int type){
        Intent intent=new Intent(context,UserPassportNewActivity.class);
        intent.putExtra(INPUT_PHONE_NUMBER,phoneNumber);
        intent.putExtra(INPUT_IS_SHOW_INPUT_INVITE_VIEW,showInviteView);
        intent.putExtra(INPUT_LOGIN_TYPE,type);
        return intent;
    }

    /**
     * Carries only the source name, so onCreate falls back to loginType 1 with a null phone number
     * and opens the verify-code fragment with that null.
     */
    public static Intent createFromIntent(Context context,String fromName){
        Intent intent=new Intent(context, UserPassportNewActivity.class);
        intent.putExtra("ACTIVITIES_NAME",fromName);
        return intent;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each registered listener sees the event before normal dispatch. Their return values are
        // ignored, so a listener can observe a touch but never consume it.
        Iterator<TouchListener> iterator = this.touchListeners.iterator();
        while (iterator.hasNext()) {
            final TouchListener messenger = iterator.next();
            messenger.onTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.syronix.suyang.newpassport.UserPassportNewActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.syronix.suyang.newpassport.UserPassportNewActivity", "onRestart", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.syronix.suyang.newpassport.UserPassportNewActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.syronix.suyang.newpassport.UserPassportNewActivity", "onStart", false);
    }
    @Override
    public void onBackPressed() {

        finish();
        // The event is logged only when the verify-code screen has been shown, that is, when
        // status is 2.
        if(this.status==2){
            StatisticsLogger.onEvent("USER_PASSPORT_BACK");
        }
        super.onBackPressed();
    }




    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.syronix.suyang.newpassport.UserPassportNewActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        this.paused=true;
        outState.putInt("STATE_STATUS", this.status);
        // The phone is stored only when status is 1; for 0 or 2 only the status is saved.
        if(this.status==1) {
            outState.putString("STATE_PHONE", this.statePhone);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.paused=true;
    }

    @Override
    public void onClick(View v) {
        onBackPressed();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 305 matches the request in handleRegisterResult. A cancelled result from that screen
        // does not report 202.
        if(requestCode==305){
            // Any result other than RESULT_CANCELED becomes 202 for the caller. Either way this
            // activity closes.
            if(resultCode!=RESULT_CANCELED) {
                this.setResult(202);
            }
            finish();
        }
    }

    /**
     * Called by the fragment once the user info fetch succeeds. On success, type 1 starts the
     * identity screen and waits for request 305 in onActivityResult, type 3 returns 202 at once,
     * and any other type does nothing. On failure, zybuss is cleared and the verify-code entry is
     * popped unless the activity is paused.
     */
    public void handleRegisterResult(boolean success,String verifyCode,String phoneNumber,int loginType){
        if(success) {
            switch (loginType){
                case 1:
                    Intent intent=RegisterCompleteIdentityActivity.createIntent(this, -1, -1, "SOURCE_REGISTRATION_PROCESS");
                    startActivityForResult(intent, 305);
                    break;
                case 3:
                    this.setResult(202);
                    finish();
                    break;
            }

        }
        else {
            UserManager.getInstance().setZybuss("");
            if(!this.paused){
                try{
                    // Any exception from the pop is printed and swallowed, so the activity stays
                    // open on whatever screen is current.
                    getSupportFragmentManager().popBackStack(HISTORY_TAG_PHONE,FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        }

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.destroyed=true;
    }

    public void showVerifyCode(String phoneNumber,boolean showInviteView,int loginType){
        // No transaction is started once the activity is finishing or destroyed.
        // commitAllowingStateLoss lets the replace go through even after state was saved, though
        // such a change may be lost on restore.
        if(!isFinishing() && !this.destroyed){
            this.status=2;
            fragmentManager.beginTransaction().replace(R.id.container,UserVerifyCodeNewFragment.newInstance(phoneNumber,showInviteView,loginType)).addToBackStack(HISTORY_TAG_PHONE).commitAllowingStateLoss();
        }
    }

    @Override
    protected void onResume() {
        ActivityAgent.onTrace("com.syronix.suyang.newpassport.UserPassportNewActivity", "onResume", true);
        super.onResume();
        // Clearing the flag here lets handleRegisterResult pop the back stack again.
        this.paused=false;
        ActivityAgent.onTrace("com.syronix.suyang.newpassport.UserPassportNewActivity", "onResume", false);
    }
}
