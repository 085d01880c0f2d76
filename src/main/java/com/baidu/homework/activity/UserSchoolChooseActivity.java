/*
 * Walks the user down a province, city, region and school hierarchy and binds the chosen school to
 * the logged-in account. loadSchools fetches the rows for the current level and parentId into
 * schoolItems, which SchoolItemAdapter shows; a click passes the row to onSchoolSelected, which
 * moves level and parentId to that row's type and id and reloads, until a type-4 row starts
 * bindSchool. A nearby-school header, filled from a location lookup, sits above the top-level list
 * and is removed once a deeper level loads. After a successful bind the user info gets the school
 * name and the activity finishes with RESULT_OK.
 */
package com.baidu.homework.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.baidu.homework.common.statistics.StatisticsLogger;
import com.baidu.homework.common.net.ApiResponse;
import com.baidu.homework.common.net.RequestSender;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.baidu.homework.common.net.model.v1.UserBindSchool;
import com.baidu.homework.common.net.model.v1.UserGpsNearbySchool;
import com.baidu.homework.common.net.model.v1.UserSchoolInfo;
import com.baidu.homework.common.net.model.v1.common.SchoolItem;
import com.baidu.homework.common.ui.dialog.DialogEvents;
import com.baidu.homework.common.ui.list.ListPullView;
import com.baidu.homework.common.ui.list.ListViewLayout;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.util.ActivityUtils;
import com.baidu.homework.nearby.NearbySchoolHeader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.EFs.services.ServiceProvider;
import com.syronix.EFs.api.config.ConfigProvider;
import com.syronix.EFs.api.live.LoginController;
import com.syronix.airclass.services.ServiceManager;
import com.syronix.airclass.services.in.location.ILocationService;
import com.dradenor.yayaxiezi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Each method, including those of the anonymous listeners, starts with a PatchProxy check; when it
 * reports isSupported the method returns at once, with the proxy's result where there is one, and
 * none of the code after it runs.
 */
