/*
 * Shows a welcome screen with the logged-in user's name and avatar, then routes the user when the
 * entry button is tapped. The tap goes through requestNewUserGift, which uses checkNewUserGift to
 * choose one of two paths: go straight to the index screen, or send an ad request. A usable ad
 * response opens the ad URL and closes this screen; an empty response, a missing URL or a network
 * error falls back to the index screen. An intent built by createExitIntent makes onCreate finish
 * at once, before anything is inflated. Every method first asks PatchProxy whether a patch handles
 * the call, and skips its own body if one does.
 */
package com.baidu.homework.activity.init;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.init.ad.AdHelper;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.ApiResponse;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.net.RequestSender;
import com.baidu.homework.common.net.model.v1.AdxAdExchange;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.baidu.homework.common.ui.dialog.DialogEvents;
import com.baidu.homework.common.utils.TextUtil;
import com.baidu.homework.livecommon.base.YKBaseActivity;
import com.baidu.homework.livecommon.event.EventLogger;
import com.baidu.homework.livecommon.helper.LiveHelper;
import com.baidu.homework.livecommon.preference.LiveCommonPreference;
import com.baidu.homework.livecommon.util.LivePreferenceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.logger.Logger2;
import com.dradenor.yayaxiezi.R;

public class IntroActivity extends YKBaseActivity {
    /**
     * Static hook that every PatchProxy.proxy call here consults; when a patch reports
     * isSupported, the method returns the patch's result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public Logger2 logger = new Logger2("IntroActivity", true);
    /**
     * Shown just before the ad request is sent; both the response and the error listener dismiss
     * it before navigating, so it never outlives the request.
     */
    DialogEvents loadingDialog = new DialogEvents();
    /**
     * Set from the FROM_FE extra in initView; when true, checkNewUserGift returns false and the
     * user always goes straight to the index screen.
     */
    private boolean fromFe;

    public static Intent createIntent(Context context, boolean fromFe) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, new Byte(fromFe ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 949, new Class[]{Context.class, Boolean.TYPE}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        Intent intent = new Intent(context, IntroActivity.class);
        // CLEAR_TOP reuses an existing instance in the task and removes the activities above it
        // instead of stacking a second copy.
        intent.putExtra("FROM_FE", fromFe);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    public static Intent createExitIntent(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 950, new Class[]{Context.class}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        Intent intent = new Intent(context, IntroActivity.class);
        intent.putExtra("extra_exit", true);
        // NEW_TASK plus CLEAR_TASK wipes the whole task and makes this activity its only root;
        // onCreate then sees extra_exit and finishes, which leaves the task empty.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 951, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState);
            // Checked before setContentView, so an exit intent never inflates the layout or logs
            // the event.
            if (getIntent().getBooleanExtra("extra_exit", false)) {
                finish();
                return;
            }
            EventLogger.log("", "", "", "", "", new String[0]);
            setContentView(R.layout.activity_intro);
            initView();
        }
    }

