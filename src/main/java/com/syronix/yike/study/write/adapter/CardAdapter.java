/*
 * Binds course section cards in a list and tracks which card is selected. The constructor picks a
 * phone or pad row layout and installs a click listener that sends a tracking event. On phone, a
 * click also flips the item's folded state and rebinds that one row; on both forms the click is
 * passed to CardUpdateListener. bindItem sets texts, colours, backgrounds and the tips tag, shows
 * a Lottie icon on pad for a lesson in progress, and fills the inline expand area on phone through
 * the static bindExpandContent. bindItem also records the selected and first holders that
 * getSelectedView reads.
 */
package com.syronix.yike.study.write.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.homework.common.ui.list.core.SwitchViewUtil;
import com.baidu.homework.livecommon.util.DimenUtil;
import com.baidu.homework.livecommon.util.ViewStatusSwitcher;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.sale.R;
import com.syronix.yike.study.coursehome.model.SyCardListItem;
import com.syronix.yike.study.coursehome.model.SyExpandList;
import com.syronix.yike.study.stat.EventTracker;

import java.util.List;

public class CardAdapter extends BaseQuickAdapter<SyCardListItem, BaseViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    //Pad端展开内容的主功能列表view
    public static RecyclerView majorFuncsView;

    /**
     * Holder last bound at position 0. It is cleared when its view is rebound for another
     * position, and getSelectedView uses it as a fallback.
     */
    private BaseViewHolder firstHolder;
    /**
     * Holder of the card matching selectedLessonId, or of the current section when that id is 0.
     * It becomes null once its view is reused for a card that does not match.
     */
    private BaseViewHolder selectedHolder;
    /**
     * Position from the last matching bind. It is not reset when selectedHolder is cleared, so it
     * can outlast the holder.
     */
    private int selectedPosition;
    /**
     * Lesson to select; 0 means select the card whose isCurrentSection() is true.
     */
    private long selectedLessonId;
    private final Activity activity;
    /**
     * Chooses the row layout and colours, and decides whether a click expands the row inline
     * (phone) or only notifies the listener (pad).
     */
    private boolean isPad;
    CardUpdateListener updateListener;

    public CardAdapter(Activity activity, boolean isPad, List<SyCardListItem> data, long selectedLessonId, CardUpdateListener updateListener) {
        // The row layout is fixed here by isPad and cannot change later; bindItem branches on the
        // same flag.
        super(isPad ?
                        R.layout.live_course_home_fragment_section_card_item_pad :
                        R.layout.live_course_home_fragment_section_card_item,
                data);
        this.selectedLessonId = selectedLessonId;
        this.activity = activity;
        this.isPad = isPad;
        this.updateListener = updateListener;
        setOnItemClickListener(new OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // When PatchProxy reports the call as supported, the redirected call stands in and
                // the body below is skipped; the same guard opens every method in these files.
                if (PatchProxy.proxy(new Object[]{adapter, view, Integer.valueOf(position)}, this, changeQuickRedirect, false, 28628, new Class[]{BaseQuickAdapter.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The null check skips both tracking and updates when no item is returned for the
                // position.
                SyCardListItem item = (SyCardListItem) adapter.getItem(position);
                if (item != null) {

                    // The event is sent only when syLogInfo has a node name. The ids are turned
                    // into strings by concatenation and passed as alternating key/value entries.
                    if (item.syLogInfo != null && !TextUtils.isEmpty(item.syLogInfo.nodeName)) {
                        EventTracker.Companion.reportEvent(item.syLogInfo.nodeName,
                                new String[]{"subjectId", "" + item.syLogInfo.subjectId,
                                "course_Id", "" + item.syLogInfo.course_Id,
                                "positiondeer", "" + item.syLogInfo.positiondeer});
                    }

                    // Pad does not fold the card here; the expanded state and the right pane are
                    // left to updateListener.
                    if (CardAdapter.this.isPad) {
                        if (CardAdapter.this.updateListener != null) {
                            CardAdapter.this.updateListener.update(item, position);
                        }
                    } else {
                        //更新单个item
                        item.changeFolded();
                        // Only the clicked row is rebound, by wrapping its view in a new holder
                        // instead of notifying the adapter. bindItem compares holders by itemView,
                        // so the selected and first-row checks still match this row.
                        bindItem(new BaseViewHolder(view), item);

                        // The listener runs after the rebind, so it sees the new folded state.
                        if (CardAdapter.this.updateListener != null) {
                            CardAdapter.this.updateListener.update(item, position);
                        }
                    }
                }
            }
        });
    }

    /**
     * Shared by convert and the phone click path. It binds the common texts and background, then
     * runs the pad or phone branch, then the inline expand content, and last the selection and
     * first-row bookkeeping.
     */
    public void bindItem(BaseViewHolder helper, SyCardListItem item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 28619, new Class[]{BaseViewHolder.class, SyCardListItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // The label badge is hidden on pad, when the label is empty, or while the card is
        // expanded. The right text takes the selected colour only while expanded.
        helper.setText(R.id.tv_section_card_sub_title, item.subTitle)
                .setText(R.id.tv_section_card_title, item.title)
                .setBackgroundResource(R.id.view_collect_bg, getItemBackgroundRes(item))
                .setGone(R.id.iv_section_card_label, isPad || TextUtils.isEmpty(item.label) || item.isExpand())
                .setTextColorRes(R.id.tv_section_card_right_text, item.isExpand() ? R.color.live_home_course_sub_title_selected_text_color_pad : R.color.live_home_course_sub_title_text_color);

        if (isPad) {
            // On pad, the title colours follow the expanded state; on phone they follow
            // isCurrentSection.
            helper.setTextColor(R.id.tv_section_card_sub_title, DimenUtil.getColor(item.isExpand() ? R.color.live_home_course_sub_title_selected_text_color_pad : R.color.live_home_course_sub_title_text_color))
                    .setTextColor(R.id.tv_section_card_title, DimenUtil.getColor(item.isExpand() ? R.color.live_home_course_main_title_selected_text_color_pad : R.color.live_course_home_item_title_text_color));

            LottieAnimationView goToClassView = helper.getView(R.id.iv_section_card_expand_icon);
            int animJsonName;
            // A lesson in progress replaces the right text with a looping icon, white on an
            // expanded card and orange otherwise.
            if (item.hasLessonOn()) {//正在上课才显示
                animJsonName = item.isExpand() ? R.raw.live_go_to_class_anim_pad_white : R.raw.live_go_to_class_anim_pad_orange;
                playExpandAnimation(goToClassView, true, animJsonName);
                goToClassView.setVisibility(View.VISIBLE);
                helper.setGone(R.id.tv_section_card_right_text, true);
            } else {
                // Without a lesson in progress, the icon is hidden and stopped, and the right text
                // shows the label; it is gone when the label is empty.
                goToClassView.setVisibility(View.GONE);
                stopExpandAnimation(goToClassView);

                helper.setGone(R.id.tv_section_card_right_text, TextUtils.isEmpty(item.label));
                if (!TextUtils.isEmpty(item.label)) {
                    helper.setText(R.id.tv_section_card_right_text, item.label);
                }
            }

            if (item.syTips != null && !TextUtils.isEmpty(item.syTips.title)) {
                helper.setGone(R.id.vg_tag, false);
                helper.setText(R.id.tv_card_tag, item.syTips.title + item.syTips.num);
                helper.setTextColorRes(R.id.tv_card_tag, item.isExpand() ?
                        R.color.live_course_section_card_item_card_tag_selected_text_color_pad
                        : R.color.live_course_section_card_item_card_tag_text_color);
                helper.setBackgroundColor(R.id.view_todo_divider_line, DimenUtil.getColor(item.isExpand() ?
                        R.color.live_course_home_current_card_todo_tips_divider_bg_color_pad :
                        R.color.live_course_home_not_current_card_todo_tips_divider_bg_color));
            } else {
                helper.setGone(R.id.vg_tag, true);
            }
        } else {
            // The expand area shows only when the card is expanded and its list has items. The
            // icon and the lower background come from getExpandIconRes and getBelowLayoutRes.
            helper.setGone(R.id.fl_expand_content, !item.isExpand() || item.isExpandListEmpty())
                    .setImageResource(R.id.iv_section_card_expand_icon, getExpandIconRes(item))
                    .setBackgroundResource(R.id.fl_expand_content, getBelowLayoutRes(item))
                    .setTextColor(R.id.tv_section_card_sub_title, DimenUtil.getColor(item.isCurrentSection() ? R.color.live_home_course_sub_title_selected_text_color : R.color.live_home_course_sub_title_text_color))
                    .setTextColor(R.id.tv_section_card_title, DimenUtil.getColor(item.isCurrentSection() ? R.color.live_item_time_select_text_color : R.color.live_course_home_item_title_text_color));

            // On phone, the tag shows only on a folded card with a tips title; on pad the tag
            // ignores the folded state.
            if ((!item.isExpand()) && item.syTips != null && !TextUtils.isEmpty(item.syTips.title)) {
                helper.setGone(R.id.vg_tag, false);
                helper.setText(R.id.tv_card_tag, item.syTips.title + item.syTips.num);
                helper.setBackgroundColor(R.id.view_todo_divider_line, DimenUtil.getColor(item.isCurrentSection() ?
                        R.color.live_course_home_current_card_todo_tips_divider_bg_color :
                        R.color.live_course_home_not_current_card_todo_tips_divider_bg_color));
            } else {
                helper.setGone(R.id.vg_tag, true);
            }


            // fold_bargin gets a gone-top margin of 14dp when a tips title exists and 20dp
            // otherwise. ConstraintLayout applies this margin when the view it is constrained to
            // is gone.
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) helper.findView(R.id.fold_bargin).getLayoutParams();
            lp.goneTopMargin = DimenUtil.dp2px((item.syTips != null && !TextUtils.isEmpty(item.syTips.title)) ? 14.0f : 20.0f);
        }

        if (item.isExpand()) {
            ViewGroup expandContainer = isPad ? activity.findViewById(R.id.vg_right_content) : helper.getView(R.id.fl_expand_content);
            // Only phone fills expand content during a bind.
            if (!isPad) {
                bindExpandContent(this.activity, this.isPad, expandContainer, item);
            }
        }

        // A non-zero selectedLessonId selects the card with that lessonId. Zero falls back to the
        // current section. A bind that does not match leaves the earlier selection untouched,
        // unless it reuses the selected card's view, which clears the selected holder.
        if (selectedLessonId != 0 && item.lessonId == selectedLessonId) {
            // The position is looked up from the item in the adapter's data list, not taken from
            // the holder.
            selectedHolder = helper;
            selectedPosition = getItemPosition(item);
        } else if (selectedLessonId == 0 && item.isCurrentSection()) {
            selectedHolder = helper;
            selectedPosition = getItemPosition(item);
        } else if (selectedHolder != null && selectedHolder.itemView == helper.itemView) {
            selectedHolder = null;
        }

        // The row at index 0 becomes firstHolder. A reused view bound at another index drops it,
        // so firstHolder does not keep pointing at a row that shows a different card.
        if (getItemPosition(item) == 0) {
            firstHolder = helper;
        } else if (firstHolder != null && firstHolder.itemView == helper.itemView) {
            firstHolder = null;
        }
    }

    /**
     * BaseQuickAdapter calls this for each row shown; delegating lets the click path reuse the
     * same binding.
     */
    @Override
    public void convert(BaseViewHolder holder, SyCardListItem item) {
        if (PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 28627, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        bindItem(holder, item);
    }

    /**
     * Picks one of four icons: expanded or folded, each in orange for the current section and gray
     * otherwise.
     */
    private int getExpandIconRes(SyCardListItem item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 28620, new Class[]{SyCardListItem.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (item.isExpand()) {
            return item.isCurrentSection() ? R.drawable.live_course_home_card_item_orange_expand_right_icon : R.drawable.live_course_home_card_item_gray_expand_right_icon;
        } else {
            return item.isCurrentSection() ? R.drawable.live_course_home_card_item_orange_fold_right_icon : R.drawable.live_course_home_card_item_gray_fold_right_icon;
        }
    }

    /**
     * 填充展开内容
     */
    public static void bindExpandContent(Activity activity, boolean isPad, View rootView, SyCardListItem item) {
        // Static, so PatchProxy gets a null target, and the boolean is passed as byte 1 or 0.
        if (PatchProxy.proxy(new Object[]{activity, Byte.valueOf(isPad ? (byte) 1 : (byte) 0), rootView, item}, null, changeQuickRedirect, true, 28621, new Class[]{Activity.class, Boolean.TYPE, View.class, SyCardListItem.class}, Void.TYPE).isSupported) {
            return;
        }

        // On pad, rootView must contain the title and subtitle views; they are refreshed with the
        // item's texts.
        if (isPad) {//pad端更新头部标题
            TextView tvTitle = rootView.findViewById(R.id.tv_section_card_title);
            TextView tvSubTitle = rootView.findViewById(R.id.tv_section_card_sub_title);
            tvTitle.setText(item.title);
            tvSubTitle.setText(item.subTitle);
        }

        // With no expand items, pad switches ns_content to the empty view and phone hides the
        // whole root. Nothing below runs.
        if (item.isExpandListEmpty()) {
            if (isPad) {
                ViewStatusSwitcher stateHelper = new ViewStatusSwitcher(activity, rootView.findViewById(R.id.ns_content));
                stateHelper.showView(SwitchViewUtil.ViewType.EMPTY_VIEW);
            } else
                rootView.setVisibility(View.GONE);
            return;
        }
        // A non-empty list switches pad back to the main view, replacing any earlier empty state.
        if (isPad) {
            ViewStatusSwitcher stateHelper = new ViewStatusSwitcher(activity, rootView.findViewById(R.id.ns_content));
            stateHelper.showView(SwitchViewUtil.ViewType.MAIN_VIEW);
        }

        // Shown again because phone may have hidden this reused view on an earlier empty bind.
        rootView.setVisibility(View.VISIBLE);

        //主内容
        RecyclerView majorFuncsView = rootView.findViewById(R.id.rv_section_card_content_expand_major_funcs);
        List<SyExpandList> majorList = item.getMajorList();

        if (majorList.isEmpty()) {
            majorFuncsView.setVisibility(View.GONE);
        } else {
            majorFuncsView.setVisibility(View.VISIBLE);
            // Pad reuses an existing ExpandListAdapter and only swaps its list; the first time, it
            // creates one with no view cache. Phone builds a new layout manager and adapter on
            // every bind.
            if (isPad) {
                if (((ExpandListAdapter) majorFuncsView.getAdapter()) != null)
                    ((ExpandListAdapter) majorFuncsView.getAdapter()).setList(majorList);
                else {
                    majorFuncsView.setItemViewCacheSize(0);
                    majorFuncsView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
                    majorFuncsView.setAdapter(new ExpandListAdapter(activity, isPad, majorList, item.getMinorList().isEmpty()));
                }
                CardAdapter.majorFuncsView = majorFuncsView;
            } else {
                majorFuncsView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
                majorFuncsView.setAdapter(new ExpandListAdapter(activity, isPad, majorList, item.getMinorList().isEmpty()));
            }
        }
        if (isPad)//每次都滚动到顶部
            majorFuncsView.scrollToPosition(0);


        //次内容
        List<SyExpandList> minorList = item.getMinorList();
        View divider = rootView.findViewById(R.id.v_expand_items_divider);
        RecyclerView minorFuncsView = rootView.findViewById(R.id.rv_section_card_content_expand_minor_funcs);

        // An empty minor list hides both the divider and the grid.
        if (minorList.isEmpty()) {
            divider.setVisibility(View.GONE);
            minorFuncsView.setVisibility(View.GONE);
        } else {
            minorFuncsView.setVisibility(View.VISIBLE);

            // Pad reuses its ExpandListMinorGridAdapter through setItems. Phone shows the divider
            // and builds the grid again.
            if (isPad) {//adapter 复用
                if (((ExpandListMinorGridAdapter) minorFuncsView.getAdapter()) != null)
                    ((ExpandListMinorGridAdapter) minorFuncsView.getAdapter()).setItems(minorList);
                else {
                    minorFuncsView.setItemViewCacheSize(0);
                    // isPad is true in this branch, so the grid has 4 columns; the phone branch
                    // below gets 3.
                    minorFuncsView.setLayoutManager(new GridLayoutManager(activity, isPad ? 4 : 3));
                    minorFuncsView.setAdapter(new ExpandListMinorGridAdapter(activity, isPad, minorList));
                }
            } else {
                divider.setVisibility(View.VISIBLE);
                minorFuncsView.setLayoutManager(new GridLayoutManager(activity, isPad ? 4 : 3));
                minorFuncsView.setAdapter(new ExpandListMinorGridAdapter(activity, isPad, minorList));
            }
        }
    }

    /**
     * Pad chooses by expanded state alone. Phone uses the expanded background only when the card
     * is expanded and has items; an expanded current section with an empty list gets the _empty
     * variant.
     */
    private int getItemBackgroundRes(SyCardListItem item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 28622, new Class[]{SyCardListItem.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (isPad) {
            return item.isExpand() ? R.drawable.live_course_home_item1_expand_bg_pad : R.drawable.live_course_home_item1_collect_bg_pad;
        }

        if (item.isCurrentSection()) {
            return (item.isExpand() && !item.isExpandListEmpty()) ? R.drawable.live_course_home_item1_expand_bg : R.drawable.live_course_home_item1_expand_bg_empty;
        } else
            return (item.isExpand() && !item.isExpandListEmpty()) ? R.drawable.live_course_home_item1_collect_select_bg : R.drawable.live_course_home_item1_collect_bg;
    }

    private int getBelowLayoutRes(SyCardListItem item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 28623, new Class[]{SyCardListItem.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The lower expand area uses one background for the current section and a gray one for
        // other sections.
        return item.isCurrentSection() ? R.drawable.live_course_home_section_card_below_layout_bg : R.drawable.live_course_home_section_card_below_gray_layout_bg;
    }

    //播放展开动画
    private void playExpandAnimation(LottieAnimationView view, boolean loop, int jsonRes) {
        if (PatchProxy.proxy(new Object[]{view, Byte.valueOf(loop ? (byte) 1 : (byte) 0), Integer.valueOf(jsonRes)}, this, changeQuickRedirect, false, 28624, new Class[]{LottieAnimationView.class, Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (view == null) return;

        // Any running animation is paused, and its listeners and view animation are cleared,
        // before the new resource loads. Rebinding a row therefore restarts the icon cleanly.
        if (view.isAnimating()) {
            view.pauseAnimation();
        }
        view.removeAllAnimatorListeners();
        view.clearAnimation();

        view.loop(loop);
        view.setAnimation(jsonRes);
        view.playAnimation();
    }

    //停止展开动画
    public void stopExpandAnimation(LottieAnimationView view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 28625, new Class[]{LottieAnimationView.class}, Void.TYPE).isSupported) {
            return;
        }

        // Acts only while the view is animating; a stopped or null view is left as is.
        if (view != null && view.isAnimating()) {
            view.pauseAnimation();
            view.cancelAnimation();
        }
    }

    /**
     * Returns card_item_parent from the selected holder. With no selected holder and isUpdate
     * false, it falls back to the first row; otherwise it returns null. isUpdate is unboxed, so it
     * must not be null.
     */
    public View getSelectedView(Boolean isUpdate) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{isUpdate}, this, changeQuickRedirect, false, 28626, new Class[]{Boolean.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        if (selectedHolder != null) {
            return selectedHolder.findView(R.id.card_item_parent);
        } else if (!isUpdate && firstHolder != null) {
            return firstHolder.findView(R.id.card_item_parent);
        }

        return null;
    }

    /**
     * Last position recorded by bindItem; it stays 0 until a selected card is bound.
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }
}
