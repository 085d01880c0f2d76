/*
 * Builds the header strip of a tabbed page. onCreateView inflates the root once, and initView
 * wires the left, middle and right areas, registers on the event bus and asks the subclass for its
 * tabs. applyTabs fills those areas from the first tab. Subscriber methods, all run on the main
 * thread, keep icons, dots, counts and target addresses current, and TabClickListener later reads
 * those addresses when it dispatches a click by the clicked view's tag. Event bus registration
 * follows visibility: resuming or showing registers and sends a refresh event, while pausing or
 * hiding unregisters.
 */
package com.baidu.homework.activity.live.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.homework.activity.live.base.BaseFragment;
import com.baidu.homework.activity.live.main.bubble.HomeBubbleHelper;
import com.baidu.homework.activity.live.main.event.SearchUrlEvent;
import com.baidu.homework.activity.live.main.index.LiveContainerFragment;
import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.net.model.v1.GTC2Outline;
import com.baidu.homework.common.net.model.v1.GoodsGetskucate;
import com.baidu.homework.common.statistics.StatisticsLogger;
import com.baidu.homework.common.utils.DisplayUtils;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.common.utils.ViewUtils;
import com.baidu.homework.eventbus.Subscribe;
import com.baidu.homework.eventbus.ThreadMode;
import com.baidu.homework.eventbus.util.CommonEvent;
import com.baidu.homework.eventbus.util.EventBusUtil;
import com.baidu.homework.livecommon.LiveApp;
import com.baidu.homework.livecommon.baseroom.util.log.NewLiveLog;
import com.baidu.homework.livecommon.event.EventType;
import com.baidu.homework.activity.user.livecommon.stat.LiveStatistics;
import com.baidu.homework.activity.live.web.deer.LiveWebActivity;
import com.baidu.homework.livecommon.helper.CartHelper;
import com.baidu.homework.livecommon.helper.LiveInitHelper;
import com.baidu.homework.livecommon.helper.UrlJumpHelper;
import com.baidu.homework.livecommon.util.FastClickUtil;
import com.baidu.homework.livecommon.util.GsonUtil;
import com.baidu.homework.livecommon.util.LiveCommonUtils;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.baidu.homework.livecommon.widget.TextViewWithPoint;
import com.baidu.homework.router.PageRouter;
import com.baidu.homework.selecttab.SelectTabCourseModel;
import com.syronix.airclass.sale.R;
import com.syronix.airclass.services.ServiceManager;
import com.syronix.airclass.services.in.mvp.IOfflineCourseRouteService;
import com.syronix.arc.gate.Arc;
import com.syronix.common.logger.Logger2;
import com.syronix.module.api.grade.GradeService;
import com.syronix.module.api.grade.GradeStateService;
import com.syronix.module.api.user.GradeSettingService;
import com.syronix.EFs.services.ServiceProvider;
import com.dradenor.nlog.statistics.Statistics;
import com.dradenor.yike.home.gtc2.MainGTC2Dot;
import com.dradenor.yike.home.gtc2.compatible.MainGTCDataCenterHelper;
import com.dradenor.yike.home.gtc2.util.GTCLog;
import com.dradenor.yike.home.gtc.widget.fragment.MainGTCFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Abstract header for the tab page. Subclasses supply the tabs through getTabList, and only the
 * first tab is used to build the left, middle and right header areas. The icons, dots and target
 * URLs are then updated by the event bus handlers below.
 */
public abstract class LiveSelectTabFragment extends BaseFragment {

