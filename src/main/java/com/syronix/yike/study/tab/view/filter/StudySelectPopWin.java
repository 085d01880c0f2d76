/*
 * A full-screen PopupWindow that shows filter options in a grid and reports which one is tapped.
 * The constructor stores the option list and selected key, decides whether the list is short
 * enough to wrap its height, and builds the content view, whose layout differs for tablets and
 * phones. The inner adapter binds each OptionListItem to a holder that highlights the item whose
 * value equals selectedKey. A tap on a holder forwards its item to onItemSelectListener. Taps on
 * the surrounding layout or the dim view go to a BackgroundClickListener set separately.
 */
package com.syronix.yike.study.tab.view.filter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.baidu.homework.livecommon.util.DimenUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.sale.R;
import com.syronix.yike.study.tab.model.OptionListItem;

import java.util.List;

public final class StudySelectPopWin extends PopupWindow {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Context context;
    private LinearLayout contentLayout;
    /**
     * Made visible only in the phone layout.
     */
    private View dimView;
    private TabPopWinAdapter adapter;
    private final boolean isTablet;
    private RecyclerView listView;
    /**
     * Both margins are applied to the list's layout params in either layout.
     */
    private final int marginRight;
    private final int marginTop;
    private OnItemSelectListener onItemSelectListener;
    /**
     * Compared with each item's values in bind to pick the highlighted item.
     */
    private final String selectedKey;
    private final List<OptionListItem> tabModelList;
    /**
     * Fixed list height in pixels, used when the list is too long to wrap.
     */
    private int maxHeight;
    /**
     * The constructor overwrites this from the item count before the content view is built.
     */
    private boolean wrapContent;

    public interface BackgroundClickListener {
        void onBackgroundClick();
    }

    public interface OnItemSelectListener {
        void onItemSelected(OptionListItem tabModel);
    }

    public StudySelectPopWin(Context context, String selectedKey, List<OptionListItem> tabModelList, int marginRight, int marginTop, boolean isTablet, boolean wrapContent, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Kotlin default-argument bridge. Bit 0x40 marks the seventh parameter, wrapContent, as
        // omitted, in which case true is passed.
        this(context, selectedKey, tabModelList, marginRight, marginTop, isTablet, (mask & 0x40) != 0 ? true : wrapContent);
    }

