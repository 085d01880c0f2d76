/*
 * Binds course section cards into a RecyclerView in either a pad or a phone layout, chosen once at
 * construction. A click logs an event when log info is present. On phone it also flips the card's
 * fold state and re-renders the clicked row in place, and in both layouts it then notifies the
 * listener. renderItem sets texts, colors and backgrounds, fills the expanded lists on phone
 * through bindExpandContent, and records which holder is selected and which holds position 0.
 * getSelectedItemView and getSelectedPosition read those records back, so they reflect only rows
 * bound so far.
 */
package com.syronix.yike.study.coursehome.adapter;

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
import com.baidu.homework.common.ui.list.core.ListViewSwitcher;
import com.baidu.homework.livecommon.util.DimenUtil;
import com.baidu.homework.livecommon.util.LiveListViewSwitcher;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syronix.airclass.sale.R;
import com.syronix.yike.study.stat.EventTracker;
import com.syronix.yike.study.coursehome.model.SyCardListItem;
import com.syronix.yike.study.coursehome.model.SyExpandList;

import java.util.List;

public class CardAdapter extends BaseQuickAdapter<SyCardListItem, BaseViewHolder> {

    /**
     * Receives card clicks in both layouts; it may be null and is checked before each call.
     */
    CardClickListener listener;
    /**
     * Fixed at construction; zero means "select the current section" rather than a particular
     * lesson.
     */
    private long targetLessonId;

    /**
     * Set while binding and read by getSelectedItemView; compared by itemView because the click
     * path wraps rows in fresh holders.
     */
    private BaseViewHolder selectedHolder;

    /**
     * Holder most recently bound at adapter position 0, used as the fallback in non-strict
     * lookups.
     */
    private BaseViewHolder firstHolder;
    /**
     * Defaults to 0 and is not reset when selectedHolder is cleared, so it keeps the position of
     * the last matching bind.
     */
    private int selectedPosition;

    /**
     * Selects both the item layout resource and the rendering branch in renderItem.
     */
    private boolean pad;

