/*
 * Builds a developer settings screen: initItems fills a list of DebugItem rows, initRecyclerView
 * binds them to a RecyclerView, and onItemClick turns each tap into an action chosen by the row's
 * numeric type. The actions switch the server environment, HTTPS and other flags stored in
 * preferences, copy identifiers to the clipboard, open URLs, scan a QR code, or store ids for the
 * live entry dialogs. The shared DialogUtil field backs the input, menu and route dialogs.
 * Environment changes end the process after a short delay. A scan started with request code 1
 * comes back through onActivityResult, which opens the scanned text.
 */
package com.syronix.suyang;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.base.AppInfo;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.utils.PreferenceUtils;
import com.baidu.homework.permission.api.IPermissionApplyService;
import com.google.gson.Gson;
import com.syronix.common.datastorage.DataStorage;
import com.syronix.common.logger.Logger;
import com.syronix.design.toast.ToastUtil;
import com.syronix.router.HybridStorage;
import com.syronix.router.RouteModel;
import com.syronix.router.RouterManager;
import com.syronix.suyang.base.CompatTitleActivity;
import com.syronix.suyang.basic.net.Config2;
import com.syronix.suyang.bean.DebugItem;
import com.syronix.suyang.common.CommonPreference;
import com.syronix.suyang.common.util.AppCpuArch;
import com.syronix.suyang.common.util.CpuArch;
import com.syronix.suyang.common.util.UrlJumper;
import com.syronix.suyang.lib_base_debug_test.R;
import com.syronix.suyang.login.LoginService;
import com.syronix.suyang.receiver.AppLinkStore;
import com.syronix.suyang.view.DebugBaseViewHolder;
import com.syronix.suyang.view.DebugRecyclerAdapter;
import com.dradenor.ble.tql.SmartPenConnectDialog;
import com.dradenor.lib.LibPreference;
import com.dradenor.router.ServiceFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Receives row taps from DebugRecyclerAdapter. The position passed back is used as an index into
 * items, so the adapter's order must match the list built by initItems.
 */
public class DebugActivity extends CompatTitleActivity implements DebugRecyclerAdapter.OnItemClickListener {


