/*
 * Shows the login splash screen: a full-screen page with an agreement checkbox and a login button
 * that leads to the verify-code login screen. On first creation, onCreate reads the FROM_FE,
 * TO_INDEX and isShowedUnion extras and at once opens the verify-code screen for a result. If that
 * screen returns cancelled, the same back handling as a back press runs. The login button opens
 * the verify-code screen again only once the agreement box is ticked. On login success the page
 * finishes, and it first opens the live home screen when TO_INDEX was set.
 */
package com.baidu.homework.activity.user.newpassport;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.activity.user.stat.LoginStatCode;
import com.baidu.homework.activity.user.livecommon.stat.LiveStatistics;
import com.baidu.homework.activity.user.livecommon.service.UserLiveService;
import com.baidu.homework.activity.user.newpassport.util.AgreementText;
import com.baidu.homework.activity.user.newpassport.util.GradeSelectManager;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.livecommon.preference.LiveCommonPreference;
import com.baidu.homework.livecommon.util.LivePreferenceUtils;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.EFs.services.ServiceProvider;
import com.syronix.EFs.api.bridge.BridgeHandler;
import com.syronix.EFs.api.navigation.LiveNavigator;
import com.syronix.airclass.usercenter.R;
import com.syronix.design.toast.ToastUtil;

import java.util.List;

public class LoginSplashNewActivity extends LoginNewBaseActivity implements View.OnClickListener {
    /**
     * Every method first passes its arguments and this field to PatchProxy.proxy. When the
     * returned result isSupported, the method returns that result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set only from the TO_INDEX extra. It decides whether a back press or a finished login starts
     * the live home intent.
     */
    private boolean toIndex = false;
    /**
     * Copied from the isShowedUnion extra and passed unchanged to the verify-code screen.
     */
    private boolean showedUnion = false;
    private CheckBox agreementCheckBox;
    private TextView agreementTitle;
    private RelativeLayout agreementLayout;
    private RecyclingImageView splashImage;
    private Button loginButton;
    private View loadingView;
    /**
     * Sent as the page argument with each LiveStatistics event on this screen.
     */
    public static String pageCode = "YK_N383";
    public static String sourceTag = "";

    /**
     * Builds an intent with the FROM_FE and TO_INDEX extras that handleIntent reads back.
     * isShowedUnion is not set here, so showedUnion stays false unless the caller adds that extra.
     */
    public static Intent createIntent(Context context, boolean fromFe, boolean toIndex) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Byte(fromFe ? (byte) 1 : (byte) 0), new Byte(toIndex ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 3624, new Class[]{Context.class, Boolean.TYPE, Boolean.TYPE}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = new Intent(context, LoginSplashNewActivity.class);
        intent.putExtra("FROM_FE", fromFe);
        intent.putExtra("TO_INDEX", toIndex);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3625, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_new_login_splash);
        // The pad layout is chosen by ScreenUtil.isPad. Both layouts must contain every id that
        // initViews looks up, because initViews calls methods on most of the views it finds.
        setContentView(ScreenUtil.isPad(this) ? R.layout.activity_new_login_splash_pad :
                R.layout.activity_new_login_splash);
        // Must run before openVerifyCode, so the flags passed on to the verify-code screen come
        // from this intent.
        handleIntent(getIntent());
        initViews();
        LiveStatistics.send(LoginStatCode.SPLASH_SHOW.code, pageCode);
        // Must come after initViews, which assigns loadingView and loginButton; calling it earlier
        // would dereference null fields.
        resetLoadingState();
        // Only a fresh start opens the verify-code screen automatically. After recreation,
        // savedInstanceState is non-null, so the screen is not opened a second time.
        if (savedInstanceState == null) {
            openVerifyCode(true);
        }
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3626, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        findViewById(R.id.ib_title_left_image).setOnClickListener(this);

        loginButton = (Button) findViewById(R.id.btn_login_splash);
        loginButton.setOnClickListener(this);

        splashImage = (RecyclingImageView) findViewById(R.id.iv_login_splash_img);
        splashImage.setImageResource( useNewStyle ? R.drawable.live_linkface_login_head_new : R.drawable.live_linkface_login_head);

        View titleBg = findViewById(R.id.title_bg);
        if(titleBg != null) {
            titleBg.setBackgroundResource(ScreenUtil.isPad(this) ? R.drawable.login_header_bg_pad : R.drawable.login_header_bg);
        }

        if (useNewStyle) {
            // Loads the grade list with no listener; onBackPressed later checks the return value
            // of the same call.
            GradeSelectManager.getInstance().loadGrades((GradeSelectManager.GradeSelectListener) null);
        }

