/*
 * Gates app start on privacy consent. checkPrivacy asks the privacy service whether consent was
 * already given; if so it marks user privacy as initialised and tells the listener onFirstLaunch
 * or onResult, and if not, and checkOnly is false, it shows a full-screen PrivacyDialog. The
 * dialog shows the consent text with each 《...》 title turned into an AgreementLinkSpan, which
 * opens the matching agreement URL. Agreeing refreshes the privacy service, initialises user
 * privacy and calls onFirstLaunch or onAccepted. A first refusal swaps in a reminder text, while a
 * second refusal or a cancel calls onReject. isNotFirstLaunch picks between the first-launch path
 * and the normal path, both for the check and for the agree button.
 */
package com.baidu.homework.privacypermissions;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.baidu.homework.activity.user.AgreementUrlService;
import com.baidu.homework.eventbus.ThreadMode;
import com.baidu.homework.eventbus.Subscribe;
import com.baidu.homework.eventbus.core.EventBusClient;
import com.baidu.homework.events.DismissDialogEvent;
import com.baidu.homework.livecommon.base.YKBaseActivity;
import com.syronix.yike.study.stat.EventTracker;
import com.baidu.homework.livecommon.preference.LiveCommonPreference;
import com.baidu.homework.livecommon.util.ActivityUtils;
import com.baidu.homework.services.LaunchChecker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.datastorage.DataStorage;
import com.syronix.services.core.ServiceLocator;
import com.syronix.services.privacy.api.PrivacyService;
import com.dradenor.ai.R;
import com.dradenor.privacy.ContextHolder;

public class PrivacyPermissionTip {
    /**
     * Hook field read by PatchProxy.proxy. Every method here first offers its call to PatchProxy
     * and returns at once, or returns the patched result, when isSupported is true. Only after
     * that does it run its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Passes checkOnly as true. This overload therefore only reports a consent that was already
     * given and never opens the dialog. Without consent it calls nothing on the listener.
     */
    public static void checkPrivacy(Context context, Checkable checkable, PrivacyListener listener) {
        if (PatchProxy.proxy(new Object[]{context, checkable, listener}, null, changeQuickRedirect, true, 15134, new Class[]{Context.class, Checkable.class, PrivacyListener.class}, Void.TYPE).isSupported) {
            return;
        }
        checkPrivacy(context, checkable, listener, true);
    }

