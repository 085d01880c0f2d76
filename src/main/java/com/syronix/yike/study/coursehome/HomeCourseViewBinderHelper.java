/*
 * Binds the course home screen's views to course data: a header with course title and time, lead
 * teacher and assistant cards, a row of function buttons, an optional service icon and a
 * RecyclerView of course sections. The host calls the init and setter methods first to hand over
 * views. It then calls bindCourseInfo, bindTeacherInfo, bindFuncs and bindSections, which read
 * those view fields and fail if they were never set. Pad and phone layouts take different paths,
 * chosen by config.isPad(): the pad path uses a PopupWindow and a RecyclerView of buttons, the
 * phone path a shared dialog and a paged ViewPager. funcList is shared between bindFuncs and the
 * inner FuncPagerAdapter, and scrollParent is filled lazily and reused by the section callbacks.
 */
package com.syronix.yike.study.coursehome;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.baidu.homework.common.net.BitmapTransformers;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.livecommon.LiveUrlConfig;
import com.baidu.homework.livecommon.util.DimenUtil;
import com.baidu.homework.livecommon.widget.viewpager.ViewPager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.sale.R;
import com.syronix.yike.study.coursehome.adapter.CardAdapter;
import com.syronix.yike.study.coursehome.adapter.CardClickListener;
import com.syronix.yike.study.coursehome.adapter.CourseHomeAdapter;
import com.syronix.yike.study.coursehome.adapter.CourseHomeTeachersPopContentAdapter;
import com.syronix.yike.study.coursehome.adapter.DialogTeacherListAdapter;
import com.syronix.yike.study.coursehome.adapter.FuncBtnsPadAdapter;
import com.syronix.yike.study.coursehome.adapter.ItemClickListener;
import com.syronix.yike.study.coursehome.config.CourseHomeConfig;
import com.syronix.yike.study.coursehome.dialog.CourseHomeDialog;
import com.syronix.yike.study.coursehome.model.CourseHomeModel;
import com.syronix.yike.study.coursehome.model.CourseHomeModel.CourseInfo;
import com.syronix.yike.study.coursehome.model.CourseHomeModel.SectionList;
import com.syronix.yike.study.coursehome.model.CourseHomeModel.TeacherInfo;
import com.syronix.yike.study.coursehome.model.CourseHomeModel.TeacherInfo.TeacherListItem;
import com.syronix.yike.study.coursehome.model.SyCardListItem;
import com.syronix.yike.study.coursehome.model.SyFuncBtnInfo;
import com.syronix.yike.study.coursehome.util.TextWidthUtil;
import com.syronix.yike.study.coursehome.view.HeaderStickyLayout;
import com.syronix.yike.study.coursehome.view.ScrollOffsetProvider;
import com.dradenor.yike.lesson.mainpage.widget.IndicatorView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HomeCourseViewBinderHelper {
    /**
     * Robust patch hook shared by the whole class. While it is null every method runs its own
     * body; once set, each method first asks PatchProxy and returns the patched result when
     * isSupported is true.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final CourseHomeConfig config;
    private final Activity activity;
    private final long courseId;
    private final ScrollOffsetProvider scrollProvider;
    /**
     * Set by the first bindSections call, so later calls with a non-empty list reuse
     * courseHomeAdapter instead of rebuilding it.
     */
    private boolean adapterCreated;

    public HomeCourseViewBinderHelper(CourseHomeConfig config, Activity activity, long courseId, ScrollOffsetProvider scrollProvider) {
        this.config = config;
        this.activity = activity;
        this.courseId = courseId;
        this.scrollProvider = scrollProvider;
        // One dialog lives as long as this helper and is reused by every phone teacher popup. It
        // is made non-cancelable, so only its own controls close it.
        dialogHelper = new CourseHomeDialog();
        dialogHelper.init(activity, false);
        dialogHelper.setCancelable(false);
    }

    //------------------------------------------------------------------------------
    // header region -- START -----------------------------------------------------

    private ViewGroup headerView;
    private TextView titleView;
    private TextView subTitleView;
    private View mainTeacherHotBtn;
    private RecyclingImageView teacherAvatar;
    private ImageView teacherAvatarNod;
    private TextView teacherName;
    private TextView teacherDesc;
    private View subTeacherHotBtn;
    private RecyclingImageView assistantAvatar;
    /**
     * Copy of the avatar's original constraints. It stays null when the avatar's parent is not a
     * ConstraintLayout, and restoring is then skipped.
     */
    private ConstraintLayout.LayoutParams assistantAvatarParams;
    private ImageView assistantAvatarNod;
    private TextView assistantName;
    private TextView assistantDesc;
    private ViewGroup funcContainer;
    private IndicatorView funcIndicator;
    private ViewPager funcViewPager;
    private FuncPagerAdapter funcPagerAdapter;
    /**
     * Same list object bindFuncs received. FuncPagerAdapter reads it on every page build, so it
     * must be replaced through bindFuncs before notifying the adapter.
     */
    private List<SyFuncBtnInfo> funcList;

    //------------------------------------------------------------------------------
    // 核心区域 recycleview --  START -----------------------------------------------

    private RecyclerView recyclerView;
    private ViewGroup scrollParent;
    private CourseHomeAdapter courseHomeAdapter;
    private View serviceView;

    //------------------------------------------------------------------------------
    // 吸顶区域 --  START ----------------------------------------------------------

    private ViewGroup subHeaderView;
    private TextView subHeaderTitleView;

    // ----- 吸顶区域 END -----------------------------------------------------------

    public HomeCourseViewBinderHelper initHeaderViews(ViewGroup headerView) {
        if (changeQuickRedirect != null) {
            // Every public method follows the same pattern: when a patch is installed and claims
            // this call, its result is returned and none of the view lookups below run.
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{headerView}, this, changeQuickRedirect, false, 27403, new Class[]{ViewGroup.class}, HomeCourseViewBinderHelper.class);
            if (patchProxyResult.isSupported) {
                return (HomeCourseViewBinderHelper) patchProxyResult.result;
            }
        }
        // Must run before bindTeacherInfo, which dereferences every view found here without null
        // checks.
        this.headerView = headerView;
        titleView = headerView.findViewById(R.id.tv_title);
        subTitleView = headerView.findViewById(R.id.tv_sub_title);
        teacherAvatar = headerView.findViewById(R.id.iv_teacher);
        teacherAvatarNod = headerView.findViewById(R.id.iv_teacher_nod);
        teacherName = headerView.findViewById(R.id.tv_teacher_name);
        teacherDesc = headerView.findViewById(R.id.tv_teacher_desc);
        assistantAvatar = headerView.findViewById(R.id.iv_assist_teacher);
        // Kept to undo the re-anchoring in setMainTeacherVisible, which needs a ConstraintLayout parent.
        if (assistantAvatar.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            assistantAvatarParams = new ConstraintLayout.LayoutParams((ConstraintLayout.LayoutParams) assistantAvatar.getLayoutParams());
        }
        assistantAvatarNod = headerView.findViewById(R.id.iv_assist_teacher_nod);
        assistantName = headerView.findViewById(R.id.tv_assist_teacher_name);
        assistantDesc = headerView.findViewById(R.id.tv_assist_teacher_desc);
        mainTeacherHotBtn = headerView.findViewById(R.id.main_teacher_hot_btn);
        subTeacherHotBtn = headerView.findViewById(R.id.sub_teacher_hot_btn);
        return this;
    }

    public View getScrollParent() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27404, new Class[0], View.class);
            if (patchProxyResult.isSupported) {
                return (View) patchProxyResult.result;
            }
        }
        // Looked up once on demand and cached. bindSections' layout callback calls this first so
        // the field is set before it casts scrollParent.
        if (scrollParent == null) {
            scrollParent = activity.findViewById(R.id.content_scroll_parent);
        }
        return scrollParent;
    }

    public HomeCourseViewBinderHelper initFuncViews(ViewGroup funcContainer) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{funcContainer}, this, changeQuickRedirect, false, 27405, new Class[]{ViewGroup.class}, HomeCourseViewBinderHelper.class);
            if (patchProxyResult.isSupported) {
                return (HomeCourseViewBinderHelper) patchProxyResult.result;
            }
        }
        this.funcContainer = funcContainer;
        // Starts hidden; bindFuncs alone decides when the container becomes visible.
        funcContainer.setVisibility(View.GONE);
        // On pad the ViewPager and indicator are never looked up, so they stay null and bindFuncs
        // must return from its pad branch before touching them.
        if (!config.isPad()) {
            funcViewPager = funcContainer.findViewById(R.id.vp_course_home_header_funcs);
            funcIndicator = funcContainer.findViewById(R.id.idicator_course_home_header_funcs);
            funcIndicator.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Must be set before bindFuncs, which shows or hides it on the phone path only.
     */
    public HomeCourseViewBinderHelper setServiceView(View serviceView) {
        this.serviceView = serviceView;
        return this;
    }

    /**
     * Must be set before bindSections, which attaches the layout manager and adapter to it.
     */
    public HomeCourseViewBinderHelper setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        return this;
    }

    public HomeCourseViewBinderHelper initSubHeader(ViewGroup subHeaderView) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{subHeaderView}, this, changeQuickRedirect, false, 27406, new Class[]{ViewGroup.class}, HomeCourseViewBinderHelper.class);
            if (patchProxyResult.isSupported) {
                return (HomeCourseViewBinderHelper) patchProxyResult.result;
            }
        }
        this.subHeaderView = subHeaderView;
        // Reuses the tv_title id, but looks it up inside the sticky sub header, so it is a
        // different view from titleView.
        this.subHeaderTitleView = subHeaderView.findViewById(R.id.tv_title);
        return this;
    }

    public void bindCourseInfo(CourseInfo courseInfo) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{courseInfo}, this, changeQuickRedirect, false, 27407, new Class[]{CourseInfo.class}, Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
        }
        // A null course leaves whatever title and subtitle were shown before.
        if (courseInfo == null) {
            return;
        }
        titleView.setText(courseInfo.courseName);
        subTitleView.setText(courseInfo.formatTime);
    }

    /**
     * Shows only the first lead teacher and the first assistant. When a list holds more than one
     * entry, the card gets a nod marker and its tap area opens the full list. A single entry's tap
     * goes to onTeacherSelected. Listeners are replaced on each call, so rebinding with a shorter
     * list drops the popup.
     */
    public void bindTeacherInfo(final TeacherInfo teacherInfo) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{teacherInfo}, this, changeQuickRedirect, false, 27408, new Class[]{TeacherInfo.class}, Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
        }
        if (teacherInfo == null) {
            return;
        }
        // A missing or empty teacher list hides the lead card and moves the assistant avatar to
        // where the lead one would sit.
        if (teacherInfo.syTeacherList == null || teacherInfo.syTeacherList.size() == 0) {
            setMainTeacherVisible(false);
        } else {
            // Called before binding, so restored constraints from an earlier hidden state take
            // effect before the nod visibility is adjusted below.
            setMainTeacherVisible(true);
            final TeacherListItem item = teacherInfo.syTeacherList.get(0);
            teacherName.setText(item.name);
            teacherDesc.setText(teacherInfo.teacherTitle);
            // Avatar size and border come from dimension resources and are cast to whole pixels
            // for the circle transform.
            int avatarWidth = (int) DimenUtil.getDimension(R.dimen.live_course_home_fragment_header_teacher_avatar_width);
            BitmapTransformers.Circle options = new BitmapTransformers.Circle(avatarWidth);
            int avatarBorderWidth = (int) DimenUtil.getDimension(R.dimen.live_course_home_fragment_header_teacher_avatar_border_width);
            // The second border argument depends on the device type for the lead teacher, while
            // the assistant below always passes -1.
            options.setBorder(avatarBorderWidth, config.isPad() ? 0 : -1, 0);
            // The same placeholder drawable is passed for both the loading and the error image.
            teacherAvatar.bind(
                    item.avatar,
                    R.drawable.live_course_home_teacher_icon,
                    R.drawable.live_course_home_teacher_icon,
                    options
            );
            if (teacherInfo.syTeacherList.size() > 1) {
                // Set after setMainTeacherVisible(true) has already made the nod visible, so this
                // branch and the else branch below decide the final state.
                teacherAvatarNod.setVisibility(View.VISIBLE);
                mainTeacherHotBtn.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (changeQuickRedirect != null) {
                            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 27421, new Class[]{View.class}, Void.TYPE);
                            if (patchProxyResult.isSupported) {
                                return;
                            }
                        }
                        // teacherInfo is captured, so the popup lists whatever syTeacherList holds
                        // at tap time, not a copy taken at bind time.
                        showTeacherPopup(v, true, teacherInfo.syTeacherList);
                    }
                });
            } else {
                teacherAvatarNod.setVisibility(View.GONE);
                mainTeacherHotBtn.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (changeQuickRedirect != null) {
                            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 27422, new Class[]{View.class}, Void.TYPE);
                            if (patchProxyResult.isSupported) {
                                return;
                            }
                        }
                        // The single teacher captured at bind time is passed on; onTeacherSelected
                        // currently does nothing.
                        onTeacherSelected(item);
                    }
                });
            }
        }
        // Handled independently of the lead teacher: with both lists empty, both cards end up
        // hidden.
        if (teacherInfo.syAssistantList == null || teacherInfo.syAssistantList.size() == 0) {
            setAssistantVisible(false);
        } else {
            // Shows the nod too; the size check below hides it again when there is only one
            // assistant.
            setAssistantVisible(true);
            final TeacherListItem item = teacherInfo.syAssistantList.get(0);
            assistantName.setText(item.name);
            assistantDesc.setText(teacherInfo.assistantTitle);
            int avatarWidth = (int) DimenUtil.getDimension(R.dimen.live_course_home_fragment_header_teacher_avatar_width);
            BitmapTransformers.Circle options = new BitmapTransformers.Circle(avatarWidth);
            int avatarBorderWidth = (int) DimenUtil.getDimension(R.dimen.live_course_home_fragment_header_teacher_avatar_border_width);
            options.setBorder(avatarBorderWidth, -1, 0);
            assistantAvatar.bind(
                    item.avatar,
                    R.drawable.live_course_home_teacher_icon,
                    R.drawable.live_course_home_teacher_icon,
                    options
            );
            if (teacherInfo.syAssistantList.size() > 1) {
                assistantAvatarNod.setVisibility(View.VISIBLE);
                subTeacherHotBtn.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (changeQuickRedirect != null) {
                            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 27423, new Class[]{View.class}, Void.TYPE);
                            if (patchProxyResult.isSupported) {
                                return;
                            }
                        }
                        // false selects the assistant title when the phone dialog is used.
                        showTeacherPopup(v, false, teacherInfo.syAssistantList);
                    }
                });
            } else {
                assistantAvatarNod.setVisibility(View.GONE);
                subTeacherHotBtn.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (changeQuickRedirect != null) {
                            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 27424, new Class[]{View.class}, Void.TYPE);
                            if (patchProxyResult.isSupported) {
                                return;
                            }
                        }
                        onTeacherSelected(item);
                    }
                });
            }
        }
    }

    /**
     * 打开 全部主讲/辅导老师页面
     *
     * @param anchor 锚点view
     */
    private void showTeacherPopup(View anchor, boolean isMainTeacher, List<TeacherListItem> teacherListItemList) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{anchor, new Byte(isMainTeacher ? (byte) 1 : (byte) 0), teacherListItemList}, this, changeQuickRedirect, false, 27409, new Class[]{View.class, Boolean.TYPE, List.class}, Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
        }
        if (config.isPad()) {
            // pad 使用 PopupWindow
            int[] locations = new int[2];
            // Screen coordinates of the anchor's top-left corner, used as the list's margins
            // inside the full-window popup.
            anchor.getLocationOnScreen(locations);
            int x = locations[0];
            int y = locations[1];
            int xOff = x;
            // Puts the list 8dp below the anchor's bottom edge, minus the status bar height.
            // Example: anchor at y=300, height 120, status bar 60, 8dp=24px → topMargin 384.
            int yOff = y + anchor.getMeasuredHeight() - DimenUtil.getStatusBarHeight(activity) + DimenUtil.dp2px(8f);
            // Inflated with no parent, so the root's own layout params are not applied. The
            // popup's MATCH_PARENT size below decides the size instead.
            View popupView = LayoutInflater.from(activity).inflate(R.layout.live_course_home_times_popup_layout, null);
            RecyclerView recyclerView = popupView.findViewById(R.id.rv_content);
            PopupWindow window = new PopupWindow(activity);
            // The root fills the whole window, so a tap anywhere outside the list lands here and
            // dismisses the popup.
            popupView.findViewById(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (changeQuickRedirect != null) {
                        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 27425, new Class[]{View.class}, Void.TYPE);
                        if (patchProxyResult.isSupported) {
                            return;
                        }
                    }
                    window.dismiss();
                }
            });
            // The cast requires rv_content's parent in the popup layout to be a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            params.topMargin = yOff;
            params.leftMargin = xOff;
            recyclerView.setLayoutParams(params);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(new CourseHomeTeachersPopContentAdapter(activity, teacherListItemList));
            window.setContentView(popupView);
            window.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            window.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Focusable plus outside-touchable lets back presses and outside taps dismiss the
            // window as well as the root click.
            window.setOutsideTouchable(true);
            window.setFocusable(true);
            // Drop-down placement is anchored to the view, but the window is MATCH_PARENT, so the
            // visible list position comes from the margins set above.
            window.showAsDropDown(anchor);
        } else {
            // The dialog is shared, so a dialog already showing is closed before its content is
            // replaced.
            if (dialogHelper.isShowing()) {
                dialogHelper.dismiss();
            }
            // The subtitle is a format string filled with the list size as text. For 3 teachers it
            // receives "3".
            dialogHelper.setContent(isMainTeacher ? "全部主讲" : "全部辅导",
                    String.format(LiveUrlConfig.getApplication().getString(R.string.deer_course_home_dia_tv_sub_title), teacherListItemList.size() + ""),
                    null,
                    DialogTeacherListAdapter.getDefaultPadding(),
                    new DialogTeacherListAdapter(
                            activity, config.isPad(), teacherListItemList,
                            new ItemClickListener() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onItemClick(View anchor, Object entity) {
                                    if (changeQuickRedirect != null) {
                                        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{anchor, entity}, this, changeQuickRedirect, false, 27427, new Class[]{View.class, Object.class}, Void.TYPE);
                                        if (patchProxyResult.isSupported) {
                                            return;
                                        }
                                    }
                                    // The untyped callback casts the entity to TeacherListItem, so
                                    // the adapter must pass only list entries here.
                                    onItemClick(anchor, (TeacherListItem) entity);
                                }

                                public void onItemClick(View anchor, TeacherListItem entity) {
                                    if (changeQuickRedirect != null) {
                                        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{anchor, entity}, this, changeQuickRedirect, false, 27426, new Class[]{View.class, TeacherListItem.class}, Void.TYPE);
                                        if (patchProxyResult.isSupported) {
                                            return;
                                        }
                                    }
                                    onTeacherSelected(entity);
                                }
                            }
                    ));
            dialogHelper.show();
        }
    }

    /**
     * Target of every teacher tap, single-card or from either popup; it has no body, so those taps
     * have no effect beyond closing nothing.
     */
    private void onTeacherSelected(TeacherListItem entity) {
        // 点击老师暂不处理
    }

    /**
     * Created and configured in the constructor, before any popup can be shown.
     */
    private CourseHomeDialog dialogHelper;

    /**
     * Toggles all five assistant views together. Hiding them also caps the lead teacher's name
     * width, which otherwise has the row to itself.
     */
    private void setAssistantVisible(boolean visible) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 27410, new Class[]{Boolean.TYPE}, Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
        }
        // Showing makes the nod visible unconditionally; bindTeacherInfo hides it afterwards for
        // single-entry lists.
        if (visible) {
            subTeacherHotBtn.setVisibility(View.VISIBLE);
            assistantAvatar.setVisibility(View.VISIBLE);
            assistantAvatarNod.setVisibility(View.VISIBLE);
            assistantDesc.setVisibility(View.VISIBLE);
            assistantName.setVisibility(View.VISIBLE);
        } else {
            subTeacherHotBtn.setVisibility(View.GONE);
            assistantAvatar.setVisibility(View.GONE);
            assistantAvatarNod.setVisibility(View.GONE);
            assistantDesc.setVisibility(View.GONE);
            assistantName.setVisibility(View.GONE);
            limitNameWidth(teacherName);
        }
    }

    /**
     * Hiding the lead card re-anchors the assistant avatar to the title's left edge with an 18dp
     * top gap, and caps the assistant name. Showing restores a fresh copy of the saved
     * constraints, so the next hide can mutate params without altering the saved copy.
     */
    private void setMainTeacherVisible(boolean visible) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 27411, new Class[]{Boolean.TYPE}, Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
        }
        if (visible) {
            mainTeacherHotBtn.setVisibility(View.VISIBLE);
            if (assistantAvatarParams != null) {
                assistantAvatar.setLayoutParams(new ConstraintLayout.LayoutParams(assistantAvatarParams));
            }
            teacherAvatar.setVisibility(View.VISIBLE);
            teacherAvatarNod.setVisibility(View.VISIBLE);
            teacherDesc.setVisibility(View.VISIBLE);
            teacherName.setVisibility(View.VISIBLE);
        } else {
            mainTeacherHotBtn.setVisibility(View.GONE);
            teacherAvatar.setVisibility(View.GONE);
            teacherAvatarNod.setVisibility(View.GONE);
            teacherDesc.setVisibility(View.GONE);
            teacherName.setVisibility(View.GONE);
            // Mutates the avatar's live params in place, then reassigns them so the layout is
            // requested again.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) assistantAvatar.getLayoutParams();
            params.leftToRight = ConstraintLayout.LayoutParams.UNSET;
            params.leftToLeft = R.id.tv_title;
            params.topMargin = DimenUtil.dp2px(18.f);
            params.leftMargin = 0;
            assistantAvatar.setLayoutParams(params);
            limitNameWidth(assistantName);
        }
    }

    /**
     * Caps a name at 7 ems and at the pixel width TextWidthUtil.getCharsWidth reports for 6
     * characters of that view. A null view is ignored.
     */
    private void limitNameWidth(TextView nameView) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{nameView}, this, changeQuickRedirect, false, 27412, new Class[]{TextView.class}, Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
        }
        if (nameView == null) {
            return;
        }
        nameView.setMaxEms(7);
        nameView.setMaxWidth(TextWidthUtil.getCharsWidth(nameView, 6));
    }

    /**
     * Pad: appends serviceInfo to funcList, sorts by inMore and shows the buttons in a
     * RecyclerView; the service view is not touched. Phone: shows four buttons per ViewPager page
     * and binds the separate service icon. A null list hides the container on both; an empty list
     * hides it only on phone.
     */
    public void bindFuncs(List<SyFuncBtnInfo> funcList, SyFuncBtnInfo serviceInfo) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{funcList, serviceInfo}, this, changeQuickRedirect, false, 27413, new Class[]{List.class, SyFuncBtnInfo.class}, Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
        }
        // Stored before the early return, so a null list also empties the pager's source.
        this.funcList = funcList;
        // On pad an empty list continues, because the service entry can still make it non-empty.
        if (funcList == null || (funcList.size() == 0 && !config.isPad())) {
            funcContainer.setVisibility(View.GONE);
            return;
        }
        if (config.isPad()) {
            RecyclerView recyclerView = funcContainer.findViewById(R.id.ll_course_home_header_funcs_pad);
            if (funcList == null) {
                funcList = new ArrayList<>();
            }
            if (serviceInfo != null) {
                // The service entry is forced to inMore 0 and added to the caller's own list,
                // which is modified in place.
                serviceInfo.inMore = 0;
                funcList.add(serviceInfo);
            }
            if (funcList.size() > 0) {
                // Collections.sort is stable, so entries with equal inMore keep their order.
                // Example: inMore [1,0,1] plus service → [0, 0(service), 1, 1].
                Collections.sort(funcList, new Comparator() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public int compare(Object o1, Object o2) {
                        if (changeQuickRedirect != null) {
                            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect, false, 27429, new Class[]{Object.class, Object.class}, Integer.TYPE);
                            if (patchProxyResult.isSupported) {
                                return ((Integer) patchProxyResult.result).intValue();
                            }
                        }
                        return compare2((SyFuncBtnInfo) o1, (SyFuncBtnInfo) o2);
                    }

                    public int compare2(SyFuncBtnInfo o1, SyFuncBtnInfo o2) {
                        if (changeQuickRedirect != null) {
                            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect, false, 27428, new Class[]{SyFuncBtnInfo.class, SyFuncBtnInfo.class}, Integer.TYPE);
                            if (patchProxyResult.isSupported) {
                                return ((Integer) patchProxyResult.result).intValue();
                            }
                        }
                        // Subtraction gives ascending order by inMore, with smaller values first.
                        return o1.inMore - o2.inMore;
                    }
                });

                funcContainer.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                // A new adapter is built on every call instead of updating an existing one.
                recyclerView.setAdapter(new FuncBtnsPadAdapter(activity, config.isPad(), funcList));
            } else {
                // The container is not made visible in this case, so it stays hidden from
                // initFuncViews.
                recyclerView.setVisibility(View.GONE);
            }
            return;
        }

        if (funcList == null || funcList.size() == 0) {
            funcContainer.setVisibility(View.GONE);
        } else {
            funcContainer.setVisibility(View.VISIBLE);
            // The adapter and indicator binding are created once and reused; later calls only
            // notify.
            if (funcPagerAdapter == null) {
                funcPagerAdapter = new FuncPagerAdapter();
                funcViewPager.setAdapter(funcPagerAdapter);
                funcIndicator.setViewPager(funcViewPager);
            }
            // getItemPosition returns POSITION_NONE, so this rebuilds every page from the current
            // funcList.
            funcPagerAdapter.notifyDataSetChanged();
            // Four buttons fit on a page, so the indicator appears only from 5 buttons, when there
            // is more than one page.
            if (funcList.size() < 5) {
                funcIndicator.setVisibility(View.GONE);
            } else {
                funcIndicator.setVisibility(View.VISIBLE);
            }
            // Count comes from the adapter's ceil(n/4). Example: 9 buttons → 3 dots.
            funcIndicator.setCount(funcPagerAdapter.getCount());
            // Posted so the pager has been laid out and has a width before its pages are measured.
            funcViewPager.post(this::resizeFuncPager);
        }
        if (serviceView != null) {
            // Hidden when there is no service data or its show flag is 0; any other value shows
            // it.
            if (serviceInfo == null || serviceInfo.show == 0) {
                serviceView.setVisibility(View.GONE);
            } else {
                serviceView.setVisibility(View.VISIBLE);
                RecyclingImageView serviceIconView = serviceView.findViewById(R.id.iv_service);
                // The icon view is optional in the service layout, so a missing one leaves only
                // the container shown.
                if (serviceIconView != null) {
                    serviceIconView.bind(serviceInfo.url,
                            R.drawable.live_fragment_course_home_service_icon,
                            R.drawable.live_fragment_course_home_service_icon);
                }
            }
        }
    }

    private void resizeFuncPager() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27418, new Class[0], Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
        }
        updatePagerHeight(funcViewPager);
    }

    /**
     * Sets the pager's height to its tallest attached page. Each page is measured at the pager's
     * exact width with unconstrained height. With no attached pages the height becomes 0.
     */
    private void updatePagerHeight(ViewPager vp) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{vp}, this, changeQuickRedirect, false, 27414, new Class[]{ViewPager.class}, Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
        }
        int maxHeight = 0;
        for (int i = 0; i < vp.getChildCount(); i++) {
            View child = vp.getChildAt(i);
            child.measure(
                    View.MeasureSpec.makeMeasureSpec(vp.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            );
            int h = child.getMeasuredHeight();
            if (h > maxHeight) {
                maxHeight = h;
            }
        }
        ViewGroup.LayoutParams params = vp.getLayoutParams();
        params.height = maxHeight;
        vp.setLayoutParams(params);
    }

    /**
     * Serves funcList in pages of four buttons read from the outer helper's field. Each page's
     * view is also its key object, and pages are dropped on every data change.
     */
    public class FuncPagerAdapter extends PagerAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        private FuncPagerAdapter() {
        }

        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            if (changeQuickRedirect != null) {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{container, Integer.valueOf(position)}, this, changeQuickRedirect, false, 27432, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
                if (patchProxyResult.isSupported) {
                    return patchProxyResult.result;
                }
            }
            Context context = container.getContext();
            // An empty or null list yields a plain view that is not added to the container.
            // getCount is 0 in that case, so pages are not normally requested then.
            if (funcList == null || funcList.isEmpty()) {
                return new View(container.getContext());
            }
            int funCount = funcList.size();
            // Inflated without a parent; explicit MATCH_PARENT params are supplied when it is
            // added below.
            LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.live_course_home_fragment_header_top_card_func_item_layout, null);
            // Page p covers items 4p to 4p+3. Example: 6 items, page 1 → funIndex 4, slots 0 and 1
            // bound; slots 2 and 3 are left as the layout inflates them.
            int funIndex = position * 4;
            // The first slot is always filled, since a page only exists when it holds at least one
            // item.
            bindFuncItem(layout.findViewById(R.id.ll_pager_func_layout),
                    layout.findViewById(R.id.iv_pager_func_icon),
                    layout.findViewById(R.id.tv_pager_func_name),
                    funcList.get(funIndex));
            // Each further slot is made visible only when its item exists, so a short last page
            // leaves the rest of the slots as inflated.
            if (funIndex + 1 < funCount) {
                layout.findViewById(R.id.ll_pager_func_layout1).setVisibility(View.VISIBLE);
                bindFuncItem(layout.findViewById(R.id.ll_pager_func_layout1),
                        layout.findViewById(R.id.iv_pager_func_icon1),
                        layout.findViewById(R.id.tv_pager_func_name1),
                        funcList.get(funIndex + 1));
            }
            if (funIndex + 2 < funCount) {
                layout.findViewById(R.id.ll_pager_func_layout2).setVisibility(View.VISIBLE);
                bindFuncItem(layout.findViewById(R.id.ll_pager_func_layout2),
                        layout.findViewById(R.id.iv_pager_func_icon2),
                        layout.findViewById(R.id.tv_pager_func_name2),
                        funcList.get(funIndex + 2));
            }
            if (funIndex + 3 < funCount) {
                layout.findViewById(R.id.ll_pager_func_layout3).setVisibility(View.VISIBLE);
                bindFuncItem(layout.findViewById(R.id.ll_pager_func_layout3),
                        layout.findViewById(R.id.iv_pager_func_icon3),
                        layout.findViewById(R.id.tv_pager_func_name3),
                        funcList.get(funIndex + 3));
            }
            container.addView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)
            );
            return layout;
        }

        /**
         * Sets the button's label, icon and click action through the SyFuncBtnInfo static helpers,
         * passing null or 0 for their optional arguments.
         */
        private void bindFuncItem(View funcView, RecyclingImageView iconView, TextView nameView, SyFuncBtnInfo btnInfo) {
            if (changeQuickRedirect != null) {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{funcView, iconView, nameView, btnInfo}, this, changeQuickRedirect, false, 27433, new Class[]{View.class, RecyclingImageView.class, TextView.class, SyFuncBtnInfo.class}, Void.TYPE);
                if (patchProxyResult.isSupported) {
                    return;
                }
            }
            SyFuncBtnInfo.setText(btnInfo, nameView, null);
            SyFuncBtnInfo.setIcon(btnInfo, iconView, 0, 0, null, null);
            funcView.setOnClickListener(SyFuncBtnInfo.getClickListener(activity, btnInfo, null));
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            if (changeQuickRedirect != null) {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{container, Integer.valueOf(position), object}, this, changeQuickRedirect, false, 27434, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE);
                if (patchProxyResult.isSupported) {
                    return;
                }
            }
            // Works because instantiateItem returns the page view itself as the key object.
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Marks every page as changed, forcing the pager to destroy and re-create all pages on
            // notifyDataSetChanged.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            if (changeQuickRedirect != null) {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27435, new Class[0], Integer.TYPE);
                if (patchProxyResult.isSupported) {
                    return ((Integer) patchProxyResult.result).intValue();
                }
            }
            if (funcList == null) {
                return 0;
            }
            // Pages of four, rounded up: 1–4 items → 1 page, 5 → 2, 8 → 2, 9 → 3.
            return (int) Math.ceil((funcList.size() * 1.0) / 4);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

    /**
     * 核心区域 recycleview的处理
     */

    public void bindSections(List<CourseHomeModel.SectionList> sectionList) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{sectionList}, this, changeQuickRedirect, false, 27415, new Class[]{List.class}, Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
        }
        // The fast path needs all four conditions; anything else falls through and rebuilds the
        // adapter.
        if (adapterCreated && courseHomeAdapter != null && sectionList != null && sectionList.size() > 0) {
            //已经创建了adapter 并且 当前数据不为空
            courseHomeAdapter.setList(sectionList);
            expandCards(sectionList);
            return;
        }
        adapterCreated = true;
        courseHomeAdapter = new CourseHomeAdapter(activity, config.isPad(), sectionList, new CardClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCardClick(SyCardListItem item, int position) {
                if (changeQuickRedirect != null) {
                    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{item, Integer.valueOf(position)}, this, changeQuickRedirect, false, 27430, new Class[]{SyCardListItem.class, Integer.TYPE}, Void.TYPE);
                    if (patchProxyResult.isSupported) {
                        return;
                    }
                }
                // A tapped card's expanded content is drawn into the separate right-hand panel
                // looked up from the activity.
                CardAdapter.bindExpandContent(activity, config.isPad(), activity.findViewById(R.id.vg_right_content), item);
            }

            @Override
            public void onLayoutChanged(int position) {
                if (changeQuickRedirect != null) {
                    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 27431, new Class[]{Integer.TYPE}, Void.TYPE);
                    if (patchProxyResult.isSupported) {
                        return;
                    }
                }
                // 更新滑动距离
                if (getScrollParent() instanceof HeaderStickyLayout) {
                    ((HeaderStickyLayout) scrollParent).updateInitialScrollY(scrollProvider.getScrollOffset());
                }
            }
        }, courseId);

        // The footer is added only when a list exists; a null list gets an adapter with no footer.
        if (sectionList != null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.live_course_home_main_recyclerview_footer_layout, null);
            courseHomeAdapter.addFooterView(view);
        }

        if (config.isPad()) {
            // On pad no off-screen item views are kept for reuse, so each item scrolling back in
            // is bound again.
            recyclerView.setItemViewCacheSize(0);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(courseHomeAdapter);
        // Runs after the adapter is attached, so the pad right panel is filled with the default
        // expanded card on first bind too.
        expandCards(sectionList);
    }

    /**
     * Pad only: for each section, binds the first card marked expanded into the right panel. Later
     * sections overwrite earlier ones, so the last section with an expanded card decides what is
     * shown.
     */
    private void expandCards(List<SectionList> sectionList) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{sectionList}, this, changeQuickRedirect, false, 27416, new Class[]{List.class}, Void.TYPE);
            if (patchProxyResult.isSupported) {
                return;
            }
        }
        if (config.isPad() && sectionList != null) {
            // pad 展开默认展开的卡片
            for (SectionList section : sectionList) {
                // Each section must carry a card list; only the first expanded card per section is
                // used because of the break below.
                for (SyCardListItem cardItem : section.syCardList) {
                    if (cardItem.isExpand()) {
                        CardAdapter.bindExpandContent(activity, true, activity.findViewById(R.id.vg_right_content), cardItem);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Returns the adapter's first card view, or null until bindSections has created the adapter.
     */
    public View getCourseHomeView() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27417, new Class[0], View.class);
            if (patchProxyResult.isSupported) {
                return (View) patchProxyResult.result;
            }
        }
        if (courseHomeAdapter != null) {
            return courseHomeAdapter.getFirstCardView();
        }
        return null;
    }
}
