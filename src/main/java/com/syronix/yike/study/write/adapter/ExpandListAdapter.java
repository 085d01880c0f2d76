/*
 * Binds SyExpandList rows into a phone or pad layout chosen at construction, filling the titles,
 * the icon, a right-side entrance whose colors depend on the button's showType and status, and a
 * status image that is either a Lottie animation or a Glide-loaded icon. convert delegates to
 * bindItem, and onBindViewHolder runs the base binding first, then on phone fixes the divider and
 * top margin of the last row. Entrance clicks open a URL, show a toast, or offer a chooser when
 * there are several playback parts, and the time tip opens a schedule. On phone both choosers
 * reuse the one DialogHelper, which is dismissed before new content is set; on pad they open a
 * full-screen transparent PopupWindow placed under the tapped view.
 */
package com.syronix.yike.study.write.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.livecommon.util.DimenUtil;
import com.baidu.homework.livecommon.util.ToastUtils;
import com.baidu.homework.router.OpenUrlHelper;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syronix.airclass.sale.R;
import com.syronix.yike.study.coursehome.model.SyExpandList;
import com.syronix.yike.study.coursehome.model.SyTimeList;
import com.syronix.yike.study.stat.EventTracker;
import com.syronix.yike.study.write.dialog.DialogHelper;

import java.util.List;

public class ExpandListAdapter extends BaseQuickAdapter<SyExpandList, BaseViewHolder> {

    private Activity activity;
    private boolean pad;
    private boolean compact;
    /**
     * Top margin of sp_major_func as the layout inflates it; -1 means not yet read. Rows are
     * recycled, so a row that was once the last one must have this value put back.
     */
    private int defaultTopMargin = -1;
    /**
     * Shared by the playback and time-table dialogs on phone; it is made non-cancelable in the
     * constructor.
     */
    DialogHelper dialogHelper;

    /**
     * pad picks the item layout once for the adapter's lifetime, and layout_compact only changes
     * the last row's top margin on phone.
     */
    public ExpandListAdapter(Activity activity, boolean pad, List<SyExpandList> data, boolean layout_compact) {
        super(!pad ? R.layout.live_course_home_expand_content_major_funcs_item_layout
                : R.layout.live_course_home_expand_content_major_funcs_item_layout_pad, data);
        this.activity = activity;
        this.pad = pad;
        this.dialogHelper = new DialogHelper();
        dialogHelper.init(activity, true);
        dialogHelper.setCancelable(false);
        compact = layout_compact;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (!pad && defaultTopMargin < 0) {
            // Read on the first phone bind, after the base binding but before this method changes
            // any margin, so it holds the layout's own value.
            defaultTopMargin = ((ConstraintLayout.LayoutParams) holder.getView(R.id.sp_major_func).getLayoutParams()).topMargin;
        }
        // On phone the last row hides its divider. Its top margin is 13dp when compact and 19dp
        // otherwise. Other phone rows get the divider and the layout's top margin back.
        if (!pad && position == getData().size() - 1) {
            holder.setVisible(R.id.func_line, false);
            View v = holder.getView(R.id.sp_major_func);
            if (compact) {
                ((ConstraintLayout.LayoutParams) v.getLayoutParams()).topMargin = DimenUtil.dp2px(13f);
            } else {
                ((ConstraintLayout.LayoutParams) v.getLayoutParams()).topMargin = DimenUtil.dp2px(19f);
            }
        } else if (!pad) {
            holder.setVisible(R.id.func_line, true);
            ((ConstraintLayout.LayoutParams) holder.getView(R.id.sp_major_func).getLayoutParams()).topMargin = defaultTopMargin;
        }
    }

