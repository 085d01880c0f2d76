/*
 * Hosts a course home screen that switches between a phone layout and a pad layout. It reads the
 * course, lesson and package ids from its arguments and builds the binder and the presenter in
 * initView. The presenter then calls back through the view methods (showCourseList, showSections
 * and the others), and the binder draws the results. Scroll listeners fade the sticky header and
 * show or hide a jump-back indicator. Banner swipes and drawer item clicks choose a course and
 * schedule a debounced lesson refresh. The shared state that ties these paths together is
 * anchorView, hasCourseData, firstScrollPending and mainHandler.
 */
package com.syronix.yike.study.write;

import static com.baidu.homework.common.ui.list.core.ViewSwitcher.ViewType.ERROR_VIEW;
import static com.baidu.homework.common.ui.list.core.ViewSwitcher.ViewType.LOADING_VIEW;
import static com.baidu.homework.common.ui.list.core.ViewSwitcher.ViewType.MAIN_VIEW;

import android.app.Activity;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.livecommon.LiveUrlConfig;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.base.LiveBaseFragment;
import com.baidu.homework.livecommon.util.DimenUtil;
import com.baidu.homework.livecommon.util.StateViewHelper;
import com.baidu.homework.livecommon.util.StatusBarUtil;
import com.syronix.airclass.loading.LoadingViewFactory;
import com.syronix.airclass.sale.R;
import com.syronix.common.logger.Logger;
import com.syronix.yike.study.stat.EventTracker;
import com.syronix.yike.study.coursehome.config.CourseHomeConfig;
import com.syronix.yike.study.coursehome.guide.CourseGuideHelper;
import com.syronix.yike.study.coursehome.model.CourseHomeModel;
import com.syronix.yike.study.coursehome.model.CourseListPKG;
import com.syronix.yike.study.coursehome.model.SyFuncBtnInfo;
import com.syronix.yike.study.tab.view.guide.GuideHelper;
import com.syronix.yike.study.tab.view.guide.GuideTip;
import com.syronix.yike.study.tab.view.guide.GuideTipType;
import com.syronix.yike.study.write.config.CourseHomeWriteConfig;
import com.syronix.yike.study.write.adapter.CardAdapter;
import com.syronix.yike.study.write.adapter.CourseHomeWriteAdapter;
import com.syronix.yike.study.write.binder.CourseHomeBinder;
import com.syronix.yike.study.write.binder.listener.ActionListener;
import com.syronix.yike.study.write.binder.listener.ItemClickListener;
import com.syronix.yike.study.write.binder.impl.banner.CourseBannerAdapter;
import com.syronix.yike.study.write.util.ScreenInsets;
import com.syronix.yike.study.write.contract.CourseHomeWriteView;
import com.syronix.yike.study.write.model.WriteInputInfo;
import com.syronix.yike.study.write.presenter.CourseHomeWritePresenter;
import com.syronix.yike.study.write.presenter.ICourseHomeWritePresenter;
import com.syronix.yike.study.write.view.CourseHomeWriteCallback;
import com.syronix.yike.study.write.view.ErrorViewFactory;
import com.syronix.yike.study.write.view.StickyScrollHost;
import com.dradenor.banner.Banner;
import com.dradenor.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class CourseHomeWriteFragment extends LiveBaseFragment
        implements View.OnClickListener, CourseHomeWriteView, CourseHomeWriteCallback {
    /**
     * Shared by every instance of this fragment because it is static; here it logs only the
     * computed header fade range.
     */
    public static Logger LOGGER = new Logger("CourseHome", true);
    /**
     * Starts as the phone config and is replaced in onCreate, so anything that reads it before
     * onCreate sees the phone layout ids.
     */
    private CourseHomeConfig layoutConfig = CourseHomeWriteConfig.PHONE;
    /**
     * Views whose alpha follows the header fade; set only on phone and left null on pad, where
     * setHeaderAlpha then changes only the course name.
     */
    private HashSet<View> stickyViews;
    private long courseId, lessonId, packageId;
    private String from, localSource;
    /**
     * False until the first showSections after a course choice; it gates the one-time scroll to
     * the expanded section and is cleared again when a new course is picked.
     */
    private boolean hasCourseData;
    /**
     * One-shot flag for the pad list: the first onScrolled that finds a selected view scrolls to
     * it, and nothing in this class sets the flag back to true.
     */
    private boolean firstScrollPending = true;
    private CourseGuideHelper guideHelper;
    private CourseHomeBinder binder;
    private View statusBarView, backButton, menuView, anchorView, moreButton,
            listButton, padArrowView, scrollIndicator, bannerParent;
    private ViewGroup contentScrollParent, titleLayout, teacherInfoLayout;
    private RecyclerView recyclerView;
    private Banner<CourseListPKG.SyCourseInfoItem, CourseBannerAdapter> bannerView;
    private DrawerLayout drawerLayout;
    private StateViewHelper loadingViewHelper, padViewHelper;
    private WriteInputInfo writeInputInfo;
    private ICourseHomeWritePresenter presenter;
    private TextView courseNameText, menuCountText;
    /**
     * Fade range in pixels for the phone header, read from dimens in readStickyLayoutInfo; both
     * stay 0 until then, so no fade happens before sections arrive.
     */
    private int startAlpha, stopAlpha;
    /**
     * Carries only the debounced lesson refresh; scheduleScroll and onDestroy clear every pending
     * message on it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Reused by getViewY so that screen positions can be read on each scroll event without
     * allocating a new array.
     */
    int[] locationCache = new int[2];

    /**
     * Packs the input info under the key that receiveInputBundleParameter reads back, so both
     * places must use the same string.
     */
    public static CourseHomeWriteFragment newInstance(WriteInputInfo writeInputInfo) {
        CourseHomeWriteFragment fragment = new CourseHomeWriteFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("WRITE_PARAM_INFO", writeInputInfo);
        arguments.putBoolean("hastitle", true);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void receiveInputBundleParameter(Bundle inputBundle) {
        super.receiveInputBundleParameter(inputBundle);
        // The parcelable must be present, because the getters that follow are called on it without
        // a null check and a missing value throws a NullPointerException.
        writeInputInfo = inputBundle.getParcelable("WRITE_PARAM_INFO");
        courseId = writeInputInfo.getCourseId();
        lessonId = writeInputInfo.getLessonId();
        packageId = writeInputInfo.getPackageId();
        from = writeInputInfo.getFrom();
        localSource = writeInputInfo.getLocalSource();
    }

    @Override
    public int getFragmentLayoutId() {
        return layoutConfig.getLayoutId();
    }

    @Override
    public void onCreate(Bundle inState) {
        super.onCreate(inState);
        // Picks the pad or phone config once per creation; the layout id, container ids and most
        // later branches depend on this choice.
        layoutConfig = DimenUtil.isPad(LiveUrlConfig.getAppContext())
                ? CourseHomeWriteConfig.PAD : CourseHomeWriteConfig.PHONE;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container,
                         Bundle savedInstanceState) {
        // findViews has to run first, because it also builds the binder, and every later step uses
        // the views or the binder it sets up.
        findViews();
        setTitleVisible(false);
        // Covers the main container while the course list loads; its retry calls loadCourseList,
        // unlike the pad retry, which calls loadData.
        loadingViewHelper = new StateViewHelper(getActivity(),
                findViewById(layoutConfig.getMainContainerId()));

        if (getActivity() != null) {
            loadingViewHelper.setViewForType(LOADING_VIEW,
                    LoadingViewFactory.Companion.createLoadingView(getActivity()));
        }
        // Pad only: a second state helper covers the lesson area, so that lesson loading and
        // errors there do not hide the whole screen.
        if (layoutConfig.isPad()) {
            padViewHelper = new StateViewHelper(getActivity(),
                    findViewById(layoutConfig.getPadContainerId()));
            padViewHelper.setViewForType(LOADING_VIEW,
                    LoadingViewFactory.Companion.createPadLoadingView(getActivity()));
            padViewHelper.setViewForType(ERROR_VIEW, ErrorViewFactory.Companion.create(getActivity(),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Switches to the loading view before reloading so the error view does
                            // not stay up while the request runs.
                            padViewHelper.showView(LOADING_VIEW);
                            if (presenter != null) {
                                presenter.loadData(false);
                            }
                        }
                    }));
        }

        loadingViewHelper.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    presenter.loadCourseList();
                }
            }
        });

        // Locking closed stops the user from opening the drawer by swiping; it opens only through
        // the openDrawer call in the list button handler.
        lockDrawer();
        adjustMenuWidth();
        // The presenter is created after the binder exists, since its callbacks go to binder
        // methods.
        createPresenter();
        initTitleBar();
        ensureDefaults();
    }

    private void lockDrawer() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    /**
     * Sets the drawer menu width: 350dp on pad, and 31/36 of the screen width on phone. With
     * integer math a 1080px screen gives 1080*31 = 33480, divided by 36 = 930px.
     */
    private void adjustMenuWidth() {
        int width;
        if (layoutConfig.isPad()) {
            width = DimenUtil.dp2px(350);
        } else {
            width = DimenUtil.getScreenWidth() * 31 / 36;
        }
        ViewGroup.LayoutParams params = menuView.getLayoutParams();
        params.width = width;
        menuView.setLayoutParams(params);
    }

    private void findViews() {
        bannerParent = findViewById(R.id.relBannerParent);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        menuView = findViewById(R.id.relMenu);
        titleLayout = (ViewGroup) findViewById(R.id.rl_title);
        bannerView = (Banner) findViewById(R.id.bannerLayout);
        teacherInfoLayout = (ViewGroup) findViewById(R.id.teacher_info_layout);

        courseNameText = titleLayout.findViewById(R.id.tv_course_name);
        menuCountText = titleLayout.findViewById(R.id.tvMenuPadCount);
        backButton = titleLayout.findViewById(R.id.iv_back);
        moreButton = titleLayout.findViewById(R.id.iv_more);
        listButton = titleLayout.findViewById(R.id.iv_list);
        padArrowView = layoutConfig.isPad() ? findViewById(layoutConfig.getPadArrowId()) : null;

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        contentScrollParent = (ViewGroup) findViewById(R.id.content_scroll_parent);
        statusBarView = findViewById(R.id.status_bar_view);
        scrollIndicator = findViewById(R.id.scroll_indicator);
        // Uses a static method reference, so the click does not need the fragment instance.
        titleLayout.setOnClickListener(CourseHomeWriteFragment::onTitleClicked);

        if (moreButton != null) {
            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

        if (listButton != null) {
            listButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rebinds the course list with the presenter's current selection before the
                    // drawer opens, so the menu shows the current state; note that this reads
                    // presenter, which initView creates only after findViews returns.
                    if (binder != null) {
                        bindSections(presenter.getSelectedIndex());
                    }
                    // The drawer edge depends on the layout: it opens from the left on pad and
                    // from the right on phone.
                    drawerLayout.openDrawer(layoutConfig.isPad() ? Gravity.LEFT : Gravity.RIGHT);
                }
            });
        }

        if (scrollIndicator != null) {
            scrollIndicator.setVisibility(View.GONE);
            scrollIndicator.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Forces the header sticky before the smooth scroll so that
                    // computeScrollTarget measures against the sticky header height.
                    if (contentScrollParent instanceof StickyScrollHost) {
                        ((StickyScrollHost) contentScrollParent).setHeaderSticky(true);
                    }
                    smoothScrollToAnchor();
                    EventTracker.tracker.track("GUG_010", new String[0]);
                }
            });
        }

        // Phone scrolls the whole page through a NestedScrollView, while pad scrolls only the
        // RecyclerView, so the two layouts need different listeners.
        if (!layoutConfig.isPad()) {
            ((NestedScrollView) contentScrollParent).setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    int stickyHeight = getStickyHeight();
                    // Measures how far the banner top has moved up past the bottom of the sticky
                    // header; this grows as the page scrolls down.
                    int offset = stickyHeight - getViewY(bannerView);
                    // The guard skips fading while the range is empty, for example before
                    // readStickyLayoutInfo has run and both values are still 0.
                    if (stopAlpha > startAlpha) {
                        if (offset < startAlpha) {
                            setHeaderAlpha(0);
                        } else if (offset < stopAlpha) {
                            // Maps the offset linearly into the range 0 to 1. With startAlpha 100,
                            // stopAlpha 300 and an offset of 200 the result is (200-100)/(300-100)
                            // = 0.5.
                            float alpha = (float) (((offset - startAlpha * 1.0) / (stopAlpha - startAlpha)) * 1.0);
                            setHeaderAlpha(alpha);
                        } else if (offset >= stopAlpha) {
                            setHeaderAlpha(1);
                        }
                    }
                    if (scrollIndicator != null) {
                        // The jump-back indicator appears only while the selected lesson view is
                        // outside the visible area below the header.
                        if (isAnchorOffscreen()) {
                            scrollIndicator.setVisibility(View.VISIBLE);
                        } else {
                            scrollIndicator.setVisibility(View.GONE);
                        }
                    }
                }
            });
        } else {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // The selected view may not be laid out yet; the anchor scroll waits for the
                    // first scroll event in which the binder can return it.
                    View nextAnchorView = binder.getSelectedView();
                    if (firstScrollPending && nextAnchorView != null) {
                        anchorView = nextAnchorView;
                        firstScrollPending = false;
                        scrollToAnchor();
                    }
                }
            });
        }

        setupBinder();
    }

    /**
     * Waits 200 ms so the scroll started just before can settle, then measures views to place the
     * guide tips. It gives up if the activity is gone or finishing.
     */
    private void showGuideDelayed() {
        contentScrollParent.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                guideHelper = new CourseGuideHelper(CourseHomeWriteFragment.this,
                        layoutConfig.isPad());
                if (layoutConfig.isPad()) {
                    // Pad tip anchored on the list and vertically centred on it, with 139dp taken
                    // off its measured height before halving.
                    GuideTip tip = new GuideTip(GuideTipType.Kind.TYPE_COURSE_MAIN_PAD, null,
                            recyclerView,
                            GuideHelper.Layout.getOffset(recyclerView, false) +
                                    (recyclerView.getMeasuredHeight() - DimenUtil.dp2px(139)) / 2);
                    guideHelper.addTip(tip);
                    // The second pad tip is added only when the shared static view from
                    // CardAdapter exists.
                    if (CardAdapter.majorFuncsView != null) {
                        tip = new GuideTip(GuideTipType.Kind.TYPE_COURSE_MAIN_ARROW_PAD,
                                null, CardAdapter.majorFuncsView,
                                GuideHelper.Layout.getOffset(CardAdapter.majorFuncsView, false)
                                        - DimenUtil.dp2px(142));
                        guideHelper.addTip(tip);
                    }
                    guideHelper.show();
                    return;
                }
                CourseHomeWriteAdapter adapter = (CourseHomeWriteAdapter) recyclerView.getAdapter();
                // On phone nothing is shown when the adapter or the selected card view is missing.
                if (adapter == null || adapter.findCardView(false) == null) {
                    return;
                }
                boolean cardExpand = adapter.isSelectedCardExpanded();
                View cardVIew = adapter.findCardView(false);
                ArrayList<RectF> list = GuideHelper.Layout.getRects(cardVIew, cardExpand);
                int offset = GuideHelper.Layout.getOffset(cardVIew, false) -
                        DimenUtil.dp2px(161);
                // The first rectangle is used only when the card is expanded, while the second
                // rectangle is always used for the arrow tip.
                if (cardExpand) {
                    guideHelper.addTip(new GuideTip(GuideTipType.Kind.TYPE_COURSE_MAIN,
                            list.get(0), null, offset));
                }
                guideHelper.addTip(new GuideTip(GuideTipType.Kind.TYPE_COURSE_MAIN_ARROW,
                        list.get(1), null, offset));
                guideHelper.show();
            }
        }, 200);
    }

    /**
     * Posted so it runs after the pending layout. It scrolls the list by the anchor's screen y
     * minus the teacher info height, the status bar height, 66dp and the top inset, which moves
     * the anchor to just below those bars.
     */
    private void scrollToAnchor() {
        recyclerView.post(new Runnable() {
            public void run() {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                int index = teacherInfoLayout.getMeasuredHeight();
                int titleHeight = statusBarView.getHeight();
                int y = getViewY(anchorView);
                recyclerView.scrollBy(0, y - index - titleHeight
                        - DimenUtil.dp2px(66)
                        - ScreenInsets.insets.getTopInset());
            }
        });
    }

    /**
     * Falls back to an empty CourseListPKG so the binder always receives a list object; the return
     * value is always false.
     */
    private boolean bindSections(int selectedIndex) {
        CourseListPKG courseList = presenter.getCourseList();
        if (courseList == null) {
            courseList = new CourseListPKG();
        }
        binder.showCourseList(courseList, presenter.getCourseId(), itemClickListener, selectedIndex);
        return false;
    }

    /**
     * Also refreshes anchorView from the binder as a side effect. It returns true when the view
     * lies fully right, left or below the screen, or when its bottom is above the sticky header's
     * bottom edge, that is, hidden under the header.
     */
    private boolean isAnchorOffscreen() {
        anchorView = binder.getSelectedView();
        int width = DimenUtil.getScreenWidth();
        int height = DimenUtil.getScreenHeight();
        if (anchorView == null) {
            return false;
        }
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        int right = x + anchorView.getMeasuredWidth();
        int bottom = y + anchorView.getMeasuredHeight();
        return x > width
                || right < 0
                || y > height
                || bottom < getStickyHeight();
    }

    /**
     * Pad: finds the section to jump to, scrolls there and shows the guide. Phone: smooth-scrolls
     * the page to the anchor and shows the guide.
     */
    private void scrollToExpandedSection() {
        if (layoutConfig.isPad()) {
            CourseHomeWriteAdapter adapter = (CourseHomeWriteAdapter) recyclerView.getAdapter();
            List<CourseHomeModel.SectionList> list = adapter.getData();
            int expandSectionPosition = 0;
            // The break leaves only the inner loop, so the search goes on and the last section
            // holding an expanded card wins; if no card is expanded the result stays at position
            // 0.
            for (int i = 0; i < list.size(); i++) {
                CourseHomeModel.SectionList sectionItem = list.get(i);
                if (sectionItem == null || sectionItem.syCardList == null) {
                    continue;
                }
                int expandCardSize = sectionItem.syCardList.size();
                for (int j = 0; j < expandCardSize; j++) {
                    if (sectionItem.syCardList.get(j).isExpand()) {
                        expandSectionPosition = i;
                        break;
                    }
                }
            }
            recyclerView.scrollToPosition(expandSectionPosition);
            // At position 0 the anchor scroll starts here directly, instead of waiting for the
            // one-shot onScrolled path.
            if (expandSectionPosition == 0) {
                anchorView = binder.getSelectedView();
                scrollToAnchor();
            }
            showGuideDelayed();
        } else {
            smoothScrollToAnchor();
            showGuideDelayed();
        }
    }

    /**
     * Refreshes the anchor, returns early when nothing is selected, and stores the target on the
     * sticky host before the scroll begins.
     */
    private void smoothScrollToAnchor() {
        anchorView = binder.getSelectedView();
        if (anchorView == null) {
            return;
        }
        int scrollTarget = computeScrollTarget();
        if (contentScrollParent instanceof StickyScrollHost) {
            ((StickyScrollHost) contentScrollParent).setInitialScrollY(scrollTarget);
        }
        ((NestedScrollView) contentScrollParent).smoothScrollTo(0, scrollTarget, 10);
    }

    /**
     * Converts the anchor's screen y into a NestedScrollView scroll position that puts the anchor
     * just under the banner. For example, scrollY 0, anchorY 900, banner height 400 and an inset
     * of 0 give 500.
     */
    private int computeScrollTarget() {
        int anchorY = getViewY(anchorView);
        int bannerHeight = bannerParent.getMeasuredHeight();
        int scrollTarget = contentScrollParent.getScrollY()
                + anchorY - bannerHeight
                - ScreenInsets.insets.getTopInset();

        // While the white title is sticky on phone, the banner height is swapped for the current
        // sticky offset; this branch also marks the tick as sticky as a side effect.
        if (!layoutConfig.isPad() && contentScrollParent instanceof StickyScrollHost
                && ((StickyScrollHost) contentScrollParent).isWhiteTitleSticky()) {
            ((StickyScrollHost) contentScrollParent).setTickSticky(true);
            scrollTarget = contentScrollParent.getScrollY() + anchorY
                    - getStickyOffset() - ScreenInsets.insets.getTopInset();
        }
        return scrollTarget;
    }

    /**
     * Uses the full sticky header height while the title is sticky, and otherwise the banner
     * height the host reports as showing.
     */
    private int getStickyOffset() {
        return ((StickyScrollHost) contentScrollParent).checkTitleSticky()
                ? getStickyHeight()
                : ((StickyScrollHost) contentScrollParent).getBannerShowHeight();
    }

    /**
     * Returns -1 when there is no selected view, so callers can tell that no target exists;
     * otherwise it returns the same target that smoothScrollToAnchor uses.
     */
    @Override
    public int getScrollOffset() {
        anchorView = binder.getSelectedView();
        return anchorView != null ? computeScrollTarget() : -1;
    }

    /**
     * Returns the view's y position on screen, or 0 for null; the shared array is zeroed first so
     * a failed read does not return an old value.
     */
    public int getViewY(View v) {
        if (v == null) return 0;
        if (locationCache == null) {
            locationCache = new int[2];
        } else {
            locationCache[0] = 0;
            locationCache[1] = 0;
        }
        v.getLocationOnScreen(locationCache);
        return locationCache[1];
    }

    /**
     * Wires the binder to the layout: the pad arrow or the more button as the anchor, and the
     * teacher info layout or the banner as the header.
     */
    private void setupBinder() {
        binder = new CourseHomeBinder(layoutConfig, getActivity(),
                lessonId, this)
                .setAnchor(layoutConfig.isPad() ? padArrowView : moreButton)
                .attach(recyclerView, actionListener, contentScrollParent)
                .setHeader(layoutConfig.isPad() ? teacherInfoLayout : bannerView, menuCountText)
                .attachMenu(menuView);
    }

    private void addPageListener() {
        bannerView.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Pages without data are ignored. Otherwise hasCourseData is cleared so the next
                // showSections repeats the initial scroll for the new course.
                Object data = bannerView.getAdapter().getData(position);
                if (data == null) {
                    return;
                }
                hasCourseData = false;
                presenter.setSelectedCourse(position, (CourseListPKG.SyCourseInfoItem) data);
                scheduleScroll(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Debounces lesson refreshes: every call removes all pending messages on mainHandler and posts
     * a new one 500 ms later. Swiping from page 1 to page 3 within 500 ms refreshes only page 3.
     */
    private void scheduleScroll(final int index) {
        if (scrollIndicator != null) {
            scrollIndicator.setVisibility(View.GONE);
        }
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler.postDelayed(() -> onItemSelected(index), 500);
    }

    private void onItemSelected(int index) {
        presenter.refreshLessonList(index);
    }

    private void createPresenter() {
        presenter = new CourseHomeWritePresenter(this, courseId, from,
                localSource, lessonId, packageId);
        // Registered under its own class, which lets the base fragment keep track of it.
        addPresenter(presenter.getClass(), presenter);
    }

    private void initTitleBar() {
        // Sizes the spacer view to the real status bar height so the title sits below the status
        // bar.
        int statusbarH = StatusBarUtil.getStatusBarHeight(getActivity());
        if (statusBarView != null) {
            ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
            params.height = statusbarH;
            statusBarView.setLayoutParams(params);
        }
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        if (layoutConfig.isPad()) {
            stickyViews = null;
        } else {
            stickyViews = new HashSet<>();
            // On phone the sticky title and the status bar spacer fade together as the page
            // scrolls.
            stickyViews.add(titleLayout.findViewById(layoutConfig.getStickyTitleId()));
            stickyViews.add(findViewById(R.id.status_bar_view));
        }
        // Both start fully transparent, and the scroll listener raises them as the banner moves
        // up.
        courseNameText.setAlpha(0);
        setHeaderAlpha(0);
    }

    /**
     * Status bar height plus the 48dp title bar; used both for the fade offset and for the
     * offscreen test.
     */
    private int getStickyHeight() {
        return StatusBarUtil.getStatusBarHeight(getActivity()) + DimenUtil.dp2px(48);
    }

    private void setHeaderAlpha(float alpha) {
        // The course name shows only at full opacity, while the sticky views follow every
        // fractional value in between.
        if (alpha == 1.0F) {
            courseNameText.setAlpha(1f);
        } else {
            courseNameText.setAlpha(0f);
        }
        if (stickyViews == null) {
            return;
        }
        for (View v : stickyViews) {
            if (v == null) continue;
            v.setAlpha(alpha);
        }
    }

    @Override
    public void showLoadingView() {
        //显示loading页面
        if (loadingViewHelper != null) {
            loadingViewHelper.showView(LOADING_VIEW);
        }
    }

    @Override
    public void showLessonSuccess(long selectedLessonId) {
        // On pad the lesson area shows its loading view again until showSections switches it to
        // the main view. On phone the header is forced sticky before the lesson is bound.
        if (layoutConfig.isPad()) {
            padViewHelper.showView(LOADING_VIEW);
        } else {
            if (contentScrollParent instanceof StickyScrollHost) {
                ((StickyScrollHost) contentScrollParent).forceHeaderSticky();
            }
            binder.bindLessonSuccess(selectedLessonId);
        }
    }

    @Override
    public void showErrorState() {
        // On pad errors appear in the lesson area's own error view, whose retry reloads the data;
        // on phone the binder draws the error.
        if (layoutConfig.isPad()) {
            padViewHelper.showView(ERROR_VIEW);
        } else {
            binder.showError();
        }
    }

    @Override
    public void showErrorView() {
        if (loadingViewHelper != null) {
            loadingViewHelper.showView(ERROR_VIEW);
        }
    }

    @Override
    public void showCourseInfo(CourseHomeModel.CourseInfo courseInfo) {
        if (binder == null) {
            return;
        }
        binder.bindCourseInfo(courseInfo);
        // The name shown here fades in only when setHeaderAlpha reaches 1.
        courseNameText.setText(courseInfo.courseName);
    }

    @Override
    public void showTeacherInfo(CourseHomeModel.TeacherInfo teacherInfo) {
        if (binder == null) {
            return;
        }
    }

    @Override
    public void showFuncButtons(List<SyFuncBtnInfo> buttonsList,
                                SyFuncBtnInfo syFuncBtnInfo) {
        if (binder == null) {
            return;
        }
        // Enables the drawer again once the function buttons arrive.
        setDrawerEnabled(true);
        binder.bindFuncButtons(buttonsList, syFuncBtnInfo);
    }

    @Override
    public void showSections(List<CourseHomeModel.SectionList> sections,
                             int lastReadSectionId) {
        if (binder == null) {
            return;
        }
        if (layoutConfig.isPad()) {
            // Clears the pad lesson area's loading view that showLessonSuccess set.
            padViewHelper.showView(MAIN_VIEW);
        }
        binder.bindSections(sections, lastReadSectionId);
        // Posted so it runs after the new sections are laid out and can be measured; it runs only
        // for the first sections after a course choice. Later refreshes of the same course do not
        // scroll.
        if (!hasCourseData) {
            post(this::onSectionsReady);
        }
        if (!hasCourseData) {
            hasCourseData = true;
        }
    }

    private void onSectionsReady() {
        // The fade range is read only on phone, because pad has no fading header.
        if (!layoutConfig.isPad()) {
            readStickyLayoutInfo();
        }
        scrollToExpandedSection();
    }

    @Override
    public void showMainView() {
        if (loadingViewHelper != null) {
            loadingViewHelper.showView(MAIN_VIEW);
        }
    }

    private void readStickyLayoutInfo() {
        float gap1 = DimenUtil.getDimen(R.dimen.live_course_home_head_top_gap1);
        float gap2 = DimenUtil.getDimen(R.dimen.live_course_home_head_top_gap2);
        startAlpha = (int) gap1;
        // The fade stops where it starts plus the second gap, so the range has the width of gap2.
        stopAlpha = (int) (gap1 + gap2);
        LOGGER.e("getStickyLayoutInfo", "startAlpha: " + startAlpha + ", stopAlpha: " + stopAlpha);
    }

    @Override
    public LiveBaseActivity getHostActivity() {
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
        // Releases the binder and drops pending refreshes so that no delayed call reaches the
        // presenter after destroy. The static card view is cleared because a static field would
        // otherwise keep it alive.
        binder.release();
        mainHandler.removeCallbacksAndMessages(null);
        CardAdapter.majorFuncsView = null;
    }

    @Override
    public void onClick(View v) {
        v.getId();
        Activity activity = getLiveBaseActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
    }

    @Override
    public void showCourseList(CourseListPKG courseList, int selectIndex) {
        if (listButton != null) {
            listButton.setVisibility(View.VISIBLE);
        }
        binder.bindCourseList(courseList, selectIndex);
        bindSections(selectIndex);
        // The banner page listener is added on phone only, where the banner is the course
        // switcher.
        if (!layoutConfig.isPad()) {
            addPageListener();
        }
    }

    @Override
    public void setDrawerEnabled(boolean isEnabled) {
        // Disabling also closes any open drawer. Selection is reset in both cases, and the enabled
        // state then goes to the binder on pad or to the more button on phone.
        if (!isEnabled && drawerLayout != null) {
            drawerLayout.closeDrawers();
        }
        binder.resetSelection();
        if (layoutConfig.isPad()) {
            binder.setDrawerEnabled(isEnabled);
        } else {
            moreButton.setEnabled(isEnabled);
        }
    }

    private static void onTitleClicked(View view) {
    }

    private ActionListener actionListener = new ActionListener() {
        @Override
        public void onRefresh() {
            // A pull refresh reloads with index -1 and does not schedule a debounced call.
            presenter.refreshLessonList(-1);
        }
    };
    final ItemClickListener itemClickListener = new ItemClickListener() {
        @Override
        public void onItemClick(int index, CourseListPKG.SyCourseInfoItem courseInfoItem) {
            drawerLayout.closeDrawers();
            // Clicking the course that is already selected only closes the drawer.
            if (index == presenter.getSelectedIndex()) {
                return;
            }
            // Clearing the flag lets the next showSections repeat the initial scroll for the new
            // course. On pad the debounced refresh is scheduled here; on phone this listener does
            // not schedule it.
            hasCourseData = false;
            presenter.setSelectedCourse(index, courseInfoItem);
            binder.selectCourse(index, courseInfoItem);
            if (layoutConfig.isPad()) {
                scheduleScroll(index);
            }
        }
    };

    private void ensureDefaults() {
    }
}
