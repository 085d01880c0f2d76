/*
 * Shows a pull-to-refresh list of the user's courses with two dropdown filters, subject and course
 * type, whose options come from the last loaded Studentcourselistv1. onViewCreated builds the
 * views and one shared popup, then loadData asks MyCourseDataLoader for the first page, and the
 * loader answers through onCourseLoaded and updateEmptyView. A filter bar tap calls hidePopup with
 * that bar, whose end callback refills MyCourseSubjectAdapter and calls showPopup. A pick comes
 * back through onItemSelected, which stores subjectIndex or typeIndex and reloads. Each method
 * first asks PatchProxy.proxy and returns its result instead of running the body when it reports
 * the call as supported.
 */
package com.baidu.homework.activity.live.usercenter.mycourse.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.activity.live.base.BaseFragment;
import com.baidu.homework.activity.live.lesson.widget.LessonPopupWindow;
import com.baidu.homework.activity.live.main.card.CardAdapter;
import com.baidu.homework.activity.live.usercenter.mycourse.presenter.MyCourseDataLoader;
import com.baidu.homework.activity.live.usercenter.mycourse.presenter.MyCourseMvp;
import com.baidu.homework.activity.live.usercenter.mycourse.MyCourseAdapter;
import com.baidu.homework.activity.live.usercenter.mycourse.adapter.MyCourseSubjectAdapter;
import com.baidu.homework.common.statistics.StatisticsLogger;
import com.baidu.homework.common.net.model.v1.Studentcourselistv1;
import com.baidu.homework.common.ui.list.ListPullView;
import com.baidu.homework.eventbus.EventBusUtil;
import com.baidu.homework.eventbus.Subscribe;
import com.baidu.homework.eventbus.ThreadMode;
import com.baidu.homework.livecommon.LiveApp;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.sale.R;

/**
 * Acts as the view side of MyCourseMvp and as the listener MyCourseSubjectAdapter calls with the
 * picked popup row.
 */
public class MyCourseFragment extends BaseFragment implements MyCourseMvp.MyCourseContract, MyCourseSubjectAdapter.SubjectSelectListener {
    /**
     * Passed to each PatchProxy.proxy call in this class; the inner and anonymous classes each
     * declare their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private View emptyView;
    private TextView subjectText;
    MyCourseDataLoader dataLoader;
    BaseAdapter listAdapter;
    ListPullView pullList;
    /**
     * Read from INPUT_STATUS, staying -1 when there are no arguments; it picks the adapter mode in
     * initListAdapter and, only at 1, lets onCourseLoaded show the filter bar.
     */
    protected int status = -1;
    /**
     * Read from INPUT_LIST_TYPE, which newInstance does not put, so fragments built through
     * newInstance get 0.
     */
    private int listType;
    /**
     * Compared with "from_user_class" to choose the empty view; the argument read in onCreateView
     * replaces this default whenever arguments exist.
     */
    String classFrom = "from_native_class";
    private View subjectEmptyView;
    ListPullView emptyPullList;
    /**
     * Latest response loaded with isRefresh false; its subjectList and courseTypeList supply both
     * filters' options. Null until the first such load.
     */
    Studentcourselistv1 courseList;
    private LinearLayout contentContainer;
    private LessonPopupWindow subjectPopup;
    private RelativeLayout subjectFilterLayout;
    private RelativeLayout typeFilterLayout;
    private MyCourseSubjectAdapter subjectAdapter;
    private FrameLayout popupContainer;
    private View background;
    private TextView typeText;
    /**
     * Slide distance in pixels for the popup content; recomputed from the row count just before
     * each showPopup, and 0 until the first opening.
     */
    private int popupOffset = 0;
    /**
     * Positions into courseList.subjectList and courseList.courseTypeList; every reload and pull
     * update reads the ids at these positions.
     */
    private int subjectIndex = 0;
    private int typeIndex = 0;
    CardAdapter cardAdapter;