    public CardAdapter(Activity activity, boolean isPad, List<SyCardListItem> syCardListItems, long lessonId, CardClickListener listener) {
        super(isPad ? R.layout.live_course_home_fragment_section_card_item_pad : R.layout.live_course_home_fragment_section_card_item, syCardListItems);
        this.targetLessonId = lessonId;
        this.activity = activity;
        this.pad = isPad;
        this.listener = listener;
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                SyCardListItem item = (SyCardListItem) adapter.getItem(position);
                if (item != null) {
                    if (item.syLogInfo != null && !TextUtils.isEmpty(item.syLogInfo.nodeName)) {
                        // The tracker takes a flat key/value array, so the numeric log fields are
                        // turned into strings by concatenating with "".
                        EventTracker.INSTANCE.track(item.syLogInfo.nodeName, new String[]{"subjectId", item.syLogInfo.subjectId + "",
                                "course_Id", item.syLogInfo.course_Id + "", "positiondeer", item.syLogInfo.positiondeer + ""});
                    }
                    if (pad) {
                        // Pad cards are not changed here; what happens on a pad click is left to
                        // the listener.
                        if (CardAdapter.this.listener != null) {
                            CardAdapter.this.listener.onCardClick(item, position);
                        }
                    } else {
                        // Phone layout toggles the card in place before notifying the listener
                        item.changeFolded();
                        // Wraps the clicked row view in a new holder so it re-renders immediately
                        // with the toggled state. This also reruns the selection bookkeeping with
                        // that wrapper.
                        renderItem(new BaseViewHolder(view), item);
                        if (CardAdapter.this.listener != null) {
                            CardAdapter.this.listener.onCardClick(item, position);
                        }
                    }
                }
            }
        });
    }
    /**
     * Used to look up the pad's vg_right_content panel and as the context for expanded-list
     * adapters.
     */
    private final Activity activity;

    /**
     * Static, so it holds the last major-list RecyclerView bound by bindExpandContent across every
     * adapter instance.
     */
    public static RecyclerView majorFuncsView;

    @Override
    public void convert(BaseViewHolder holder, SyCardListItem item) {
        renderItem(holder, item);
    }

    public void renderItem(BaseViewHolder holder, SyCardListItem item) {
        // The label is hidden on pad, when it is empty, or while the card is expanded. Right-text
        // color follows the expanded state in both layouts.
        holder.setText(R.id.tv_section_card_sub_title, item.subTitle)
                .setText(R.id.tv_section_card_title, item.title)
                .setBackgroundResource(R.id.view_collect_bg, getCardBackgroundRes(item))
                .setGone(R.id.iv_section_card_label, pad || TextUtils.isEmpty(item.label) || item.isExpand())
                .setTextColorRes(R.id.tv_section_card_right_text, item.isExpand() ? R.color.live_home_course_sub_title_selected_text_color_pad : R.color.live_home_course_sub_title_text_color);
        if (pad) {
            holder.setTextColor(R.id.tv_section_card_sub_title, DimenUtil.getColor(!item.isExpand() ? R.color.live_home_course_sub_title_text_color : R.color.live_home_course_sub_title_selected_text_color_pad))
                    .setTextColor(R.id.tv_section_card_title, DimenUtil.getColor(!item.isExpand() ? R.color.live_course_home_item_title_text_color : R.color.live_home_course_main_title_selected_text_color_pad));
            LottieAnimationView expandIcon = holder.getView(R.id.iv_section_card_expand_icon);
            // A card with a lesson on shows a looping animation instead of the right text, orange
            // while folded and white while expanded.
            if (item.hasLessonOn()) {
                playLottie(expandIcon, true, !item.isExpand() ? R.raw.live_go_to_class_anim_pad_orange : R.raw.live_go_to_class_anim_pad_white);
                expandIcon.setVisibility(View.VISIBLE);
                holder.setGone(R.id.tv_section_card_right_text, true);
            } else {
                expandIcon.setVisibility(View.GONE);
                stopLottie(expandIcon);
                // Without a lesson on, the right text appears only for a non-empty label, and it
                // is set only in that case.
                holder.setGone(R.id.tv_section_card_right_text, TextUtils.isEmpty(item.label));
                if (!TextUtils.isEmpty(item.label)) {
                    holder.setText(R.id.tv_section_card_right_text, item.label);
                }
            }
            if (item.syTips == null || TextUtils.isEmpty(item.syTips.title)) {
                holder.setGone(R.id.vg_tag, true);
            } else {
                holder.setGone(R.id.vg_tag, false);
                holder.setText(R.id.tv_card_tag, item.syTips.title + item.syTips.num);
                holder.setTextColorRes(R.id.tv_card_tag, item.isExpand() ? R.color.live_course_section_card_item_card_tag_selected_text_color_pad : R.color.live_course_section_card_item_card_tag_text_color);
                holder.setBackgroundColor(R.id.view_todo_divider_line, DimenUtil.getColor(item.isExpand() ? R.color.live_course_home_current_card_todo_tips_divider_bg_color_pad : R.color.live_course_home_not_current_card_todo_tips_divider_bg_color));
            }
        } else {
            // Inline content shows only when the card is expanded and its expand list is
            // non-empty.
            holder.setGone(R.id.fl_expand_content, !item.isExpand() || item.isExpandListEmpty())
                    .setImageResource(R.id.iv_section_card_expand_icon, getCardIconRes(item))
                    .setBackgroundResource(R.id.fl_expand_content, getCardBelowBgRes(item))
                    .setTextColor(R.id.tv_section_card_sub_title, DimenUtil.getColor(!item.isCurrentSection() ? R.color.live_home_course_sub_title_text_color : R.color.live_home_course_sub_title_selected_text_color))
                    .setTextColor(R.id.tv_section_card_title,  DimenUtil.getColor(!item.isCurrentSection() ? R.color.live_course_home_item_title_text_color : R.color.live_item_time_select_text_color));
            // On phone the tag is hidden while expanded, whereas pad keeps it and recolors it.
            if (item.isExpand() || item.syTips == null || TextUtils.isEmpty(item.syTips.title)) {
                holder.setGone(R.id.vg_tag, true);
            } else {
                holder.setGone(R.id.vg_tag, false);
                holder.setText(R.id.tv_card_tag, item.syTips.title + item.syTips.num);
                holder.setBackgroundColor(R.id.view_todo_divider_line, DimenUtil.getColor(item.isCurrentSection() ? R.color.live_course_home_current_card_todo_tips_divider_bg_color : R.color.live_course_home_not_current_card_todo_tips_divider_bg_color));
            }
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) holder.findView(R.id.fold_bargin).getLayoutParams();
            // goneTopMargin applies only when the anchored view is gone: 14dp when a tips title
            // exists, otherwise 20dp.
            lp.goneTopMargin = DimenUtil.dp2px((item.syTips == null || TextUtils.isEmpty(item.syTips.title)) ? 20.0f : 14.0f);
        }
        if (item.isExpand()) {
            ViewGroup expandParent;
            if (pad) {
                expandParent = activity.findViewById(R.id.vg_right_content);
            } else {
                expandParent = holder.getView(R.id.fl_expand_content);
            }
            // Only the phone layout binds expanded content here, into the card's own
            // fl_expand_content.
            if (!pad) {
                bindExpandContent(activity, pad, expandParent, item);
            }
        }
        // Position of this item in the adapter data, used below to track the holder at position 0.
        int pos = getItemPosition(item);
        // A nonzero targetLessonId selects the row with that lessonId. Zero falls back to the
        // current section. A holder is cleared when its row view binds a non-matching item;
        // otherwise both fields keep the last matching bind.
        if (targetLessonId != 0 && item.lessonId == targetLessonId) {
            selectedHolder = holder;
            selectedPosition = getItemPosition(item);
        } else if (targetLessonId == 0 && item.isCurrentSection()) {
            selectedHolder = holder;
            selectedPosition = getItemPosition(item);
        } else if (selectedHolder != null && selectedHolder.itemView == holder.itemView) {
            selectedHolder = null;
        }
        if (pos == 0) {
            firstHolder = holder;
        } else if (firstHolder != null && firstHolder.itemView == holder.itemView) {
            firstHolder = null;
        }
    }

    /**
     * Four cases: expanded or folded arrow, each orange for the current section and gray
     * otherwise.
     */
    private int getCardIconRes(SyCardListItem item) {
        if (item.isExpand()) {
            return item.isCurrentSection() ? R.drawable.live_course_home_card_item_orange_expand_right_icon : R.drawable.live_course_home_card_item_gray_expand_right_icon;
        } else {
            return item.isCurrentSection() ? R.drawable.live_course_home_card_item_orange_fold_right_icon : R.drawable.live_course_home_card_item_gray_fold_right_icon;
        }
    }

    /**
     * With change true the view is a shared panel. In that case it sets title and subtitle,
     * switches between empty and main views, reuses existing adapters, uses four grid columns and
     * scrolls the major list to the top. With change false the view is a card's inline area that
     * is hidden when empty, gets new adapters on each bind and uses three grid columns.
     */
    public static void bindExpandContent(Activity ctx, boolean change, View expandParent, SyCardListItem item) {
        if (change) {
            ((TextView) expandParent.findViewById(R.id.tv_section_card_title)).setText(item.title);
            ((TextView) expandParent.findViewById(R.id.tv_section_card_sub_title)).setText(item.subTitle);
        }
        if (item.isExpandListEmpty()) {
            if (change) {
                // An empty list shows the switcher's empty view on the shared panel but hides the
                // inline area on phone.
                new LiveListViewSwitcher(ctx, expandParent.findViewById(R.id.ns_content)).showView(ListViewSwitcher.ViewType.EMPTY_VIEW);
            } else {
                expandParent.setVisibility(View.GONE);
            }
        } else {
            if (change) {
                new LiveListViewSwitcher(ctx, expandParent.findViewById(R.id.ns_content)).showView(ListViewSwitcher.ViewType.MAIN_VIEW);
            }
            expandParent.setVisibility(View.VISIBLE);
            RecyclerView majorRecyclerView = expandParent.findViewById(R.id.rv_section_card_content_expand_major_funcs);
            // Records the latest major list in the static field, whichever mode is binding.
            majorFuncsView = majorRecyclerView;
            List<SyExpandList> majorList = item.getMajorList();
            if (majorList.isEmpty()) {
                majorRecyclerView.setVisibility(View.GONE);
            } else {
                majorRecyclerView.setVisibility(View.VISIBLE);
                if (change) {
                    // Reuse the existing adapter when the content view is shared
                    ExpandListAdapter adapter = (ExpandListAdapter) majorRecyclerView.getAdapter();
                    // Only the shared panel reuses its adapter, by swapping in the new list. The
                    // first setup disables the item view cache.
                    if (adapter != null) {
                        adapter.setList(majorList);
                    } else {
                        majorRecyclerView.setItemViewCacheSize(0);
                        majorRecyclerView.setLayoutManager(new LinearLayoutManager(ctx, RecyclerView.VERTICAL, false));
                        // The last argument tells the adapter whether the minor list is empty.
                        majorRecyclerView.setAdapter(new ExpandListAdapter(ctx, change, majorList, item.getMinorList().isEmpty()));
                    }
                } else {
                    majorRecyclerView.setLayoutManager(new LinearLayoutManager(ctx, RecyclerView.VERTICAL, false));
                    majorRecyclerView.setAdapter(new ExpandListAdapter(ctx, change, majorList, item.getMinorList().isEmpty()));
                }
            }
            if (change) {
                // The shared panel keeps scroll state between cards, so it is reset to show each
                // card's list from the top.
                majorRecyclerView.scrollToPosition(0);
            }
            List<SyExpandList> minorData = item.getMinorList();
            View divider = expandParent.findViewById(R.id.v_expand_items_divider);
            RecyclerView minorRecyclerView = expandParent.findViewById(R.id.rv_section_card_content_expand_minor_funcs);
            // The divider and minor grid appear or disappear together.
            if (minorData.isEmpty()) {
                divider.setVisibility(View.GONE);
                minorRecyclerView.setVisibility(View.GONE);
            } else {
                minorRecyclerView.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                if (change) {
                    ExpandListMinorGridAdapter adapter = (ExpandListMinorGridAdapter) minorRecyclerView.getAdapter();
                    if (adapter != null) {
                        adapter.setData(minorData);
                    } else {
                        minorRecyclerView.setItemViewCacheSize(0);
                        // This branch runs only when change is true, so the grid gets 4 columns.
                        // The phone branch below always gets 3.
                        minorRecyclerView.setLayoutManager(new GridLayoutManager(ctx, change ? 4 : 3));
                        minorRecyclerView.setAdapter(new ExpandListMinorGridAdapter(ctx, change, minorData));
                    }
                } else {
                    divider.setVisibility(View.VISIBLE);
                    minorRecyclerView.setLayoutManager(new GridLayoutManager(ctx, change ? 4 : 3));
                    minorRecyclerView.setAdapter(new ExpandListMinorGridAdapter(ctx, change, minorData));
                }
            }
        }
    }

    /**
     * Phone picks from four backgrounds: current section or not, combined with
     * expanded-with-content or not. Pad uses only the expanded flag.
     */
    private int getCardBackgroundRes(SyCardListItem item) {
        if (!pad) {
            if (item.isCurrentSection()) {
                if (item.isExpand() && !item.isExpandListEmpty()) {
                    return R.drawable.live_course_home_item1_expand_bg;
                } else {
                    return R.drawable.live_course_home_item1_expand_bg_empty;
                }
            } else {
                if (item.isExpand() && !item.isExpandListEmpty()) {
                    return R.drawable.live_course_home_item1_collect_select_bg;
                } else {
                    return R.drawable.live_course_home_item1_collect_bg;
                }
            }
        } else {
            return !item.isExpand() ? R.drawable.live_course_home_item1_collect_bg_pad : R.drawable.live_course_home_item1_expand_bg_pad;
        }
    }

    /**
     * The strip below the card is orange-styled for the current section and gray otherwise.
     */
    private int getCardBelowBgRes(SyCardListItem item) {
        return item.isCurrentSection() ? R.drawable.live_course_home_section_card_below_layout_bg : R.drawable.live_course_home_section_card_below_gray_layout_bg;
    }

    /**
     * Pauses any running animation, drops old listeners and clears state before loading the new
     * raw resource. Each bind therefore restarts playback with the right color.
     */
    private void playLottie(LottieAnimationView lottie, boolean loop, int rawRes) {
        if (lottie == null) {
            return;
        }
        if (lottie.isAnimating()) {
            lottie.pauseAnimation();
        }
        lottie.removeAllAnimatorListeners();
        lottie.clearAnimation();
        lottie.loop(loop);
        lottie.setAnimation(rawRes);
        lottie.playAnimation();
    }

    /**
     * Acts only while animating; an idle or null view is left as it is.
     */
    public void stopLottie(LottieAnimationView lottie) {
        if (lottie != null && lottie.isAnimating()) {
            lottie.pauseAnimation();
            lottie.cancelAnimation();
        }
    }

    /**
     * Strict mode returns only the selected card's root view. Non-strict falls back to the first
     * row, and null is returned when neither is bound. strict must not be null, since comparing it
     * with false unboxes it.
     */
    public View getSelectedItemView(Boolean strict) {
        if (selectedHolder != null) {
            return selectedHolder.findView(R.id.card_item_parent);
        } else if (strict == false && firstHolder != null) {
            return firstHolder.findView(R.id.card_item_parent);
        }
        return null;
    }

    /**
     * The position recorded by the last matching bind, or 0 if none has matched.
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }
}