    public StudySelectPopWin(Context context, String selectedKey, List<OptionListItem> tabModelList, int marginRight, int marginTop, boolean isTablet, boolean wrapContent) {
        boolean fitsWithoutScroll;
        Intrinsics.checkNotNullParameter(context, "mContext");
        Intrinsics.checkNotNullParameter(selectedKey, "mSelectedKey");
        Intrinsics.checkNotNullParameter(tabModelList, "mTabModelList");
        this.context = context;
        this.selectedKey = selectedKey;
        this.tabModelList = tabModelList;
        this.marginRight = marginRight;
        this.marginTop = marginTop;
        this.isTablet = isTablet;
        this.wrapContent = wrapContent;
        // Tablets wrap up to 16 items and phones up to 15. With 16 items a tablet list wraps,
        // while a phone list is fixed at maxHeight and scrolls.
        if (isTablet) {
            if (this.tabModelList.size() <= 16) {
                fitsWithoutScroll = true;
            } else {
                fitsWithoutScroll = false;
            }
        } else if (this.tabModelList.size() <= 15) {
            fitsWithoutScroll = true;
        } else {
            fitsWithoutScroll = false;
        }
        this.wrapContent = fitsWithoutScroll;
        this.maxHeight = DimenUtil.dp2px(316.0f);
        // createContentView reads isTablet, wrapContent, maxHeight and the margins, so all of them
        // must be set before this call.
        setContentView(createContentView(context));
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        // MATCH_PARENT on both axes makes the window cover the screen, so taps around the
        // list reach the background click handlers.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private final View createContentView(Context context) {
        LinearLayout.LayoutParams recyclerParams;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 28440, new Class[]{Context.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Inflated without a parent, so the root's XML layout params are not applied and the
        // window's own size governs it.
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_study_c_select, (ViewGroup) null);
        this.contentLayout = (LinearLayout) contentView.findViewById(R.id.ll_course_page_popwin);
        this.dimView = contentView.findViewById(R.id.v_course_page_popwin);
        this.listView = (RecyclerView) contentView.findViewById(R.id.rv_course_page_popwin);
        RecyclerView recyclerView = this.listView;
        if (recyclerView != null) {
            // The slide-in animation is attached to the list, so it runs when the list is first
            // drawn.
            recyclerView.setAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_study_c_outfromtop));
        }
        if (this.isTablet) {
            if (this.wrapContent) {
                // WRAP_CONTENT on both axes. Otherwise the height is fixed at maxHeight.
                recyclerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            } else {
                recyclerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, this.maxHeight);
            }
            // Margins offset the list from the right and top edges of the full-screen content.
            recyclerParams.rightMargin = this.marginRight;
            recyclerParams.topMargin = this.marginTop;
            RecyclerView recyclerView2 = this.listView;
            if (recyclerView2 != null) {
                recyclerView2.setLayoutParams(recyclerParams);
            }
            RecyclerView recyclerView3 = this.listView;
            if (recyclerView3 != null) {
                // Tablets use 4 columns for more than 3 items, otherwise 3. For example, 3 items
                // give 3 columns and 5 items give 4.
                recyclerView3.setLayoutManager(new GridLayoutManager(this.context, this.tabModelList.size() > 3 ? 4 : 3));
            }
            RecyclerView recyclerView4 = this.listView;
            if (recyclerView4 != null) {
                // 8dp on every side of each item makes neighbours 16dp apart.
                recyclerView4.addItemDecoration(new TabPopWinItemDecoration(DimenUtil.dp2px(8.0f)));
            }
            int padding = DimenUtil.dp2px(12.0f);
            RecyclerView recyclerView5 = this.listView;
            if (recyclerView5 != null) {
                recyclerView5.setPadding(padding, padding, padding, padding);
            }
            RecyclerView recyclerView6 = this.listView;
            if (recyclerView6 != null) {
                recyclerView6.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_study_pop_bg_shadow));
            }
        } else {
            LinearLayout linearLayout = this.contentLayout;
            if (linearLayout != null) {
                linearLayout.setBackgroundColor(Color.parseColor("#B3000000"));
            }
            // On phones the list spans the full width. Its height wraps or is fixed at maxHeight,
            // depending on wrapContent.
            LinearLayout.LayoutParams recyclerParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, this.wrapContent ? LinearLayout.LayoutParams.WRAP_CONTENT : this.maxHeight);
            recyclerParams2.rightMargin = this.marginRight;
            recyclerParams2.topMargin = this.marginTop;
            View view = this.dimView;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
            RecyclerView recyclerView7 = this.listView;
            if (recyclerView7 != null) {
                recyclerView7.setLayoutParams(recyclerParams2);
            }
            RecyclerView recyclerView8 = this.listView;
            if (recyclerView8 != null) {
                // Phones always use 3 columns, whatever the item count.
                recyclerView8.setLayoutManager(new GridLayoutManager(this.context, 3));
            }
            RecyclerView recyclerView9 = this.listView;
            if (recyclerView9 != null) {
                // 6dp on each side makes neighbours 12dp apart.
                recyclerView9.addItemDecoration(new TabPopWinItemDecoration(DimenUtil.dp2px(6.0f)));
            }
            RecyclerView recyclerView10 = this.listView;
            if (recyclerView10 != null) {
                recyclerView10.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_study_c_popwin_phone));
            }
            int padding2 = DimenUtil.dp2px(10.0f);
            RecyclerView recyclerView11 = this.listView;
            if (recyclerView11 != null) {
                // There is no top padding, 10dp on the sides and 20dp at the bottom.
                recyclerView11.setPadding(padding2, 0, padding2, DimenUtil.dp2px(20.0f));
            }
        }
        // Items come straight from tabModelList through the outer-class reference, so the adapter
        // keeps no copy of the list.
        this.adapter = new TabPopWinAdapter();
        RecyclerView recyclerView12 = this.listView;
        if (recyclerView12 != null) {
            recyclerView12.setAdapter(this.adapter);
        }
        Intrinsics.checkNotNullExpressionValue(contentView, "view");
        return contentView;
    }

    /**
     * The listeners are wired only if the content layout was found, and the dim view is wired only
     * within that same check. Calling this again replaces both handlers.
     */
    public final void setBackgroundClickListener(BackgroundClickListener backgroudClickListener) {
        if (!PatchProxy.proxy(new Object[]{backgroudClickListener}, this, changeQuickRedirect, false, 28441, new Class[]{BackgroundClickListener.class}, Void.TYPE).isSupported) {
            Intrinsics.checkNotNullParameter(backgroudClickListener, "backgroudClickListener");
            LinearLayout linearLayout = this.contentLayout;
            if (linearLayout != null) {
                if (linearLayout != null) {
                    linearLayout.setOnClickListener(v -> onContentLayoutClick(backgroudClickListener, v));
                }
                View view = this.dimView;
                if (view != null) {
                    view.setOnClickListener(v -> onDimViewClick(backgroudClickListener, v));
                }
            }
        }
    }

    /**
     * Taps on the content layout and on the dim view both end in onBackgroundClick. The tapped
     * view is ignored.
     */
    private static final void onContentLayoutClick(BackgroundClickListener backgroudClickListener, View view) {
        if (!PatchProxy.proxy(new Object[]{backgroudClickListener, view}, null, changeQuickRedirect, true, 28442, new Class[]{BackgroundClickListener.class, View.class}, Void.TYPE).isSupported) {
            Intrinsics.checkNotNullParameter(backgroudClickListener, "$backgroudClickListener");
            backgroudClickListener.onBackgroundClick();
        }
    }

    private static final void onDimViewClick(BackgroundClickListener backgroudClickListener, View view) {
        if (!PatchProxy.proxy(new Object[]{backgroudClickListener, view}, null, changeQuickRedirect, true, 28443, new Class[]{BackgroundClickListener.class, View.class}, Void.TYPE).isSupported) {
            Intrinsics.checkNotNullParameter(backgroudClickListener, "$backgroudClickListener");
            backgroudClickListener.onBackgroundClick();
        }
    }

    /**
     * When the listener is null, item taps do nothing.
     */
    public final void setOnItemSelectListener(OnItemSelectListener listener) {
        this.onItemSelectListener = listener;
    }

    public final class TabPopWinAdapter extends RecyclerView.Adapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        public TabPopWinAdapter() {
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 28448, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // The cast holds because createHolder is the only source of holders and builds only
            // TabPopWinHolder.
            bindHolder((TabPopWinHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 28447, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
            if (result.isSupported) {
                return (RecyclerView.ViewHolder) result.result;
            }
            return createHolder(parent, viewType);
        }

        public TabPopWinHolder createHolder(ViewGroup parent, int viewType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 28444, new Class[]{ViewGroup.class, Integer.TYPE}, TabPopWinHolder.class);
            if (result.isSupported) {
                return (TabPopWinHolder) result.result;
            }
            Intrinsics.checkNotNullParameter(parent, "parent");
            View view = LayoutInflater.from(StudySelectPopWin.this.context).inflate(R.layout.item_study_c_popwin_filter, (ViewGroup) null);
            Intrinsics.checkNotNullExpressionValue(view, "from(mContext).inflate(R\u2026dy_c_popwin_filter, null)");
            return new TabPopWinHolder(view);
        }

        public void bindHolder(TabPopWinHolder holder, int position) {
            if (!PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 28445, new Class[]{TabPopWinHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
                Intrinsics.checkNotNullParameter(holder, "holder");
                // The position indexes tabModelList directly, so it must stay below getItemCount,
                // which is that list's size.
                holder.bind(StudySelectPopWin.this.tabModelList.get(position));
            }
        }

        @Override
        public int getItemCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28446, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return StudySelectPopWin.this.tabModelList.size();
        }
    }

    public final class TabPopWinHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final TextView nameView;
        private OptionListItem tabModel;

        public TabPopWinHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            // The item layout's root must itself be a TextView, or this cast throws.
            this.nameView = (TextView) itemView;
            // The holder is its own click listener and uses the tabModel stored by bind to know
            // which item was tapped.
            itemView.setOnClickListener(this);
        }

        public final void bind(OptionListItem tabModel) {
            if (!PatchProxy.proxy(new Object[]{tabModel}, this, changeQuickRedirect, false, 28449, new Class[]{OptionListItem.class}, Void.TYPE).isSupported) {
                Intrinsics.checkNotNullParameter(tabModel, "tabModel");
                this.tabModel = tabModel;
                this.nameView.setText(tabModel.getShowName());
                // This mutates the model: an empty value becomes "-1" before the comparison. So
                // with selectedKey "-1", an item whose values was empty is highlighted.
                if (TextUtils.isEmpty(tabModel.getValues())) {
                    tabModel.setValues("-1");
                }
                // areEqual also treats two nulls as equal.
                if (Intrinsics.areEqual(StudySelectPopWin.this.selectedKey, tabModel.getValues())) {
                    this.nameView.setBackgroundResource(R.drawable.shape_study_c_popwin_item_select);
                    this.nameView.setTextColor(Color.parseColor("#FE861E"));
                    // Both branches set the background and the text colour, so a recycled holder
                    // never keeps the previous item's highlight.
                    return;
                }
                this.nameView.setBackgroundResource(R.drawable.shape_study_c_popwin_item_unselect);
                this.nameView.setTextColor(Color.parseColor("#A3A096"));
            }
        }

        @Override
        public void onClick(View v) {
            if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 28450, new Class[]{View.class}, Void.TYPE).isSupported) {
                Intrinsics.checkNotNullParameter(v, "v");
                // A tap does nothing if no listener is set or the holder has not been bound yet.
                OnItemSelectListener listener = StudySelectPopWin.this.onItemSelectListener;
                if (listener != null) {
                    OptionListItem tabModel = this.tabModel;
                    if (tabModel != null) {
                        listener.onItemSelected(tabModel);
                    }
                }
            }
        }
    }

    /**
     * Gives every item the same spacing on all four sides, but only under a GridLayoutManager;
     * other layout managers get no offsets. Adjacent items end up twice the spacing apart, and
     * edge items sit one spacing in from the list padding.
     */
    public final class TabPopWinItemDecoration extends RecyclerView.ItemDecoration {
        public static ChangeQuickRedirect changeQuickRedirect;
        private int spacing;

        public TabPopWinItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (!PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 28451, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
                Intrinsics.checkNotNullParameter(outRect, "outRect");
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(parent, "parent");
                Intrinsics.checkNotNullParameter(state, "state");
                if (parent.getLayoutManager() instanceof GridLayoutManager) {
                    outRect.top = this.spacing;
                    outRect.right = this.spacing;
                    outRect.left = this.spacing;
                    outRect.bottom = this.spacing;
                }
            }
        }
    }
}
