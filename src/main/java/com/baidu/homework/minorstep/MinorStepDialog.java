/*
 * Runs a two-step, non-cancelable notice dialog and records in persistent storage that the user
 * has gone through it. show(callback) or the static showDialog entry opens the first dialog. One
 * of its buttons confirms at once; the other dismisses it and builds a second dialog, whose
 * buttons either confirm or kill the process. Each confirmation path records a stat event,
 * persists the seen flag through Companion.saveShown and then calls the stored listener. Most
 * methods first pass their call to the patch proxy and skip their own body when a patch handles
 * it.
 */
package com.baidu.homework.minorstep;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.activity.user.UserCenterService;
import com.baidu.homework.common.stat.StatHelper;
import com.baidu.homework.livecommon.util.ActivityUtils;
import com.baidu.homework.stat.StatEvents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.datastorage.DataStorage;
import com.syronix.common.logger.Logger2;
import com.syronix.EFs.services.ServiceProvider;
import com.dradenor.yayaxiezi.R;

public final class MinorStepDialog implements DialogInterface.OnKeyListener {
    /**
     * Hook the patch proxy consults; when a patch handles a call, the result's isSupported is true
     * and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Companion Companion = new Companion();
    private static final Logger2 logger = new Logger2("minorstep", true);
    /**
     * Static flag shared by all instances; it is written only through the two setShown methods,
     * and loadShownState is the way it picks up the persisted value.
     */
    private static boolean shown = false;
    private final Context context;
    private Dialog firstDialog;
    /**
     * Stays null until step two is reached; each call to showStepTwo replaces it with a new
     * dialog.
     */
    private Dialog secondDialog;
    /**
     * May be null, so both confirmation paths check it before calling onAction.
     */
    private DialogClickListener clickListener;

    public interface DialogClickListener {
        void onAction();
    }

    /**
     * The first dialog is built and bound here but not shown until show() is called; the text view
     * is filled from the user center service's youth-guard content.
     */
    public MinorStepDialog(Context context) {
        this.context = context;
        this.firstDialog = new Dialog(context, R.style.TransparentDialog);
        View rootLayoutFirst = View.inflate(context, R.layout.dialog_minor_step_one_layout, null);
        bindButtons(rootLayoutFirst);
        this.firstDialog.setContentView(rootLayoutFirst);
        this.firstDialog.setCanceledOnTouchOutside(false);
        this.firstDialog.setCancelable(false);
        // onKey always returns false, so key events are not consumed; with setCancelable(false)
        // the back key still does not close the dialog.
        this.firstDialog.setOnKeyListener(this);
        ((TextView) rootLayoutFirst.findViewById(R.id.tv_youth_guard_content)).setText(ServiceProvider.getService(UserCenterService.class).getYouthGuardContent());
    }

    /**
     * Reads the static flag directly, without going through the patch proxy as Companion.isShown
     * does.
     */
    public static final boolean isShown() {
        return shown;
    }

    public static final void setShown(boolean isShown) {
        shown = isShown;
    }

    private final void bindButtons(View rootView) {
        if (!PatchProxy.proxy(new Object[]{rootView}, this, changeQuickRedirect, false, 15016, new Class[]{View.class}, Void.TYPE).isSupported) {
            ((TextView) rootView.findViewById(com.dradenor.ai.R.id.iknow_alert_dialog_button1)).setOnClickListener(v -> onContinueClick(this, v));
            ((TextView) rootView.findViewById(com.dradenor.ai.R.id.iknow_alert_dialog_button2)).setOnClickListener(v -> onDeclineClick(this, v));
            bindPrivacyText(rootView);
        }
    }

