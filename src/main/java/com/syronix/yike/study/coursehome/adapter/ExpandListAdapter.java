/*
 * Binds each SyExpandList row of the expandable course-home list: title, subtitle, a right-hand
 * entrance button styled by syBtn.showType and syBtn.status, and an icon or Lottie animation when
 * the lesson is on. Layouts, animation handling and choosers all split on the pad flag fixed at
 * construction. Tapping the entrance opens a single playback, offers a chooser of several
 * playbacks, routes to syBtn.url or shows syBtn.toast. Tapping the time-tips icon shows the item's
 * syTimeList. On pad, choosers are PopupWindows placed under the tapped view; on phone, the one
 * ListDialogHelper built in the constructor is refilled and shown again for each chooser.
 */
package com.syronix.yike.study.coursehome.adapter;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.livecommon.util.ToastUtils;
import com.baidu.homework.livecommon.util.UiUtils;
import com.baidu.homework.router.UrlRouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.sale.R;
import com.syronix.yike.study.coursehome.dialog.ListDialogHelper;
import com.syronix.yike.study.coursehome.model.SyExpandList;
import com.syronix.yike.study.coursehome.model.SyTimeList;
import com.syronix.yike.study.stat.StatLogger;

import java.util.List;

public class ExpandListAdapter extends BaseQuickAdapter<SyExpandList, BaseViewHolder> {

    /**
     * Checked at the start of most methods: when PatchProxy reports the call as supported, the
     * method returns at once, or returns the proxied result, without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Activity activity;
    /**
     * pad selects the tablet layouts and the popup-based choosers; compact only changes the top
     * margin of the last phone row.
     */
    private boolean pad, compact;
    /**
     * Top margin of sp_major_func as inflated, read from the first phone row bound; stays null
     * until then and is never read on pad.
     */
    private Integer defaultSpTopMargin;

    /**
     * One dialog shared by the phone playback chooser and the phone time table; each use replaces
     * its content before showing it.
     */
    ListDialogHelper dialog;

    /**
     * The item layout is chosen once from pad, and the dialog is initialised here so that later
     * clicks only set its content and show it.
     */
    public ExpandListAdapter(Activity context, boolean pad, List<SyExpandList> data, boolean compact) {
        super(pad ? R.layout.live_course_home_expand_content_major_funcs_item_layout_pad : R.layout.live_course_home_expand_content_major_funcs_item_layout, data);
        this.activity = context;
        this.pad = pad;
        dialog = new ListDialogHelper();
        dialog.init(activity, true);
        dialog.setCancelable(false);
        this.compact = compact;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 27482, new Class[]{BaseViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onBindViewHolder(holder, position);
        // On phone only, the last row hides its divider line and sets the top margin of
        // sp_major_func: 13dp in compact mode, otherwise 19dp. Other rows get the divider and the
        // layout's own top margin back, since views are reused.
        if (!pad && defaultSpTopMargin == null) {
            // Read before any row is adjusted, so it holds the inflated value; reading it later
            // from a recycled last-row view would give 13dp or 19dp instead.
            defaultSpTopMargin = ((ConstraintLayout.LayoutParams) holder.getView(R.id.sp_major_func).getLayoutParams()).topMargin;
        }
        // Compares against the adapter data, so with 3 items only position 2 takes this branch.
        if (!pad && position == getData().size() - 1) {
            holder.setVisible(R.id.func_line, false);
            View viewById = holder.getView(R.id.sp_major_func);
            if (compact) {
                ((ConstraintLayout.LayoutParams) viewById.getLayoutParams()).topMargin = UiUtils.dp2px(13f);
            } else {
                ((ConstraintLayout.LayoutParams) viewById.getLayoutParams()).topMargin = UiUtils.dp2px(19f);
            }
        } else if (!pad) {
            holder.setVisible(R.id.func_line, true);
            ((ConstraintLayout.LayoutParams) holder.getView(R.id.sp_major_func).getLayoutParams()).topMargin = defaultSpTopMargin;
        }
    }

    @Override
    public void convert(BaseViewHolder helper, SyExpandList item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 27483, new Class[]{BaseViewHolder.class, SyExpandList.class}, Void.TYPE).isSupported) {
            return;
        }
        // Sets text, colours and visibility in one chain; the subtitle check at the end reads the
        // tips icon visibility set here. The Lottie view stays visible for showType 3; for any
        // other showType it is hidden exactly when syBtn.icon is empty, so showType 2 with an icon
        // keeps it shown for the Glide image below.
        helper.setText(R.id.tv_expand_major_main_title, item.title)
                .setText(R.id.tv_expand_major_sub_title, item.subTitle)
                .setGone(R.id.iv_expand_major_lesson_time_tips, !hasLessonTimeTips(item))
                .setText(R.id.tv_expand_major_right_entrance, item.syBtn.text)
                .setTextColor(R.id.tv_expand_major_right_entrance, UiUtils.getColor(getEntranceTextColor(item)))
                .setBackgroundResource(R.id.vg_expand_major_right_entrance, getEntranceBackground(item))
                .setGone(R.id.lav_expand_list_lesson_status, item.syBtn.showType == 3 ? false : true & TextUtils.isEmpty(item.syBtn.icon));