    /**
     * The order of steps matters: the tip visibility and subtitle text set in this chain are read
     * back at the end to choose which title view shows.
     */
    public void bindItem(BaseViewHolder helper, SyExpandList item) {
        helper
                .setText(R.id.tv_expand_major_sub_title, item.subTitle)
                .setGone(R.id.iv_expand_major_lesson_time_tips, !hasTimeList(item))
                .setText(R.id.tv_expand_major_right_entrance, item.syBtn != null ? item.syBtn.text : null)
                .setTextColor(R.id.tv_expand_major_right_entrance, DimenUtil.getColor(getEntranceTextColor(item)))
                .setBackgroundResource(R.id.vg_expand_major_right_entrance, getEntranceBackground(item))
                .setGone(R.id.lav_expand_list_lesson_status, item.syBtn == null || (item.syBtn.showType != 3 && TextUtils.isEmpty(item.syBtn.icon)));
        RecyclingImageView funcIconIV = helper.getView(R.id.iv_func_icon);
        LottieAnimationView lessonStatusLav = helper.getView(R.id.lav_expand_list_lesson_status);
        if (pad) {
            funcIconIV.setVisibility(View.VISIBLE);
            if (item.isLessonOn()) {
                playLessonAnimation(lessonStatusLav, true, R.raw.live_go_to_class_anim_pad_white);
            } else if (item.syBtn != null && !TextUtils.isEmpty(item.syBtn.icon)) {
                // A recycled view may still be running an animation, so it is stopped before Glide
                // draws the static icon into it.
                stopAnimation(lessonStatusLav);
                Glide.with(activity).load(item.syBtn.icon).into(lessonStatusLav);
            } else {
                if (item.syBtn == null || TextUtils.isEmpty(item.syBtn.icon)) {
                    lessonStatusLav.setVisibility(View.GONE);
                }
            }
        } else {
            // On phone only a live lesson shows the animation, and it hides the function icon.
            // Otherwise the Lottie view is hidden even if the chain above left it visible.
            if (item.isLessonOn()) {
                funcIconIV.setVisibility(View.GONE);
                lessonStatusLav.setImageAssetsFolder("expandliving/");
                playLessonAnimation(lessonStatusLav, true, R.raw.live_go_to_class_anim_phone);
            } else {
                funcIconIV.setVisibility(View.VISIBLE);
                lessonStatusLav.setVisibility(View.GONE);
            }
        }

        //手机端上课中使用固定的上课图标
        if (!pad && item.isLessonOn()) {
            funcIconIV.setImageResource(R.drawable.live_course_expand_list_lesson_living_bg_icon);
        } else {
            funcIconIV.bind(item.icon, 0, 0);
        }
        // Playback parts take priority over the button's own URL. One part opens directly with
        // that part's toast, and two or more open a chooser. With no parts, an empty URL shows the
        // button toast if there is one and otherwise does nothing.
        helper.getView(R.id.vg_expand_major_right_entrance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.syPlaybackList != null && item.syPlaybackList.size() > 0) {
                    if (item.syPlaybackList.size() == 1) {
                        SyExpandList.SyPlaybackList syPlaybackList = item.syPlaybackList.get(0);
                        onPlaybackItemClick(syPlaybackList, syPlaybackList.toast);
                    } else {
                        showPlaybackPopup(v, item.syPlaybackList, item.syBtn != null ? item.syBtn.toast : null);
                    }
                } else if (item.syBtn != null) {
                    if (TextUtils.isEmpty(item.syBtn.url)) {
                        if (!TextUtils.isEmpty(item.syBtn.toast)) {
                            ToastUtils.showToast(item.syBtn.toast);
                        }
                    } else {
                        OpenUrlHelper.open(activity, item.syBtn.url);
                    }
                }
            }
        });
        // The listener is only set when the time tip is visible, since hasTimeList also decides
        // the tip's gone state above.
        if (hasTimeList(item)) {
            helper.getView(R.id.iv_expand_major_lesson_time_tips).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tracking event id depends only on whether the title equals one fixed
                    // string.
                    EventTracker.INSTANCE.track(TextUtils.equals(item.title, "直播课") ?
                            "GUG_011" :
                            "GUG_012");
                    showTimeDialog(v, item);
                }
            });
        }
        TextView mainTitleView = helper.getView(R.id.tv_expand_major_main_title);
        TextView fastTitleView = helper.getView(R.id.tv_expand_major_main_title_fast);
        TextView subTitle = helper.getView(R.id.tv_expand_major_sub_title);
        View tips = helper.getView(R.id.iv_expand_major_lesson_time_tips);
        // With no tip and an empty subtitle, the title goes into the single-line view. Main and
        // subtitle become INVISIBLE rather than GONE, so they still take up their space.
        if (tips.getVisibility() == View.GONE && TextUtils.isEmpty(subTitle.getText())) {
            subTitle.setVisibility(View.INVISIBLE);
            mainTitleView.setVisibility(View.INVISIBLE);
            fastTitleView.setVisibility(View.VISIBLE);
            fastTitleView.setText(item.title);
        } else {
            subTitle.setVisibility(View.VISIBLE);
            mainTitleView.setVisibility(View.VISIBLE);
            fastTitleView.setVisibility(View.GONE);
            mainTitleView.setText(item.title);
        }

    }

    /**
     * Listeners are removed and the view animation is cleared before the new raw resource is set,
     * so a rebound view restarts cleanly. All callers pass loop as true.
     */
    private void playLessonAnimation(LottieAnimationView lav, boolean loop, int assetRes) {
        if (lav == null) {
            return;
        }

        if (lav.isAnimating()) {
            lav.pauseAnimation();
        }

        lav.removeAllAnimatorListeners();
        lav.clearAnimation();
        lav.loop(loop);
        lav.setAnimation(assetRes);
        lav.playAnimation();
    }

    /**
     * Does nothing unless an animation is running. Cancel follows pause so that the animation does
     * not resume.
     */
    public void stopAnimation(LottieAnimationView lav) {
        if (lav != null) {
            if (lav.isAnimating()) {
                lav.pauseAnimation();
                lav.cancelAnimation();
            }
        }
    }

    /**
     * A non-empty URL is opened. Otherwise the given toast is shown, and nothing happens if the
     * toast is empty too.
     */
    private void onPlaybackItemClick(SyExpandList.SyPlaybackList item, String toast) {
        if (TextUtils.isEmpty(item.url)) {
            if (!TextUtils.isEmpty(toast)) {
                ToastUtils.showToast(toast);
            }
        } else {
            OpenUrlHelper.open(activity, item.url);
        }
    }

    private void showPlaybackPopup(View anchor, List<SyExpandList.SyPlaybackList> data, String toast) {
        if (pad) {
            PopupWindow popupWindow = new PopupWindow(activity);
            int[] pos = new int[2];
            anchor.getLocationOnScreen(pos);
            // The list's right margin lines its right edge up with the anchor's right edge. For
            // example, an anchor at x=800 that is 200 wide on a 1280 screen gives right=1000 and
            // margin_right=280.
            int right = pos[0] + anchor.getWidth();
            int w = DimenUtil.getScreenWidth();
            int margin_right = w - right;
            int top = pos[1] + anchor.getMeasuredHeight();
            int hgt = DimenUtil.getStatusBarHeight(activity);
            // Moves the screen y below the anchor into the popup's frame by subtracting the status
            // bar, then adds an 8dp gap. For example, y=300, height 60, status bar 50 and 8dp=16px
            // give 326.
            int marginToTop = top - hgt + DimenUtil.dp2px(8f);
            @SuppressLint("InflateParams")
            View contentView = LayoutInflater.from(activity).inflate(R.layout.live_course_home_playback_popup_layout, null);
            RecyclerView contentRV = contentView.findViewById(R.id.rv_content);
            // The root fills the screen, so a tap anywhere outside the list closes the popup.
            contentView.findViewById(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                }
            });
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentRV.getLayoutParams();
            layoutParams.topMargin = marginToTop;
            layoutParams.rightMargin = margin_right;
            contentRV.setLayoutParams(layoutParams);
            contentRV.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
            CourseHomePlayBackPopContentAdapter adapter = new CourseHomePlayBackPopContentAdapter(activity, data);
            contentRV.setAdapter(adapter);
            popupWindow.setContentView(contentView);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.showAsDropDown(anchor);
        } else {
            // The dialog is shared, so an open one is closed before its content is replaced.
            if (dialogHelper.isShowing()) {
                dialogHelper.dismiss();
            }
            dialogHelper.setContent(
                    "选择要观看的回放部分",
                    null, null,
                    DialogPlayBackListAdapter.getDefaultPadding(),
                    new DialogPlayBackListAdapter(activity, pad, data, new ItemClickListener<SyExpandList.SyPlaybackList>() {
                        @Override
                        public void onItemClick(View v, SyExpandList.SyPlaybackList item) {
                            // The dialog is closed first, and then the chosen part is handled with
                            // that part's own toast.
                            dialogHelper.dismiss();
                            onPlaybackItemClick(item, item.toast);
                        }
                    }));
            dialogHelper.show();
        }
    }

    /**
     * Reached only from the tip listener, which is set only when hasTimeList is true, so
     * syTimeList is non-empty here.
     */
    private void showTimeDialog(View anchorView, SyExpandList syExpandList) {
        if (pad) {
            showTimePopup(anchorView, syExpandList.syTimeList);
        } else {
            if (dialogHelper.isShowing()) {
                dialogHelper.dismiss();
            }
            dialogHelper.setContent("学习时间表",
                    null,
                    null,
                    DialogTimeListAdapter.getDefaultPadding(),
                    new DialogTimeListAdapter(activity, pad, syExpandList.syTimeList, null));
            dialogHelper.show();
        }
    }


    /**
     * Placed like the playback popup, but lined up with the anchor's left edge. showAsDropDown
     * adds a further 8dp offset on top of marginToTop.
     */
    private void showTimePopup(View anchor, List<SyTimeList> data) {
        PopupWindow popupWindow = new PopupWindow(activity);
        int[] pos = new int[2];
        anchor.getLocationOnScreen(pos);
        int left = pos[0];
        int top = pos[1] + anchor.getMeasuredHeight();
        int hgt = DimenUtil.getStatusBarHeight(activity);
        int marginToTop = top - hgt + DimenUtil.dp2px(8f);
        @SuppressLint("InflateParams")
        View contentView = LayoutInflater.from(activity).inflate(R.layout.live_course_home_times_popup_layout, null);
        RecyclerView contentRV = contentView.findViewById(R.id.rv_content);
        contentView.findViewById(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentRV.getLayoutParams();
        layoutParams.topMargin = marginToTop;
        layoutParams.leftMargin = left;
        contentRV.setLayoutParams(layoutParams);
        contentRV.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        DialogTimeListAdapter adadpter = new DialogTimeListAdapter(activity, pad, data, null);
        contentRV.setAdapter(adadpter);
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(anchor, 0, DimenUtil.dp2px(8f));
    }

    /**
     * Only showType 2 with status 1 to 4, or showType 3, get a drawable; any other combination,
     * including a null button, falls back to transparent. For example, showType 2 with status 3 on
     * pad gives the color3_pad drawable.
     */
    @DrawableRes
    private int getEntranceBackground(SyExpandList item) {
        if (item.syBtn != null && item.syBtn.showType == 2) {
            if (item.syBtn.status == 2) {
                return R.drawable.tv_expand_major_right_entrance_bg_color1;
            } else if (item.syBtn.status == 3) {
                return !pad ? R.drawable.tv_expand_major_right_entrance_bg_color3 : R.drawable.tv_expand_major_right_entrance_bg_color3_pad;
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
     * Unlike the background, showType 2 with a status other than 1, 2 or 3 (4 included) gets text
     * color3 and not transparent. A null button or another showType gives transparent.
     */
    @ColorRes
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
     * True only for type 1 items that have at least one time entry. Both the tip's visibility and
     * its click listener depend on it.
     */
    private boolean hasTimeList(SyExpandList item) {
        return item.type == 1 && item.syTimeList != null && item.syTimeList.size() > 0;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, SyExpandList syExpandList) {
        bindItem(baseViewHolder, syExpandList);
    }
}
