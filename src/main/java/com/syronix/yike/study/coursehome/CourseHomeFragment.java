/*
 * Shows a course home screen in a phone or pad layout, chosen once from the device and kept in
 * pageType, whose ids decide which views get bound. initView binds views, builds the view binder
 * helper and the presenter, and the CourseHomeView methods then push course data into that helper
 * and switch between the loading, error and main views. The first showContent posts a task that
 * computes the title fade bounds on phone, scrolls to the anchor view of the current section and,
 * after short delays, shows guide tips. On phone, scrolling the NestedScrollView fades the title
 * bar and shows or hides a scroll indicator. On pad, the first RecyclerView scroll that finds the
 * anchor view jumps to it once.
 */
package com.syronix.yike.study.coursehome;

import android.app.Activity;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.livecommon.LiveUrlConfig;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.base.LiveBaseFragment;
import com.baidu.homework.livecommon.util.DimenUtil;
import com.baidu.homework.livecommon.util.LiveSwitchViewUtil;
import com.baidu.homework.livecommon.util.StatusBarUtil;
import com.syronix.airclass.loading.LoadingViewFactory;
import com.syronix.airclass.sale.R;
import com.syronix.common.logger.Logger;
import com.syronix.yike.study.coursehome.adapter.CardAdapter;
import com.syronix.yike.study.coursehome.adapter.CourseHomeAdapter;
import com.syronix.yike.study.coursehome.config.CourseHomeConfig;
import com.syronix.yike.study.coursehome.contract.CourseHomeView;
import com.syronix.yike.study.coursehome.guide.CourseGuideHelper;
import com.syronix.yike.study.coursehome.model.CourseHomeModel;
import com.syronix.yike.study.coursehome.model.SyFuncBtnInfo;
import com.syronix.yike.study.coursehome.presenter.CourseHomePresenter;
import com.syronix.yike.study.coursehome.presenter.ICourseHomePresenter;
import com.syronix.yike.study.coursehome.view.HeaderStickyLayout;
import com.syronix.yike.study.coursehome.view.ScrollOffsetProvider;
import com.syronix.yike.study.stat.EventTracker;
import com.syronix.yike.study.tab.view.guide.GuideHelper;
import com.syronix.yike.study.tab.view.guide.GuideTip;
import com.syronix.yike.study.tab.view.guide.GuideTipType;
import com.syronix.yike.study.write.util.OffsetHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class CourseHomeFragment extends LiveBaseFragment implements View.OnClickListener, CourseHomeView, ScrollOffsetProvider {

    /**
     * Shared by every instance under the "CourseHome" tag; computeStickyLayoutInfo writes its
     * alpha bounds through it.
     */
    public static Logger logger = new Logger("CourseHome", true);

    private ViewGroup headerFrame;
    private ViewGroup teacherInfoLayout;
    private ViewGroup sectionLayout;
    private ViewGroup titleBar;
    private TextView courseNameView;
    private View backButton;
    private View helpView;
    private RecyclerView recyclerView;
    private ViewGroup scrollParent;
    private View statusBarView;
    private ICourseHomePresenter presenter;

    // 直接填充数据的辅助类
    private HomeCourseViewBinderHelper binderHelper;
    // 滚动相关
    private HashSet<View> fadeViews;
    /**
     * Reused by getViewTopOnScreen so that reading a view's screen position does not allocate a
     * new array each scroll frame.
     */
    int[] locationCache = new int[2];
    private View topFixView;

    /**
     * Supplies the layout, content, section, service and title-fade view ids, and isPad picks
     * between the NestedScrollView and RecyclerView code paths.
     */
    private CourseHomeConfig pageType;
    /**
     * Pad only: stays true until the first onScrolled that finds an anchor view, then is never set
     * back, so the automatic jump happens at most once per fragment.
     */
    private boolean autoScrollPending = true;

    // 目标view
    private View anchorView;

    private long courseId;
    private long lessonId;
    private String fromSource;
    private String localSource;

    // 透明渐变的起始和终止边界
    private int startAlpha;
    /**
     * Both bounds stay 0 until computeStickyLayoutInfo runs; while stopAlpha is not above
     * startAlpha the scroll listener leaves the title alpha as it is.
     */
    private int stopAlpha;
    private LiveSwitchViewUtil stateView;
    /**
     * Set on the first showContent so that reloads switch views without scrolling again or showing
     * the guide again.
     */
    private boolean contentShown;
    private CourseGuideHelper guideHelper;
    // scroll indicator
    private View scrollIndicator;
    /**
     * Looked up in bindViews but not read anywhere else in this class, nor is stickyHeaderView.
     */
    private View titleBgView;
    // 粘性
    private View stickyHeaderView;

    /**
     * The four arguments are stored under the same keys that receiveInputBundleParameter reads
     * back; "hastitle" is only written here.
     */
    public static CourseHomeFragment newInstance(long courseId, String fromSource, String localSource, long lessonId) {
        CourseHomeFragment fragment = new CourseHomeFragment();
        Bundle b = new Bundle();
        b.putLong("INPUT_COURSE_ID", courseId);
        b.putLong("lesson_id", lessonId);
        b.putString("INPUT_FROM", fromSource);
        b.putString("localSource", localSource);
        b.putBoolean("hastitle", true);
        fragment.setArguments(b);
        // The layout variant is chosen from the device here; a fragment built by the no-arg
        // constructor gets it from ensurePageType.
        fragment.pageType = DimenUtil.isPad(LiveUrlConfig.getAppContext()) ? CourseHomeConfig.PAD : CourseHomeConfig.PHONE;
        // Because pageType is already set, ensurePageType leaves it alone for a fragment built
        // here.
        return fragment;
    }

    @Override
    public void receiveInputBundleParameter(Bundle b) {
        super.receiveInputBundleParameter(b);
        courseId = b.getLong("INPUT_COURSE_ID");
        lessonId = b.getLong("lesson_id");
        fromSource = b.getString("INPUT_FROM");
        localSource = b.getString("localSource");
    }

    @Override
    public int getFragmentLayoutId() {
        // load correct layout
        ensurePageType();
        // bindViews and the later setup read pageType with no null check, so they depend on it
        // having been filled in here or in newInstance.
        return pageType.getLayoutId();
    }

    private void ensurePageType() {
        if (pageType == null) {
            pageType = DimenUtil.isPad(LiveUrlConfig.getAppContext()) ? CourseHomeConfig.PAD : CourseHomeConfig.PHONE;
        }
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup containerView, Bundle savedInstanceState) {
        bindViews();
        setTitleVisible(false);
        // Wraps the content view so that showLoading, showError and showContent can swap it for a
        // loading, error or main state.
        stateView = new LiveSwitchViewUtil(getActivity(), findViewById(pageType.getContentViewId()));
        if (getActivity() != null) {
            stateView.setViewForType(com.baidu.homework.common.ui.list.core.SwitchViewUtil.ViewType.LOADING_VIEW, LoadingViewFactory.INSTANCE.createLoadingView(getActivity()));
        }
        // Reload from the error view calls loadData(false); the null check covers a click arriving
        // before initPresenter has run.
        stateView.setReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (presenter != null) {
                    presenter.loadData(false);
                }
            }
        });

        // Runs after bindViews because the presenter's callbacks go through binderHelper, which
        // bindViews creates at its end.
        initPresenter();
        setupTitleBar();
        onLayoutReady();
    }

    private void bindViews() {
        {
            titleBgView = findViewById(R.id.view_title_bg);
            stickyHeaderView = findViewById(R.id.sticky_header);
            headerFrame = (ViewGroup) findViewById(R.id.header_fl);
            teacherInfoLayout = (ViewGroup) findViewById(R.id.teacher_info_layout);
            // The section container and the service view come from pageType ids, so each layout
            // variant supplies its own.
            sectionLayout = (ViewGroup) findViewById(pageType.getSectionLayoutId());
            titleBar = (ViewGroup) findViewById(R.id.rl_title);
            courseNameView = titleBar.findViewById(R.id.tv_course_name);
            backButton = titleBar.findViewById(R.id.iv_back);
            helpView = titleBar.findViewById(pageType.getServiceViewId());
            recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
            scrollParent = (ViewGroup) findViewById(R.id.content_scroll_parent);
            statusBarView = findViewById(R.id.status_bar_view);
            topFixView = findViewById(R.id.top_fix_view);
            scrollIndicator = findViewById(R.id.scroll_indicator);

            titleBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTitleClick(v);
                }
            });

            // Not every layout has a service view; the click forwards to the presenter, which
            // initPresenter creates after this listener is attached.
            if (helpView != null) {
                helpView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.gotoService();
                    }
                });
            }
            //滚动指示提示
            if(scrollIndicator != null){
                // Hidden at first; on phone the scroll listener shows it only while
                // isAnchorOffScreen reports the anchor out of view.
                scrollIndicator.setVisibility(View.GONE);
                scrollIndicator.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Makes the header sticky before scrolling so that computeScrollTarget,
                        // which smoothScrollToAnchor calls, sees the sticky state.
                        if (scrollParent instanceof HeaderStickyLayout) {
                            ((HeaderStickyLayout) scrollParent).setHeaderSticky(true);
                        }
                        //再滚动到对应位置
                        smoothScrollToAnchor();
                        EventTracker.INSTANCE.track("GUG_010", new String[0]);
                    }
                });
            }

            // The phone layout's scroll parent must be a NestedScrollView for this cast to work;
            // pad scrolling is tracked on the RecyclerView instead.
            if (!pageType.isPad()) {
                ((NestedScrollView) scrollParent).setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        // When the scroll parent is a HeaderStickyLayout that is not white-title
                        // sticky, the title is kept fully transparent and the method returns
                        // before the scroll indicator is updated.
                        if (scrollParent instanceof HeaderStickyLayout
                                && !(((HeaderStickyLayout) scrollParent).isWhiteTitleSticky())) {
                            updateTitleAlpha(0);
                            return;
                        }

                        // offset grows as the header frame moves up under the title bar. With
                        // startAlpha 100 and stopAlpha 200, an offset of 150 gives
                        // (150-100)/(200-100) = 0.5, an offset of 90 gives 0, and an offset of 250
                        // gives 1.
                        int offset = getTitleBarHeight() - getViewTopOnScreen(headerFrame);
                        if (stopAlpha > startAlpha) {
                            if (offset < startAlpha) {
                                updateTitleAlpha(0);
                            } else if ((offset >= startAlpha) && (offset < stopAlpha)) {
                                float targetAlpha = (float) ((offset - startAlpha) * 1.0 / (stopAlpha - startAlpha) * 1.0);
                                updateTitleAlpha(targetAlpha);
                            } else if (offset >= stopAlpha) {
                                updateTitleAlpha(1);
                            }
                        }

                        //滚动指示
                        if(scrollIndicator != null){
                            if(isAnchorOffScreen()){
                                scrollIndicator.setVisibility(View.VISIBLE);
                            } else{
                                scrollIndicator.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            } else {
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);


                        // The anchor view may not exist until the adapter has bound it, so each
                        // scroll checks again until one is found.
                        View target = binderHelper.getCourseHomeView();
                        if (autoScrollPending && target != null) {
                            anchorView = target;
                            autoScrollPending = false;
                            scrollToAnchor();
                        }
                    }
                });
            }
            bindBinderHelper();
        }
    }

    private void scrollToAnchor() {
        // Waits 200 ms so that the scroll and layout triggered by the caller have settled, and
        // skips the work if the activity has gone meanwhile.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                int offset = teacherInfoLayout.getMeasuredHeight();
                int extra = statusBarView.getHeight();
                // Scrolls the anchor's top to just below the teacher info, status bar, a 66 dp
                // band and the OffsetHelper top offset. For example, a top of 900 with 300, 60,
                // 198 and 0 scrolls by 342 pixels.
                int anchorY = getViewTopOnScreen(anchorView) - offset - extra - DimenUtil.dp2px(66f) - OffsetHelper.INSTANCE.getTopOffset();
                recyclerView.scrollBy(0, anchorY);
            }
        }, 200);
    }

    private boolean isAnchorOffScreen() {
        // Refreshes anchorView from the binder helper on every call; a missing anchor counts as on
        // screen, so the indicator stays hidden.
        anchorView = binderHelper.getCourseHomeView();
        int screenWidth = DimenUtil.getScreenWidth();
        int screenHeight = DimenUtil.getScreenHeight();

        if(anchorView == null){
            return false;
        }
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + anchorView.getMeasuredWidth();
        int bottom = top + anchorView.getMeasuredHeight();

        // The bottom is compared against the title bar height rather than 0, because a view whose
        // bottom has passed under the title bar can no longer be seen.
        return left > screenWidth || right < 0 || top > screenHeight || bottom < getTitleBarHeight();
    }




    private static void onTitleClick(View v) {

    }

    private void locateCurrentSection() {
        if (pageType.isPad()) {
            // Picks the first section whose status is 1; if none matches, or the list is empty,
            // the position stays 0.
            List<CourseHomeModel.SectionList> sections = ((CourseHomeAdapter) recyclerView.getAdapter()).getData();

            int scrollPosition = 0;
            for (int i = 0; i < sections.size(); i++) {
                CourseHomeModel.SectionList section = sections.get(i);
                if (section.status == 1) {
                    scrollPosition = i;
                    break;
                }
            }
            recyclerView.scrollToPosition(scrollPosition);
            // At position 0 scrollToPosition may not move anything, so the fragment also scrolls
            // directly to the anchor view.
            if (scrollPosition == 0) {
                anchorView = binderHelper.getCourseHomeView();
                scrollToAnchor();
            }
            showCourseGuide();
        } else {
            // On phone, waits 100 ms for layout, scrolls to the anchor, then queues the guide,
            // which adds another 200 ms.
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    // 先到指定位置
                    smoothScrollToAnchor();
                    showCourseGuide();
                }
            }, 100);
        }
    }

    private void showCourseGuide() {
        scrollParent.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // A new helper is created on every run, replacing any earlier one, even when the
                // phone branch returns early without adding tips.
                guideHelper = new CourseGuideHelper(CourseHomeFragment.this, pageType.isPad());
                if (pageType.isPad()) {

                    // Centres a 139 dp tip vertically on the list: its top is the list's top plus
                    // half of the list height minus 139 dp.
                    GuideTip guidePad = new GuideTip(GuideTipType.Type.TYPE_COURSE_MAIN_PAD, null, recyclerView, GuideHelper.INSTANCE.getViewTop(recyclerView, false) + (recyclerView.getMeasuredHeight()-DimenUtil.dp2px(139f)) / 2);
                    guideHelper.addGuide(guidePad);

                    // The arrow tip is added only while the static CardAdapter.majorFuncsView is
                    // set; onDestroy clears it.
                    if (CardAdapter.majorFuncsView != null) {
                        GuideTip guideArrowPad = new GuideTip(GuideTipType.Type.TYPE_COURSE_MAIN_ARROW_PAD,
                                null, CardAdapter.majorFuncsView, GuideHelper.INSTANCE.getViewTop(CardAdapter.majorFuncsView, false) - DimenUtil.dp2px(142f));
                        guideHelper.addGuide(guideArrowPad);
                    }

                    guideHelper.show();

                } else {
                    CourseHomeAdapter adapter = (CourseHomeAdapter) recyclerView.getAdapter();
                    // On phone there is no guide unless the adapter exists and has a card view to
                    // highlight.
                    if (adapter == null || adapter.getCardView(false) == null) {
                        return;
                    }
                    boolean isExpanded = adapter.hasExpandedCard();
                    View cardView = adapter.getCardView(false);
                    ArrayList<RectF> rectFArrayList = GuideHelper.INSTANCE.getHighlightRects(cardView, isExpanded);

                    // Both phone tips sit 161 dp above the card's top.
                    int offsetY = GuideHelper.INSTANCE.getViewTop(cardView, false) - DimenUtil.dp2px(161f);

                    // The first highlight rectangle is used only for an expanded card; the second,
                    // for the expand icon, is always used.
                    if (isExpanded) {
                        GuideTip guideExpanded = new GuideTip(GuideTipType.Type.TYPE_COURSE_MAIN, rectFArrayList.get(0), null, offsetY);
                        guideHelper.addGuide(guideExpanded);
                    }

                    GuideTip guideExpandIcon = new GuideTip(GuideTipType.Type.TYPE_COURSE_MAIN_ARROW, rectFArrayList.get(1), null, offsetY);
                    guideHelper.addGuide(guideExpandIcon);

                    guideHelper.show();
                }
            }
        }, 200);
    }

    private void smoothScrollToAnchor() {
        // Does nothing when no anchor view is bound yet; otherwise the target is stored on the
        // sticky layout before the 10 ms smooth scroll starts.
        anchorView = binderHelper.getCourseHomeView();
        if (anchorView == null) {
            return;
        }

        int scrollTarget = computeScrollTarget();

        // Records the target as the layout's initial scroll Y; the cast below assumes a
        // NestedScrollView, as on phone.
        if (scrollParent instanceof HeaderStickyLayout) {
            ((HeaderStickyLayout)scrollParent).setInitialScrollY(scrollTarget);
        }

        ((NestedScrollView) scrollParent).smoothScrollTo(0, scrollTarget, 10);
    }

    private int computeScrollTarget() {

        int anchorTop = getViewTopOnScreen(anchorView);
        // headerH is the header frame's bottom on screen, but never less than the title bar
        // height, so a header scrolled out of view still leaves room for the title bar.
        int headerBottom = getViewTopOnScreen(headerFrame)
                + headerFrame.getMeasuredHeight();
        int barHeight = getTitleBarHeight();
        int headerH = (headerBottom < barHeight) ? barHeight : headerBottom;
        // Turns a screen position into an absolute scroll Y. With anchorTop 1200, header bottom
        // 500, bar 204 and scrollY 100, the target is 1200-500+100 = 800.
        int scrollH = anchorTop - headerH + scrollParent.getScrollY();

        //处理最大滑动距离 & 标题吸顶逻辑

        int maxDistanceY = barHeight;

        if (!pageType.isPad()) {
            // With a white-title sticky layout, this also sets the tick-sticky flag, so any
            // caller, getScrollOffset included, changes the layout's state. The anchor then lands
            // 20 dp below the bar: 1200-(204+60)+100 = 1036 at 3x density.
            if (scrollParent instanceof HeaderStickyLayout
                    && ((HeaderStickyLayout) scrollParent).isWhiteTitleSticky()) {

                ((HeaderStickyLayout) scrollParent).setTickSticky(true);
                maxDistanceY += DimenUtil.dp2px(20f);
                scrollH = anchorTop - maxDistanceY + scrollParent.getScrollY();

            }
        }

        return scrollH;
    }

    @Override
    public int getScrollOffset() {
        // Returns -1 when no anchor view exists; otherwise it returns the same target that
        // smoothScrollToAnchor would scroll to.
        anchorView = binderHelper.getCourseHomeView();
        if (anchorView == null) {
            return -1;
        }
        return computeScrollTarget();
    }

    /**
     * Returns only the Y coordinate on screen, and 0 for a null view; the shared cache is zeroed
     * first so a value left from an earlier call is not returned.
     */
    public int getViewTopOnScreen(View view) {
        if (view == null) {
            return 0;
        }
        if (locationCache == null) {
            locationCache = new int[2];
        } else {
            locationCache[0] = locationCache[1] = 0;
        }
        view.getLocationOnScreen(locationCache);
        return locationCache[1];
    }

    private void bindBinderHelper() {
        // Uses lessonId, so receiveInputBundleParameter must already have filled it in; the
        // chained calls hand each bound container to the helper.
        binderHelper = new HomeCourseViewBinderHelper(pageType, getActivity(), lessonId, this);

        binderHelper.initHeaderViews(teacherInfoLayout)
                .initFuncViews(sectionLayout)
                .setServiceView(helpView)
                .setRecyclerView(recyclerView)
                .initSubHeader(titleBar);
    }

    private void initPresenter() {
        presenter = new CourseHomePresenter(this, courseId, fromSource, localSource, lessonId);
        // Registers the presenter with the base fragment under its own class.
        addPresenter(presenter.getClass(), presenter);
    }

    private void setupTitleBar() {
        // status bar
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(getActivity());
        // The status bar placeholder takes the real status bar height, so the title bar below it
        // starts under the system bar.
        if (statusBarView != null) {
            ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
            layoutParams.height = statusBarHeight;
            statusBarView.setLayoutParams(layoutParams);
        }
        if (topFixView != null) {
            ViewGroup.LayoutParams layoutParams = topFixView.getLayoutParams();
            // The top fix view is given the title bar height.
            layoutParams.height = getTitleBarHeight();
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        // Pad has no fading views, so updateTitleAlpha only toggles the course name there; on
        // phone the title fade view and the status bar placeholder fade together.
        if (pageType.isPad()) {
            fadeViews = null;
        } else {
            final HashSet<View> views = new HashSet<>();
            views.add(titleBar.findViewById(pageType.getTitleFadeViewId()));
            views.add(findViewById(R.id.status_bar_view));
            fadeViews = views;
        }

        // 重置属性
        courseNameView.setAlpha(0f);
        // Starts fully transparent; the phone scroll listener raises the alpha as the header
        // scrolls away.
        updateTitleAlpha(0);
    }

    private int getTitleBarHeight() {
        // Status bar plus a 48 dp bar, for example 72 + 144 = 216 pixels at 3x density.
        return StatusBarUtil.getStatusBarHeight(getActivity()) + DimenUtil.dp2px(48f);
    }

    /**
     * The value is an alpha from 0 to 1. The course name is shown only at exactly 1, while the
     * fade views take fractional values such as 0.5.
     */
    private void updateTitleAlpha(float offset) {
        if (offset == 1) {
            courseNameView.setAlpha(1f);
        } else {
            courseNameView.setAlpha(0f);
        }

        if (fadeViews == null) {
            return;
        }

        for (View childView : fadeViews) {
            if (childView != null) {
                childView.setAlpha(offset);
            }
        }
    }

    @Override
    public void showLoading() {
        // stateView only exists once initView has run, so these calls do nothing before that.
        if (stateView != null) {
            stateView.showView(com.baidu.homework.common.ui.list.core.SwitchViewUtil.ViewType.LOADING_VIEW);
        }
    }

    @Override
    public void showError() {
        if (stateView != null) {
            stateView.showView(com.baidu.homework.common.ui.list.core.SwitchViewUtil.ViewType.ERROR_VIEW);
        }
    }

    @Override
    public void bindCourseInfo(CourseHomeModel.CourseInfo courseInfo) {
        // Each bind method does nothing until bindViews has created the helper.
        if (binderHelper == null) {
            return;
        }
        // Also puts the course name into the title, which stays hidden until updateTitleAlpha
        // reaches 1.
        binderHelper.bindCourseInfo(courseInfo);
        // 显示标题
        courseNameView.setText(courseInfo.courseName);
    }

    @Override
    public void bindTeacherInfo(CourseHomeModel.TeacherInfo teacherInfo) {
        if (binderHelper == null) {
            return;
        }
        binderHelper.bindTeacherInfo(teacherInfo);
    }

    @Override
    public void bindFuncButtons(List<SyFuncBtnInfo> majorFunctions, SyFuncBtnInfo bottomFunctionsBtn) {
        if (binderHelper == null) {
            return;
        }
        binderHelper.bindFuncs(majorFunctions, bottomFunctionsBtn);
    }

    @Override
    public void bindSections(List<CourseHomeModel.SectionList> sections) {
        if (binderHelper == null) {
            return;
        }
        binderHelper.bindSections(sections);
    }

    @Override
    public void showContent() {
        if (stateView != null) {
            stateView.showView(com.baidu.homework.common.ui.list.core.SwitchViewUtil.ViewType.MAIN_VIEW);
        }

        // Only the first call queues onContentReady, and post defers it to a later turn of the
        // message loop, after the switch to the main view.
        if (!contentShown) {
            post(() -> {
                onContentReady();
            });
        }
        if (!contentShown) {
            contentShown = true;
        }
    }

    private void onContentReady() {
        if (!pageType.isPad()) {
            // The alpha bounds are computed before scrolling so that the scroll listener fired by
            // locateCurrentSection already has them.
            computeStickyLayoutInfo();
        }
        locateCurrentSection();
    }

    private void computeStickyLayoutInfo() {
        int topFixH = topFixView.getLayoutParams().height;
        float start = DimenUtil.getDimension(R.dimen.live_course_home_head_top_gap1);
        float size = DimenUtil.getDimension(R.dimen.live_course_home_head_top_gap2);

        // Both dimensions are truncated to int; for example, gaps of 30.5 and 100 give bounds of
        // 30 and 130.
        startAlpha = (int) start;
        stopAlpha = (int) (start + size);

        logger.e("getStickyLayoutInfo", "startAlpha: " + startAlpha + ", stopAlpha: " + stopAlpha);
    }


    private void onLayoutReady() {
    }

    @Override
    public LiveBaseActivity getLiveActivity() {
        // Serves the CourseHomeView contract with the base fragment's activity.
        return getLiveBaseActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static card view so that it does not keep holding a view after this screen is
        // destroyed.
        CardAdapter.majorFuncsView = null;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        Activity activity = getLiveBaseActivity();
        // Returns at once when the activity is missing or finishing; no view id is handled after
        // that check.
        if (activity == null || activity.isFinishing()) {
            return;
        }
    }
}
