/*
 * Shows a course's sections as a vertical timeline. Each row holds its own RecyclerView of cards,
 * driven by a new CardAdapter. bindSection colours each row by status and records selectedHolder,
 * selectedPosition and firstHolder. getCardView, getCardPosition and hasExpandedCard read those
 * fields to reach the selected card. A card click takes one of two paths. In expandable mode it
 * marks the card expandByHand and forwards it. Otherwise it records pendingScrollPosition and
 * pendingExpandPosition. Both paths call notifyDataSetChanged, and the observer registered in the
 * constructor acts on the pending scroll 300 ms later.
 */
package com.syronix.yike.study.coursehome.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.livecommon.LiveUrlConfig;
import com.baidu.homework.livecommon.util.DimenUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.sale.R;
import com.syronix.yike.study.coursehome.model.CourseHomeModel;
import com.syronix.yike.study.coursehome.model.CourseHomeModel.SectionList;
import com.syronix.yike.study.coursehome.model.SyCardListItem;

import java.util.List;

/**
 * 描述:课程单元场次列表
 */
public class CourseHomeAdapter extends BaseQuickAdapter<CourseHomeModel.SectionList, BaseViewHolder> {
    /**
     * Robust redirect. Every method first calls PatchProxy.proxy with it, and when the result
     * reports isSupported, that result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Builds each row's layout manager and CardAdapter, and blocks the delayed scroll once it is
     * null or finishing.
     */
    Activity activity;
    /**
     * Holder of the row whose section was last matched in bindSection. It is null until a row
     * matches, and again after that holder is rebound to a non-matching section.
     */
    BaseViewHolder selectedHolder = null;
    /**
     * Holder currently showing position 0. getCardView(false) falls back to it when no section is
     * selected.
     */
    BaseViewHolder firstHolder = null;
    /**
     * Data index of the last selected section. It is not reset when selectedHolder is cleared, so
     * it keeps the last matched index, or 0 before any match.
     */
    int selectedPosition = 0;
    /**
     * Passed to every CardAdapter. It also chooses what a card click does: expand in place and
     * forward the click, or defer a scroll.
     */
    boolean expandable;
    private CardClickListener cardItemClickListener;
    /**
     * Card id to locate. With 0, any status 1 section counts as selected.
     */
    private long targetId;

    /**
     * Section index saved by a non-expandable card click, or -1 when no scroll is pending.
     */
    private int pendingScrollPosition = -1;
    /**
     * Card index inside that section, or -1. Only the delayed runnable clears it, and only after
     * the selectedPosition check passes.
     */
    private int pendingExpandPosition = -1;