    /**
     * Dismissing the first dialog before building the second keeps only one visible. Nothing is
     * persisted here, so leaving through exitApp in step two leaves the seen flag unset.
     */
    private static final void onContinueClick(MinorStepDialog stepDialog, View view) {
        if (!PatchProxy.proxy(new Object[]{stepDialog, view}, null, changeQuickRedirect, true, 15022, new Class[]{MinorStepDialog.class, View.class}, Void.TYPE).isSupported) {
            stepDialog.firstDialog.dismiss();
            stepDialog.showStepTwo();
        }
    }

    /**
     * Confirms straight from step one: it logs the step-one confirm event, persists the flag and
     * ends the flow without a second step.
     */
    private static final void onDeclineClick(MinorStepDialog stepDialog, View view) {
        if (!PatchProxy.proxy(new Object[]{stepDialog, view}, null, changeQuickRedirect, true, 15023, new Class[]{MinorStepDialog.class, View.class}, Void.TYPE).isSupported) {
            StatHelper.onEvent(StatEvents.MINOR_STEP_ONE_CONFIRM.id);
            Companion.saveShown(stepDialog.context);
            stepDialog.firstDialog.dismiss();
            DialogClickListener clickListener = stepDialog.clickListener;
            if (clickListener != null) {
                clickListener.onAction();
            }
        }
    }

