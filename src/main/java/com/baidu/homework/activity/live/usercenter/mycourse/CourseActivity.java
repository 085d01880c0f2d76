/*
 * Hosts the live-course page. It reads the launch source, logs it, and fills its container with a
 * MainGTCFragment. It also adds score, timetable and download-cache controls to the title bar.
 * Those title-bar views start hidden and are shown or bound later by event-bus subscribers, so
 * initTitleBar runs in onCreate before registration lets those events arrive. Login is checked at
 * creation, on every resume and when the login screen returns with request code 1100, and a
 * logged-out user closes the screen. finish is overridden so that, when the navigator service is
 * unavailable, the index screen is started before this one closes.
 */
package com.baidu.homework.activity.live.usercenter.mycourse;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.baidu.homework.activity.live.main.SelectTabModel;
import com.baidu.homework.activity.live.preference.LiveBaseWorkPreference;
import com.baidu.homework.common.statistics.StatisticsLogger;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.eventbus.EventBusUtil;
import com.baidu.homework.eventbus.Subscribe;
import com.baidu.homework.eventbus.ThreadMode;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.activity.user.livecommon.stat.LiveStatistics;
import com.baidu.homework.livecommon.helper.LiveHelper;
import com.baidu.homework.livecommon.preference.LiveCommonPreference;
import com.baidu.homework.livecommon.util.LivePreferenceUtils;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.baidu.homework.livecommon.LiveApp;
import com.baidu.homework.landpage.LandPageLauncher;
import com.baidu.homework.selecttab.SelectTabCourseModel;
import com.syronix.EFs.services.ServiceProvider;
import com.syronix.framework.api.scheme.SchemeService;
import com.syronix.router.api.SchemeApi.SchemeTargets;
import com.syronix.EFs.api.navigation.LiveNavigator;
import com.syronix.airclass.sale.R;
import com.syronix.dialogs.MDialog;
import com.dradenor.yike.home.gtc2.compatible.MainGTCDataCenterHelper;
import com.dradenor.yike.home.gtc.widget.fragment.MainGTCFragment;

/**
 * 直播课课程界面
 *
 */
public class CourseActivity extends LiveBaseActivity {
    /**
     * Launch source tag. It starts as from_native_class and is replaced by the intent extra or a
     * deep-link query value. onCreate resets it to the default when it ends up null or empty, so
     * showMyCourseGuide can call equals on it.
     */
    public String classFrom = "from_native_class";
    /**
     * Score badge inflated into the left title-bar area. Its tag is compared with each incoming
     * CourseScoreModel tag in setScore.
     */
    private View scoreView;
    /**
     * Course id of the last score model that was shown.
     */
    private String courseId;
    private TextView timeTableButton, downloadCacheButton;
    /**
     * Last non-empty URL received with event code 52. The download-cache click handler reads it at
     * tap time, so a newer event changes where the button goes.
     */
    private String downloadCacheUrl;

    /**
     * Builds an intent for this screen with the source under the class_from extra, which onCreate
     * reads back.
     */
    public static Intent createIntent(Context context, String from) {
        Intent intent = new Intent(context, CourseActivity.class);
        intent.putExtra("class_from", from);
        return intent;
    }

    /**
     * Builds the same intent as createIntent.
     */
    public static Intent createFromIntent(Context context, String from) {
        Intent intent = new Intent(context, CourseActivity.class);
        intent.putExtra("class_from", from);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_base_mycourse_activity);
        setSwapBackEnabled(true);

        Intent intent = getIntent();
        if (null != intent){
            classFrom = intent.getStringExtra("class_from");
            // For a VIEW intent with a data URI, the class_from query parameter overrides the
            // extra (default from_native_class). The open is then logged as a push click together
            // with the device model.
            if (intent.getAction() != null && intent.getAction().equals(Intent.ACTION_VIEW)){
                if (intent.getData() != null){
                    //这里统计一下，App外切到App内的埋点
                    classFrom = getQueryParameterString("class_from", "from_native_class");
                    StatisticsLogger.log("APP_URL_PUSH_CLICK", "from", classFrom, "device", Build.MODEL);
                }
            }
            // A notification source is logged as a push click under its own value.
            if ("lcs_notification".equals(classFrom)){
                //lcs推送点击，用原始的类型统计
                StatisticsLogger.log("APP_URL_PUSH_CLICK", "from", classFrom, "device", Build.MODEL);
            }
        }

        // A null or empty source falls back to the default, so later equals calls and logs always
        // get a value.
        if (classFrom == null || TextUtils.isEmpty(classFrom)) {
            classFrom = "from_native_class";
        }
        setTitleVisible(false);
        ((TextView)findViewWithId(R.id.live_cousrse_title_name)).setText("上课");
        initTitleBar();
        showMyCourseGuide();