    /**
     * Stores status and source under the keys onCreateView reads back; arguments set with
     * setArguments are kept when the fragment is recreated.
     */
    public static MyCourseFragment newInstance(int status, String sourceFrom) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(status), sourceFrom}, null, changeQuickRedirect, true, 3012, new Class[]{Integer.TYPE, String.class}, MyCourseFragment.class);
        if (result.isSupported) {
            return (MyCourseFragment) result.result;
        }
        MyCourseFragment fragment = new MyCourseFragment();
        Bundle args = new Bundle();
        args.putInt("INPUT_STATUS", status);
        args.putString("INPUT_CLASS_FROM", sourceFrom);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 3013, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Arguments are read here, before onViewCreated builds the loader from listType, status
        // and classFrom.
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.listType = bundle.getInt("INPUT_LIST_TYPE", 0);
            this.status = bundle.getInt("INPUT_STATUS", -1);
            this.classFrom = bundle.getString("INPUT_CLASS_FROM");
        }
        // Registered here and unregistered in onDestroyView, so card countdown events reach the
        // fragment only while its view exists.
        EventBusUtil.EventBusClient.register(this);
        View view = inflater.inflate(R.layout.live_base_mycourse_main_view, null);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 3014, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // The loader must exist before loadData runs, and it keeps this fragment as the contract
        // it calls back.
        this.dataLoader = new MyCourseDataLoader(this, this.classFrom, this.listType, this.status);
        this.pullList = (ListPullView) view.findViewById(R.id.listpview_live_base_mycourse_mainview);
        this.pullList.setUseSkin(false);
        this.contentContainer = (LinearLayout) view.findViewById(R.id.llyt_mycourse_container);
        this.subjectFilterLayout = (RelativeLayout) view.findViewById(R.id.rlyt_filter_subject);
        this.typeFilterLayout = (RelativeLayout) view.findViewById(R.id.rlyt_filter_subject_type);
        this.subjectText = (TextView) view.findViewById(R.id.tv_filter_subject);
        this.typeText = (TextView) view.findViewById(R.id.tv_filter_subject_type);
        // One listener class serves both bars and the popup background, telling them apart by view
        // id.
        this.subjectFilterLayout.setOnClickListener(new FilterClickListener());
        this.typeFilterLayout.setOnClickListener(new FilterClickListener());
        // The popup must be built before any filter click, since hidePopup animates background and
        // popupContainer.
        initSubjectPopup();
        loadData();
    }

    /**
     * One popup serves both filters through a three-column grid, which the row count in hidePopup
     * also assumes. It is neither focusable nor outside-touchable, and animation style 0 leaves
     * all motion to the animators in showPopup and hidePopup, so closing is driven by this
     * fragment's click handlers and onItemSelected.
     */
    private void initSubjectPopup() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3015, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View contentView = View.inflate(getContext(), R.layout.mycourse_subject_item, null);
        RecyclerView subjectView = (RecyclerView) contentView.findViewById(R.id.recyview_mycourse_subject);
        this.background = contentView.findViewById(R.id.view_background);
        this.background.setOnClickListener(new FilterClickListener());
        this.popupContainer = (FrameLayout) contentView.findViewById(R.id.fr_content_container);
        subjectView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        this.subjectAdapter = new MyCourseSubjectAdapter(getContext());
        this.subjectAdapter.setSelectListener(this);
        subjectView.setAdapter(this.subjectAdapter);
        this.subjectPopup = new LessonPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.subjectPopup.setBackgroundDrawable(new BitmapDrawable());
        this.subjectPopup.setFocusable(false);
        this.subjectPopup.setOutsideTouchable(false);
        this.subjectPopup.setAnimationStyle(0);
    }

    /**
     * Adapters and empty views are set up before any request, so the loader has listAdapter,
     * emptyPullList and cardAdapter to fill. Nothing is requested when the user is not logged in.
     */
    private void loadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3016, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        initListAdapter(this.pullList.getListView());
        initEmptyView();
        initPullList();
        if (LiveApp.getInstance().isLogin()) {
            // On first creation courseList is null, giving loadCourses(false, -1, -1); if the view
            // is rebuilt after a load, the first subject id and the first type id are sent
            // instead.
            Studentcourselistv1 studentcourselistv1 = this.courseList;
            if (studentcourselistv1 == null || studentcourselistv1.subjectList.isEmpty() || this.courseList.courseTypeList.isEmpty()) {
                loadCourses(false, -1, -1);
            } else {
                loadCourses(false, this.courseList.subjectList.get(0).subjectId, this.courseList.courseTypeList.get(0).typeId);
            }
        }
    }

    /**
     * type 0 is the subject filter and type 1 the course type. Example: picking position 2 with
     * type 0 sets subjectIndex to 2, shows that subject's name, and reloads with that subject's id
     * plus the type id at the current typeIndex.
     */
    @Override
    public void onItemSelected(int position, int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), new Integer(type)}, this, changeQuickRedirect, false, 3017, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // With a null parent only the close animation plays and the window is dismissed; nothing
        // reopens.
        hidePopup(null, 0);
        if (type == 0) {
            this.subjectIndex = position;
            this.subjectText.setSelected(false);
            this.subjectText.setText(this.courseList.subjectList.get(this.subjectIndex).subjectName);
        } else if (type == 1) {
            this.typeIndex = position;
            this.typeText.setSelected(false);
            this.typeText.setText(this.courseList.courseTypeList.get(this.typeIndex).typeName);
            // Only course type picks are logged, with the chosen typeId as text.
            StatisticsLogger.log("LIVE_MY_COURSE_BUTTON_CLICKED", new String[]{"classType", this.courseList.courseTypeList.get(this.typeIndex).typeId + ""});
        }
        Studentcourselistv1 studentcourselistv1 = this.courseList;
        if (studentcourselistv1 != null) {
            // An empty option list sends -1 for that filter instead of indexing into it.
            int subjectId = studentcourselistv1.subjectList.isEmpty() ? -1 : this.courseList.subjectList.get(this.subjectIndex).subjectId;
            int typeId = this.courseList.courseTypeList.isEmpty() ? -1 : this.courseList.courseTypeList.get(this.typeIndex).typeId;
            loadCourses(false, subjectId, typeId);
        }
    }

    /**
     * Puts the window under the given bar, resets the backdrop to clear and the content one
     * popupOffset above its place, then fades the backdrop to 0.7 and slides the content down to 0
     * together over 200 ms.
     */
    private void showPopup(RelativeLayout parent) {
        if (PatchProxy.proxy(new Object[]{parent}, this, changeQuickRedirect, false, 3018, new Class[]{RelativeLayout.class}, Void.TYPE).isSupported) {
            return;
        }
        this.subjectPopup.showAsDropDown(parent);
        setBackgroundAlpha(true);
        AnimatorSet animationSet = new AnimatorSet();
        animationSet.setInterpolator(new LinearInterpolator());
        animationSet.setDuration(200);
        ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat(this.background, View.ALPHA, 0.0f, 0.7f);
        ObjectAnimator popupAnimation = ObjectAnimator.ofFloat(this.popupContainer, "translationY", (float) (-this.popupOffset), 0.0f);
        animationSet.play(alphaAnimation).with(popupAnimation);
        animationSet.start();
    }

    /**
     * Closes the window at once, without the animation hidePopup plays, and clears both bars'
     * selected state.
     */
    public void dismissPopup() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3019, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.subjectText.setSelected(false);
        this.typeText.setSelected(false);
        this.subjectPopup.dismiss();
    }

    /**
     * Always plays the close animation first, even when nothing is showing, and does its work in
     * the end callback. Opening goes through here too: parent is the bar to open under, and type,
     * read only when parent is non-null, picks subject rows (0) or course type rows (1).
     */
    public void hidePopup(final RelativeLayout parent, final int type) {
        if (PatchProxy.proxy(new Object[]{parent, new Integer(type)}, this, changeQuickRedirect, false, 3020, new Class[]{RelativeLayout.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Sets the start pose, backdrop at 0.7 and content at 0, so the reverse slide begins from
        // the shown state whatever the views held.
        setBackgroundAlpha(false);
        AnimatorSet animationSet = new AnimatorSet();
        animationSet.setInterpolator(new LinearInterpolator());
        animationSet.setDuration(200);
        ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat(this.background, View.ALPHA, 0.7f, 0.0f);
        ObjectAnimator popupAnimation = ObjectAnimator.ofFloat(this.popupContainer, "translationY", 0.0f, (float) (-this.popupOffset));
        animationSet.addListener(new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 3034, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onAnimationEnd(animation);
                MyCourseFragment.this.subjectPopup.dismiss();
                // a non-null parent means the popup is reopened below that filter
                if (parent != null) {
                    MyCourseFragment.this.subjectAdapter.setData(MyCourseFragment.this.courseList);
                    // Rows are counted three per line with integer division, 45 dp each plus 15
                    // dp. Example: 7 items give 7 / 3 = 2 rows, so 2 * 45 + 15 = 105 dp. It is set
                    // before showPopup, which slides through this distance.
                    MyCourseFragment.this.popupOffset = ScreenUtil.dp2px((float) ((MyCourseFragment.this.subjectAdapter.getItemCount() / 3 * 45) + 15));
                    MyCourseFragment.this.subjectAdapter.setFilterType(type);
                    // The adapter highlights the stored index of whichever filter is opening.
                    MyCourseFragment.this.subjectAdapter.setSelectedIndex(type == 0 ? MyCourseFragment.this.subjectIndex : MyCourseFragment.this.typeIndex);
                    MyCourseFragment.this.showPopup(parent);
                }
            }
        });
        animationSet.play(alphaAnimation).with(popupAnimation);
        animationSet.start();
    }

    /**
     * Sets the starting pose for an animation: true is about to show (backdrop clear, content
     * shifted up by popupOffset), false is about to hide (backdrop 0.7, content in place).
     */
    private void setBackgroundAlpha(boolean isShow) {
        if (PatchProxy.proxy(new Object[]{new Byte(isShow ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 3021, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.background.setAlpha(isShow ? 0.0f : 0.7f);
        this.background.clearAnimation();
        this.popupContainer.setTranslationY(isShow ? (float) (-this.popupOffset) : 0.0f);
        this.popupContainer.clearAnimation();
    }

    /**
     * Pull updates on the main list reuse the last chosen filters, so later pages keep the current
     * subject and type.
     */
    private void initPullList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3022, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.pullList.setCanPullDown(true);
        this.pullList.setOnUpdateListener(new ListPullView.OnUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onUpdate(boolean isRefresh) {
                if (PatchProxy.proxy(new Object[]{new Byte(isRefresh ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 3035, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Each saved index is used only when its list is non-empty; otherwise -1 is sent
                // for that filter.
                if (MyCourseFragment.this.courseList != null) {
                    MyCourseFragment.this.dataLoader.load(isRefresh, MyCourseFragment.this.courseList.subjectList.isEmpty() ? -1 : MyCourseFragment.this.courseList.subjectList.get(MyCourseFragment.this.subjectIndex).subjectId, MyCourseFragment.this.courseList.courseTypeList.isEmpty() ? -1 : MyCourseFragment.this.courseList.courseTypeList.get(MyCourseFragment.this.typeIndex).typeId);
                } else {
                    MyCourseFragment.this.dataLoader.load(isRefresh, -1, -1);
                }
            }
        });
        this.pullList.prepareLoad(10);
    }

    /**
     * initEmptyPullList runs first because it creates subjectEmptyView, which the
     * "from_user_class" branch installs; every other source gets the plain emptyView.
     * updateEmptyView may swap them after each response.
     */
    private void initEmptyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3023, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        initEmptyPullList();
        this.emptyView = View.inflate(getActivity(), R.layout.live_base_mycourse_zyb_empty, null);
        if ("from_user_class".equals(this.classFrom)) {
            this.pullList.setEmptyView(this.subjectEmptyView);
        } else {
            this.pullList.setEmptyView(this.emptyView);
        }
    }

    /**
     * Builds the empty state, which holds its own pull list of recommendation cards under a header
     * view. The cardAdapter made here is the one loadCourses hands to the loader and the one
     * countdown events redraw.
     */
    void initEmptyPullList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3024, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.subjectEmptyView = View.inflate(getActivity(), R.layout.live_base_mycourse_select_subject_empty, null);
        this.emptyPullList = (ListPullView) this.subjectEmptyView.findViewById(R.id.live_my_course_empty_lv);
        this.emptyPullList.setUseSkin(false);
        this.emptyPullList.setCanPullDown(true);
        this.emptyPullList.setOnUpdateListener(new ListPullView.OnUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onUpdate(boolean isRefresh) {
                if (PatchProxy.proxy(new Object[]{new Byte(isRefresh ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 3036, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // This list filters by subject only: the type is always sent as -1, and both are
                // -1 when no subjects are known.
                if (MyCourseFragment.this.courseList != null && !MyCourseFragment.this.courseList.subjectList.isEmpty()) {
                    MyCourseFragment.this.dataLoader.load(isRefresh, MyCourseFragment.this.courseList.subjectList.get(MyCourseFragment.this.subjectIndex).subjectId, -1);
                } else {
                    MyCourseFragment.this.dataLoader.load(isRefresh, -1, -1);
                }
            }
        });
        this.emptyPullList.prepareLoad(10);
        ListView listView = this.emptyPullList.getListView();
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.live_base_mycourse_zyb_empty_recommend_view, null);
        listView.addHeaderView(rootView);
        listView.setOnItemLongClickListener(null);
        listView.setVerticalScrollBarEnabled(false);
        this.cardAdapter = new CardAdapter(getActivity(), 0, 0, "MyCourse", "MyCourse", "", false, 4);
        listView.setAdapter(this.cardAdapter);
    }

    /**
     * status 0 builds MyCourseAdapter with 0; -1 and every other status build it with 1.
     */
    private void initListAdapter(ListView list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 3025, new Class[]{ListView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.status == -1) {
            this.listAdapter = new MyCourseAdapter(getActivity(), 1);
        } else if (this.status == 0) {
            this.listAdapter = new MyCourseAdapter(getActivity(), this.status);
        } else {
            this.listAdapter = new MyCourseAdapter(getActivity(), 1);
        }
        list.setAdapter(this.listAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        list.setOnItemLongClickListener(null);
        list.setVerticalScrollBarEnabled(false);
    }

    /**
     * Runs on the main thread for event code 11 and redraws only cardAdapter; it does nothing
     * before initEmptyPullList has created that adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, code = 11)
    public void onUpdateCommonCardCountDownEvent(EventBusUtil.CardCountDownEvent cardCountDownEvent) {
        if (!PatchProxy.proxy(new Object[]{cardCountDownEvent}, this, changeQuickRedirect, false, 3026, new Class[]{EventBusUtil.CardCountDownEvent.class}, Void.TYPE).isSupported && this.cardAdapter != null) {
            this.cardAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3027, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyView();
        EventBusUtil.EventBusClient.unregister(this);
    }

    /**
     * With isRefresh false the response is a new result set: courseList, the filter bar and the
     * adapter's data are replaced. With isRefresh true, course.list is appended and courseList and
     * the filters stay as they were. The pull view is then told whether the adapter is empty and
     * whether hasMore equals 1.
     */
    @Override
    public void onCourseLoaded(Studentcourselistv1 course, boolean isRefresh, MyCourseAdapter adapter) {
        if (PatchProxy.proxy(new Object[]{course, new Byte(isRefresh ? (byte) 1 : 0), adapter}, this, changeQuickRedirect, false, 3028, new Class[]{Studentcourselistv1.class, Boolean.TYPE, MyCourseAdapter.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!isRefresh) {
            this.courseList = course;
            // The filter bar appears only for status 1, and
            // the next call may hide it again.
            this.contentContainer.setVisibility(this.status == 1 ? View.VISIBLE : View.GONE);
            updateFilterVisibility();
            adapter.setData(this.courseList.list);
        } else {
            adapter.appendData(course.list);
        }
        this.pullList.refresh(adapter.getCount() == 0, false, course.hasMore == 1);
    }

    /**
     * Each bar shows only when its option list is non-empty; with both empty the container is
     * hidden even for status 1. Example: subjects present and types empty shows the subject bar
     * alone.
     */
    private void updateFilterVisibility() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3029, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.subjectFilterLayout.setVisibility(this.courseList.subjectList.isEmpty() ? View.GONE : View.VISIBLE);
        this.typeFilterLayout.setVisibility(this.courseList.courseTypeList.isEmpty() ? View.GONE : View.VISIBLE);
        if (this.courseList.subjectList.isEmpty() && this.courseList.courseTypeList.isEmpty()) {
            this.contentContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Gives the loader the host activity; getActivity returns null while the fragment is not
     * attached.
     */
    @Override
    public Activity getHostActivity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3030, new Class[0], Activity.class);
        if (result.isSupported) {
            return (Activity) result.result;
        }
        return getActivity();
    }

    /**
     * Hands the loader every list it may fill, the main adapter with its pull view and the
     * empty-state pull list with its card adapter, along with the ids; callers pass -1 where no id
     * is known.
     */
    @Override
    public void loadCourses(boolean isRefresh, int subjectId, int classType) {
        if (PatchProxy.proxy(new Object[]{new Byte(isRefresh ? (byte) 1 : 0), new Integer(subjectId), new Integer(classType)}, this, changeQuickRedirect, false, 3031, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.dataLoader.load(isRefresh, this.listAdapter, this.emptyPullList, this.cardAdapter, this.pullList, subjectId, classType);
    }

    /**
     * Acts only for "from_user_class": an empty response with isRecommend 0 gets the plain empty
     * view, any other response the recommendation empty view. Other sources keep the view
     * initEmptyView chose.
     */
    @Override
    public void updateEmptyView(Studentcourselistv1 response) {
        if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 3032, new Class[]{Studentcourselistv1.class}, Void.TYPE).isSupported && "from_user_class".equals(this.classFrom)) {
            if (response.list.size() == 0 && response.isRecommend == 0) {
                this.pullList.setEmptyView(this.emptyView);
            } else {
                this.pullList.setEmptyView(this.subjectEmptyView);
            }
        }
    }

    /**
     * A bar tap toggles its selected state. Turning one on turns the other off and calls hidePopup
     * with that bar, which closes and reopens the popup under it; turning it off calls
     * hidePopup(null, 0) to close only. A background tap closes and clears both.
     */
    public class FilterClickListener implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        FilterClickListener() {
        }

        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3037, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            int id = v.getId();
            if (id == R.id.rlyt_filter_subject) {
                MyCourseFragment.this.subjectText.setSelected(!MyCourseFragment.this.subjectText.isSelected());
                if (MyCourseFragment.this.subjectText.isSelected()) {
                    MyCourseFragment.this.typeText.setSelected(false);
                    MyCourseFragment myCourseFragment = MyCourseFragment.this;
                    myCourseFragment.hidePopup(myCourseFragment.subjectFilterLayout, 0);
                } else {
                    MyCourseFragment.this.hidePopup(null, 0);
                }
                // Logged on every tap of the subject bar, whether it opens or closes the popup.
                StatisticsLogger.log("LIVE_SUBJECT_SWITCH_CLICKED");
            } else if (id == R.id.rlyt_filter_subject_type) {
                MyCourseFragment.this.typeText.setSelected(!MyCourseFragment.this.typeText.isSelected());
                if (MyCourseFragment.this.typeText.isSelected()) {
                    MyCourseFragment.this.subjectText.setSelected(false);
                    MyCourseFragment myCourseFragment2 = MyCourseFragment.this;
                    myCourseFragment2.hidePopup(myCourseFragment2.typeFilterLayout, 1);
                } else {
                    MyCourseFragment.this.hidePopup(null, 0);
                }
                StatisticsLogger.log("LIVE_INDEX_TYPE_TAB_CLICKED");
            } else if (id == R.id.view_background) {
                MyCourseFragment.this.hidePopup(null, 0);
                MyCourseFragment.this.subjectText.setSelected(false);
                MyCourseFragment.this.typeText.setSelected(false);
            }
        }
    }
}
