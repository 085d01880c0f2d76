/*
 * Shows a row of function buttons from one list, split by each entry's inMore flag: entries with 0
 * become normal items, and entries with 1 are gathered behind a trailing "更多" item. getItemCount
 * and bindHolder each rebuild the two split lists from allButtons, so positions below the
 * main-item count map to buttons and the one position after them opens a full-screen popup.
 * Tapping a button opens its url, or shows its toast when the url is empty. The popup lists the
 * overflow entries through CourseHomeBtnsPopContentAdapter, anchored under the tapped item.
 */
package com.syronix.yike.study.coursehome.adapter;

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
import com.baidu.homework.router.OpenUrlHelper;
import com.baidu.homework.livecommon.util.DimenUtil;
import com.baidu.homework.livecommon.util.ToastUtils;
import com.syronix.airclass.sale.R;
import com.syronix.yike.study.coursehome.model.SyFuncBtnInfo;

import java.util.ArrayList;
import java.util.List;

public class FuncBtnsPadAdapter extends RecyclerView.Adapter {
    Activity activity;
    private final boolean isPad;
    private PopupWindow popupWindow;
    /**
     * List shared with the caller; null entries and entries whose inMore is neither 0 nor 1 fall
     * into neither split and are never shown.
     */
    private List<SyFuncBtnInfo> allButtons;
    /**
     * Buffers reused by getMainItems and getMoreItems, which clear and refill them, so their
     * contents reflect only the latest call.
     */
    private List<SyFuncBtnInfo> mainItems = new ArrayList<>();
    private List<SyFuncBtnInfo> moreItems = new ArrayList<>();

    public FuncBtnsPadAdapter(Activity activity, boolean isPad, List<SyFuncBtnInfo> allButtons) {
        this.activity = activity;
        this.isPad = isPad;
        this.allButtons = allButtons;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public Holder createHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.live_course_home_header_funcs_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((FuncBtnsPadAdapter.Holder) holder, position);
    }

    public void bindHolder(Holder holder, int position) {
        List<SyFuncBtnInfo> mainItems = getMainItems();
        // Any position at or past the main-item count is the overflow slot; getItemCount adds that
        // one slot only when overflow entries exist.
        if (position < mainItems.size()) {
            final SyFuncBtnInfo btnInfo = mainItems.get(position);
            holder.descText.setText(btnInfo.text);
            holder.iconView.bind(btnInfo.icon);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The url takes precedence over the toast; with neither set, the tap does
                    // nothing.
                    if (TextUtils.isEmpty(btnInfo.url)) {
                        if (!TextUtils.isEmpty(btnInfo.toast))
                            ToastUtils.showToast(btnInfo.toast);
                    } else {
                        OpenUrlHelper.openUrl(activity, btnInfo.url);
                    }
                }
            });
        } else {
            holder.descText.setText("更多");
            holder.iconView.setImageResource(R.drawable.live_course_home_title_more_btn_icon);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showMorePopup(view);
                }
            });
        }
    }

    private void showMorePopup(View holderView) {
        // A new PopupWindow is built on every tap and replaces the field that the dismiss listener
        // below reads.
        popupWindow = new PopupWindow(activity);
        // 设置 popupWindow 的位置
        int[] localtion = new int[2];
        holderView.getLocationOnScreen(localtion);
        // Right edge of the tapped item; rightM is its distance to the screen edge. For example,
        // screen width 1080, item at x 900 with width 120 gives x 1020 and rightM 60, so the
        // list's right side lines up with the item.
        int x = localtion[0] + holderView.getWidth();
        int rightM = DimenUtil.getScreenWidth() - x;
        // Screen coordinates include the status bar, so its height is subtracted to get a margin
        // inside the full-screen popup, and 8dp is added to place the list just below the item.
        int topM = localtion[1] + holderView.getMeasuredHeight() - DimenUtil.getStatusBarHeight(activity) + DimenUtil.dp2px(8.0f);
        View popView = LayoutInflater.from(activity).inflate(R.layout.live_course_home_title_more_btns_popup_layout, null);
        RecyclerView rv_content = popView.findViewById(R.id.rv_content);
        // The root fills the whole popup, so a tap anywhere outside the list closes it.
        popView.findViewById(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        // The cast requires the list's parent in the popup layout to give it margin layout params.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rv_content.getLayoutParams();
        layoutParams.topMargin = topM;
        layoutParams.rightMargin = rightM;
        rv_content.setLayoutParams(layoutParams);
        rv_content.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        rv_content.setAdapter(new CourseHomeBtnsPopContentAdapter(activity, getMoreItems()));
        popupWindow.setContentView(popView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // A transparent background together with outside-touchable and focusable lets outside taps
        // and back presses dismiss the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(holderView);
    }

    @Override
    public int getItemCount() {
        // For example, three entries with inMore 0 and two with inMore 1 give 4 items: three
        // buttons and the "更多" slot.
        int mainCount = getMainItems().size();
        if (getMoreItems().size() == 0) {
            return mainCount;
        } else {
            return mainCount + 1;
        }
    }

    /**
     * Refilled from allButtons on each call, so changes to that list show up on the next count or
     * bind without a separate rebuild step.
     */
    private List<SyFuncBtnInfo> getMainItems() {
        mainItems.clear();
        for (SyFuncBtnInfo syFuncBtnInfo : allButtons) {
            if (syFuncBtnInfo != null && syFuncBtnInfo.inMore == 0) {
                mainItems.add(syFuncBtnInfo);
            }
        }
        return mainItems;
    }


    private List<SyFuncBtnInfo> getMoreItems() {
        moreItems.clear();
        for (SyFuncBtnInfo syFuncBtnInfo : allButtons) {
            if (syFuncBtnInfo != null && syFuncBtnInfo.inMore == 1) {
                moreItems.add(syFuncBtnInfo);
            }
        }
        return moreItems;
    }


    public class Holder extends RecyclerView.ViewHolder {
        private RecyclingImageView iconView;
        private TextView descText;

        public Holder(View itemView) {
            super(itemView);
            descText = itemView.findViewById(R.id.tv_desc);
            iconView = itemView.findViewById(R.id.iv_icon);
        }
    }
}