        RecyclingImageView iv = helper.getView(R.id.iv_func_icon);
        LottieAnimationView livingAnim = helper.getView(R.id.lav_expand_list_lesson_status);
        // On pad the icon always stays visible, and the Lottie view is used in one of three ways:
        // a looping live animation, a static image from syBtn.icon, or hidden.
        if (pad) {
            iv.setVisibility(View.VISIBLE);
            if (item.isLessonOn()) {
                playLottie(livingAnim, true, R.raw.live_go_to_class_anim_pad_white);
            } else if (!TextUtils.isEmpty(item.syBtn.icon)) {
                stopLottie(livingAnim);
                // Halts a live animation left over from a recycled row before the same view
                // receives the Glide image.
                Glide.with(activity).load(item.syBtn.icon).into(livingAnim);
            } else if (TextUtils.isEmpty(item.syBtn.icon)) {
                livingAnim.setVisibility(View.GONE);
            }
        } else {
            if (item.isLessonOn()) {
                iv.setVisibility(View.GONE);
                // The phone animation takes its images from the expandliving/ assets folder, which
                // is set before playLottie loads the composition.
                livingAnim.setImageAssetsFolder("expandliving/");
                playLottie(livingAnim, true, R.raw.live_go_to_class_anim_phone);
            } else {
                iv.setVisibility(View.VISIBLE);
                livingAnim.setVisibility(View.GONE);
            }
        }