        agreementLayout = (RelativeLayout)LoginSplashNewActivity.this.findViewById(R.id.act_login_aggrement_ll);
        agreementTitle = (TextView)LoginSplashNewActivity.this.findViewById(R.id.act_login_agree_title);
        agreementCheckBox = (CheckBox)findViewById(R.id.act_login_agreement_tg);
        // The box starts unticked on every creation, so checkAgreement blocks the login button
        // until the user ticks it.
        agreementCheckBox.setChecked(false);
        agreementLayout.setVisibility(View.VISIBLE);
        // AgreementText builds the agreement text, and LinkMovement makes its link spans respond
        // to taps.
        agreementTitle.setText(AgreementText.build(hostActivity));
        agreementTitle.setMovementMethod(AgreementText.LinkMovement.getInstance());
        loadingView = findViewById(R.id.section_loading);
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3627, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        // Hides the loading view and re-enables the button, so the user finds a usable button on
        // returning to this page.
        resetLoadingState();
    }

    private boolean checkAgreement() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3628, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // The toast asks the user to agree to the agreement below before logging in, and the click
        // is dropped.
        if (!agreementCheckBox.isChecked()) {
            ToastUtil.show("同意下方协议才可继续登录哦~");
            return false;
        }
        return true;
    }

    private void handleIntent(Intent data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 3629, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no intent, every flag keeps its current value.
        if (data == null) {
            return;
        }
        // Each hasExtra check leaves the current value alone when its extra is absent.
        if (data.hasExtra("FROM_FE")) {
            fromFe = data.getBooleanExtra("FROM_FE", false);
        }
        if (data.hasExtra("isShowedUnion")) {
            showedUnion = data.getBooleanExtra("isShowedUnion", false);
        }
        if (data.hasExtra("TO_INDEX")) {
            toIndex = data.getBooleanExtra("TO_INDEX", false);
        }
    }

    @Override
    public void onBackPressed() {
        boolean handle = false;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3630, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Special handling applies only when the page was opened with TO_INDEX and no other
        // unfinished activity would remain after it closes.
        if (toIndex && isSingleLiveActivity()) {
            // Opens grade selection only when the preference flag is false, the new style is on
            // and loadGrades returns a non-null list. Setting handle skips super, so this page
            // stays open.
            if (!LivePreferenceUtils.getBoolean(LiveCommonPreference.KEY_LIVE_SHOW_LOGIN_PAGE_SELECT_GRADE) && useNewStyle && GradeSelectManager.getInstance().loadGrades((GradeSelectManager.GradeSelectListener) null) != null) {
                openGradeSelect();
                handle = true;
            } else {
                // Starts the live home screen and then still falls through to super.onBackPressed,
                // which closes this page.
                startActivity(ServiceProvider.getService(LiveNavigator.class).createLiveIntent(hostActivity));
            }
        }
        if (!handle) {
            super.onBackPressed();
        }
    }

    /**
     * 是否只剩一个未结束的Activity
     */
    private boolean isSingleLiveActivity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3631, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        List<Activity> activities = ServiceProvider.getService(UserLiveService.class).getActivities();
        // A single tracked activity counts as true even if it is already finishing.
        if (activities.size() == 1) {
            return true;
        } else if (activities.size() > 1) {
            // Counts unfinished activities by subtracting each finishing one. For example, 3
            // tracked activities with 2 finishing gives 1, so the method returns true. An empty
            // list returns false.
            int aliveCount = activities.size();
            for (Activity activity:activities) {
                if (activity.isFinishing()) {
                    aliveCount--;
                }
            }
            if (aliveCount == 1) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3632, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int vId = v.getId();
        if (vId == R.id.ib_title_left_image) {
            onBackPressed();
        } else if (vId == R.id.btn_login_splash && checkAgreement()) {
            openVerifyCode(false);
        }
    }

    private void openVerifyCode(boolean showArrowOrX) {
        if (PatchProxy.proxy(new Object[]{new Byte(showArrowOrX ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3633, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The click statistic is sent both for the automatic open from onCreate and for each
        // button press.
        LiveStatistics.send(LoginStatCode.SPLASH_LOGIN_CLICK.code, pageCode);
        Intent intent = LoginVerifyCodeNewActivity.createBackIntent(LoginSplashNewActivity.this);
        intent.putExtra("FROM_FE", fromFe);
        intent.putExtra("TO_INDEX", toIndex);
        intent.putExtra("SHOW_ARROW_OR_X", showArrowOrX);
        intent.putExtra("isShowedUnion", showedUnion);
        // Only the automatic open uses request code 1212, which onActivityResult matches. A button
        // press starts the screen without asking for a result.
        if (showArrowOrX) {
            startActivityForResult(intent, 1212);
        } else {
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 3634, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the verify-code screen that was opened automatically triggers the same back
        // handling as a back press. Any other request code or result is ignored.
        if (requestCode == 1212 && resultCode == Activity.RESULT_CANCELED) {
            onBackPressed();
        }
    }

    private void finishLogin(boolean fromCache) {
        if (PatchProxy.proxy(new Object[]{new Byte(fromCache ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3635, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (toIndex) {
            startActivity(ServiceProvider.getService(LiveNavigator.class).createLiveIntent(hostActivity));
        }
        // With fromCache true, the success toast and the RESULT_OK result are both skipped, and
        // the page still finishes.
        if (!fromCache) {
            ToastUtil.show("登录成功");
            setResult(Activity.RESULT_OK);
        }
        finish();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3637, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
    }

    @Override
    public void onLoginSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3639, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Calls finishLogin before replacing the BridgeHandler callback, so the page has already
        // called finish when the callback is set.
        finishLogin(false);

        ServiceProvider.getService(BridgeHandler.class).setCallback(new BridgeHandler.StateCallback() {
            @Override
            public void onError(String s) {

            }

            @Override
            public void close(String s) {

            }

            @Override
            public void open(String s) {

            }
        });
    }

    private void resetLoadingState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3641, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // INVISIBLE hides the loading view but keeps its layout space, so the other views do not
        // shift.
        loadingView.setVisibility(View.INVISIBLE);
        loginButton.setEnabled(true);
    }
}