    public CourseHomeAdapter(Activity activity, boolean support, List<SectionList> sectionList,
                             CardClickListener cardItemClickListener, long targetId) {
        super(R.layout.live_course_home_time_section_layout, sectionList);
        this.activity = activity;
        this.expandable = support;
        this.cardItemClickListener = cardItemClickListener;
        this.targetId = targetId;

        // onChanged fires on the notifyDataSetChanged issued by a card click and turns a pending
        // click into a delayed scroll.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27455, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (pendingScrollPosition != -1) {
                    // The position is copied because the field is reset to -1 below, before the
                    // runnable runs.
                    final int position = pendingScrollPosition;
                    // The check runs 300 ms later, so it reads selectedPosition and the selected
                    // card index as they stand then, not at notification time.
                    getRecyclerView().postDelayed(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27456, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            if (activity != null && !activity.isFinishing()) {
                                // Worked example with clicked section 2. If the selected section
                                // is 4, it scrolls to 2. If the selected section is also 2, it
                                // scrolls only when the selected card index is above the clicked
                                // one, for example 3 against 1. If the selected section is 1,
                                // nothing happens.
                                if (cardItemClickListener != null && selectedPosition >= position) {
                                    if (selectedPosition > position || (pendingExpandPosition != -1 && getCardPosition() > pendingExpandPosition)) {
                                        cardItemClickListener.scrollToSection(position);
                                    }
                                    // This reset sits inside the check. When selectedPosition is
                                    // below the clicked section, pendingExpandPosition keeps its
                                    // value until the next click overwrites it.
                                    pendingExpandPosition = -1;
                                }
                            }
                        }
                    }, 300);
                    // Cleared at once, so later onChanged calls without a new click schedule
                    // nothing.
                    pendingScrollPosition = -1;
                }
            }
        });
    }

    @Override
    public void convert(BaseViewHolder holder, SectionList sectionList) {
        if (PatchProxy.proxy(new Object[]{holder, sectionList}, this, changeQuickRedirect, false, 27452, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        bindSection(holder, sectionList);
    }

    /**
     * After normal binding, sets the timeline's bottom margin to 17dp on the last row and 0
     * elsewhere. Both branches are needed because recycled holders keep the old margin.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 27446, new Class[]{BaseViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onBindViewHolder(holder, position);
        // Positions at or past the data size are not section rows and get no margin change.
        if (position >= getData().size()) {
            return;
        }
        //如果是最后一个按钮需要给个一个底部边距
        if (position == getData().size() - 1) {
            ((ViewGroup.MarginLayoutParams) holder.getView(R.id.view_time_line).getLayoutParams()).bottomMargin = DimenUtil.dip2pixel(17.0f);
        } else {
            ((ViewGroup.MarginLayoutParams) holder.getView(R.id.view_time_line).getLayoutParams()).bottomMargin = DimenUtil.dip2pixel(0.0f);

        }
    }

    /**
     * Colours the section by status and records which holder holds the selected section. With
     * status 1 and targetId 0, the section is selected even without a target. Other statuses are
     * selected only when they contain the target. Rows bind as they appear, so the last matching
     * row bound wins. A stored holder that is rebound to a different section is cleared.
     */
    public void bindSection(BaseViewHolder holder, SectionList sectionList) {
        if (PatchProxy.proxy(new Object[]{holder, sectionList}, this, changeQuickRedirect, false, 27447, new Class[]{BaseViewHolder.class, CourseHomeModel.SectionList.class}, Void.TYPE).isSupported) {
            return;
        }
        ImageView circleIcon = holder.getView(R.id.iv_time_circle_icon);
        TextView sectionName = holder.getView(R.id.tv_section_name);
        RecyclerView childCardList = holder.getView(R.id.rv_card_list);
        sectionName.setText(sectionList.nodeText);
        //计算item position是为了方便后续做定位处理。
        int itemPosition = getItemPosition(sectionList);
        if (selectedHolder == holder) {
            selectedHolder = null;
        }

        // Status 1 uses the yellow icon and selected text colour. Status 2 uses yellow with
        // unselected text. Any other status uses gray with unselected text.
        if (sectionList.status == 1) {
            circleIcon.setImageResource(R.drawable.study_c_time_line_yellow);
            sectionName.setTextColor(LiveUrlConfig.getApplication().getResources().getColor(R.color.live_item_time_select_text_color));
            if (targetId == 0 || sectionList.findTarget(targetId)) {
                selectedHolder = holder;
                selectedPosition = getItemPosition(sectionList);
            }
        } else if (sectionList.status == 2) {
            circleIcon.setImageResource(R.drawable.study_c_time_line_yellow);
            sectionName.setTextColor(LiveUrlConfig.getApplication().getResources().getColor(R.color.live_item_time_unselect_text_color));
            if (sectionList.findTarget(targetId)) {
                selectedHolder = holder;
                selectedPosition = getItemPosition(sectionList);
            }
        } else {
            circleIcon.setImageResource(R.drawable.study_c_time_line_gray);
            sectionName.setTextColor(LiveUrlConfig.getApplication().getResources().getColor(R.color.live_item_time_unselect_text_color));
            if (sectionList.findTarget(targetId)) {
                selectedHolder = holder;
                selectedPosition = getItemPosition(sectionList);
            }
        }
        // firstHolder follows whichever holder shows index 0. A recycled former first holder drops
        // the reference.
        if (itemPosition == 0) {
            firstHolder = holder;
        } else if (firstHolder == holder) {
            firstHolder = null;
        }
        // A fresh CardAdapter and listener are built on every bind, so the click handler always
        // closes over this row's current section.
        CardAdapter cardAdapter = new CardAdapter(activity, expandable, sectionList.syCardList, targetId, new CardClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCardClick(SyCardListItem syCardListItem, int position) {
                if (PatchProxy.proxy(new Object[]{syCardListItem, new Integer(position)}, this, changeQuickRedirect, false, 27457, new Class[]{SyCardListItem.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Expandable mode: the clicked card is marked, then the flag is cleared on every
                // other card in every section. At most one card stays marked.
                if (expandable) {
                    syCardListItem.expandByHand = true;
                    if (cardItemClickListener != null) {
                        cardItemClickListener.onCardClick(syCardListItem, position);
                    }

                    for (CourseHomeModel.SectionList sectionList1 : getData()) {
                        for (SyCardListItem syCardListItem1 : sectionList1.syCardList) {
                            if (syCardListItem1 != syCardListItem) {
                                syCardListItem1.expandByHand = false;
                            }
                        }
                    }
                }
                // Non-expandable mode: the clicked section's index and card index are stored for
                // the data observer to act on after the refresh below.
                if (!expandable) {
                    //直接标记需要展开的position
                    pendingScrollPosition = getItemPosition(sectionList);
                    pendingExpandPosition = position;
                }
                // Rebinds every row and triggers the observer's onChanged in both modes.
                notifyDataSetChanged();
            }
        });
        if (expandable) {
            // With no view cache, child rows scrolled back into view are rebound, so they pick up
            // changed expandByHand flags.
            childCardList.setItemViewCacheSize(0);
        }
        childCardList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        childCardList.setAdapter(cardAdapter);
    }

    //获取首次定位的课卡或者显示的切换的条目
    public View getFirstCardView() {
        // Same as getCardView(true): returns only the selected section's card view, and null when
        // no section is selected.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27448, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        return getCardView(true);
    }

    //获取课卡视图
    public View getCardView(Boolean rollDown) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rollDown}, this, changeQuickRedirect, false, 27449, new Class[]{Boolean.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        //没有选中的场次时，rollDown为false则取第一个场次
        BaseViewHolder viewHolder = selectedHolder;
        if (viewHolder == null) {
            if (rollDown) {
                viewHolder = null;
            } else {
                viewHolder = firstHolder;
            }
        }
        // Null when there is no selected holder, and, for rollDown false, no first holder either.
        if (viewHolder == null) {
            return null;
        }
        // The cast relies on bindSection having set a CardAdapter on this list. The choice of view
        // is left to CardAdapter with rollDown passed through.
        RecyclerView recyclerView = viewHolder.getView(R.id.rv_card_list);
        CardAdapter cardAdapter = ((CardAdapter) recyclerView.getAdapter());
        return cardAdapter.getSelectedItemView(rollDown);
    }

    //获取具体课卡的位置
    private int getCardPosition() {
        // Returns the selected card's index within the selected section, or 0 when no holder or
        // adapter is present. The delayed scroll compares it with pendingExpandPosition.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27450, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        BaseViewHolder viewHolder = selectedHolder;
        if (viewHolder == null) {
            return 0;
        }
        RecyclerView recyclerView = viewHolder.getView(R.id.rv_card_list);
        CardAdapter cardAdapter = ((CardAdapter) recyclerView.getAdapter());
        if (cardAdapter != null) {
            return cardAdapter.getSelectedPosition();
        }
        return 0;
    }

    //是否有展开的课卡
    public boolean hasExpandedCard() {
        // True only when the selected section has a card at its selected index and that card is
        // marked expandByHand. getItemOrNull yields null for an index outside the list.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27451, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        BaseViewHolder viewHolder = selectedHolder;
        if (viewHolder == null) {
            return false;
        }
        RecyclerView recyclerView = viewHolder.getView(R.id.rv_card_list);
        CardAdapter cardAdapter = ((CardAdapter) recyclerView.getAdapter());
        if (cardAdapter == null) {
            return false;
        }
        SyCardListItem syCardListItem = cardAdapter.getItemOrNull(cardAdapter.getSelectedPosition());
        return syCardListItem != null && syCardListItem.expandByHand;
    }

}
