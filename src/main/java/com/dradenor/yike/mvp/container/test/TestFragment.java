/*
 * Builds a debug screen of rows inside the fragment's LinearLayout, rebuilt on every onStart and
 * cleared on every onStop. Text rows each bind an EditText to a DataStorage key: every edit is
 * saved under that key, and a rebuilt row reloads the saved value. A row's scan button asks for
 * the camera permission, then starts the QR scan intent with request code 100 and remembers that
 * row's EditText and key. onActivityResult writes the returned "res" extra into the remembered
 * EditText, which saves it through the same watcher. Plain button rows open fixed room routes
 * through WebNavigator.
 */
package com.dradenor.yike.mvp.container.test;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.base.LiveBaseFragment;
import com.baidu.homework.livecommon.util.ToastUtil2;
import com.baidu.homework.permission.api.IPermissionApplyService;
import com.baidu.homework.service.ServiceKeys;
import com.yanzhenjie.permission.Action;
import com.syronix.EFs.services.ServiceProvider;
import com.syronix.EFs.api.web.WebNavigator;
import com.syronix.airclass.services.AirClassServices;
import com.syronix.airclass.services.in.IQrCodeService;
import com.syronix.common.datastorage.DataStorage;
import com.dradenor.router.ServiceFactory;

import java.util.List;

import lib_component_container.R;

public class TestFragment extends LiveBaseFragment {

    /**
     * Set in init and used as the inflater context for every row, so init must run before
     * addButton or addTextEdit.
     */
    public LiveBaseActivity activityContext;
    /**
     * The EditText that receives the next scan result; it is set only after a scan intent is
     * started, and addTextEdit can point it at a rebuilt row.
     */
    private EditText lastEdit = null;
    /**
     * Key of the row in lastEdit, so a rebuilt row can take its place.
     */
    private String lastKey = null;
    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every row is added to this container, which onStop empties.
        linearLayout = (LinearLayout) findViewById(R.id.index_test_root);
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_index_test;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Rows are built from scratch on each start; the matching removeAllViews in onStop keeps
        // them from being appended twice.
        init((LiveBaseActivity) getActivity());
    }

    private LinearLayout linearLayout;

    @Override
    public void onStop() {
        super.onStop();
        // Without this, the next onStart would add a second full set of rows below the old ones.
        linearLayout.removeAllViews();
    }

    public void init(LiveBaseActivity mainActivity) {
        this.activityContext = mainActivity;

        // The third argument is the DataStorage key that persists the field, and the empty default
        // applies only when nothing non-empty is stored.
        addTextEdit("H5课件程序包", "", ServiceKeys.getKey(101));
        addTextEdit("画板程序包", "", ServiceKeys.getKey(104));
        addTextEdit("舒尔特程序包", "", ServiceKeys.getKey(106));
        addTextEdit("上墙程序包", "", ServiceKeys.getKey(107));
        addTextEdit("互动课堂程序包", "", ServiceKeys.getKey(105));
        addTextEdit("cocos shark程序包", "", ServiceKeys.getKey(102));

        // Each button only jumps to a fixed route through WebNavigator and keeps no state in this
        // fragment.
        addButton("小明主讲进教室1611，15日10点55", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServiceProvider.getService(WebNavigator.class).jump(
                        "approuter://www.app.example/live/native/room/video?courseId=1765439&lessonId=1342158&from=xxx");
            }
        });
        addButton("新的小英小英", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServiceProvider.getService(WebNavigator.class).jump(
                        "approuter://www.app.example/live/native/room/video?courseId=1797230&lessonId=1359057&from=xxx");
            }
        });
        addButton("1620，9点到9点10分，进教室", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServiceProvider.getService(WebNavigator.class).jump(
                        "approuter://www.app.example/live/native/room/video?courseId=1637115&lessonId=1272242&from=xxx");
            }
        });
        addButton("6日shark1 cocos进教室", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServiceProvider.getService(WebNavigator.class).jump(
                        "approuter://www.app.example/live/native/room/video?courseId=1645067&lessonId=1336328&from=xxx");
            }
        });
        // The listener body is empty, so this row shows a button that does nothing.
        addButton("进入cocos测试页", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private void addButton(String btnTitle, View.OnClickListener clickListener) {
        // The same item layout serves both row kinds; each method makes only the views it needs
        // visible.
        View view = LayoutInflater.from(activityContext).inflate(R.layout.fragment_index_test_item, null);
        TextView textView = view.findViewById(R.id.bt_test_fragment);
        textView.setVisibility(View.VISIBLE);
        textView.setText(btnTitle);
        textView.setOnClickListener(clickListener);
        linearLayout.addView(view);
    }

    private void addTextEdit(String title, String text, final String key) {
        View view = LayoutInflater.from(activityContext).inflate(R.layout.fragment_index_test_item, null);

        TextView btn = view.findViewById(R.id.bt_test_fragment);
        btn.setVisibility(View.VISIBLE);
        btn.setText("扫码");

        TextView tt = view.findViewById(R.id.tv_test_fragment);
        tt.setVisibility(View.VISIBLE);
        tt.setText(title);

        final EditText edit = view.findViewById(R.id.ed_test_fragment);
        edit.setVisibility(View.VISIBLE);
        // After a stop and start the rows are new views; matching the saved key makes lastEdit the
        // new EditText, not the detached one.
        if (lastKey != null && lastKey.equals(key)) {
            lastEdit = edit;
        }
        // Only afterTextChanged acts, so every change is written through, including the setText
        // calls below and scan results.
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                DataStorage.put(key, edit.getText().toString());
            }
        });
        // A missing or empty saved value falls back to text, and because the watcher is already
        // attached, that default is written back under the key.
        String saved = DataStorage.get(key);
        if (TextUtils.isEmpty(saved)) {
            edit.setText(text);
        } else {
            edit.setText(saved);
        }

        // Nothing happens when the permission service is absent; the first action runs when the
        // camera is granted, the second when it is refused.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IPermissionApplyService permissionApply = ServiceFactory.getService(IPermissionApplyService.class);
                if (permissionApply != null) {
                    permissionApply.checkPermission(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> data) {
                            // A null scan intent means no scanner service, which is reported with
                            // a toast instead of a launch.
                            if (AirClassServices.getInstance().getService(IQrCodeService.class).getScanIntent(getContext()) != null) {
                                // Request code 100 is the one onActivityResult checks.
                                startActivityForResult(AirClassServices.getInstance().getService(IQrCodeService.class).getScanIntent(getContext()), 100);
                                // The row is remembered only when a scan really starts, so a
                                // refused or failed attempt leaves the previous target in place.
                                lastEdit = edit;
                                lastKey = key;
                            } else {
                                ToastUtil2.show("扫码服务未安装");
                            }
                        }
                    }, new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> data) {
                            //不允许
                            ToastUtil2.show("请打开相机权限");

                        }
                    }, "android.permission.CAMERA");
                }
            }
        });
        linearLayout.addView(view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 100 with RESULT_OK are used, and only when they carry a
        // "res" extra.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            if (data.hasExtra("res")) {
                String result = data.getStringExtra("res");
                // lastEdit stays null until a scan has been started from this fragment instance,
                // and then the result is dropped.
                if (lastEdit != null) {
                    // setText fires the row's watcher, so the scanned text is also saved under
                    // that row's key.
                    lastEdit.setText(result);
                    ToastUtil2.show("扫码成功");
                }
            }
        }
    }
}
