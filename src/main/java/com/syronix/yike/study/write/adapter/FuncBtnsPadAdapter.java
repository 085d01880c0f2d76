/*
 * Lays out course-home function buttons as a RecyclerView list. Entries of allItems whose inMore
 * is 0 become visible buttons, and entries whose inMore is 1 are folded behind one trailing more
 * button. getMainItems and getMoreItems refill the shared mainItems and moreItems lists from
 * allItems on every call, so getItemCount and bindHolder follow the current contents of allItems.
 * Tapping a visible button opens its url through OpenUrlHelper or shows its toast, while tapping
 * the more button builds a full-screen PopupWindow whose inner list sits under that button and is
 * filled by CourseHomeBtnsPopContentAdapter. Most methods first pass their arguments to PatchProxy
 * and, when the result is marked supported, return that result instead of running their own body.
 */
package com.syronix.yike.study.write.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.livecommon.util.DimenUtil;
import com.baidu.homework.livecommon.util.ToastUtils;
import com.baidu.homework.router.OpenUrlHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.sale.R;
import com.syronix.yike.study.coursehome.model.SyFuncBtnInfo;

import java.util.ArrayList;
import java.util.List;

public class FuncBtnsPadAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used as the inflater context, as the popup's owner and as the context handed to
     * OpenUrlHelper.
     */
    Activity activity;
    /**
     * Holds the caller's list by reference, so clearItems empties the caller's list too, and
     * changes the caller makes show up at the next getItemCount.
     */
    private List<SyFuncBtnInfo> allItems;
    private final boolean isPadMode;
    /**
     * Reused buffers rebuilt in place by getMainItems and getMoreItems; callers get these same
     * objects back, so a list obtained earlier is refilled by the next call.
     */
    private List<SyFuncBtnInfo> mainItems = new ArrayList();
    private List<SyFuncBtnInfo> moreItems = new ArrayList();
    /**
     * Latest popup built by showMorePopup; null before the first tap and after dismissPopup closes
     * it.
     */
    private PopupWindow popupWindow;

    public FuncBtnsPadAdapter(Activity activity, boolean isPadMode, List<SyFuncBtnInfo> list) {
        this.activity = activity;
        this.isPadMode = isPadMode;
        this.allItems = list;
    }

    /**
     * With allItems empty, both derived lists come out empty, so getItemCount returns 0 and no
     * more button is drawn.
     */
    public void clearItems() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28692, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.allItems.clear();
        notifyDataSetChanged();
    }

    /**
     * viewType is ignored because visible buttons and the more button share one cell layout.
     */
    public Holder createHolder(ViewGroup viewGroup, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, new Integer(viewType)}, this, changeQuickRedirect, false, 28693, new Class[]{ViewGroup.class, Integer.TYPE}, Holder.class);
        if (result.isSupported) {
            return (Holder) result.result;
        }
        return new Holder(LayoutInflater.from(this.activity).inflate(R.layout.live_course_home_header_funcs_item_layout, viewGroup, false));
    }

    public void bindHolder(Holder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 28694, new Class[]{Holder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Positions below the number of visible items map one to one onto them, and the single
        // position after them becomes the more button. For example, 3 visible and 2 folded items
        // give 4 cells, and position 3 falls through to the more button.
        List<SyFuncBtnInfo> visibleItems = getMainItems();
        if (position < visibleItems.size()) {
            final SyFuncBtnInfo syFuncBtnInfo = visibleItems.get(position);
            holder.descView.setText(syFuncBtnInfo.text);
            holder.iconView.bind(syFuncBtnInfo.icon);
            // The url takes priority over the toast, and an item with neither does nothing when
            // tapped.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 28703, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (TextUtils.isEmpty(syFuncBtnInfo.url)) {
                        if (!TextUtils.isEmpty(syFuncBtnInfo.toast)) {
                            ToastUtils.showToast(syFuncBtnInfo.toast);
                        }
                    } else {
                        OpenUrlHelper.openUrl(FuncBtnsPadAdapter.this.activity, syFuncBtnInfo.url);
                    }
                }
            });
            // Returns here so the more-button setup below does not overwrite this cell.
            return;
        }
        // Text, icon and listener are all set again because a recycled cell may have shown a
        // regular item before.
        holder.descView.setText("更多");
        holder.iconView.setImageResource(R.drawable.live_course_home_title_more_btn_icon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 28704, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                FuncBtnsPadAdapter.this.showMorePopup(view);
            }
        });
    }

    private void showMorePopup(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 28695, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // A new window is made on every tap and overwrites the field, so dismissPopup can only
        // reach the latest one.
        this.popupWindow = new PopupWindow(this.activity);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Align the popup list's right edge with the clicked button and place it just below the button
        int width = location[0] + view.getWidth();
        // For a button at x 900 that is 100 wide on a 1200-pixel screen, the right edge is 1000
        // and rightMargin is 200.
        int rightMargin = DimenUtil.getScreenWidth() - width;
        // Bottom of the button in screen pixels minus the status bar height. For example, y 300,
        // height 80 and a status bar of 60 give 320, so topMargin below becomes 320 plus 8 dp.
        int measuredHeight = (location[1] + view.getMeasuredHeight()) - DimenUtil.getStatusBarHeight(this.activity);
        View inflate = LayoutInflater.from(this.activity).inflate(R.layout.live_course_home_title_more_btns_popup_layout, (ViewGroup) null);
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.rv_content);
        // Because the content view fills the screen, a tap on its root closes the popup.
        inflate.findViewById(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 28705, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                FuncBtnsPadAdapter.this.popupWindow.dismiss();
            }
        });
        // The cast relies on the list's parent in the popup layout producing MarginLayoutParams.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
        marginLayoutParams.topMargin = measuredHeight + DimenUtil.dp2px(8.0f);
        marginLayoutParams.rightMargin = rightMargin;
        recyclerView.setLayoutParams(marginLayoutParams);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.activity, LinearLayoutManager.VERTICAL, false));
        // The popup adapter gets the shared moreItems buffer itself, which later calls to
        // getMoreItems, such as from getItemCount, refill in place.
        recyclerView.setAdapter(new CourseHomeBtnsPopContentAdapter(this.activity, getMoreItems()));
        this.popupWindow.setContentView(inflate);
        // MATCH_PARENT, so the popup covers the screen and the list is placed only by the
        // margins set above.
        this.popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable together with outside-touchable lets touches outside the content
        // close the popup, and focusable lets the popup receive the back key.
        this.popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setFocusable(true);
        this.popupWindow.showAsDropDown(view);
    }

    public void dismissPopup() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28696, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Does nothing when no popup exists or it is already closed; after closing it drops the
        // reference, so a second call is a no-op.
        PopupWindow currentPopup = this.popupWindow;
        if (currentPopup != null && currentPopup.isShowing()) {
            this.popupWindow.dismiss();
            this.popupWindow = null;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, new Integer(viewType)}, this, changeQuickRedirect, false, 28701, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // The RecyclerView callbacks below only forward to the typed createHolder and bindHolder.
        return createHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(position)}, this, changeQuickRedirect, false, 28700, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The cast holds because this adapter creates its holders through createHolder, which
        // builds a Holder.
        bindHolder((Holder) viewHolder, position);
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28697, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int size = getMainItems().size();
        // One extra cell for the more button is added only when at least one item has inMore 1.
        return getMoreItems().size() != 0 ? size + 1 : size;
    }

    private List<SyFuncBtnInfo> getMainItems() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28698, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        this.mainItems.clear();
        for (SyFuncBtnInfo next : this.allItems) {
            // Null entries are skipped, and an item whose inMore is neither 0 nor 1 lands in
            // neither list, so it is never shown.
            if (next != null && next.inMore.intValue() == 0) {
                this.mainItems.add(next);
            }
        }
        return this.mainItems;
    }

    private List<SyFuncBtnInfo> getMoreItems() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28699, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        this.moreItems.clear();
        for (SyFuncBtnInfo next : this.allItems) {
            if (next != null && next.inMore.intValue() == 1) {
                this.moreItems.add(next);
            }
        }
        return this.moreItems;
    }

    /**
     * Inner view holder that caches the label and icon of one cell; bindHolder writes to its
     * private fields directly.
     */
    public class Holder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private TextView descView;
        private RecyclingImageView iconView;

        public Holder(View view) {
            super(view);
            this.descView = (TextView) view.findViewById(R.id.tv_desc);
            this.iconView = (RecyclingImageView) view.findViewById(R.id.iv_icon);
        }
    }
}