    public static final Logger2 logger = NewLiveLog.logger;
    /**
     * Same object as scoreShopView once bindScoreShopView has run; setNewPoint and setViewStatus
     * compare incoming keys against its tag.
     */
    TextViewWithPoint shopView;
    /**
     * Assigned only in initView from getTabList, so it is null until then; most readers use
     * element 0 alone.
     */
    protected List<SelectTabModel.TabItem> tabList;
    protected LinearLayout rightLayout;
    protected boolean isNewLiveHome;
    protected LinearLayout middleLayout;
    TextViewWithPoint scoreShopView;
    /**
     * Last value passed to setBubbleInfo; read by shouldShowBubble and by the grade click to copy
     * isNeedBubble into the dialog params.
     */
    private GoodsGetskucate.BubbleInfo bubbleInfo;
    protected TextView gradeCityText;
    /**
     * Written by the type 52 handler; when it is empty, a click on the matching item falls back to
     * the offline course service.
     */
    private String downloadUrl;
    public View rootView;
    /**
     * Taken from TabConfig.titleText only when the event tag equals shopView's tag; the click
     * opens a web page only while it is non-empty.
     */
    private String scoreShopUrl;
    /**
     * Taken from TabConfig.iconUrl for any event whose tag has a view in pointViews, whatever that
     * tag is.
     */
    private String teacherUrl;
    protected TabClickListener clickListener;
    FrameLayout adRootLayout;
    private RelativeLayout topView;
    protected String scoreShopRuleUrl;
    public int gradeId;
    protected ViewGroup leftLayout;
    protected String searchUrl;
    /**
     * Maps each right-side sub-item label to its view. It is filled by initRightLayout, and
     * handlers that find no entry simply return.
     */
    protected Map<String, TextViewWithPoint> pointViews;
    protected View gradeView;
    /**
     * Keeps the last non-empty jumpUrl from a matching score model; isJumpUrl on this value also
     * decides whether the score red dot may show.
     */
    private String scoreUrl;
    HomeBubbleHelper bubbleHelper;
    View scoreView;
    /**
     * Hosts the tab pages that switchTab adds into the pager container.
     */
    protected FragmentManager childFragmentManager;
    private boolean fromHomeActivity;
    /**
     * Last model accepted by setScore, reapplied whenever initLeftLayout rebuilds the score view.
     */
    private SelectTabCourseModel.CourseScoreModel scoreModel;
    private String timeTableUrl;
    protected TextView gradeText;
    /**
     * Not assigned in this class; checkGradeChange and the grade click read its title and
     * fragment.
     */
    protected SelectTabModel.TabItem currentTab = null;
    /**
     * Replaced only by a non-empty value in updateCartDot. It is read by the cart click and by
     * onActivityResult after a login started from the cart.
     */
    public String cartUrl = "";
    /**
     * Becomes true at the end of initView, after the tabs and the ad container are set up.
     */
    protected boolean initialized = false;
    /**
     * -1 means no spread status is pending. switchTab consumes a pending value once and then
     * resets it to -1.
     */
    private int pendingSpreadStatus = -1;
    /**
     * Mirrors the time-table icon visibility last written by goToTimeTablePage.
     */
    private boolean isTimeTableVisible = false;
    /**
     * Together with rootView, lets onCreateView return the existing view instead of inflating
     * again.
     */
    public boolean isViewCreated = false;
    /**
     * Mirrors the download icon visibility last written by setLiveIndexDownloadCacheUrl.
     */
    private boolean isDownloadVisible = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuse the already created view instead of inflating again
        if (rootView != null && !isDetached() && isViewCreated) {
            // A reused root may still sit in an earlier container; adding a view that already has
            // a parent throws IllegalStateException, so it is detached first.
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
            return rootView;
        }
        // Inflated without a parent; the fragment framework attaches the returned view to the
        // container.
        rootView = LayoutInflater.from(getActivity()).inflate(getLayoutId(), null);
        // initView must run after rootView is assigned, because every lookup in it goes through
        // rootView.
        initView(inflater, container, savedInstanceState);
        isViewCreated = true;
        return rootView;
    }

    public int getLayoutId() {
        return R.layout.live_base_fragment_select_tab;
    }

    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Top padding equal to the status bar height keeps the header below the status bar.
        ViewUtils.setTopPadding((RelativeLayout) rootView.findViewById(R.id.live_select_tab_fragment_root_layout),
                DisplayUtils.getStatusBarHeight(AppContext.getContext()));
        middleLayout = (LinearLayout) rootView.findViewById(R.id.middle_layout);
        leftLayout = (ViewGroup) rootView.findViewById(R.id.left_layout);
        rightLayout = (LinearLayout) rootView.findViewById(R.id.right_layout);
        topView = (RelativeLayout) rootView.findViewById(R.id.id_stickynavlayout_topview);
        pointViews = new HashMap<>(8);
        clickListener = new TabClickListener();
        childFragmentManager = getChildFragmentManager();
        // Any exception from registration is only printed, so the rest of the setup still runs.
        try {
            EventBusUtil.register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Arguments are read before the tabs are created, so the flags already hold their values
        // when getTabList runs.
        parseArguments();
        tabList = getTabList();
        initHelper();
        // Outside embedded and lite mode the ad container is in this fragment's layout; otherwise
        // it is looked up in the host activity, and removeAllDialog clears whichever was found.
        if (!LiveApp.isEmbedded() && !LiveApp.isLiteMode()) {
            adRootLayout = (FrameLayout) rootView.findViewById(R.id.live_container_ad_root_layout);
        } else {
            adRootLayout = (FrameLayout) findViewInActivity(R.id.live_container_ad_root_layout);
        }
        initialized = true;
    }

    /**
     * Each flag changes only when its key is present, so a missing key keeps the field's current
     * value, which is false before any assignment.
     */
    public void parseArguments() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        if (arguments.containsKey("click_from_home_activity")) {
            fromHomeActivity = arguments.getBoolean("click_from_home_activity", false);
        }
        if (arguments.containsKey("new_live_home")) {
            isNewLiveHome = arguments.getBoolean("new_live_home", false);
        }
    }

    /**
     * Expects a non-empty list: every step reads element 0, so an empty list throws
     * IndexOutOfBoundsException at the first get.
     */
    public void applyTabs(List<SelectTabModel.TabItem> list) {
        initLeftLayout(list.get(0).title);
        addTitleView(list);
        initRightLayout(list.get(0).subItems);
        updateCartAndSearch(list.get(0).title);
        bindScoreShopView(list.get(0).title);
    }

    public void addTitleView(List<SelectTabModel.TabItem> list) {
        if (list == null) {
            return;
        }
        // Clearing first means repeated calls leave exactly one title view.
        middleLayout.removeAllViews();
        SelectTabModel.TabItem tab = list.get(0);
        TextView view = new TextView(getContext());
        view.setText(list.get(0).title);
        // The dimension, already in pixels, is applied as is.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.common_text_size_23));
        view.setTextColor(getResources().getColor(R.color.common_gray_level_1));
        // The view is stored on the tab so code holding the tab can reach its title.
        tab.titleView = view;
        middleLayout.addView(view);
    }

    public void initLeftLayout(String tabName) {
        Arc.writeLogWithType("hall", 2, "HomeMain_LiveSelectTabFragment", "initLeftLayout", "", "", "");
        // Cleared on every call, so the back button and the left view are added again; gradeView
        // and scoreView themselves are inflated only while null.
        leftLayout.removeAllViews();
        // The back button, when needed, is added before the grade or score view, so it sits first
        // in the left area.
        if (fromHomeActivity) {
            addBackButton();
        }
        // The first tab's title chooses the left view: this one title literal shows the grade
        // view, and every other title shows the score view.
        if (tabName.equals("\u9009\u8bfe")) {
            if (gradeView == null) {
                gradeText = (TextView) (gradeView = View.inflate(getActivity(), R.layout.live_base_fragment_grade_textview, null))
                        .findViewById(R.id.grade_text);
                gradeCityText = (TextView) gradeView.findViewById(R.id.grade_city_text);
                gradeView.setTag("\u5e74\u7ea7");
            }
            gradeView.setOnClickListener(clickListener);
            gradeView.setTag("\u5e74\u7ea7");
            leftLayout.addView(gradeView);
        } else {
            if (scoreView == null) {
                (scoreView = View.inflate(getActivity(), R.layout.live_senior_course_score_textview, null))
                        .findViewById(R.id.tv_unread_red_dot)
                        .setVisibility(MainGTCDataCenterHelper.isCanShowRedDot() || !LiveApp.getUserApi().isLogin()
                        || !isJumpUrl(scoreUrl) ? View.GONE : View.VISIBLE);
                scoreView.setTag("\u5b66\u5206");
            }
            scoreView.setTag("\u5b66\u5206");
            scoreView.setOnClickListener(clickListener);
            // The score view starts hidden; only setScore with isShow true makes it visible.
            scoreView.setVisibility(View.GONE);
            leftLayout.addView(scoreView);
            // Reapplying the saved model restores score text and visibility after a rebuild; it
            // passes setScore's tag check because the same tag was just set.
            SelectTabCourseModel.CourseScoreModel scoreModel = this.scoreModel;
            if (scoreModel != null) {
                setScore(scoreModel);
            }
        }
    }

    private void addBackButton() {
        // Inflated with no parent and then added to the left area with the shared click listener.
        ImageButton button = (ImageButton) LayoutInflater.from(getContext())
                .inflate(R.layout.view_new_live_home_go_back, null);
        button.setTag("\u8fd4\u56de\u952e");
        button.setOnClickListener(clickListener);
        leftLayout.addView(button);
    }

    /**
     * Whether the given address is a non-empty http, https or zyb link.
     */
    private boolean isJumpUrl(String url) {
        return !StringUtils.isEmpty(url)
                && (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("zyb://"));
    }

    public void bindScoreShopView(String tabName) {
        // The view is taken from pointViews only once, so the right items must already be built.
        // applyTabs keeps that order.
        if (tabName.equals("\u4e0a\u8bfe") && scoreShopView == null) {
            scoreShopView = pointViews.get("\u5b66\u5206\u5546\u57ce");
            shopView = scoreShopView;
        }
    }

    @Subscribe(type = 21, threadMode = ThreadMode.MAIN)
    public void removeAllDialog(CommonEvent event) {
        // Event type 21 removes every child of the ad container found in initView.
        adRootLayout.removeAllViews();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setSearchUrl(SearchUrlEvent event) {
        // Set from the event bus; setSearchUrlValue sets the same field directly.
        searchUrl = event.getUrl();
    }

    public void setSearchUrlValue(String searchUrl) {
        this.searchUrl = searchUrl;
    }

    /**
     * An empty address hides the cart view but keeps the previous cartUrl; a non-empty one is
     * stored and shows the view.
     */
    public void updateCartDot(String cartUrl) {
        if (TextUtils.isEmpty(cartUrl)) {
            setCartVisibility(View.GONE);
        } else {
            this.cartUrl = cartUrl;
            setCartVisibility(View.VISIBLE);
        }
    }

    private void setCartVisibility(int visibility) {
        LinearLayout layout = rightLayout;
        if (layout != null) {
            // The cart view is found by its tag, which createRightView sets to the sub-item label;
            // nothing happens when the right area or that item is missing.
            TextViewWithPoint point = (TextViewWithPoint) layout.findViewWithTag("\u8d2d\u7269\u8f66");
            if (point != null) {
                point.setVisibility(visibility);
            }
        }
    }

    public void checkGradeChange() {
        List<SelectTabModel.TabItem> list = tabList;
        // When the first tab has the title literal that selects the grade view and is also the
        // current tab, event 22 is sent.
        if (list != null && list.get(0) != null && "\u9009\u8bfe".equals(tabList.get(0).title)
                && tabList.get(0).title.equals(currentTab.title)) {
            EventBusUtil.sendEvent(22);
        }
        SelectTabModel.TabItem tab = currentTab;
        // Refresh the course list when the grade has been set or changed meanwhile
        if (tab != null && tab.title != null && "\u9009\u8bfe".equals(currentTab.title) && currentTab.fragment instanceof LiveContainerFragment
                && !ServiceProvider.get(GradeStateService.class).isUpdating() && gradeId > 0
                && ("\u8bbe\u7f6e\u5e74\u7ea7".equals(gradeText.getText())
                && !ServiceProvider.get(GradeSettingService.class).isGradeNotSet()
                || gradeId != ServiceProvider.get(GradeService.class).getGradeId())
                && ((LiveContainerFragment) currentTab.fragment).contentView != null && !LiveApp.isEmbedded()) {
            ((LiveContainerFragment) currentTab.fragment)
                    .onGradeSelected(ServiceProvider.get(GradeService.class).getGradeId(),
                    ServiceProvider.get(GradeService.class).getGradeName());
        }
    }

    private void initHelper() {
        // Delegates to LiveInitHelper.init once per initView.
        LiveInitHelper.init();
    }

    /**
     * Only two title literals are handled; a tab with any other title is left untouched.
     */
    public void switchTab(SelectTabModel.TabItem tab, boolean fromSwitch) {
        if (tab.title.equals("\u9009\u8bfe")) {
            // For this title the page is supplied with the tab and is added only when it is not
            // yet added, carrying both header flags as arguments.
            if (tab.fragment != null && !tab.fragment.isAdded()) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("new_live_home", isNewLiveHome);
                bundle.putBoolean("click_from_home_activity", fromHomeActivity);
                tab.fragment.setArguments(bundle);
                // commitAllowingStateLoss lets the transaction run even after the host state was
                // saved; the addition may then be lost if that state is restored.
                childFragmentManager.beginTransaction().add(R.id.pager, tab.fragment).commitAllowingStateLoss();
            }
        } else if (tab.title.equals("\u4e0a\u8bfe")) {
            // The page for this title is created once; later calls take the else branch.
            if (tab.fragment == null) {
                Arc.writeLogWithType("hall", 2, "HomeMain_LiveSelectTabFragment",
                        "\u52a0\u8f7dNA2\u671f\u4e0a\u8bfe\u9875", "", "", "");
                Statistics.INSTANCE.onNlogStatEvent(MainGTC2Dot.GTC_REGISTER);
                tab.fragment = new MainGTCFragment();
                StatisticsLogger.statEvent(EventType.PageEvent.PAGE_SHOW,
                        new String[]{"page_calss", "1", "pageType", "sk"});
                Bundle bundle = new Bundle();
                bundle.putInt("come_from_type", 1);
                // A pending status of 0 or more is passed as the spreadStatus argument and then
                // cleared.
                int spreadStatus = this.pendingSpreadStatus;
                if (spreadStatus > -1) {
                    bundle.putInt("spreadStatus", spreadStatus);
                    this.pendingSpreadStatus = -1;
                }
                tab.fragment.setArguments(bundle);
                childFragmentManager.beginTransaction().add(R.id.pager, tab.fragment).commitAllowingStateLoss();
            } else {
                int spreadStatus = this.pendingSpreadStatus;
                // An existing page gets the status as event 46 only when it is above 0. Example:
                // pending 2 posts CommonEvent(46, 2) and resets to -1; pending 0 posts nothing and
                // stays 0.
                if (spreadStatus > 0) {
                    EventBusUtil.post(new CommonEvent<>(46, Integer.valueOf(spreadStatus)));
                    this.pendingSpreadStatus = -1;
                }
            }
        }
    }

    public void updateCartAndSearch(String tabName) {
        // Only for this title are the cart hidden and search shown; other titles leave both views
        // as they were.
        if (tabName.equals("\u9009\u8bfe")) {
            TextViewWithPoint cartPoint = (TextViewWithPoint) rightLayout.findViewWithTag("\u8d2d\u7269\u8f66");
            if (cartPoint != null) {
                cartPoint.setVisibility(View.GONE);
            }
            TextViewWithPoint searchPoint = (TextViewWithPoint) rightLayout.findViewWithTag("\u641c\u7d22");
            if (searchPoint != null) {
                searchPoint.setVisibility(View.VISIBLE);
            }
        }
    }

    public void initRightLayout(List<SelectTabModel.SubTabItem> list) {
        Arc.writeLogWithType("hall", 2, "HomeMain_LiveSelectTabFragment", "initRightLayout", "", "", "");
        // A null list keeps the existing right views and the pointViews entries.
        if (list == null) {
            return;
        }
        rightLayout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            SelectTabModel.SubTabItem item = list.get(i);
            // createRightView returns the item's existing view when there is one, so a rebuild
            // re-adds the same objects that removeAllViews detached.
            TextViewWithPoint point = createRightView(list.get(i));
            item.pointView = point;
            point.setOnClickListener(clickListener);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // An 8 dp left margin, converted to pixels, separates neighbouring items.
            params.leftMargin = ScreenUtil.dp2px(8.0F);
            // Keyed by label, so a later item with the same label replaces the earlier map entry
            // while both stay in the layout.
            pointViews.put(item.label, item.pointView);
            rightLayout.addView(point, params);
            // The label's ending decides which icons are made visible at build time; other labels
            // keep whatever icon visibility the view already had.
            if (item.label.endsWith("\u8bfe\u7a0b\u8868")) {
                point.getImageView().setVisibility(View.VISIBLE);
            } else if (item.label.endsWith("\u4e0b\u8f7d")) {
                Arc.writeLogWithType("hall", 2, "HomeMain_LiveSelectTabFragment", "\u5c55\u793a\u4e0b\u8f7dicon", "",
                        "", "");
                point.getImageView().setVisibility(View.VISIBLE);
            }
        }
    }

    public TextViewWithPoint createRightView(SelectTabModel.SubTabItem item) {
        // A new view gets its icon from iconRes and its tag from the label; the click listener and
        // findViewWithTag both rely on that tag.
        if (item.pointView == null) {
            TextViewWithPoint point = new TextViewWithPoint(getActivity());
            point.getImageView().setBackgroundResource(item.iconRes);
            point.setTag(item.label);
            point.setPadding(0, 0, 0, 0);
            return point;
        }
        return item.pointView;
    }

    /**
     * Does nothing until the grade view exists, and gradeId is stored only then; checkGradeChange
     * compares against it. An unset grade or empty name shows a fixed literal instead.
     */
    public void setGradeText(String gradeName, int gradeId) {
        if (gradeText != null) {
            if (ServiceProvider.get(GradeSettingService.class).isGradeNotSet()) {
                gradeText.setText("\u8bbe\u7f6e\u5e74\u7ea7");
            } else {
                gradeText.setText(TextUtils.isEmpty(gradeName) ? "\u8bbe\u7f6e\u5e74\u7ea7" : gradeName);
            }
            this.gradeId = gradeId;
        }
    }

    private boolean shouldShowBubble() {
        // The helper is created on first use and reused afterwards.
        if (bubbleHelper == null) {
            bubbleHelper = new HomeBubbleHelper(getActivity());
        }
        return bubbleHelper.shouldShowBubble(bubbleInfo);
    }

    public void setBubbleInfo(GoodsGetskucate.BubbleInfo bubbleInfo) {
        this.bubbleInfo = bubbleInfo;
        // The bubble appears only while the fragment is not hidden and the helper approves the
        // stored info; it is anchored to the left area.
        if (!isHidden() && shouldShowBubble()) {
            bubbleHelper.showBubble(leftLayout, this.bubbleInfo.bubbleContent);
        }
    }

    public void hideCityText() {
        // Does nothing unless the fragment is added and the city view exists.
        if (isAdded()) {
            TextView cityText = this.gradeCityText;
            if (cityText != null) {
                cityText.setVisibility(View.GONE);
            }
        }
    }

    public void showCityText(String city) {
        // The isAdded check comes first because getResources needs an attached fragment.
        if (isAdded()) {
            TextView cityText = this.gradeCityText;
            if (cityText != null) {
                cityText.setVisibility(View.VISIBLE);
                // An empty city, or one equal to the prompt string, shows the prompt string in its
                // own color; any other city is shown in the primary gray.
                if (!TextUtils.isEmpty(city) && !getResources().getText(R.string.live_select_city).equals(city)) {
                    this.gradeCityText.setText(city);
                    this.gradeCityText.setTextColor(getResources().getColor(R.color.common_gray_level_1));
                } else {
                    this.gradeCityText.setText(getResources().getText(R.string.live_select_city));
                    if (LiveApp.isEmbedded()) {
                        this.gradeCityText.setTextColor(getResources().getColor(R.color.live_select_city));
                    } else {
                        this.gradeCityText.setTextColor(getResources().getColor(R.color.live_select_city));
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPoint(SelectTabModel.TabFlag event) {
        // Toggles the red point on the right-side view whose label equals event.key.
        TextViewWithPoint point = pointViews.get(event.key);
        if (point == null) {
            return;
        }
        point.setRedPoint(event.enabled);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setNewPoint(SelectTabModel.ItemFlag event) {
        // Only acts when the key matches shopView's tag; it makes the icon visible before setting
        // the new point.
        if (shopView != null && event.key.equals(shopView.getTag())) {
            shopView.getImageView().setVisibility(View.VISIBLE);
            shopView.setNewPoint(event.enabled);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setScore(SelectTabCourseModel.CourseScoreModel scoreModel) {
        // A model whose tag differs from the score view's tag, or any model that arrives before
        // the score view exists, is ignored and not saved.
        if (scoreView != null && scoreModel.tag.equals(scoreView.getTag())) {
            this.scoreModel = scoreModel;
            // An empty jumpUrl keeps the previous scoreUrl, so the dot rule below still sees the
            // older address.
            if (!StringUtils.isEmpty(scoreModel.jumpUrl)) {
                scoreUrl = scoreModel.jumpUrl;
            }
            if (scoreModel.isShow) {
                scoreView.setVisibility(View.VISIBLE);
                ((TextView) scoreView.findViewById(R.id.tv_senior_score)).setText(scoreModel.score);
                // Same red dot rule as when the score view is first inflated in initLeftLayout.
                scoreView.findViewById(R.id.tv_unread_red_dot)
                        .setVisibility(MainGTCDataCenterHelper.isCanShowRedDot() || !LiveApp.getUserApi().isLogin()
                        || !isJumpUrl(scoreUrl) ? View.GONE : View.VISIBLE);
            } else {
                scoreView.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(type = 52, threadMode = ThreadMode.MAIN)
    public void setLiveIndexDownloadCacheUrl(CommonEvent event) {
        GTCLog.L.e("LiveSelectTabFragment", "setLiveIndexDownloadCacheUrl:" + GsonUtil.getGson().toJson(event.getData()));
        // A non-empty String payload sets the address and shows the icon. The address is stored
        // before the view lookup, so it survives when there is no download item.
        if (event.getData() instanceof String && !StringUtils.isEmpty((String) event.getData())) {
            downloadUrl = (String) event.getData();
            TextViewWithPoint point = pointViews.get("\u4e0b\u8f7d");
            if (point == null) {
                return;
            }
            point.getImageView().setVisibility(View.VISIBLE);
            isDownloadVisible = true;
            return;
        }
        // A detail payload always replaces the address, even with an empty one, and isHide picks
        // the icon visibility; any other payload type is ignored.
        if (event.getData() instanceof GTC2Outline.OlJumpDetail) {
            GTC2Outline.OlJumpDetail detail = (GTC2Outline.OlJumpDetail) event.getData();
            boolean hide = detail.isHide();
            downloadUrl = detail.url;
            TextViewWithPoint point = pointViews.get("\u4e0b\u8f7d");
            if (point == null) {
                return;
            }
            if (hide) {
                point.getImageView().setVisibility(View.GONE);
                isDownloadVisible = false;
                return;
            }
            point.getImageView().setVisibility(View.VISIBLE);
            isDownloadVisible = true;
        }
    }

    @Subscribe(type = 48, threadMode = ThreadMode.MAIN)
    public void goToTimeTablePage(CommonEvent event) {
        GTCLog.L.e("LiveSelectTabFragment", "goToTimeTablePage:" + GsonUtil.getGson().toJson(event.getData()));
        // Same two payload shapes as the download handler, keyed to the time-table item.
        if (event.getData() instanceof String && !StringUtils.isEmpty((String) event.getData())) {
            timeTableUrl = (String) event.getData();
            TextViewWithPoint point = pointViews.get("\u8bfe\u7a0b\u8868");
            if (point == null) {
                return;
            }
            Arc.writeLogWithType("hall", 2, "HomeMain_LiveSelectTabFragment",
                    "\u8bfe\u7a0b\u8868\u6570\u636e\u4e0d\u4e3a\u7a7a\uff0cisCoureVisible = true, timeTableUrl = " + timeTableUrl,
                    "", "", "");
            point.getImageView().setVisibility(View.VISIBLE);
            isTimeTableVisible = true;
            return;
        }
        if (event.getData() instanceof GTC2Outline.OlJumpDetail) {
            GTC2Outline.OlJumpDetail detail = (GTC2Outline.OlJumpDetail) event.getData();
            boolean hide = detail.isHide();
            // From a detail payload the address is replaced only for a logged-in user; otherwise
            // the previous one stays.
            if (LiveApp.getUserApi().isLogin()) {
                timeTableUrl = detail.url;
            }
            TextViewWithPoint point = pointViews.get("\u8bfe\u7a0b\u8868");
            if (point == null) {
                return;
            }
            Arc.writeLogWithType("hall", 2, "HomeMain_LiveSelectTabFragment",
                    "\u8bfe\u7a0b\u8868\u6570\u636e\u4e0d\u4e3a\u7a7a\uff0cisCoureVisible = true, timeTableUrl = " + timeTableUrl,
                    "", "", "");
            if (hide) {
                point.getImageView().setVisibility(View.GONE);
                isTimeTableVisible = false;
                return;
            }
            point.getImageView().setVisibility(View.VISIBLE);
            isTimeTableVisible = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setNumPoint(SelectTabModel.TextCount event) {
        // Example: cart with count 5 shows the number; cart with 100 or 0 hides it; any other
        // label always calls setNumberShow(false, count).
        TextViewWithPoint point = pointViews.get(event.text);
        if (point == null) {
            return;
        }
        // Only the cart shows a number, and only between 1 and 99
        if ("\u8d2d\u7269\u8f66".equals(event.text) && event.count > 0 && event.count < 100) {
            point.setNumberShow(true, event.count);
        } else {
            point.setNumberShow(false, event.count);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setViewStatus(SelectTabModel.TabConfig event) {
        // The score-shop addresses come from titleText and subtitle only when the tag matches
        // shopView, and each is replaced only by a non-empty value.
        if (shopView != null && event.tag.equals(shopView.getTag())) {
            if (!StringUtils.isEmpty(event.titleText)) {
                scoreShopUrl = event.titleText;
            }
            if (!StringUtils.isEmpty(event.subtitle)) {
                scoreShopRuleUrl = event.subtitle;
            }
        }
        TextViewWithPoint point = pointViews.get(event.tag);
        if (point == null) {
            return;
        }
        // selected decides whether the labelled view is shown or removed from the row's layout
        // with GONE.
        if (event.selected) {
            point.setVisibility(View.VISIBLE);
        } else {
            point.setVisibility(View.GONE);
        }
        // Reached only when a view exists for the tag; a non-empty iconUrl then becomes the
        // teacher address.
        if (!StringUtils.isEmpty(event.iconUrl)) {
            teacherUrl = event.iconUrl;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setScoreShopRedDotVisible(SelectTabModel.FlagHolder event) {
        // Drives the score red dot directly; the score click posts this event with false to hide
        // it.
        if (event != null) {
            View score = scoreView;
            if (score != null) {
                View view = score.findViewById(R.id.tv_unread_red_dot);
                if (view != null) {
                    view.setVisibility(!event.value ? View.GONE : View.VISIBLE);
                }
            }
        }
    }

    @Subscribe(type = 14, threadMode = ThreadMode.MAIN)
    public void goToSwitchPage(CommonEvent event) {
        // Event type 14 switches to the first tab; nothing happens before tabList is set.
        List<SelectTabModel.TabItem> list = tabList;
        if (list != null) {
            switchTab(list.get(0), true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Arc.writeLogWithType("hall", 2, "HomeMain_LiveSelectTabFragment", "onHiddenChanged hidden = " + hidden, "", "", "");
        // Hidden pages stop receiving events; showing again registers and sends a refresh event.
        if (hidden) {
            unregisterEventBus();
        } else {
            registerAndRefresh();
        }
        // Forward the hidden state to all child fragments
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (int i = 0; i < fragments.size(); i++) {
            Arc.writeLogWithType("hall", 2, "HomeMain_LiveSelectTabFragment",
                    "parent fragemnt: " + String.valueOf(getClass()) + " , onHiddenChanged hidden = " + hidden + " , size= "
                    + fragments.size() + " , index " + i + " , fragment = "
                    + String.valueOf(fragments.get(i).getClass()), "", "", "");
            // Child pages added by switchTab learn about the change only through this call.
            fragments.get(i).onHiddenChanged(hidden);
        }
    }

    @Override
    public void onResume() {
        // Registers before super.onResume, so events sent during the resume already reach this
        // fragment.
        registerAndRefresh();
        super.onResume();
    }

    private void registerAndRefresh() {
        // Runs on every resume and every show; a logged-out user sends event 14 and a logged-in
        // one sends event 18.
        EventBusUtil.register(this);
        if (!LiveApp.getUserApi().isLogin()) {
            EventBusUtil.sendEvent(14);
        } else {
            EventBusUtil.sendEvent(18);
        }
    }

    private void unregisterEventBus() {
        EventBusUtil.unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering after super.onPause stops event delivery while the page is not in the
        // foreground.
        unregisterEventBus();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1200: login started from the cart icon
        if (LiveApp.getUserApi().isLogin() && requestCode == 1200) {
            // Opens the cart right after a successful login; cartUrl may still be the empty
            // initial value.
            CartHelper.openCart(getActivity(), cartUrl, "ori_sy_xuankedan_sell_", "in_sy_xuankedan_sell_", "N1");
        }
        // Every tab page that exists also receives the result, so requests started from a child
        // page reach it.
        List<SelectTabModel.TabItem> list = tabList;
        if (list != null) {
            for (SelectTabModel.TabItem tab : list) {
                if (tab.fragment != null) {
                    tab.fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    /**
     * Returns null before the first onCreateView assigns rootView.
     */
    public View findViewInRoot(int id) {
        View root = this.rootView;
        if (root == null) {
            return null;
        }
        return root.findViewById(id);
    }

    public View findViewInActivity(int id) {
        // Requires an attached activity; getActivity returns null otherwise.
        return getActivity().findViewById(id);
    }

    public void setTopViewVisible(boolean visible) {
        // Does nothing before initView finds the top view or while the fragment is not added.
        if (topView != null && isAdded()) {
            if (visible) {
                topView.setVisibility(View.VISIBLE);
            } else {
                topView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called once from initView, after parseArguments, and stored in tabList.
     */
    public abstract List<SelectTabModel.TabItem> getTabList();

    /**
     * A single instance is shared by every header view; each view's tag, set when it was built,
     * selects the branch.
     */
    public class TabClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Clicks that FastClickUtil reports as a fast double click are dropped.
            if (FastClickUtil.isFastDoubleClick()) {
                return;
            }
            if ("\u5e74\u7ea7".equals(view.getTag())) {
                // The grade dialog opens only when the current tab is the grade tab and its page
                // is a LiveContainerFragment; autoShow is false and needBubble comes from
                // bubbleInfo when present.
                if (LiveSelectTabFragment.this.currentTab != null
                        && "\u9009\u8bfe".equals(LiveSelectTabFragment.this.currentTab.title)
                        && LiveSelectTabFragment.this.currentTab.fragment instanceof LiveContainerFragment) {
                    GradeDialogParams params = new GradeDialogParams();
                    params.autoShow = false;
                    if (LiveSelectTabFragment.this.bubbleInfo != null) {
                        params.needBubble = LiveSelectTabFragment.this.bubbleInfo.isNeedBubble;
                    }
                    ((LiveContainerFragment) LiveSelectTabFragment.this.currentTab.fragment).showSelectGradleHybridDialog(params);
                    Arc.writeLogWithType("hall", 2, "HomeMain_LiveSelectTabFragment",
                            "\u70b9\u51fb\u5e74\u7ea7\u9009\u62e9Icon", "", "", "");
                }
            } else if ("\u5b66\u4e60\u4efb\u52a1".equals(view.getTag())) {
                // Opens the study task page by its router path and logs a click event.
                ARouter.getInstance().build("/live/MyStudyTask").navigation();
                StatisticsLogger.statEventWithValue("LIVE_INDEX_TASK_CLICKED", "");
            } else {
                // Every remaining tag is cast to String; right-side items carry their sub-item
                // label here.
                String tag = (String) view.getTag();
                if (tag.equals("\u8d2d\u7269\u8f66")) {
                    // Logged in, it opens cartUrl or a built default, with source parameters
                    // appended; otherwise login starts with request 1200, and onActivityResult
                    // opens the cart afterwards.
                    if (LiveApp.getUserApi().isLogin()) {
                        String url = LiveStatistics.appendSourceParams(!StringUtils.isEmpty(LiveSelectTabFragment.this.cartUrl)
                                ? LiveSelectTabFragment.this.cartUrl : LiveApp.buildUrl("/goods/na/course/cartlist"), "",
                                "ori_jzb_mycourse_xuankedan_sell_", "", "in_jzb_mycourse_xuankedan_sell_", "N1");
                        PageRouter.openUrl(LiveSelectTabFragment.this.getActivity(), url);
                    } else {
                        LiveApp.getUserApi().login(LiveSelectTabFragment.this.getActivity(), 1200);
                    }
                    // The statistics id depends on whether the page was opened as the new home.
                    if (LiveSelectTabFragment.this.isNewLiveHome) {
                        LiveStatistics.statWithSource("YK_N388_3_2", "ori_sy_xuankedan_sell_",
                                "in_sy_xuankedan_sell_", "", "N1", new String[0]);
                    } else {
                        LiveStatistics.statWithSource("N1_4_2", "ori_sy_xuankedan_sell_",
                                "in_sy_xuankedan_sell_", "", "N1", new String[0]);
                    }
                } else if (tag.equals("\u641c\u7d22")) {
                    // The search page opens only for a non-empty searchUrl, but the click is
                    // logged either way.
                    if (!TextUtils.isEmpty(LiveSelectTabFragment.this.searchUrl)) {
                        PageRouter.openUrl(LiveSelectTabFragment.this.getActivity(),
                                LiveSelectTabFragment.this.searchUrl);
                    }
                    LiveStatistics.statWithSource("N1_3_2", "in_sy_search_sell_", "ori_sy_search_sell_", "",
                            "N1", new String[0]);
                } else if (tag.equals("\u8001\u5e08\u8bf4")) {
                    if (!TextUtils.isEmpty(LiveSelectTabFragment.this.teacherUrl)) {
                        // An address starting with "homework" is used as is; any other, for
                        // example "/a/b", goes through LiveApp.buildUrl first.
                        UrlJumpHelper.jumpUrl(LiveSelectTabFragment.this.getContext(),
                                LiveSelectTabFragment.this.teacherUrl.startsWith("homework") ? LiveSelectTabFragment.this.teacherUrl
                                : LiveApp.buildUrl(LiveSelectTabFragment.this.teacherUrl));
                    }
                } else if (tag.equals("\u5b66\u5206\u5546\u57ce")) {
                    // With a rule address the page gets it plus the right icon resource; without
                    // one it gets an empty rule address and -1 as the icon.
                    if (!TextUtils.isEmpty(LiveSelectTabFragment.this.scoreShopUrl)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("score_shop_url", LiveSelectTabFragment.this.scoreShopUrl);
                        if (!StringUtils.isEmpty(LiveSelectTabFragment.this.scoreShopRuleUrl)) {
                            bundle.putString("score_shop_rule_url", LiveSelectTabFragment.this.scoreShopRuleUrl);
                            bundle.putInt("INPUT_SCORE_SHOP_RIGHT_ICON", R.drawable.live_score_shop_right_icon);
                        } else {
                            bundle.putString("score_shop_rule_url", "");
                            bundle.putInt("INPUT_SCORE_SHOP_RIGHT_ICON", -1);
                        }
                        LiveSelectTabFragment.this.startActivity(LiveWebActivity.createIntent(LiveSelectTabFragment.this.getActivity(),
                                LiveSelectTabFragment.this.scoreShopUrl).putExtras(bundle));
                    }
                } else if (tag.equals("\u5b66\u5206")) {
                    // from is "1" in standalone mode and "3" otherwise.
                    String from = LiveApp.isStandalone() ? "1" : "3";
                    StatisticsLogger.statEvent("YK_N138_7_2",
                            new String[]{"gradeId", "" + LiveApp.getUserApi().getUser().gradeId, "from", from});
                    // The first click while the helper flag is unset and an address exists marks
                    // the dot clicked and posts FlagHolder(false) to hide it.
                    if (!MainGTCDataCenterHelper.isCanShowRedDot()
                            && !TextUtils.isEmpty(LiveSelectTabFragment.this.scoreUrl)) {
                        MainGTCDataCenterHelper.setRedDotClick(true);
                        EventBusUtil.post(new SelectTabModel.FlagHolder(false));
                    }
                    // The score page opens only when the network check passes.
                    if (LiveCommonUtils.checkNetwork()) {
                        PageRouter.jumpUrl(LiveSelectTabFragment.this.getActivity(),
                                LiveSelectTabFragment.this.scoreUrl);
                    }
                } else if (tag.equals("\u8bfe\u7a0b\u8868")) {
                    // The time-table jump runs without checking timeTableUrl, which may still be
                    // null.
                    StatisticsLogger.statEvent("YK_N138_8_2",
                            new String[]{"from", "" + (!LiveApp.isEmbedded() ? 1 : 3)});
                    Arc.writeLogWithType("hall", 2, "HomeMain_LiveSelectTabFragment",
                            "\u65e5\u5386\u8df3\u8f6c URL = " + LiveSelectTabFragment.this.timeTableUrl, "", "", "");
                    PageRouter.jumpUrl(LiveSelectTabFragment.this.getActivity(),
                            LiveSelectTabFragment.this.timeTableUrl);
                    StatisticsLogger.statEvent(EventType.PageEvent.PAGE_SHOW,
                            new String[]{"page_calss", "2", "pageType", "rl"});
                } else if (tag.equals("\u8fd4\u56de\u952e")) {
                    // The back button finishes the host activity only while the fragment is added
                    // to it.
                    if (LiveSelectTabFragment.this.getActivity() != null && LiveSelectTabFragment.this.isAdded()) {
                        LiveSelectTabFragment.this.getActivity().finish();
                    }
                } else if (tag.equals("\u4e0b\u8f7d")) {
                    // A non-empty downloadUrl is opened; otherwise the offline course service is
                    // invoked with no extra data.
                    if (!TextUtils.isEmpty(LiveSelectTabFragment.this.downloadUrl)) {
                        PageRouter.jumpUrl(LiveSelectTabFragment.this.getActivity(),
                                LiveSelectTabFragment.this.downloadUrl);
                    } else {
                        ServiceManager.getInstance().getService(IOfflineCourseRouteService.class)
                                .invokeService(LiveSelectTabFragment.this.getActivity(), null);
                    }
                }
            }
        }
    }
}
