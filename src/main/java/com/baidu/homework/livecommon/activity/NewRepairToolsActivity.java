/*
 * Runs the repair-tools screen, where the user can clear caches, open the log-upload screen, run a
 * network check, share logs and flip two restart-requiring switches. onCreate sets the layout and
 * then calls initViews, which binds the views, loads both switch states from preferences, wires
 * the click handlers and finally starts loadCacheSize. loadCacheSize computes the cache size text
 * on a background thread into the cacheSize field, then writes it to cacheSizeText on the main
 * thread. onClick sends each button to its action by view id. Each switch listener stores its
 * preference and kills the process 1.5 s later.
 */
package com.baidu.homework.livecommon.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.homework.activity.live.base.SingleFragmentContainerActivity;
import com.baidu.homework.common.statistics.StatisticsLogger;
import com.baidu.homework.common.ui.dialog.DialogEvents;
import com.baidu.homework.common.ui.dialog.core.AlertController;
import com.baidu.homework.common.ui.dialog.core.AlertDialogBuilder;
import com.baidu.homework.common.ui.dialog.widget.CustomDialogButton;
import com.baidu.homework.livecommon.activity.net.MainNetFragment;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.task.AsyncTaskRunner;
import com.baidu.homework.livecommon.task.BackgroundWork;
import com.baidu.homework.livecommon.preference.LiveCommonPreference;
import com.baidu.homework.livecommon.util.LivePreferenceUtils;
import com.baidu.homework.livecommon.util.LiveCommonUtils;
import com.baidu.homework.livecommon.util.ToastUtil2;
import com.baidu.homework.livecommon.LiveApp;
import com.baidu.homework.livecommon.widget.SwitchButton;
import com.baidu.homework.router.service.ShareLogService;
import com.baidu.homework_livecommon.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.dialog.DialogBuilder;
import com.syronix.router.RouterManager;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 修复工具activity
 */
public class NewRepairToolsActivity extends LiveBaseActivity implements View.OnClickListener{
    /**
     * Read by every PatchProxy.proxy guard below: when a guard reports isSupported, the method
     * returns at once, with the proxy's result where it returns a value, and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private View shareLogButton;
    private View clearCacheButton;
    private View uploadLogButton;

    private View repairX5SwitchDivider;
    private View x5Switch;

    private TextView cacheSizeText;

    private SwitchButton webkitSwitch;
    private SwitchButton forceFeSwitch;

    /**
     * Shared by the two halves of loadCacheSize: the background half writes the formatted size
     * here and the main-thread half reads it afterwards.
     */
    private String cacheSize = "";

    /**
     * One builder reused for every clear-cache dialog; onClick dismisses any dialog it still shows
     * before configuring it again.
     */
    private DialogBuilder dialogBuilder = new DialogBuilder();