    /**
     * Reports an earlier consent to the listener; otherwise shows the privacy dialog unless checkOnly is set.
     */
    public static void checkPrivacy(Context context, Checkable checkable, PrivacyListener listener, boolean checkOnly) {
        Object[] objArr = {context, checkable, listener, new Byte(checkOnly ? (byte) 1 : 0)};
        // A patched call or an invalid context ends the method before the privacy service or the
        // listener is touched.
        if (PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 15136, new Class[]{Context.class, Checkable.class, PrivacyListener.class, Boolean.TYPE}, Void.TYPE).isSupported || ActivityUtils.isContextInvalid(context)) {
            return;
        }
        boolean agreeOld = ServiceLocator.get(PrivacyService.class).isPrivacyAgreed();
        if (agreeOld) {
            // Runs before any listener callback, so the user-privacy flag in ContextHolder is
            // already set when the listener reacts.
            initUserPrivacy();
            boolean launchHandled = LaunchChecker.isLaunchHandled(context);
            boolean firstLaunch = !isNotFirstLaunch(context);
            // onFirstLaunch needs all three conditions. For example, if the launch is not yet
            // handled and no first-start flag is stored, a non-null listener gets onFirstLaunch.
            // If the launch is handled, or the flag is stored, it gets onResult instead.
            if (!launchHandled && firstLaunch && listener != null) {
                listener.onFirstLaunch();
                return;
            } else if (listener != null) {
                // agreeOld is always true on this branch, so onResult only ever reports true from
                // here.
                listener.onResult(agreeOld);
                return;
            } else {
                return;
            }
        }
        // Without consent and with checkOnly false the dialog is built. With checkOnly true the
        // call ends silently.
        if (!checkOnly) {
            PrivacyDialog dialog = new PrivacyDialog(context, checkable, listener);
            // The context is checked again after construction, and the dialog is not shown if it
            // has become invalid meanwhile.
            if (ActivityUtils.isContextInvalid(context)) {
                return;
            }
            dialog.show();
            // The window is fetched after show(), which creates the dialog and runs its onCreate
            // first.
            Window window = dialog.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // On API 21 and above the decor view consumes the system window insets instead of
                // passing them on.
                ViewCompat.setOnApplyWindowInsetsListener(window.getDecorView(), new OnApplyWindowInsetsListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override // androidx.core.view.OnApplyWindowInsetsListener
                    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v, insets}, this, changeQuickRedirect, false, 15140, new Class[]{View.class, WindowInsetsCompat.class}, WindowInsetsCompat.class);
                        if (proxyResult.isSupported) {
                            return (WindowInsetsCompat) proxyResult.result;
                        }
                        // Returns the insets with their system window part consumed, so the views
                        // below the decor view get no system-bar insets to fit around.
                        return insets.consumeSystemWindowInsets();
                    }
                });
            }
        }
    }

    /**
     * Returns true once a first-start flag is stored in DataStorage or in the legacy shared
     * preferences. It returns false when neither store holds true.
     */
    public static boolean isNotFirstLaunch(Context context) {
        Object[] objArr = {context};
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 15137, new Class[]{Context.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // DataStorage is read first. The legacy preferences are consulted only when it reports
        // false.
        boolean notFirstStart = DataStorage.getBoolean(LiveCommonPreference.KEY_LIVE_USER_FIRST_START.name());
        Log.e("NOT_FIRST", "111 notFirst:::" + notFirstStart);
        if (!notFirstStart) {
            // Fall back to the old shared preferences and migrate a stored flag
            SharedPreferences mSharedPreferences = context.getSharedPreferences("com.baidu.homework.LivePreference.LiveCommonPreference", 4);
            notFirstStart = mSharedPreferences.getBoolean(LiveCommonPreference.KEY_LIVE_USER_FIRST_START.name(), false);
            Log.e("NOT_FIRST", "222 notFirst:::" + notFirstStart);
            // Only a true value is copied across. Later calls then find it in DataStorage and skip
            // the fallback. A false value is never written.
            if (notFirstStart) {
                DataStorage.putBoolean(LiveCommonPreference.KEY_LIVE_USER_FIRST_START.name(), true);
            }
        }
        Log.e("NOT_FIRST", "333 notFirst:::" + notFirstStart);
        return notFirstStart;
    }

    /**
     * Reached from both the already-agreed path and the agree button, so both paths leave
     * ContextHolder in the same state.
     */
    private static void initUserPrivacy() {
        if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15138, new Class[0], Void.TYPE).isSupported) {
            ContextHolder.setIsInitUserPrivacy(true, false);
        }
    }

    /**
     * Full-screen consent dialog. It is registered on the event bus from onCreate until dismiss,
     * and it reports the user's choice through callback and checkable.
     */
    public static class PrivacyDialog extends Dialog {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The constructor fills this by casting the context, so the context must be a
         * YKBaseActivity or construction throws ClassCastException. The field is used both for the
         * link spans and to start activities.
         */
        private YKBaseActivity activity;
        /**
         * May be null. Every use is guarded.
         */
        PrivacyListener callback;
        /**
         * Optional check box or similar view that is ticked when the user agrees. It may be null.
         */
        Checkable checkable;

        public PrivacyDialog(Context context, Checkable checkable, PrivacyListener listener) {
            super(context, com.dradenor.yayaxiezi.R.style.PrivacyFullScreenDialog);
            this.callback = listener;
            this.checkable = checkable;
            this.activity = (YKBaseActivity) context;
            // The context must also be an Activity for setOwnerActivity.
            setOwnerActivity((Activity) context);
        }

        @Override
        public void onStart() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15144, new Class[0], Void.TYPE).isSupported) {
                super.onStart();
                // Applied each time the dialog starts. It hides the status and navigation bars in
                // immersive mode and keeps the layout at full-screen size.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);
            }
        }

        /**
         * Turns every 《...》 title into a link whose type is the title's position in the text, counted from 1.
         */
        private SpannableStringBuilder linkifyTitles(final String text) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 15145, new Class[]{String.class}, SpannableStringBuilder.class);
            if (proxyResult.isSupported) {
                return (SpannableStringBuilder) proxyResult.result;
            }
            final SpannableStringBuilder builder = new SpannableStringBuilder(text);
            // type counts closing brackets, not spans. An unmatched 》 still advances the count,
            // which shifts the numbers of all later titles.
            int type = 0;
            // -1 means no open 《 is pending. A second 《 before a 》 moves the start to the later
            // bracket.
            int startm = -1;
            for (int i = 0; i < text.length(); i++) {
                char charAt = text.charAt(i);
                if (charAt == '《') {
                    startm = i;
                } else if (charAt == '》') {
                    type++;
                    if (startm >= 0) {
                        final int start = startm;
                        // end is exclusive, so the span covers both brackets as well as the title
                        // between them.
                        final int end = i + 1;
                        // The subclass only delegates to AgreementLinkSpan.onClick, adding its own
                        // patch hook.
                        builder.setSpan(new AgreementLinkSpan(type, this.activity) {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override // com.baidu.homework.privacypermissions.PrivacyPermissionTip.AgreementLinkSpan, android.text.style.ClickableSpan
                            public void onClick(View widget) {
                                if (!PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 15153, new Class[]{View.class}, Void.TYPE).isSupported) {
                                    super.onClick(widget);
                                }
                            }
                        }, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                    // The pending start is cleared after each 》, so a stray 》 cannot link text
                    // back to an older 《.
                    startm = -1;
                }
            }
            return builder;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 15146, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
                super.onCreate(savedInstanceState);
                setContentView(com.dradenor.yayaxiezi.R.layout.privacy_permissions_new_layout_dialog);
                // Registration here is paired with unregistration in dismiss. DismissDialogEvent
                // can therefore close the dialog only while it is showing.
                EventBusClient.register(this);
                // Together with setCancelable(true), the back key can cancel the dialog but a
                // touch outside it cannot.
                setCanceledOnTouchOutside(false);
                getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // MATCH_PARENT in both directions, and the transparent background lets the
                // layout fill the screen.
                getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                setCancelable(true);
                // Cancelling counts as a refusal. The listener gets onReject before the dialog is
                // dismissed.
                setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override // android.content.DialogInterface.OnCancelListener
                    public void onCancel(DialogInterface dialog) {
                        if (!PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 15154, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                            if (PrivacyDialog.this.callback != null) {
                                PrivacyDialog.this.callback.onReject();
                            }
                            PrivacyDialog.this.dismiss();
                        }
                    }
                });
                // The main text holds seven bracketed titles, so its links get types 1 to 7. These
                // match the pairs 1/5, 2/6 and 3/7 and the single type 4 handled in
                // AgreementLinkSpan.onClick.
                final SpannableStringBuilder builder = linkifyTitles("我们非常重视您的个人信息及隐私保护，我们将依据《云朵用户服务协议》《云朵用户隐私政策》和《儿童用户隐私政策》帮助您了解我们在收集、使用、存储和共享您个人信息的情况以及您享有的权利，在您使用云朵APP服务之前，请您仔细阅读。请注意访问本应用需要联网。\n\n在您使用云朵时，为了向您提供更好的服务，我们需要根据实际需要，在征得您授权的情况下，获取您的以下权限和信息：\n设备信息：保障您的账户及交易安全；\n网络状态：用于判断网络变化和完成网络定位功能；\n存储／（和相册） 权限：用于课程回放观看、缓存资料、上传答案供老师批改；\n地理位置权限：为您匹配当前地区的活动及提供相应地区教材版本的课程；\n摄像头（相机）权限：课中师生互动、拍照签到、视频上课；\n录音/音频权限：师生课堂互动、语音答题、录入音频；\n日历权限：用于提醒您参与活动。\n\n为保障产品功能的实现、维护产品运行的安全，需接入部分第三方开发的软件开发工具，与第三方共享您的部分个人信息，我们会对其进行安全检测，并与其签署严格的保密协定，要求他们按照我们的说明以及其他任何相关的保密和安全措施来处理信息，包括不限于使用合法合规的方式获取您的信息，采取合理的安全措施保护您的信息等。具体请见《第三方共享信息清单》。\n\n您可以在相关页面访问、修改、删除您的个人信息或管理您的授权。我们会采用行业内领先的安全技术来保护您的个人信息。\n\n您可以通过阅读完整的《云朵用户服务协议》《云朵用户隐私政策》和《儿童用户隐私政策》了解具体信息。\n");
                // The reminder text holds three titles, typed 1 to 3. They open the user
                // agreement, the privacy policy and the children's policy.
                final SpannableStringBuilder builder2 = linkifyTitles("根据政策要求，您同意隐私相关政策后我们才能为您提供视频讲解、答题练习、阅读资料、阶段测试等在线学习服务。我们的课程已覆盖语文、数学、英语、物理、化学、生物、历史、地理、政治等，能为您提供专业全面的答疑体验。 请您再认真阅读一下《用户服务协议》、《用户隐私政策》和《儿童用户隐私政策》");
                final TextView noAgreeView = findViewById(com.dradenor.yayaxiezi.R.id.tv_no_agree);
                ViewGroup initRootView = findViewById(com.dradenor.yayaxiezi.R.id.init_root);
                final TextView agreeBtn2 = findViewById(com.dradenor.yayaxiezi.R.id.tv_agree);
                final TextView detailBtn = findViewById(com.dradenor.yayaxiezi.R.id.tv_enter_understand);
                final TextView content = findViewById(com.dradenor.yayaxiezi.R.id.tv_permission_content);
                content.setText(builder);
                // LinkMovementMethod is what makes the ClickableSpans respond to taps. It stays in
                // place when onDisagreeClicked swaps in the reminder text.
                content.setMovementMethod(LinkMovementMethod.getInstance());
                initRootView.setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tv_title)).setText("感谢使用云朵！");
                detailBtn.setOnClickListener(new View.OnClickListener() {
                    @Override // android.view.View.OnClickListener
                    public final void onClick(View view) {
                        PrivacyDialog.this.openPrivacyLink(view);
                    }
                });
                agreeBtn2.setOnClickListener(new View.OnClickListener() {
                    @Override // android.view.View.OnClickListener
                    public final void onClick(View view) {
                        PrivacyDialog.this.onAgreeClicked(view);
                    }
                });
                noAgreeView.setOnClickListener(new View.OnClickListener() {
                    @Override // android.view.View.OnClickListener
                    public final void onClick(View view) {
                        // The refusal handler receives the views and the reminder text, because it
                        // rewrites them in place rather than closing the dialog.
                        PrivacyPermissionTip.PrivacyDialog.this.onDisagreeClicked(noAgreeView, detailBtn, content, builder2, view);
                    }
                });
            }
        }

        /**
         * Handler for the detail button. It starts an ACTION_VIEW intent from the owning activity.
         */
        private void openPrivacyLink(View view) {
            if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 15152, new Class[]{View.class}, Void.TYPE).isSupported) {
                Uri uri = Uri.parse("");
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(uri);
                this.activity.startActivity(intent);
            }
        }

        private void onAgreeClicked(View v) {
            if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15151, new Class[]{View.class}, Void.TYPE).isSupported) {
                // The privacy service is refreshed first, and initUserPrivacy runs next. Both
                // complete before the dialog closes and before any callback fires.
                ServiceLocator.get(PrivacyService.class).refresh();
                PrivacyPermissionTip.initUserPrivacy();
                dismiss();
                EventTracker.track("YK_N383_1_2", "");
                Checkable checkable2 = this.checkable;
                if (checkable2 != null) {
                    // Ticks the optional checkable so the caller's control reflects the agreement.
                    checkable2.setChecked(true);
                }
                if (this.callback != null) {
                    // Follows the same rule as checkPrivacy: with no first-start flag stored the
                    // listener gets onFirstLaunch, otherwise onAccepted. Unlike checkPrivacy, this
                    // path does not consult LaunchChecker.
                    if (!PrivacyPermissionTip.isNotFirstLaunch(getContext())) {
                        this.callback.onFirstLaunch();
                    } else {
                        this.callback.onAccepted();
                    }
                }
            }
        }

        /**
         * The first refusal shows the reminder text; a second one (tagged "quit") rejects and closes the dialog.
         */
        private void onDisagreeClicked(TextView noAgreeView, TextView detailBtn, TextView content, SpannableStringBuilder builder, View view) {
            if (!PatchProxy.proxy(new Object[]{noAgreeView, detailBtn, content, builder, view}, this, changeQuickRedirect, false, 15150, new Class[]{TextView.class, TextView.class, TextView.class, SpannableStringBuilder.class, View.class}, Void.TYPE).isSupported) {
                // The tag is the only state kept between taps. On the first tap it is unset, so
                // the dialog changes in place. On a later tap it equals "quit", so the dialog
                // rejects and closes.
                if ("quit".equals(noAgreeView.getTag())) {
                    PrivacyListener privacyListener = this.callback;
                    if (privacyListener != null) {
                        privacyListener.onReject();
                    }
                    dismiss();
                    return;
                }
                detailBtn.setVisibility(TextUtils.isEmpty("") ? View.GONE : View.VISIBLE);
                noAgreeView.setText("仍不同意，坚持退出");
                noAgreeView.setTag("quit");
                // Replaces the main text with the reminder text. Its links keep working through
                // the movement method set in onCreate.
                content.setText(builder);
            }
        }

        @Override
        public void show() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15147, new Class[0], Void.TYPE).isSupported) {
                // The event is tracked before super.show, once for every show call.
                EventTracker.track("YK_N383_1_1", "");
                super.show();
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(DismissDialogEvent event) {
            if (!PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 15148, new Class[]{DismissDialogEvent.class}, Void.TYPE).isSupported) {
                dismiss();
            }
        }

        @Override
        public void dismiss() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15149, new Class[0], Void.TYPE).isSupported) {
                // Unregisters before super.dismiss, so a late DismissDialogEvent no longer reaches
                // this dialog once it is closing.
                EventBusClient.unregister(this);
                super.dismiss();
            }
        }
    }

    /**
     * Link for one bracketed title. linkType is the title's position in the text, and onClick maps
     * it to an agreement URL.
     */
    public static class AgreementLinkSpan extends ClickableSpan {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Context context;
        private int linkType;

        public AgreementLinkSpan(int type, Context context) {
            this.context = context;
            this.linkType = type;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            if (!PatchProxy.proxy(new Object[]{ds}, this, changeQuickRedirect, false, 15141, new Class[]{TextPaint.class}, Void.TYPE).isSupported) {
                // super is not called, so the link gets the app colour but none of ClickableSpan's
                // default link styling, such as the underline.
                ds.setColor(ContextCompat.getColor(this.context, R.color.app_base_color));
            }
        }

        @Override
        public void onClick(View widget) {
            if (PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 15142, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // Resolves the activity from the tapped view rather than from the stored context. An
            // invalid activity makes the tap do nothing.
            Activity activity = ActivityUtils.findActivity(widget);
            if (!ActivityUtils.isActivityInvalid(activity)) {
                try {
                    // Two types share each URL because the main text names each document twice.
                    // Type 4 appears only in the main text. Types above 7 fall through and do
                    // nothing.
                    if (1 == this.linkType || 5 == this.linkType) {
                        openUrl(activity, ServiceLocator.get(AgreementUrlService.class).getUserAgreementUrl());
                        return;
                    }
                    if (2 == this.linkType || 6 == this.linkType) {
                        openUrl(activity, ServiceLocator.get(AgreementUrlService.class).getPrivacyPolicyUrl());
                        return;
                    }
                    if (3 == this.linkType || 7 == this.linkType) {
                        openUrl(activity, ServiceLocator.get(AgreementUrlService.class).getChildPrivacyPolicyUrl());
                    } else if (4 == this.linkType) {
                        openUrl(activity, ServiceLocator.get(AgreementUrlService.class).getThirdPartySharingUrl());
                    }
                } catch (Exception e) {
                    // Any exception, such as one from the URL service or one from starting the
                    // intent, is printed and the tap is ignored.
                    e.printStackTrace();
                }
            }
        }

        /**
         * Opens the URL with an ACTION_VIEW intent started from the given activity.
         */
        private void openUrl(Activity activity, String url) {
            if (!PatchProxy.proxy(new Object[]{activity, url}, this, changeQuickRedirect, false, 15143, new Class[]{Activity.class, String.class}, Void.TYPE).isSupported) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(uri);
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Listener whose callbacks all do nothing, for callers that need no result.
     */
    public static class NoOpPrivacyListener implements PrivacyListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // com.baidu.homework.privacypermissions.PrivacyPermissionTip.PrivacyListener
        public void onResult(boolean result) {
        }

        @Override // com.baidu.homework.privacypermissions.PrivacyPermissionTip.PrivacyListener
        public void onReject() {
        }

        @Override // com.baidu.homework.privacypermissions.PrivacyPermissionTip.PrivacyListener
        public void onAccepted() {
        }

        @Override // com.baidu.homework.privacypermissions.PrivacyPermissionTip.PrivacyListener
        public void onDismissed() {
        }

        @Override // com.baidu.homework.privacypermissions.PrivacyPermissionTip.PrivacyListener
        public void onFirstLaunch() {
        }
    }

    /**
     * Callbacks from the consent flow. In this file, onResult fires only with true, onFirstLaunch
     * and onAccepted fire after consent, and onReject fires after a cancel or a second refusal.
     */
    public interface PrivacyListener {
        void onAccepted();

        void onDismissed();

        void onFirstLaunch();

        void onReject();

        void onResult(boolean result);
    }
}