        // Phone rows with the lesson on get a local drawable; every other case loads item.icon
        // through RecyclingImageView.bind.
        if (!pad && item.isLessonOn()) {
            iv.setImageResource(R.drawable.live_course_expand_list_lesson_living_bg_icon);
        } else {
            iv.bind(item.icon, 0, 0);
        }
        // The listener is replaced on every bind and captures this item, so a recycled view always
        // acts on its current row.
        helper.getView(R.id.vg_expand_major_right_entrance).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 27496, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A non-empty playback list takes priority over syBtn.url. One playback
                        // opens directly with its own toast, and two or more open a chooser. With
                        // no playbacks, a non-empty url is routed; otherwise the button's toast is
                        // shown if there is one.
                        if (item.syPlaybackList != null && item.syPlaybackList.size() > 0) {
                            if (item.syPlaybackList.size() == 1) {
                                SyExpandList.SyPlaybackList pb = item.syPlaybackList.get(0);
                                openPlayback(pb, pb.toast);
                            } else {
                                showPlaybackPopup(v, item.syPlaybackList, item.syBtn.toast);
                            }
                        } else if (TextUtils.isEmpty(item.syBtn.url)) {
                            if (!TextUtils.isEmpty(item.syBtn.toast)) {
                                ToastUtils.show(item.syBtn.toast);
                            }
                        } else {
                            UrlRouter.open(activity, item.syBtn.url);
                        }
                    }
                }
        );

        // Set only when tips exist; otherwise the setGone above hides the icon, so a listener left
        // on a recycled view cannot be tapped.
        if (hasLessonTimeTips(item)) {
            helper.getView(R.id.iv_expand_major_lesson_time_tips).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 27497, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The event code is picked by an exact title match; any other title logs the
                    // second code.
                    StatLogger.INSTANCE.log(TextUtils.equals(item.title, "直播课") ? "GUG_011" : "GUG_012", new String[0]);
                    showTimeList(v, item);
                }
            });
        }

        TextView subtitle = helper.getView(R.id.tv_expand_major_sub_title);
        // Depends on the visibility set in the chain above. The subtitle is hidden only when there
        // are no time tips and its text is empty; a visible tips icon alone keeps it shown.
        if (helper.getView(R.id.iv_expand_major_lesson_time_tips).getVisibility() == View.GONE && TextUtils.isEmpty(subtitle.getText())) {
            subtitle.setVisibility(View.GONE);
        } else {
            subtitle.setVisibility(View.VISIBLE);
        }
    }

    private void playLottie(LottieAnimationView livingAnim, boolean loop, int res) {
        // Returns early for a null view. Pausing, dropping listeners and clearing first means a
        // recycled view carries no listeners from its previous row when the new resource is set
        // and played.
        if (PatchProxy.proxy(new Object[]{livingAnim, new Byte(loop ? (byte) 1 : (byte) 0), new Integer(res)}, this, changeQuickRedirect, false, 27484, new Class[]{LottieAnimationView.class, Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported || livingAnim == null) {
            return;
        }
        if (livingAnim.isAnimating()) {
            livingAnim.pauseAnimation();
        }
        livingAnim.removeAllAnimatorListeners();
        livingAnim.clearAnimation();
        livingAnim.loop(loop);
        livingAnim.setAnimation(res);
        livingAnim.playAnimation();
    }

    /**
     * Can be called with null or with an idle view; only a running animation is paused and then
     * cancelled.
     */
    public void stopLottie(LottieAnimationView livingAnim) {
        if (PatchProxy.proxy(new Object[]{livingAnim}, this, changeQuickRedirect, false, 27485, new Class[]{LottieAnimationView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (livingAnim != null && livingAnim.isAnimating()) {
            livingAnim.pauseAnimation();
            livingAnim.cancelAnimation();
        }
    }

    /**
     * Shared by the single-playback path and the chooser. An entry with a url is routed; one
     * without shows the given toast, and nothing happens when both are empty.
     */
    private void openPlayback(SyExpandList.SyPlaybackList playback, String toast) {
        if (PatchProxy.proxy(new Object[]{playback, toast}, this, changeQuickRedirect, false, 27486, new Class[]{SyExpandList.SyPlaybackList.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(playback.url)) {
            if (!TextUtils.isEmpty(toast)) {
                ToastUtils.show(toast);
            }
        } else {
            UrlRouter.open(activity, playback.url);
        }
    }

    private void showPlaybackPopup(View parent, List<SyExpandList.SyPlaybackList> data, String toast) {
        if (PatchProxy.proxy(new Object[]{parent, data, toast}, this, changeQuickRedirect, false, 27487, new Class[]{View.class, List.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (pad) {
            final PopupWindow popup = new PopupWindow(activity);
            int[] location = new int[2];
            parent.getLocationOnScreen(location);
            // Lines up the list's right edge with the anchor's right edge. For example, an anchor
            // at x=900 with width 100 on a 1200px screen gives right=1000 and marginRight=200.
            int right = location[0] + parent.getWidth();
            int marginRight = UiUtils.getScreenWidth() - right;
            // Takes the anchor's bottom, subtracts the status bar height and adds an 8dp gap. For
            // example, y=300, height 60 and a 50px status bar give 310px plus 8dp.
            int topMargin = location[1] + parent.getMeasuredHeight() - UiUtils.getStatusBarHeight(activity) + UiUtils.dp2px(8f);
            View root = LayoutInflater.from(activity).inflate(R.layout.live_course_home_playback_popup_layout, null);
            RecyclerView rv = root.findViewById(R.id.rv_content);
            // Tapping ll_root closes the popup.
            root.findViewById(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 27498, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    popup.dismiss();
                }
            });

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rv.getLayoutParams();
            lp.topMargin = topMargin;
            lp.rightMargin = marginRight;
            rv.setLayoutParams(lp);

            LinearLayoutManager manager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
            rv.setLayoutManager(manager);

            rv.setAdapter(new CourseHomePlayBackPopContentAdapter(activity, data));
            popup.setContentView(root);
            // The window is transparent and full-size, so the list's position comes only from the
            // margins set above.
            popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popup.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            popup.setOutsideTouchable(true);
            popup.setFocusable(true);
            popup.showAsDropDown(parent);
        } else {
            // A dialog already on screen is closed first, then refilled with the playback list and
            // shown again.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog.setContent("选择要观看的回放部分", null, null, DialogPlayBackListAdapter.getTopSpacing(), new DialogPlayBackListAdapter(
                    activity, pad, data, new ItemClickListener() {
                @Override
                public void onItemClick(View v, Object item) {
                    if (PatchProxy.proxy(new Object[]{v, item}, this, changeQuickRedirect, false, 27500, new Class[]{View.class, Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    selectPlayback(v, (SyExpandList.SyPlaybackList) item);
                }

                // Reached from onItemClick with the cast entry; it closes the shared dialog before
                // calling openPlayback with the entry's own toast.
                public void selectPlayback(View view, SyExpandList.SyPlaybackList playback) {
                    if (PatchProxy.proxy(new Object[]{view, playback}, this, changeQuickRedirect, false, 27499, new Class[]{View.class, SyExpandList.SyPlaybackList.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    dialog.dismiss();
                    openPlayback(playback, playback.toast);
                }
            }));
            dialog.show();
        }
    }

    /**
     * On pad, a popup appears under the tips icon; on phone, the shared dialog is refilled with a
     * DialogTimeListAdapter over the same syTimeList.
     */
    private void showTimeList(View parent, SyExpandList item) {
        if (PatchProxy.proxy(new Object[]{parent, item}, this, changeQuickRedirect, false, 27488, new Class[]{View.class, SyExpandList.class}, Void.TYPE).isSupported) {
            return;
        }
        if (pad) {
            showTimePopup(parent, item.syTimeList);
        } else {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog.setContent("学习时间表", null, null, DialogTimeListAdapter.getDefaultPadding(), new DialogTimeListAdapter(activity, pad, item.syTimeList, null));
            dialog.show();
        }
    }

    /**
     * Uses the same full-screen popup pattern as the pad playback chooser, but lines the list up
     * with the anchor's left edge. For example, an anchor at x=120 gives leftMargin 120, and
     * showAsDropDown adds a further 8dp y offset.
     */
    private void showTimePopup(View parent, List<SyTimeList> data) {
        if (PatchProxy.proxy(new Object[]{parent, data}, this, changeQuickRedirect, false, 27489, new Class[]{View.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        final PopupWindow popup = new PopupWindow(activity);
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        int marginLeft = location[0];
        int topMargin = location[1] + parent.getMeasuredHeight() - UiUtils.getStatusBarHeight(activity) + UiUtils.dp2px(8f);
        View root = LayoutInflater.from(activity).inflate(R.layout.live_course_home_times_popup_layout, null);
        RecyclerView rv = root.findViewById(R.id.rv_content);
        root.findViewById(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 27501, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                popup.dismiss();
            }
        });

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rv.getLayoutParams();
        lp.topMargin = topMargin;
        lp.leftMargin = marginLeft;
        rv.setLayoutParams(lp);

        LinearLayoutManager manager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        rv.setLayoutManager(manager);
        rv.setAdapter(new DialogTimeListAdapter(activity, pad, data, null));
        popup.setContentView(root);
        popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        popup.showAsDropDown(parent, 0, UiUtils.dp2px(8f));
    }

    /**
     * showType 2 maps statuses 1 to 4 to four backgrounds, with a pad variant for status 3, so
     * showType 2, status 3 on pad gives the color3_pad drawable. showType 3 shares the status-2
     * background. Anything else, including a null syBtn or an unlisted status, is transparent.
     */
    private int getEntranceBackground(SyExpandList item) {
        if (item.syBtn != null && item.syBtn.showType == 2) {
            if (item.syBtn.status == 2) {
                return R.drawable.tv_expand_major_right_entrance_bg_color1;
            } else if (item.syBtn.status == 3) {
                return pad ? R.drawable.tv_expand_major_right_entrance_bg_color3_pad : R.drawable.tv_expand_major_right_entrance_bg_color3;
            } else if (item.syBtn.status == 1) {
                return R.drawable.tv_expand_major_right_entrance_bg_color2;
            } else if (item.syBtn.status == 4) {
                return R.drawable.tv_expand_major_right_entrance_bg_color4;
            }
        } else if (item.syBtn != null && item.syBtn.showType == 3) {
            return R.drawable.tv_expand_major_right_entrance_bg_color1;
        }
        return R.drawable.transparent;
    }

    /**
     * Pairs with getEntranceBackground. In showType 2, statuses 1 and 2 share color2, status 3
     * uses color1 and any other status uses color3. showType 3 uses color2, and everything else is
     * transparent.
     */
    private int getEntranceTextColor(SyExpandList item) {
        if (item.syBtn != null && item.syBtn.showType == 2) {
            if (item.syBtn.status == 2 || item.syBtn.status == 1) {
                return R.color.tv_expand_major_right_entrance_text_color2;
            } else if (item.syBtn.status == 3) {
                return R.color.tv_expand_major_right_entrance_text_color1;
            } else {
                return R.color.tv_expand_major_right_entrance_text_color3;
            }
        } else if (item.syBtn != null && item.syBtn.showType == 3) {
            return R.color.tv_expand_major_right_entrance_text_color2;
        }
        return R.color.transparent;
    }

    /**
     * True only for type 1 items with a non-empty syTimeList; it controls both the tips icon
     * visibility and whether that icon gets a click listener.
     */
    private boolean hasLessonTimeTips(SyExpandList item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 27490, new Class[]{SyExpandList.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return item.type == 1 && item.syTimeList != null && item.syTimeList.size() > 0;
    }
}