public class UserSchoolChooseActivity extends LiveBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private NearbySchoolHeader nearbyHelper;
    private List<SchoolItem> schoolItems;
    private SchoolItemAdapter schoolAdapter;
    private ListView listView;
    private ListViewLayout listLayout;
    private TextView infoText;
    /**
     * Set by the first province pick or school pick, so at most one of the two statistics events
     * is logged per activity instance.
     */
    private boolean statSent = false;
    /**
     * Depth of the list now shown, sent with parentId to load it: 0 is the province list, and
     * after a pick it becomes the picked item's type (1 province, 2 city, 3 region, 4 school).
     */
    private int level = 0;
    /**
     * Id of the last picked item, sent with level; 0 for the first load.
     */
    private int parentId = 0;
    /**
     * Ids and names of the picks so far, -1 and empty until set; provinceName drives the title,
     * and schoolId and schoolName feed the bind.
     */
    private int provinceId = -1;
    private int cityId = -1;
    private int regionId = -1;
    private int schoolId = -1;
    private String provinceName = "";
    private String cityName = "";
    private String regionName = "";
    private String schoolName = "";
    /**
     * Hex color put into the grade hint markup; replaced in onCreate by the skin color.
     */
    private String gradeColor = "#333333";
    /**
     * Most recent request sent, either a list load or the bind; onDestroy and the bind dialog's
     * cancel act on it, and each new send overwrites it.
     */
    private Request<?> requestHandle;
    private DialogEvents loadingDialog = new DialogEvents();

    public static Intent createIntent(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 409,
                new Class[]{Context.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        return new Intent(context, UserSchoolChooseActivity.class);
    }

    /**
     * Same intent plus the PRAM_KEY_USER_FROM_CIRCLE boolean set to true.
     */
    public static Intent createIntentOnCircle(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 410,
                new Class[]{Context.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = new Intent(context, UserSchoolChooseActivity.class);
        intent.putExtra("PRAM_KEY_USER_FROM_CIRCLE", true);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 411,
                new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_school_list);
        nearbyHelper = new NearbySchoolHeader(this);
        infoText = (TextView) this.findViewById(R.id.user_school_list_info_txt_id);
        listLayout = (ListViewLayout) findViewById(R.id.user_school_list_layout_id);
        listView = listLayout.getListView();
        listView.setVerticalScrollBarEnabled(false);
        schoolItems = new ArrayList<>();
        schoolAdapter = new SchoolItemAdapter(this, schoolItems);
        // setupLocation adds the header view before setAdapter, the order that older platform
        // versions require for header views.
        setupLocation();
        listView.setAdapter(schoolAdapter);
        listView.setOnItemClickListener(itemClickListener);
        // Pulling the list reloads the current level with the current parentId; it does not go
        // back a level.
        listLayout.setOnUpdateListener(new ListPullView.OnUpdateListener() {
            @Override
            public void onUpdate(boolean isFrist) {
                if (PatchProxy.proxy(new Object[]{new Byte(isFrist ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                        false, 423, new Class[]{boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
                loadSchools();
            }
        });
        // The first load runs with level 0 and parentId 0, which is the province list; updateTitle
        // then hides the info text, so the grade text set just below stays hidden until level 3
        // shows it.
        loadSchools();
        updateTitle();
        // The grade hint is built from the stored gradeId; see getGradeName for the mapping.
        int grade = ServiceProvider.get(LoginController.class).getUserInfo()
                .gradeId;
        String gradeName = getGradeName(grade);
         int color = getResources().getColor(com.dradenor.ai.R.color.skin_wz_2);
         // %8x prints the color int as hex padded to eight characters; an opaque color such as
         // 0xFF333333 gives #ff333333.
         gradeColor = String.format("#%8x", color);
        infoText.setText(Html.fromHtml(getString(R.string.user_school_choose_title_school_with_grade, gradeColor, gradeName)));
    }

    public void setupLocation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 412, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        // The check keeps a repeated call from adding a second header.
        if (listView.getHeaderViewsCount() == 0) {
            listView.addHeaderView(nearbyHelper.getHeaderView());
        }

        // The location service answers through three callbacks: confirm makes the header start
        // locating, cancel puts the header in its default state, and onLocation hands on the
        // result.
        ServiceManager
                .getInstance()
                .getService(ILocationService.class)
                .requestLocation(this, null, new ILocationService.LocationCallback() {
                    @Override
                    public void confirm() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 425,
                                new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        nearbyHelper.locate();
                    }

                    @Override
                    public void cancel() {
                        if (PatchProxy.proxy(new Object[0], this,
                                changeQuickRedirect, false, 426, new Class[0], Void.TYPE)
                                .isSupported) {
                            return;
                        }
                        nearbyHelper.showDefault();
                    }

                    @Override
                    public void onLocation(Object variable) {
                        if (PatchProxy.proxy(new Object[]{variable}, this, changeQuickRedirect, false, 427,
                                new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The raw location is turned into a config; a null config leaves the
                        // header as it is.
                        ConfigProvider.Config config = ServiceProvider.get(ConfigProvider.class)
                                .buildConfig(variable);
                        if (config != null) {
                            // No request is sent once the activity is finishing, since its answer
                            // would arrive after the screen is gone.
                            if (ActivityUtils.isActivityFinishing(UserSchoolChooseActivity.this))
                                return;
                            // offset is passed as the longitude argument and ratio as the
                            // latitude; if either is zero the header shows its default state
                            // instead of querying.
                            if (config.ratio != 0 && config.offset != 0) {
                                loadNearbySchools(String
                                        .valueOf(config.offset), String.valueOf(config.ratio));
                            } else {
                                nearbyHelper.showDefault();
                            }
                        }
                    }
                });
    }

    // 使用定位
    private void loadNearbySchools(String longitude, String latitude) {
        if (PatchProxy.proxy(new Object[]{longitude, latitude}, this, changeQuickRedirect, false, 413,
                new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Nearby schools go to the header, not to schoolItems, so this request never changes the
        // main list; its handle is not stored, so onDestroy does not cancel it.
        RequestSender
                .send(
                        this,
                        UserGpsNearbySchool.Input.buildInput(longitude,
                                latitude), new RequestSender.ResponseListener() {
                    @Override
                    public void onResponse(Object variable) {
                        if (PatchProxy.proxy(new Object[]{variable}, this, changeQuickRedirect, false, 429,
                                new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        handleNearby((UserGpsNearbySchool) variable);
                    }

                        public void handleNearby(UserGpsNearbySchool variable) {
                            if (PatchProxy.proxy(new Object[]{variable}, this, changeQuickRedirect, false, 428,
                                    new Class[]{UserGpsNearbySchool.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            nearbyHelper.setSchools(variable.list);//把数据放入适配器
                        }
                }, new RequestSender.ErrorListener() {
                    @Override
                    public void onErrorResponse(ApiResponse response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 430,
                                new Class[]{ApiResponse.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // On failure the header shows its default state, as with a cancelled
                        // location.
                        nearbyHelper.showDefault();
                    }
                });
    }

    private void updateTitle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 414, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Level 1 lists the province's children; for the four municipalities checked below these
        // are regions, so the region title is used instead of the city title.
        switch (level) {
            case 0:
                infoText.setVisibility(View.GONE);
                setTitleText(R.string.user_school_choose_title_province);
                break;
            case 1:
                infoText.setVisibility(View.GONE);
                if (provinceName != null
                        && (provinceName.contains("北京")
                        || provinceName.contains("上海")
                        || provinceName.contains("天津")
                        || provinceName.contains("重庆"))) {
                    setTitleText(R.string.user_school_choose_title_region);
                } else {
                    setTitleText(R.string.user_school_choose_title_city);
                }
                break;
            case 2:
                infoText.setVisibility(View.GONE);
                setTitleText(R.string.user_school_choose_title_region);
                break;
            // Level 3 lists schools and is the only level that can show the grade hint.
            case 3:
                setTitleText(R.string.user_school_choose_title_school);
                LiveUserInfo info = ServiceProvider.get(LoginController.class).getUserInfo();
                String gradeName = null;
                // The grade hint needs a logged-in user and the user info present.
                // Otherwise gradeName stays null and the hint is hidden.
                if (ServiceProvider.get(LoginController.class).isLogin() && info != null) {
                    gradeName = getGradeName(info.gradeId);
                }

                // For example gradeId 3 gives 初中 and the hint is shown, while gradeId 0 gives an
                // empty name and the hint is hidden.
                if (gradeName == null || gradeName.equals("")) {
                    infoText.setVisibility(View.GONE);
                } else {
                    infoText.setVisibility(View.VISIBLE);
                    infoText.setText(Html.fromHtml(String.format(getString(R.string.user_school_choose_title_school_with_grade), gradeColor, gradeName)));
                }
                break;
        }
    }
    /**
     * Sends the list request for the current level and parentId and stores its handle; the
     * right-side progress shows only below the top level, and every response path for those levels
     * turns it off again.
     */
    private void loadSchools() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 415, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (level != 0) {
            showRightProgress(true);
        }

        requestHandle = RequestSender
                .send(
                        this,
                        UserSchoolInfo.Input.buildInput(level, parentId),
                        new RequestSender.ResponseListener() {
                            @Override
                            public void onResponse(Object variable) {
                                if (PatchProxy.proxy(new Object[]{variable}, this, changeQuickRedirect, false, 432,
                                        new Class[]{Object.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                handleSchoolInfo((UserSchoolInfo) variable);
                            }

                                public void handleSchoolInfo(UserSchoolInfo variable) {
                                    if (PatchProxy.proxy(new Object[]{variable}, this,
                                            changeQuickRedirect, false, 431, new Class[]{UserSchoolInfo.class},
                                            Void.TYPE).isSupported) {
                                        return;
                                    }

                                    // A null or empty list only ends the loading state, and the
                                    // rows already shown stay as they are.
                                    if (variable == null || variable.list == null || variable.list.size() == 0) {
                                        if (level != 0) {
                                            showRightProgress(false);
                                        }
                                        // refresh's first argument is whether the list is empty;
                                        // the second is true only on the error path below.
                                        listLayout.refresh(schoolItems.size() == 0, false);
                                        return;
                                    }

                                    if (level != 0) {
                                        showRightProgress(false);
                                    } else {
                                        // At the top level the 暂不填写 item is added after the
                                        // provinces, so the user can bind without picking a real
                                        // school.
                                        variable.list.add(createUnspecifiedItem());
                                    }

                                    // Clearing and refilling the same list keeps the adapter's
                                    // reference valid; assigning a new list would leave the
                                    // adapter showing the old one.
                                    schoolItems.clear();
                                    schoolItems.addAll(variable.list);
                                    listLayout.refresh(schoolItems.size() == 0, false);
                                    // The nearby header belongs to the province level, so it is
                                    // removed as soon as a deeper list arrives.
                                    if (level != 0) {
                                        if (nearbyHelper != null && nearbyHelper.getHeaderView() != null) {
                                            listView.removeHeaderView(nearbyHelper.getHeaderView());
                                        }
                                    }

                                    schoolAdapter.notifyDataSetChanged();
                                    if (level != 0) {
                                        // Deeper levels scroll back to the first row so the new
                                        // list starts at the top.
                                        listView.setSelection(0);
                                    }
                                }
                        }, new RequestSender.ErrorListener() {
                            @Override
                            public void onErrorResponse(ApiResponse response) {
                                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 433,
                                        new Class[]{ApiResponse.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                if (level != 0) {
                                    showRightProgress(false);
                                }
                                // The error path leaves schoolItems unchanged and only signals the
                                // error to the layout.
                                listLayout.refresh(false, true);
                            }
                        });
    }

    /**
     * Moves level and parentId to the picked item's type and id first, so the following
     * loadSchools asks for that item's children. Types 1 to 3 record the pick, reload and update
     * the title; type 4 records the school and binds it; any other type only changes level and
     * parentId.
     */
    public void onSchoolSelected(SchoolItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 416, new Class[]{SchoolItem.class},
                Void.TYPE).isSupported) {
            return;
        }
        level = item.type;
        parentId = item.id;

        switch (item.type) {
            case 1:
                // statSent makes this event and the school event below exclusive: whichever comes
                // first is the only one logged.
                if (!statSent) {
                    statSent = true;
                    StatisticsLogger.log("CHOOSE_SCHOOL_PROV");
                }
                provinceId = item.id;
                provinceName = item.name;
                loadSchools();
                updateTitle();
                break;
            case 2:
                cityId = item.id;
                cityName = item.name;
                loadSchools();
                updateTitle();
                break;
            case 3:
                regionId = item.id;
                regionName = item.name;
                loadSchools();
                updateTitle();
                break;

            // The 暂不填写 row has type 4 and id 0, so picking it from the province list binds school
            // id 0 straight away.
            case 4:
                if (!statSent) {
                    statSent = true;
                    StatisticsLogger.log("CHOOSE_SCHOOL_GPS");
                }
                schoolId = item.id;
                schoolName = item.name;
                bindSchool();
                break;
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 417, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();

        // Any exception from cancel, including one from a null handle, is swallowed so teardown
        // completes.
        try {
            requestHandle.cancel();
        } catch (Exception ex) {
            // 请求可能不存在或已结束
        }
    }

    /**
     * With a header present the list wraps the adapter and positions count the header row, so the
     * item is read from the list's own adapter to keep position and item in step; the instanceof
     * check skips the header row, whose item is not a SchoolItem.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> adapter, View arg1, int pos, long arg3) {
            if (PatchProxy.proxy(new Object[]{adapter, arg1, new Integer(pos), new Long(arg3)}, this, changeQuickRedirect, false, 434,
                    new Class[]{AdapterView.class, View.class, int.class, long.class}, Void.TYPE)
                    .isSupported) {
                return;
            }
            Object object = listView.getAdapter()
                    .getItem(pos);

            if (object instanceof SchoolItem) {
                onSchoolSelected((SchoolItem) object);
            }
        }
    };

    /**
     * Shows a cancelable waiting dialog and sends the bind request for schoolId; the dialog is
     * dismissed on both success and failure.
     */
    public void bindSchool() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 418, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Cancelling the dialog cancels whatever requestHandle holds at that moment, which is the
        // bind request once the send below has returned.
        loadingDialog.show(this, null, getString(R.string.user_school_bind_waiting), true, false, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface arg0) {
                if (PatchProxy.proxy(new Object[]{arg0}, this, changeQuickRedirect, false, 435,
                        new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (requestHandle != null) {
                    requestHandle.cancel();//取消对话框也取消请求
                }
            }
        });
        requestHandle = RequestSender.send(this, UserBindSchool
                .Input.buildInput(schoolId),
                new RequestSender.ResponseListener() {
                    @Override
                    public void onResponse(Object variable) {
                        if (PatchProxy.proxy(new Object[]{variable}, this, changeQuickRedirect, false, 437,
                                new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        handleBindResult((UserBindSchool) variable);
                    }

                    public void handleBindResult(UserBindSchool variable) {
                        if (PatchProxy.proxy(new Object[]{variable}, this, changeQuickRedirect, false, 436,
                                new Class[]{UserBindSchool.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        //name更新到info里
                        LiveUserInfo info = ServiceProvider.get(LoginController.class).getUserInfo();
                        if (info != null) {
                            // The 暂不填写 placeholder is stored as an empty school name rather than
                            // as the placeholder text.
                            info.schoolName = "暂不填写".equals(schoolName) ? "" : schoolName;
                            ServiceProvider.get(LoginController.class).setUserInfo(info);
                        }
                        loadingDialog.dismiss();
                        // RESULT_OK is set before finish so the caller receives it as the outcome.
                        UserSchoolChooseActivity.this.setResult(RESULT_OK);
                        finish();
                    }

                },
                new RequestSender.ErrorListener() {
                    @Override
                    public void onErrorResponse(ApiResponse response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 424,
                                new Class[]{ApiResponse.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        loadingDialog.dismiss();
                        // The error text comes from the response, and the screen stays open so
                        // another school can be picked.
                        DialogEvents.showMessage(UserSchoolChooseActivity.this,
                                response.getError().getMessage(), false);
                    }

                });
    }

    // 创建暂不填写item项
    private SchoolItem createUnspecifiedItem() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 419, new Class[0],
                SchoolItem.class);
        if (result.isSupported) {
            return (SchoolItem) result.result;
        }
        // Type 4 makes the row act as a school, with no arrow and a bind on click, and id 0 is
        // what bindSchool sends for it.
        SchoolItem item = new SchoolItem();
        item.name = "暂不填写";
        item.type = 4;
        item.id = 0;
        return item;
    }

    /**
     * Maps gradeId to a school stage: 1 gives 小学, 2 to 4 give 初中, 5 to 7 give 高中, and anything
     * else, such as 0, gives an empty string, which hides the grade hint at level 3.
     */
    private String getGradeName(int grade) {
        switch (grade) {
            case 1:
                return "小学";
            case 2:
            case 3:
            case 4:
                return "初中";
            case 5:
            case 6:
            case 7:
                return "高中";
        }
        return "";
    }

}