    /**
     * Builds a plain explicit intent for this screen, with no extras.
     */
    public static Intent createIntent(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 11560, new Class[]{Context.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        return new Intent(context, NewRepairToolsActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11561, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because every findViewById and findViewWithId
        // call there looks up views inside it.
        setContentView(R.layout.live_common_activity_new_repair);
        setTitleText(R.string.live_common_repair_tools);
        initViews();
        StatisticsLogger.logEvent("YK_N287_2_1");
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11562, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        clearCacheButton = findViewById(R.id.repair_clear_cache);
        uploadLogButton = findViewById(R.id.repair_upload_log);

        cacheSizeText = (TextView) findViewById(R.id.repair_cache_size);

        repairX5SwitchDivider = findViewWithId(R.id.repair_x5_switch_divider);
        x5Switch = findViewWithId(R.id.repair_x5_switch);

        webkitSwitch = (SwitchButton) findViewWithId(R.id.repair_change_webkit);
        forceFeSwitch = (SwitchButton) findViewWithId(R.id.btn_repair_force_fe);
        shareLogButton = findViewWithId(R.id.repair_share_rlog);
        TextView tv= (TextView) findViewWithId(R.id.tv_tips);
        // The tips line names the team returned by LiveCommonUtils.getTeamName().
        tv.setText("以下功能请在"+ LiveCommonUtils.getTeamName() +"团队指导下使用");

        // The X5 switch row and its divider are always hidden here, so the webkit switch below is
        // the only control for that preference.
        repairX5SwitchDivider.setVisibility(View.GONE);
        x5Switch.setVisibility(View.GONE);
        // The webkit switch shows the inverse of the X5 preference, so checked means the stored X5
        // flag is false.
        webkitSwitch.setChecked(!LivePreferenceUtils.getBoolean(LiveCommonPreference.KEY_LIVE_USE_X5_CORE_WEB));
        forceFeSwitch.setChecked(LivePreferenceUtils.getBoolean(LiveCommonPreference.KEY_LIVE_GTC_FORCE_ONE));

        clearCacheButton.setOnClickListener(this);
        uploadLogButton.setOnClickListener(this);
        shareLogButton.setOnClickListener(this);
        findViewWithId(R.id.net_check).setOnClickListener(this);

        // The share button is made visible only when log sharing is enabled and the routed service
        // exists and reports itself available; otherwise its layout visibility is left as is, and
        // any routing exception is printed and ignored.
        if (LiveApp.isLogShareEnabled()) {
            try {
                ShareLogService service = ARouter.getInstance().navigation(ShareLogService.class);
                if (service != null && service.isAvailable()) {
                    shareLogButton.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        webkitSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                if (PatchProxy.proxy(new Object[]{new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11567, new Class[]{boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
                LivePreferenceUtils.setBoolean(LiveCommonPreference.KEY_LIVE_USE_X5_CORE_WEB, !isChecked);
                ToastUtil2.showToast("重启应用中...");
                // The process is killed 1500 ms after the value is stored, which leaves time for
                // the toast to be seen.
                webkitSwitch.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11568, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                }, 1500);
            }
        });

        forceFeSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                if (PatchProxy.proxy(new Object[]{new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11569, new Class[]{boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Unlike the webkit switch, this one stores its checked state directly, then shows
                // the same toast and kills the process after the same 1500 ms delay.
                LivePreferenceUtils.setBoolean(LiveCommonPreference.KEY_LIVE_GTC_FORCE_ONE, isChecked);
                ToastUtil2.showToast("重启应用中...");
                forceFeSwitch.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11570, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                }, 1500);
            }
        });
        // Runs last, after cacheSizeText is bound, because the main-thread half of loadCacheSize
        // writes into it.
        loadCacheSize();
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11563, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        final int itemId = v.getId();

        if (itemId == R.id.repair_clear_cache) {
            StatisticsLogger.logEvent("YK_N287_3_2");
            // Closes a dialog still showing from an earlier tap before the shared builder is set
            // up again, so two confirmation dialogs never stack.
            if (this.dialogBuilder != null && !this.dialogBuilder.isDismissed()) {
                this.dialogBuilder.dismissDialog();
            }
            AlertDialogBuilder builder = new AlertDialogBuilder();
            // The modifier runs on the built dialog and swaps the background of the view with id
            // iknow_alert_dialog_button2 to the positive-button drawable.
            builder.addModify(new AlertDialogBuilder.ViewModifier() {
                @Override
                public void modify(AlertController controller, View rootView) {
                    if (PatchProxy.proxy(new Object[]{controller, rootView}, this, changeQuickRedirect, false, 11571, new Class[]{AlertController.class, View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    CustomDialogButton customDialogButton = (CustomDialogButton) rootView.findViewById(R.id.iknow_alert_dialog_button2);
                    customDialogButton.setBackgroundResource(R.drawable.live_common_dialog_positive_bg);
                }
            });
            // With cancelable(false) only the two buttons close the dialog; the left button has no
            // action of its own.
            this.dialogBuilder
                    .messageDialog(this)
                    .modifier(builder)
                    .title("确定清除缓存吗?")
                    .message("离线课程不会被清除")
                    .leftButton("取消")
                    .rightButton("确认")
                    .cancelable(false)
                    .clickListener(new DialogEvents.DialogClickListener() {
                        @Override
                        public void OnLeftButtonClick() {
                        }

                        @Override
                        public void OnRightButtonClick() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11572, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            // Clearing runs off the main thread, while the label is set to "0K"
                            // and the toast shown straight away, without waiting for the
                            // background work to end.
                            AsyncTaskRunner.runAsync(new BackgroundWork() {
                                @Override
                                public void work() {
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11573, new Class[0], Void.TYPE).isSupported) {
                                        return;
                                    }
                                    RouterManager.instance().clearAllCaches();
                                }
                            });
                            cacheSizeText.setText("0K");
                            StatisticsLogger.logEvent("YK_N287_4_2");
                            ToastUtil2.showToast("缓存已清除");
                        }
                    }).show();

        } else if (itemId == R.id.repair_upload_log) {
            StatisticsLogger.logEvent("YK_N287_5_2");
            // Log upload is handled by RepairToolsActivity, reached through its own createIntent.
            Intent intent = RepairToolsActivity.createIntent(this);
            startActivity(intent);
        } else if (itemId == R.id.net_check) {
            // The network-check fragment is shown in a generic container activity and gets its
            // page title under the key "key_page_title".
            Bundle bundle = new Bundle();
            bundle.putString("key_page_title", getString(R.string.live_common_net_check));
            SingleFragmentContainerActivity.start(v.getContext(), MainNetFragment.class, bundle);
        } else if (itemId == R.id.repair_share_rlog) {
            // The log-sharing flag is checked again at click time; if it is off or no service is
            // routed, the tap does nothing, and routing exceptions are printed and ignored.
            if (LiveApp.isLogShareEnabled()) {
                try {
                    ShareLogService service = ARouter.getInstance().navigation(ShareLogService.class);
                    if (service != null) {
                        service.shareLog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Two steps: formatCacheSize runs in the background and stores its text in cacheSize, then the
     * second BackgroundWork puts that text in cacheSizeText on the main thread.
     */
    private void loadCacheSize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11564, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 后台计算缓存大小，完成后显示
        AsyncTaskRunner.runAsyncThenMain(new BackgroundWork() {
            @Override
            public void work() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11574, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                cacheSize = formatCacheSize();
            }
        }, new BackgroundWork() {
            @Override
            public void work() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11575, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                cacheSizeText.setText(cacheSize);
            }
        });
    }

    /**
     * Picks the largest unit that keeps the value under 1024, for example 500 gives "500B", 1536
     * gives 1536 / 1024 = 1.5, so "1.5K", and 5000000 gives 5000000 / 1048576 ≈ 4.768, so "4.77M".
     */
    private String formatCacheSize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11565, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        long cacheSize = com.syronix.cache.CacheManager.getInstance().getCacheSize();
        DecimalFormat df = new DecimalFormat("0.##");
        // The pattern "0.##" keeps at most two decimals and drops trailing zeros, so 2.0 prints as
        // "2"; HALF_DOWN rounds an exact half downward.
        df.setRoundingMode(RoundingMode.HALF_DOWN);

        // A zero size is reported as "0K" rather than "0B", the same text the clear-cache handler
        // writes.
        if (cacheSize == 0) {
            return "0K";
        } else if (cacheSize < 1024) {
            return df.format(cacheSize) + "B";
        } else if (cacheSize < 1024 * 1024) {
            return df.format(cacheSize * 1.0 / 1024) + "K";
        } else if (cacheSize < 1024 * 1024 * 1024) {
            return df.format(cacheSize * 1.0 / (1024 * 1024)) + "M";
        } else {
            return df.format(cacheSize * 1.0 / (1024 * 1024 * 1024)) + "G";
        }
    }
}