        // The course content is a MainGTCFragment with come_from_type 2. commitAllowingStateLoss
        // lets the replace go ahead even when state has already been saved.
        Fragment fragment = new MainGTCFragment();
        StatisticsLogger.log(LiveStatistics.CoursePage.SHOW, "page_calss", "1", "pageType", "sk");

        Bundle bundle = new Bundle();
        bundle.putInt("come_from_type", 2);
        log.e("courseFragment: " + fragment.getClass().getSimpleName());
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_my_course_container, fragment).commitAllowingStateLoss();

        // 未登录时先去登录
        if (!LiveApp.getInstance().isLogin()) {
            // Opens login with request code 1100. onActivityResult closes this screen if the user
            // comes back still logged out.
            LiveApp.getInstance().login(this, 1100);
        }

        //统计我的直播课界面展示
        StatisticsLogger.log("LIVE_SHOW_MY_COURSE_LIST", "classFrom", classFrom);

        // Registration makes the @Subscribe handlers below receive events, and onDestroy
        // unregisters. The title bar is built first, so the buttons exist when events arrive.
        EventBusUtil.EventBusClient.register(this);
        initLiveHelper();

        StatisticsLogger.log("YK_N325_35_1", "pos", "CourseActivity");
    }

    /**
     * 初始化LiveHelper
     */
    private void initLiveHelper(){
        LiveHelper.init();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Handles a return to this screen after logout. The overridden finish may then open the
        // index screen.
        if (!LiveApp.getInstance().isLogin()) {
            finish();
        }
    }

    /**
     * 显示我的直播课程Guide
     */
    private void showMyCourseGuide() {
        // The guide dialog appears only when the page is opened from from_index_main_list and the
        // stored flag is unset. The flag is written right after the dialog is shown, so it appears
        // once per stored preference.
        if (classFrom.equals("from_index_main_list") && !LivePreferenceUtils.getBoolean(LiveBaseWorkPreference.KEY_LIVE_MY_COURSE_GUIDE)){
          new MDialog.Builder(this).title("提示")
                    .content("你可以去“我-我的直播课”管理自己的购课订单和回放缓存哦")
                    .positiveText("知道啦").cancelable(false).show();
            LivePreferenceUtils.putBoolean(LiveBaseWorkPreference.KEY_LIVE_MY_COURSE_GUIDE, true);
        }
    }

    /**
     * Adds the score badge to the left area and two 24dp icons, 8dp apart, to the right area. Both
     * icons stay GONE until a non-empty URL arrives with event code 48 or 52. Without the right
     * layout none of these views are created, which is why setScore checks scoreView for null.
     */
    private void initTitleBar() {
        LinearLayout left = (LinearLayout)findViewWithId(R.id.live_titlebar_left_layout);
        LinearLayout right = (LinearLayout)findViewWithId(R.id.live_titlebar_right_layout);
        if (right != null) {
            scoreView = View.inflate(this, R.layout.live_base_work_course_score_textview, null);
            left.addView(scoreView);
            scoreView.setTag("学分");

            timeTableButton = new TextView(this);
            timeTableButton.setBackgroundResource(R.drawable.icon_live_teaching_sale_calendar);
            right.addView(timeTableButton);
            // addView with no params gives the child default LinearLayout params, so they can be
            // cast and resized in place.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) timeTableButton.getLayoutParams();
            params.width = ScreenUtil.dp(24f);
            params.height = ScreenUtil.dp(24f);
            params.leftMargin = ScreenUtil.dp(8f);
            timeTableButton.setLayoutParams(params);
            timeTableButton.setVisibility(View.GONE);

            downloadCacheButton = new TextView(this);
            downloadCacheButton.setBackgroundResource(R.drawable.icon_live_index_download_cache);
            right.addView(downloadCacheButton);

            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) downloadCacheButton.getLayoutParams();
            params2.width = ScreenUtil.dp(24f);
            params2.height = ScreenUtil.dp(24f);
            params2.leftMargin = ScreenUtil.dp(8f);
            downloadCacheButton.setLayoutParams(params2);
            downloadCacheButton.setVisibility(View.GONE);
        }

        // The back button goes through the overridden finish, so it may open the index screen.
        findViewWithId(R.id.left_layout_image_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Acts only when the model's tag equals the badge tag 学分; models with other tags are ignored.
     * When showScore is true, the badge is shown and the icon is loaded from iconUrl with 4dp
     * rounded corners, using the default score icon as both placeholder and error image. The text
     * is set and a click handler bound. When showScore is false, the badge is hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setScore(SelectTabCourseModel.CourseScoreModel scoreModel) {
        if (scoreView != null && scoreModel.tag.equals(scoreView.getTag())) {
            if (scoreModel.showScore) {
                scoreView.setVisibility(View.VISIBLE);

                com.baidu.homework.common.net.BitmapTransformers.RoundCorners corners = new com.baidu.homework.common.net.BitmapTransformers.RoundCorners(ScreenUtil.dp(4f));
                RecyclingImageView img = findViewById(R.id.tv_senior_score_icon);
                img.bind(scoreModel.iconUrl, R.drawable.live_senior_course_score_icon, R.drawable.live_senior_course_score_icon, corners);

                TextView scoreTv = scoreView.findViewById(R.id.tv_senior_score);
                scoreTv.setText(scoreModel.scoreText);
                courseId = scoreModel.courseId;

                scoreView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the landing page for the course id captured from this model.
                        LandPageLauncher.open(CourseActivity.this, scoreModel.courseId); // 积分

                        StatisticsLogger.log("YK_N138_7_2", "gradeId", LiveApp.getInstance().getUserInfo().gradeId + "", "from", 2 + "");

                        // The red dot counts as shown only if the score shop was never clicked,
                        // user info exists and the course id is non-empty. In that case the
                        // data-center flag is marked clicked and FlagHolder(false) is posted to
                        // other subscribers.
                        boolean isShowRedPoint =
                                !LivePreferenceUtils.getBoolean(LiveCommonPreference.SCORESHOP_CLICKED)
                                        && LiveApp.getInstance().getUserInfo() != null
                                        && !TextUtils.isEmpty(scoreModel.courseId);

                        if (isShowRedPoint) { // 积分商城小红点
                            MainGTCDataCenterHelper.setRedDotClick(true);
                            EventBusUtil.EventBusClient.post(new SelectTabModel.FlagHolder(false));
                        }
                    }
                });
            } else {
                scoreView.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setScoreShopRedDotVisible(SelectTabModel.FlagHolder flag) {
    }

    /**
     * Handles event code 48, and data that is not a String is ignored. A non-empty URL shows the
     * timetable icon, which opens that URL on tap and logs 3 for VIP users and 1 otherwise. An
     * empty URL hides the icon.
     */
    @Subscribe(code = 48, threadMode = ThreadMode.MAIN)
    public void goToTimeTablePage(EventBusUtil.CardCountDownEvent event) {
        if (!(event.getData() instanceof String)) {
            return;
        }
        final String url = (String) event.getData();
        if (!StringUtils.isEmpty(url)) {
          timeTableButton.setVisibility(View.VISIBLE);
            timeTableButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    StatisticsLogger.log("YK_N138_8_2", "from", (LiveApp.isVipUser() ? 3 : 1) + "");
                    LandPageLauncher.open(CourseActivity.this, url);
                }
            });
        } else {
            timeTableButton.setVisibility(View.GONE);
        }
    }

    /**
     * Event code 52 works like the timetable event but for the download-cache icon, storing the
     * URL in a field instead of capturing it.
     */
    @Subscribe(code = 52, threadMode = ThreadMode.MAIN)
    public void setLiveIndexDownloadCacheUrl(EventBusUtil.CardCountDownEvent event) {
        if (!(event.getData() instanceof String)) {
            return;
        }
        final String url = (String) event.getData();
        if (!StringUtils.isEmpty(url)) {
            downloadCacheUrl = url;
            downloadCacheButton.setVisibility(View.VISIBLE);
            downloadCacheButton.setOnClickListener(v -> onDownloadCacheClick(v));
        } else {
            downloadCacheButton.setVisibility(View.GONE);
        }
    }

    private void onDownloadCacheClick(View v) {
        LandPageLauncher.open(this, downloadCacheUrl);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the login request sent from onCreate is handled here.
        if (requestCode == 1100) {
            if (!LiveApp.getInstance().isLogin()) {
                finish();
            }
        }
    }

    @Override
    public void finish() {
        // When the navigator service is unavailable, the index screen is started with intent_type
        // 1 and no transition animation. If building or starting that intent throws, the stack
        // trace is printed and the screen still closes.
        if (!ServiceProvider.getService(LiveNavigator.class).isAvailable()) {
            // 跳转回首页
            Bundle bundle = new Bundle();
            bundle.putInt("intent_type", 1);
            try {
                startActivity(ServiceProvider.getService(SchemeService.class).createIntent(SchemeTargets.INDEX_ACTIVITY, bundle));
            } catch (Exception e) {
                e.printStackTrace();
            }
            overridePendingTransition(0, 0);
        }
        super.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so the event bus stops delivering to a destroyed activity.
        EventBusUtil.EventBusClient.unregister(this);
    }
}