    // Turns every 《...》 title in the text into a clickable link, numbered in order of appearance.
    private final SpannableStringBuilder buildPrivacyText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15017, new Class[0], SpannableStringBuilder.class);
        if (result.isSupported) {
            return (SpannableStringBuilder) result.result;
        }
        String full = "点击查看《隐私政策》和《儿童隐私保护声明》";
        SpannableStringBuilder ssb = new SpannableStringBuilder(full);
        // -1 means no opening mark is pending; it is reset after every closing mark, so a closing
        // mark without an opening one still advances linkIndex but adds no span.
        int safeStart = -1;
        int linkIndex = 0;
        int i = 0;
        int len = full.length();
        while (i < len) {
            char c = full.charAt(i);
            if (c == 12298) {
                safeStart = i;
            } else if (c == 12299) {
                // linkIndex counts closing marks. The built-in text holds two titles, so the first
                // gets 1 (user privacy URL) and the second gets 2 (child privacy URL), matching
                // the branches in PrivacyLinkSpan.onClick.
                linkIndex++;
                if (safeStart >= 0) {
                    // The span grows if text is inserted at either end.
                    ssb.setSpan(new PrivacyLinkSpan(linkIndex), safeStart, i + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
                safeStart = -1;
            }
            i++;
        }
        return ssb;
    }

    private final void bindStepTwoButtons(View rootView) {
        if (!PatchProxy.proxy(new Object[]{rootView}, this, changeQuickRedirect, false, 15018, new Class[]{View.class}, Void.TYPE).isSupported) {
            ((TextView) rootView.findViewById(com.dradenor.ai.R.id.iknow_alert_dialog_button1)).setOnClickListener(v -> exitApp(v));
            ((TextView) rootView.findViewById(com.dradenor.ai.R.id.iknow_alert_dialog_button2)).setOnClickListener(v -> onConfirmClick(this, v));
            bindPrivacyText(rootView);
        }
    }

    /**
     * Ends the app's own process at once, without dismissing the dialog, persisting the flag or
     * calling the listener, so the flow starts again next time.
     */
    private static final void exitApp(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 15024, new Class[]{View.class}, Void.TYPE).isSupported) {
            Process.killProcess(Process.myPid());
        }
    }

    /**
     * Same steps as onDeclineClick, but it dismisses the second dialog and logs the step-two
     * confirm event.
     */
    private static final void onConfirmClick(MinorStepDialog stepDialog, View view) {
        if (!PatchProxy.proxy(new Object[]{stepDialog, view}, null, changeQuickRedirect, true, 15025, new Class[]{MinorStepDialog.class, View.class}, Void.TYPE).isSupported) {
            StatHelper.onEvent(StatEvents.MINOR_STEP_TWO_CONFIRM.id);
            Companion.saveShown(stepDialog.context);
            Dialog dialog = stepDialog.secondDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            DialogClickListener clickListener = stepDialog.clickListener;
            if (clickListener != null) {
                clickListener.onAction();
            }
        }
    }

    private final void bindPrivacyText(View rootView) {
        if (!PatchProxy.proxy(new Object[]{rootView}, this, changeQuickRedirect, false, 15019, new Class[]{View.class}, Void.TYPE).isSupported) {
            TextView privacyTv = (TextView) rootView.findViewById(R.id.privacyTv);
            // LinkMovementMethod is needed for taps to reach ClickableSpan.onClick; without it the
            // spans would be drawn but would not respond.
            privacyTv.setMovementMethod(LinkMovementMethod.getInstance());
            // A new builder with new spans is made on each call, so the views of the two dialogs
            // do not share span objects.
            privacyTv.setText(buildPrivacyText());
        }
    }

    private final void showStepTwo() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15020, new Class[0], Void.TYPE).isSupported) {
            View rootLayoutTwo = View.inflate(this.context, R.layout.dialog_minor_step_two_layout, null);
            bindStepTwoButtons(rootLayoutTwo);
            // A new dialog is created and shown each time this runs, and the field keeps only the
            // latest one.
            Dialog dialog = new Dialog(this.context, R.style.TransparentDialog);
            this.secondDialog = dialog;
            if (dialog != null) {
                dialog.setContentView(rootLayoutTwo);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.setOnKeyListener(this);
                dialog.show();
            }
            StatHelper.onEvent(StatEvents.MINOR_STEP_TWO_SHOW.id);
        }
    }

    /**
     * Calling it again while the first dialog is showing dismisses and re-shows it, and the new
     * callback replaces the old one.
     */
    public final void show(DialogClickListener callback) {
        if (!PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 15021, new Class[]{DialogClickListener.class}, Void.TYPE).isSupported) {
            if (this.firstDialog.isShowing()) {
                this.firstDialog.dismiss();
            }
            this.clickListener = callback;
            this.firstDialog.show();
            StatHelper.onEvent(StatEvents.MINOR_STEP_ONE_SHOW.id);
        }
    }

    /**
     * Clickable span for one title; its linkType is the 1-based order of that title in the text.
     */
    public static final class PrivacyLinkSpan extends ClickableSpan {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final int linkTypeValue;

        public PrivacyLinkSpan(int linkType) {
            this.linkTypeValue = linkType;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            if (!PatchProxy.proxy(new Object[]{ds}, this, changeQuickRedirect, false, 15036, new Class[]{TextPaint.class}, Void.TYPE).isSupported) {
                // super is not called, so the default link color is not applied; the text is
                // underlined and keeps the paint's own color.
                ds.setUnderlineText(true);
            }
        }

        @Override
        public void onClick(View widget) {
            if (!PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 15037, new Class[]{View.class}, Void.TYPE).isSupported) {
                // The activity is found from the clicked view; if it is destroyed, the click is
                // ignored.
                Activity activity = ActivityUtils.getActivity(widget);
                if (!ActivityUtils.isActivityDestroyed(activity)) {
                    try {
                        int i = this.linkTypeValue;
                        // Only 1 and 2 open a page; any other value does nothing.
                        if (1 == i) {
                            String userPrivacyUrl = ServiceProvider.getService(UserCenterService.class).getUserPrivacyUrl();
                            openUrl(activity, userPrivacyUrl);
                        } else if (2 == i) {
                            String childPrivacyUrl = ServiceProvider.getService(UserCenterService.class).getChildPrivacyUrl();
                            openUrl(activity, childPrivacyUrl);
                        }
                    } catch (Exception e) {
                        // Failures in the service lookup or the launch, such as no app handling
                        // the intent, are printed and not rethrown.
                        e.printStackTrace();
                    }
                }
            }
        }

        private final void openUrl(Activity activity, String url) {
            if (!PatchProxy.proxy(new Object[]{activity, url}, this, changeQuickRedirect, false, 15038, new Class[]{Activity.class, String.class}, Void.TYPE).isSupported) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent();
                // An implicit VIEW intent on the URL, so the system picks the app that opens it.
                intent.setAction("android.intent.action.VIEW");
                intent.setData(uri);
                activity.startActivity(intent);
            }
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning false leaves every key event to the dialog's default handling.
        return false;
    }

    /**
     * Holds the persistence and entry-point logic; the outer static methods delegate to the single
     * shared instance.
     */
    public static final class Companion {
        public static ChangeQuickRedirect changeQuickRedirect;

        private Companion() {
        }

        public final void setShown(boolean isShown) {
            if (!PatchProxy.proxy(new Object[]{new Byte(isShown ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15031, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                MinorStepDialog.shown = isShown;
            }
        }

        public final boolean isShown() {
            // Same result as the outer isShown, but routed through the patch proxy first.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15030, new Class[0], Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            return MinorStepDialog.shown;
        }

        public final void loadShownState() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15032, new Class[0], Void.TYPE).isSupported) {
                // Copies the persisted flag into the static shown flag; a missing entry gives
                // whatever DataStorage.getBoolean returns by default.
                setShown(DataStorage.getBoolean("com.baidu.homework.Preference.minor"));
            }
        }

        public final void show(Context context, DialogClickListener dialogClickListener) {
            if (!PatchProxy.proxy(new Object[]{context, dialogClickListener}, this, changeQuickRedirect, false, 15033, new Class[]{Context.class, DialogClickListener.class}, Void.TYPE).isSupported) {
                new MinorStepDialog(context).show(dialogClickListener);
            }
        }

        // Falls back to the legacy SharedPreferences flag and migrates it into DataStorage when set.
        public final boolean hasBeenShown(Context context) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 15034, new Class[]{Context.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // The legacy preferences are read only when the new store says false. A false legacy
            // value is never written back, so every call checks the legacy file again until a true
            // turns up.
            boolean isShow = DataStorage.getBoolean("com.baidu.homework.Preference.minor");
            if (!isShow) {
                isShow = context.getSharedPreferences("com.baidu.homework.Preference.minor", Context.MODE_PRIVATE).getBoolean("KEY_IS_SHOWED_MINOR", false);
                if (isShow) {
                    DataStorage.putBoolean("com.baidu.homework.Preference.minor", true);
                }
            }
            return isShow;
        }

        public final void saveShown(Context context) {
            if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 15035, new Class[]{Context.class}, Void.TYPE).isSupported) {
                // Writes only to storage; the static shown flag is left as it was until
                // loadShownState runs.
                DataStorage.putBoolean("com.baidu.homework.Preference.minor", true);
            }
        }
    }

    /**
     * Listener that does nothing, for callers that need no action after confirmation.
     */
    public static class EmptyDialogClickListener implements DialogClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onAction() {
        }
    }

    /**
     * Loads the persisted flag into the static shown flag; it writes nothing to storage.
     */
    public static final void markAsShown() {
        if (!PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 15026, new Class[0], Void.TYPE).isSupported) {
            Companion.loadShownState();
        }
    }

    /**
     * Builds a new MinorStepDialog on each call and shows it, so repeated calls can stack separate
     * dialogs.
     */
    public static final void showDialog(Context context, DialogClickListener dialogClickListener) {
        if (!PatchProxy.proxy(new Object[]{context, dialogClickListener}, (Object) null, changeQuickRedirect, true, 15027, new Class[]{Context.class, DialogClickListener.class}, Void.TYPE).isSupported) {
            Companion.show(context, dialogClickListener);
        }
    }

    /**
     * Static entry to Companion.hasBeenShown, including its legacy fallback and migration.
     */
    public static final boolean hasBeenShown(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, (Object) null, changeQuickRedirect, true, 15028, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return Companion.hasBeenShown(context);
    }
}