    private void initView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 952, new Class[0], Void.TYPE).isSupported) {
            // The field is overwritten only when the extra is present, so it otherwise keeps its
            // default of false.
            if (getIntent() != null && getIntent().hasExtra("FROM_FE")) {
                this.fromFe = getIntent().getBooleanExtra("FROM_FE", false);
            }
            // Read once here and captured by the click listener, so a login that happens after
            // this point is not seen; with no user the header keeps its layout defaults and a tap
            // goes to the index.
            final LiveUserInfo userInfo = LoginManager.getInstance().getUserInfo();
            if (userInfo != null) {
                ((TextView) findViewById(com.dradenor.ai.R.id.name)).setText(userInfo.uname);
                ((RecyclingImageView) findViewById(R.id.avatar)).bind(TextUtil.toImageUrl(userInfo.avatar), com.dradenor.ai.R.drawable.user_default_portrait_male_65, com.dradenor.ai.R.drawable.user_default_portrait_male_65, new com.baidu.homework.common.net.BitmapTransformers.Circle());
            }
            findViewById(R.id.btn_entry).setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 958, new Class[]{View.class}, Void.TYPE).isSupported) {
                        EventLogger.log("", "", "", "", "", new String[0]);
                        IntroActivity.this.requestNewUserGift(userInfo);
                    }
                }
            });
        }
    }

    /**
     * Picks the route for a tap: a null user or a user who fails checkNewUserGift goes to the
     * index, and anyone else triggers an ad request whose outcome decides the next screen.
     */
    private void requestNewUserGift(LiveUserInfo userInfo) {
        if (!PatchProxy.proxy(new Object[]{userInfo}, this, changeQuickRedirect, false, 953, new Class[]{LiveUserInfo.class}, Void.TYPE).isSupported) {
            if (userInfo == null) {
                goToIndex();
            } else if (!checkNewUserGift(userInfo)) {
                goToIndex();
            } else {
                this.loadingDialog.show(this, "");
                RequestSender.send(this, AdHelper.buildRequest(""), new RequestSender.ResponseListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResponse(Object response) {
                        if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 960, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            // The response is cast to AdxAdExchange; a null response is handled by
                            // the checks at the top of handleAdExchange.
                            handleAdExchange((AdxAdExchange) response);
                        }
                    }

                    public void handleAdExchange(final AdxAdExchange response) {
                        if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 959, new Class[]{AdxAdExchange.class}, Void.TYPE).isSupported) {
                            IntroActivity.this.loadingDialog.dismiss();
                            // A null response, a null list or an empty list all fall back to the
                            // index screen.
                            if (response == null || response.list == null || response.list.size() <= 0) {
                                IntroActivity.this.logger.e("requestNewUserGift", "AdxAdExchange,response 为空");
                                IntroActivity.this.goToIndex();
                                return;
                            }
                            // Only the first list item is used; any further items are ignored.
                            final AdxAdExchange.ListItem data = response.list.get(0);
                            // thirdadurl is reported before adurl is checked, so an item without
                            // an adurl is still reported once.
                            AdHelper.report(data.thirdadurl);
                            if (TextUtils.isEmpty(data.adurl)) {
                                IntroActivity.this.logger.e("requestNewUserGift", "AdxAdExchange,adurl 为空");
                                IntroActivity.this.goToIndex();
                                return;
                            }
                            Logger2 logger = IntroActivity.this.logger;
                            logger.e("requestNewUserGift", "" + data.adurl);
                            // Opens the ad link, reports rdposturl only after opening it, then
                            // finishes without starting the index screen, so the user leaves
                            // through the ad URL.
                            LiveHelper.openUrl(IntroActivity.this, data.adurl);
                            AdHelper.report(data.rdposturl);
                            IntroActivity.this.finish();
                        }
                    }
                }, new RequestSender.ErrorListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onErrorResponse(ApiResponse error) {
                        if (!PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 961, new Class[]{ApiResponse.class}, Void.TYPE).isSupported) {
                            IntroActivity.this.loadingDialog.dismiss();
                            IntroActivity.this.goToIndex();
                        }
                    }
                });
            }
        }
    }

    /**
     * Decides whether the ad path applies, and stores the registration flag and the uid on every
     * call as a side effect. Example: gradeId 0, stored login state 2, fromFe false gives (true ||
     * false) && true = true; gradeId 5, login state 1, fromFe true gives false because fromFe
     * overrides both.
     */
    private boolean checkNewUserGift(LiveUserInfo userInfo) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{userInfo}, this, changeQuickRedirect, false, 954, new Class[]{LiveUserInfo.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        boolean isNewUser = false;
        // A gradeId of 0 or 255 marks the user as new; any other value leaves isNewUser false.
        if (userInfo.gradeId == 0 || userInfo.gradeId == 255) {
            isNewUser = true;
        }
        LivePreferenceUtils.setBoolean(LiveCommonPreference.KEY_LIVE_USER_REGISTER_STATE, isNewUser);
        LiveHelper.saveUid("" + userInfo.uid);
        int loginState = LivePreferenceUtils.getInt(LiveCommonPreference.KEY_LIVE_USER_LOGIN_STATE);
        Logger2 logger2 = this.logger;
        logger2.e("checkNewUserGift", "isNewUser:" + isNewUser + ", firstUser:" + (loginState == 1) + ", fromFE:" + this.fromFe);
        return (isNewUser || loginState == 1) && !this.fromFe;
    }

    /**
     * Starts the index screen with a fade, then finishes this activity so the back button does not
     * return to it.
     */
    private void goToIndex() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 955, new Class[0], Void.TYPE).isSupported) {
            startActivity(IndexActivity.createIntent(this));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            finish();
        }
    }
}
