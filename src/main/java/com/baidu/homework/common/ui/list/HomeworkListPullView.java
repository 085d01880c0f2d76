package com.baidu.homework.common.ui.list;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.common.ui.list.core.LayoutSwitchViewUtil;
import com.baidu.homework.common.ui.list.core.SwitchViewUtil;
import com.dradenor.yayaxiezi.R;

/**
 * The pull list of the course pages: its empty and error states are views of the page's own
 * (LayoutSwitchViewUtil), a footer tells that the list has no more rows, and an empty result can
 * show under the list's headers instead of over the whole list.
 */
public class HomeworkListPullView extends ListPullView {
    private final LayoutSwitchViewUtil layoutSwitchViewUtil;
    private final TextView noMoreView;
    private final FrameLayout headEmptyContainer;
    private String noMoreHint = "";
    private int scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
    private AbsListView.OnScrollListener outerListener;

    public HomeworkListPullView(Context context) {
        this(context, null);
    }

    public HomeworkListPullView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout footer = new LinearLayout(context);
        footer.setId(R.id.common_listview_ll_footer_layout);
        footer.setOrientation(LinearLayout.VERTICAL);
        headEmptyContainer = new FrameLayout(context);
        headEmptyContainer.setVisibility(View.GONE);
        footer.addView(headEmptyContainer);
        noMoreView = new TextView(context);
        noMoreView.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        noMoreView.setPadding(0, pad, 0, pad);
        noMoreView.setVisibility(View.GONE);
        footer.addView(noMoreView);
        getListView().addFooterView(footer, null, false);
        layoutSwitchViewUtil = new LayoutSwitchViewUtil(getListView());
        super.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int state) {
                scrollState = state;
                if (outerListener != null) {
                    outerListener.onScrollStateChanged(view, state);
                }
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                if (outerListener != null) {
                    outerListener.onScroll(view, first, visible, total);
                }
            }
        });
    }

    public LayoutSwitchViewUtil getLayoutSwitchViewUtil() {
        return layoutSwitchViewUtil;
    }

    public void setFootViewNoMoreHint(String hint) {
        noMoreHint = hint;
    }

    public void setFooterMoreViewTextColor(String color) {
        noMoreView.setTextColor(Color.parseColor(color));
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        outerListener = listener;
    }

    /** The list's last scroll state (AbsListView.OnScrollListener's SCROLL_STATE_*). */
    public int getScrollState() {
        return scrollState;
    }

    /** The view shown under the headers when the list is empty (showCustomEmptyHasHeadView). */
    public void addEmptyViewHasHeader(View view) {
        headEmptyContainer.removeAllViews();
        headEmptyContainer.addView(view);
    }

    public void showCustomEmptyHasHeadView() {
        super.refresh(false, false, false);
        noMoreView.setVisibility(View.GONE);
        headEmptyContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void refresh(boolean isEmpty, boolean isError) {
        stateText.setVisibility(View.GONE);
        getListView().setVisibility(View.VISIBLE);
        headEmptyContainer.setVisibility(View.GONE);
        layoutSwitchViewUtil.showView(isError ? SwitchViewUtil.ViewType.ERROR_VIEW
                : isEmpty ? SwitchViewUtil.ViewType.EMPTY_VIEW : SwitchViewUtil.ViewType.MAIN_VIEW);
    }

    @Override
    public void refresh(boolean isEmpty, boolean isError, boolean hasMore) {
        super.refresh(isEmpty, isError, hasMore);
        noMoreView.setText(noMoreHint);
        noMoreView.setVisibility(!isEmpty && !isError && !hasMore ? View.VISIBLE : View.GONE);
    }
}