    private RecyclerView recyclerView;
    /**
     * Rows in display order. Click handlers change entries in place and then notify the adapter.
     */
    private List<com.syronix.suyang.bean.DebugItem> items;
    private DebugRecyclerAdapter adapter;
    /**
     * Created at the end of onCreate and shared by showInputDialog, showRouteDialog and
     * showMenuDialog, which also use it to dismiss what they showed.
     */
    private com.syronix.design.dialog.DialogUtil dialog;
    private com.syronix.suyang.bean.DebugItem trafficItem;
    private LoginService loginService;
    /**
     * DataStorage keys for the ids typed into the live, playback and list entry dialogs, so each
     * dialog reopens with the last saved values.
     */
    private String lessonIdKey = "KEY_ENTER_LIVE_ROUTER_LESSON_ID";
    private String courseIdKey = "KEY_ENTER_LIVE_ROUTER_COURSE_ID";
    private String playbackLessonIdKey = "KEY_ENTER_LIVE_PLAYBACK_ROUTER_LESSON_ID";
    private String playbackCourseIdKey = "KEY_ENTER_LIVE_PLAYBACK_ROUTER_COURSE_ID";
    private String playbackRoomIdKey = "KEY_ENTER_LIVE_PLAYBACK_ROUTER_ROOM_ID";
    private String listCourseIdKey = "KEY_ENTER_LIVE_LIST_ROUTER_COURSE_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug);
        getTitleView().setVisibility(View.GONE);
        // The title has the form appname(versionName:versionCode@channel), although the title view
        // itself is hidden on the line above.
        setTitle(getString(R.string.app_name) + "(" + AppInfo.getVersionName() + ":" + AppInfo.getVersionCode() + "@" + AppInfo.getChannel() + ")");
        // Must run before initItems, which calls getUid on this service for the UID row.
        loginService = ServiceFactory.getService(LoginService.class);
        initItems();
        initRecyclerView();
        // Only click handlers use the dialog field, and they run after onCreate has returned.
        dialog = new com.syronix.design.dialog.DialogUtil();

    }

    @Override
    public void onItemClick(DebugBaseViewHolder holder, final int position) {
        // position indexes items directly, so this relies on the adapter showing that list in the
        // same order.
        final DebugItem item = items.get(position);

        // item types are assigned in initItems()
        switch (item.type) {
            // Offers every Config2.Env constant by its name. The chosen name is turned back into a
            // constant with valueOf.
            case 1:
                final List<EnvOption> options = new ArrayList<EnvOption>();
                for (int i = 0; i < Config2.Env.values().length; i++) {
                    EnvOption envOption = new EnvOption();
                    envOption.setValue(Config2.Env.values()[i].name());
                    options.add(envOption);
                }
                showMenuDialog(this, options, new com.syronix.design.dialog.template.listener.MenuItemCallback() {
                    @Override
                    public void onItemClick(View v, int which) {
                        // valueOf throws IllegalArgumentException for a name that has no constant.
                        // showMenuDialog catches it, shows a toast and skips closing the list.
                        final Config2.Env env = Config2.Env.valueOf(options.get(which).getValue());
                        Config2.setEnv(env);
                        // Stores the host so it is kept after the process is killed below. The
                        // router is also downloaded for the new host right away.
                        PreferenceUtils.setString(CommonPreference.DEBUG_ENV_HOST, env.host);
                        RouterManager.instance().debugDownloadRouterAtOnce(env.host);
                        item.title = options.get(which).getValue();
                        item.content = Config2.getEnv().host;
                        adapter.notifyItemChanged(position);
                        ToastUtil.showToast("重启应用中...");
                        // Waits 1.5 s so the toast can be seen, then kills this process. The
                        // stored host preference is what remains for the next launch.
                        recyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                int pid = android.os.Process.myPid();
                                android.os.Process.killProcess(pid);
                            }
                        }, 1500);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
            case 2:
                // Kept to compare against the confirmed text, so that an unchanged host skips the
                // restart.
                final String beforeChange = item.content;
                showInputDialog("手动输入测试环境", "", beforeChange, new InputCallback() {
                    @Override
                    public void onTextConfirmed(EditText input) {
                        String text = input.getText().toString().trim();
                        if (!TextUtils.isEmpty(text)) {
                            // Writes the typed host onto the TEMP constant itself, so any code
                            // reading that constant's host sees the new value.
                            Config2.Env env = Config2.Env.TEMP;
                            boolean https = PreferenceUtils.getBoolean(LibPreference.HTTPS);
                            if (https && text.contains("http://")) {
                                text = text.replace("http://", "https://");
                            } else if (!https && text.contains("https://")) {
                                text = text.replace("https://", "http://");
                            }
                            env.host = text;
                            Config2.setEnv(env);
                            RouterManager.instance().debugDownloadRouterAtOnce(env.host);
                            PreferenceUtils.setString(CommonPreference.DEBUG_ENV_HOST, env.host);
                            item.content = Config2.getHost();
                            adapter.notifyItemChanged(position);
                            // The comparison happens after the scheme rewrite, so a host that
                            // differed only in scheme still restarts. The preference, the router
                            // and the row are already updated when this returns early.
                            if (beforeChange.equals(text)) {
                                return;
                            }
                            ToastUtil.showToast("重启应用中...");
                            // Two-second delay before ending the process, so the toast stays
                            // visible.
                            recyclerView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    int pid = android.os.Process.myPid();
                                    android.os.Process.killProcess(pid);
                                }
                            }, 2000);
                        }
                    }
                });
                break;
            case 4:
                // Copies the cuid as plain text under the label cuid. Case 5 reuses these same
                // locals for the uid.
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("cuid", AppInfo.getCuid());
                clipboardManager.setPrimaryClip(clipData);
                ToastUtil.showToast("cuid已经复制到粘贴板了！");
                break;
            case 5:
                clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipData = ClipData.newPlainText("uid", String.valueOf(loginService.getUid()));
                clipboardManager.setPrimaryClip(clipData);
                ToastUtil.showToast("uid已经复制到粘贴板了！");
                break;
            case 6:
                // Flips the stored flag and then reads it back, so the checkbox shows what was
                // actually saved.
                boolean https = PreferenceUtils.getBoolean(LibPreference.HTTPS);
                PreferenceUtils.setBoolean(LibPreference.HTTPS, !https);
                item.checked = PreferenceUtils.getBoolean(LibPreference.HTTPS);
                adapter.refreshItems();
                break;
            case 7:
                IPermissionApplyService permissionApplyService = ServiceFactory.getService(IPermissionApplyService.class);
                // If the permission service is missing, the tap does nothing.
                if (permissionApplyService != null) {
                    permissionApplyService.checkPermission(new com.yanzhenjie.permission.Action() {
                        @Override
                        public void onAction(Object data) {
                            startCapture((List<String>) data);
                        }

                        private void startCapture(List<String> data) {
                            // The capture screen is looked up by class name at run time. If the
                            // class is absent, the stack trace is printed and no screen opens.
                            Class cam = null;
                            try {
                                cam = Class.forName("com.google.zxing.activity.CaptureActivity");
                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                            }
                            if (cam != null) {
                                Intent i = new Intent(DebugActivity.this, cam);
                                i.putExtra("type", 1);
                                // Request code 1 is the value onActivityResult matches to pick up
                                // the scan result.
                                startActivityForResult(i, 1);
                            }
                        }
                    }, new com.yanzhenjie.permission.Action() {
                        @Override
                        public void onAction(Object data) {
                            // Denied callback: the list of refused permissions is ignored, and
                            // only a toast asks for camera access.
                            showPermissionTip((List<String>) data);
                        }

                        private void showPermissionTip(List<String> data) {
                            ToastUtil.showToast("请打开相机权限");
                        }
                    }, new String[]{Manifest.permission.CAMERA});
                }
                break;
            case 8:
                // Prefills the field with the last URL opened here. Only a non-empty trimmed URL
                // is saved and opened.
                String defaultVale = PreferenceUtils.getString(CommonPreference.DEBUG_WEB_URL);
                showInputDialog("输入您的url", "", defaultVale, new InputCallback() {
                    @Override
                    public void onTextConfirmed(EditText input) {
                        String url = input.getText().toString().trim();
                        if (!TextUtils.isEmpty(url)) {
                            PreferenceUtils.setString(CommonPreference.DEBUG_WEB_URL, url);
                            UrlJumper.open(DebugActivity.this, url);
                        }
                    }
                });
                break;
            case 9:
                showInputDialog("请输入跳转URL","","",new InputCallback(){

                    @Override
                    public void onTextConfirmed(EditText input) {
                        // The text is used untrimmed and may be empty. A JSONException from put,
                        // or any failure while sending, only prints a stack trace.
                        String url = input.getText().toString();
                        try {
                            AppLinkStore.sendNotification(DebugActivity.this,"测试","Just a test!", new JSONObject().put("url",url),"","test_url");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            case 10:
                UrlJumper.open(DebugActivity.this, "https://www.app.example/action.html");
                break;
            case 11:
                // The row shows the opposite of the DEBUG_IS_X5 preference. Flipping the
                // preference and inverting checked therefore keeps the two in step.
                boolean isX5Kernel = PreferenceUtils.getBoolean(CommonPreference.DEBUG_IS_X5);
                PreferenceUtils.setBoolean(CommonPreference.DEBUG_IS_X5, !isX5Kernel);
                item.checked = !item.checked;
                adapter.refreshItems();
                break;
            case 13:
                // Flips the small-traffic switch and mirrors its new state on the row.
                boolean hasTask = com.baidu.homework.common.net.traffic.SmallTrafficSwitch.isEnabled();
                hasTask = !hasTask;
                com.baidu.homework.common.net.traffic.SmallTrafficSwitch.setEnabled(hasTask);
                item.checked = hasTask;
                adapter.refreshItems();
                break;
            case 14:
                showRouteDialog();
                break;
            case 15:
                SmartPenConnectDialog.showDialog(this.getFragmentManager());
                break;
            case 16:
                // A local DialogHelper, separate from the dialog field. Confirming only stores the
                // two ids under their keys; cancelling stores nothing.
                DialogHelper dialog = new DialogHelper();
                View view = LayoutInflater.from(this).inflate(R.layout.layout_live_entrance, null);
                final EditText lessonIdET = (EditText) view.findViewById(R.id.et_lesson_id);
                final EditText courseIdET = (EditText) view.findViewById(R.id.et_course_id);
                String lessonId = DataStorage.getString(lessonIdKey);
                String courseId = DataStorage.getString(courseIdKey);
                // An empty or missing stored id leaves the field empty instead of showing a
                // leftover value.
                if (TextUtils.isEmpty(lessonId)) {
                    lessonIdET.setText(null);
                } else {
                    lessonIdET.setText(lessonId);
                }
                if (TextUtils.isEmpty(courseId)) {
                    courseIdET.setText(null);
                } else {
                    courseIdET.setText(courseId);
                }
                dialog.showViewDialog(this, "取消", "进入", new DialogHelper.ButtonClickListener() {
                    @Override
                    public void OnLeftButtonClick() {

                    }

                    @Override
                    public void OnRightButtonClick() {
                        String courseId = courseIdET.getText().toString();
                        String lessonId = lessonIdET.getText().toString();
                        // Stored even when empty, which clears the prefill for the next time the
                        // dialog opens.
                        DataStorage.putString(courseIdKey, courseId);
                        DataStorage.putString(lessonIdKey, lessonId);
                    }
                }, view);
                break;
            case 20:
                // Same pattern as case 16, with an added room id and using the playback keys.
                DialogHelper playbackDialog = new DialogHelper();
                View playbackView = LayoutInflater.from(this).inflate(R.layout.layout_live_playback_entrance, null);
                final EditText playbackLessonIdET = (EditText) playbackView.findViewById(R.id.et_lesson_id);
                final EditText playbackCourseIdET = (EditText) playbackView.findViewById(R.id.et_course_id);
                final EditText playbackRoomIdET = (EditText) playbackView.findViewById(R.id.et_room_id);
                String lessonId_playback = DataStorage.getString(playbackLessonIdKey);
                String courseId_playback = DataStorage.getString(playbackCourseIdKey);
                String roomId_playback = DataStorage.getString(playbackRoomIdKey);
                if (TextUtils.isEmpty(lessonId_playback)) {
                    playbackLessonIdET.setText(null);
                } else {
                    playbackLessonIdET.setText(lessonId_playback);
                }
                if (TextUtils.isEmpty(courseId_playback)) {
                    playbackCourseIdET.setText(null);
                } else {
                    playbackCourseIdET.setText(courseId_playback);
                }
                if (TextUtils.isEmpty(roomId_playback)) {
                    playbackRoomIdET.setText(null);
                } else {
                    playbackRoomIdET.setText(roomId_playback);
                }
                playbackDialog.showViewDialog(this, "取消", "进入", new DialogHelper.ButtonClickListener() {
                    @Override
                    public void OnLeftButtonClick() {

                    }

                    @Override
                    public void OnRightButtonClick() {
                        String courseId = playbackCourseIdET.getText().toString();
                        String lessonId = playbackLessonIdET.getText().toString();
                        String roomId = playbackRoomIdET.getText().toString();
                        DataStorage.putString(playbackCourseIdKey, courseId);
                        DataStorage.putString(playbackLessonIdKey, lessonId);
                        DataStorage.putString(playbackRoomIdKey, roomId);
                    }
                }, playbackView);
                break;
            case 19:
                // The list entry dialog keeps only a course id.
                DialogHelper dialog1 = new DialogHelper();
                View livePagerView = LayoutInflater.from(this).inflate(R.layout.layout_live_list_entrance, null);
                final EditText listCourseIdET = (EditText) livePagerView.findViewById(R.id.et_course_id);
                String listCourseId = DataStorage.getString(listCourseIdKey);
                if (TextUtils.isEmpty(listCourseId)) {
                    listCourseIdET.setText(null);
                } else {
                    listCourseIdET.setText(listCourseId);
                }
                dialog1.showViewDialog(this, "取消", "进入", new DialogHelper.ButtonClickListener() {
                    @Override
                    public void OnLeftButtonClick() {

                    }

                    @Override
                    public void OnRightButtonClick() {
                        String courseId = listCourseIdET.getText().toString();
                        DataStorage.putString(listCourseIdKey, courseId);
                    }
                }, livePagerView);
                break;
            case 21:
                // Writes a fixed message under the darkCheck key through a Logger tagged
                // DebugActivity.
                new Logger("DebugActivity", true).d("darkCheck", "kgsl_sharedmem_alloc ioctl failed");
                break;
            case 22:
                // Throws on purpose from the click handler, so the exception reaches the main
                // thread uncaught.
                throw new NullPointerException("test bugly");
        }
    }

    private void initItems() {
        // Row order here is the order on screen. The last int argument on typed rows is the type
        // that onItemClick switches on, while title-only entries pass no type.
        items = new ArrayList();
        items.add(new DebugItem("环境设置"));
        // Shows the current environment name. Case 1 replaces both title and content after a
        // choice.
        items.add(new DebugItem(Config2.getEnv().name(), "", 1));
        items.add(new DebugItem("手动输入测试环境", Config2.getHost(), 2));
        items.add(new DebugItem("CUID(点击复制到粘贴板)", AppInfo.getCuid(), 4));
        items.add(new DebugItem("UID(点击复制到粘贴板)", String.valueOf(loginService.getUid()), 5));
        items.add(new DebugItem("开关设置"));
        // Checkbox rows take the stored state when the list is built. The final argument matches
        // the value that the click handler later writes into checked.
        boolean isHttps = PreferenceUtils.getBoolean(LibPreference.HTTPS);
        items.add(new DebugItem("是否启用HTTPS", "启用HTTPS", true, 6, isHttps));

        boolean hasTask=com.baidu.homework.common.net.traffic.SmallTrafficSwitch.isEnabled();
        // Held in trafficItem as well as added to the list.
        trafficItem = new DebugItem("是否开启小流量测试", "启用小流量", true, 13, hasTask);
        items.add(trafficItem);

        boolean isX5Kernel = PreferenceUtils.getBoolean(CommonPreference.DEBUG_IS_X5);
        // Passed inverted: the row is checked when DEBUG_IS_X5 is false, meaning the system kernel
        // is forced.
        items.add(new DebugItem("强制使用系统内核", "取消x5内核,使用系统chrome内核", true, 11, !isX5Kernel));

        items.add(new DebugItem("连接蓝牙笔", "", 15));

        items.add(new DebugItem("跳转到指定课程", "", 16));
        items.add(new DebugItem("跳转到指定课程列表", "", 19));
        items.add(new DebugItem("跳转到指定回放", "", 20));

        items.add(new DebugItem("PUSH测试", "", 9));
        items.add(new DebugItem("扫一扫", "", 7));
        items.add(new DebugItem("WebView", "打开hybrid容器", 8));
        items.add(new DebugItem("Action Test", "action测试页", 10));
        items.add(new DebugItem("查看生效路由", "", 14));
        // Types 17 and 18 only display information. onItemClick has no case for them, so tapping
        // these rows does nothing.
        items.add(new DebugItem("当前设备支持CPU架构", CpuArch.is64Bit() ? "64位CPU" : "32位CPU", 17));
        items.add(new DebugItem("APP运行时CPU架构", AppCpuArch.instance.is64Bit() ? "64" : "32", 18));

        items.add(new DebugItem("黑屏异常","",21));
    }

    private void initRecyclerView() {
        // onItemClick reads rows back from items by the adapter position, so this binding is what
        // ties each position to its DebugItem.
        recyclerView = (RecyclerView) this.findViewById(R.id.debug_list_view);
        adapter = new DebugRecyclerAdapter(this);
        adapter.setItems(items);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Receives the EditText itself, so each caller reads and trims the text as it needs.
     */
    interface InputCallback {
        void onTextConfirmed(EditText input);
    }

    /**
     * Fills the common dialog layout: the title, a hint, and defaultVale as the prefilled text.
     * button2 confirms and button1 cancels.
     */
    private void showInputDialog(String title, String hint, String defaultVale, final InputCallback callback) {
        View dialogView = View.inflate(this, R.layout.debug_common_dialog, null);
        final EditText editText = (EditText) dialogView.findViewById(R.id.iknow_alert_dialog_content_message);
        TextView titleTV = (TextView) dialogView.findViewById(R.id.iknow_alert_dialog_title_text);
        editText.setHint(hint);
        editText.setText(defaultVale);
        titleTV.setText(title);

        dialogView.findViewById(R.id.iknow_alert_dialog_button2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before the dialog closes, so it reads the text while the view
                // still exists. The dialog closes even when the callback ignores empty text.
                callback.onTextConfirmed(editText);
                dialog.dismissViewDialog();
            }
        });
        dialogView.findViewById(R.id.iknow_alert_dialog_button1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; the callback is never called.
                dialog.dismissViewDialog();
            }
        });
        dialog.viewDialog(this).view(dialogView).show();
    }

    private void showRouteDialog() {
        View dialogView = View.inflate(this, R.layout.debug_router_content, null);
        TextView routerTextView = (TextView) dialogView.findViewById(R.id.router_content);
        // Serializes the route model loaded from disk with Gson. A null model is shown as the text
        // null.
        RouteModel model = HybridStorage.loadFromDisk();
        Gson gson = new Gson();
        String routerContent = gson.toJson(model);
        routerTextView.setText(routerContent);

        // Cancelable, so a back press or an outside tap closes this read-only view.
        dialog.viewDialog(this).view(dialogView).cancelable(true).show();
    }


    /**
     * Wraps the caller's listener: picking an item runs the listener and then closes the list,
     * while cancelling just closes it.
     */
    private void showMenuDialog(Activity act, List<? extends com.syronix.design.menu.model.MenuItem> items, final com.syronix.design.dialog.template.listener.MenuItemCallback listener) {
        dialog.bottomListDialog(act)
                .cancelText("取消")
                .callback(new com.syronix.design.dialog.template.listener.MenuItemCallback() {
                    @Override
                    public void onItemClick(View v, int which) {
                        try {
                            if (listener != null) {
                                listener.onItemClick(v, which);
                            }
                            dialog.dismissListDialog();
                        } catch (IllegalArgumentException e) {
                            ToastUtil.showToast("没有对应的环境配置");
                        }
                    }

                    @Override
                    public void onCancel() {
                        dialog.dismissListDialog();
                    }
                })
                .items(items)
                .show();
    }

    /**
     * Menu row holding one environment name. value also serves as the displayed text, and type is
     * never set so it stays 0.
     */
    class EnvOption implements com.syronix.design.menu.model.MenuItem {

        private String value;
        private int type;
        private boolean selected;

        public boolean isSelected() {
            return selected;
        }

        public int getType() {
            return type;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public int getItemType() {
            return getType();
        }

        @Override
        public String getText() {
            return getValue();
        }

        @Override
        public boolean isChecked() {
            return isSelected();
        }

        @Override
        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        @Override
        public List<? extends com.syronix.design.menu.model.MenuItem> getSubItems() {
            // Rows have no sub-items.
            return null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only the scan started in case 7 (request code 1) and only when the result code
        // is 161. The scanned text arrives in the qr_scan_result extra.
        if (requestCode == 1 && resultCode == 161) {
            String res = data.getStringExtra("qr_scan_result");

            // A non-empty scan result is opened through UrlJumper, the same way the WebView row
            // opens a URL.
            if (!TextUtils.isEmpty(res))
                UrlJumper.open(this,res);

        }
    }
}
