package com.dradenor.yike.home.gtc.widget.refresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.common.ui.list.CustomRecyclerView;
import com.baidu.homework.common.ui.list.core.LayoutSwitchViewUtil;
import com.baidu.homework.common.ui.list.core.SwitchViewUtil;

/**
 * The course list with its footer: scrolled to the end while more pages are there, it asks for the
 * next page; once all are shown the footer says so.
 */
public class MainGTCRecyclerPullView extends LinearLayout {
    private final CustomRecyclerView recyclerView;
    private final TextView footer;
    private final LayoutSwitchViewUtil switchViewUtil;
    private OnUpdateListener updateListener;
    private String noMoreHint = "";
    private boolean hasMore;
    private boolean loading;

    public interface OnUpdateListener {
        void onUpdate(boolean loadMore);
    }

    public MainGTCRecyclerPullView(Context context) {
        this(context, null);
    }

    public MainGTCRecyclerPullView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        recyclerView = new CustomRecyclerView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        footer.setPadding(0, pad, 0, pad);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        switchViewUtil = new LayoutSwitchViewUtil(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (dy > 0 && hasMore && !loading && !view.canScrollVertically(1) && updateListener != null) {
                    loading = true;
                    updateListener.onUpdate(true);
                }
            }
        });
    }

    public CustomRecyclerView getRecyclerView() {
        return recyclerView;
    }

    public LayoutSwitchViewUtil getLayoutSwitchViewUtil() {
        return switchViewUtil;
    }

    public void setOnUpdateListener(OnUpdateListener listener) {
        updateListener = listener;
    }

    public void setFootViewNoMoreHint(String hint) {
        noMoreHint = hint;
    }

    public void setFooterMoreViewTextColor(String color) {
        footer.setTextColor(Color.parseColor(color));
    }

    /** Starts a new list: nothing is loading and no page is known to follow. */
    public void prepareLoad(int pageSize) {
        hasMore = false;
        loading = false;
        footer.setText("");
    }

    /** A page has come: the list is empty, failed, or has more pages after it. */
    public void refresh(boolean isEmpty, boolean isError, boolean hasMore) {
        this.hasMore = hasMore;
        loading = false;
        footer.setText(hasMore ? "" : noMoreHint);
        if (isError) {
            switchViewUtil.showView(SwitchViewUtil.ViewType.ERROR_VIEW);
        } else if (isEmpty) {
            switchViewUtil.showView(SwitchViewUtil.ViewType.EMPTY_VIEW);
        } else {
            switchViewUtil.showView(SwitchViewUtil.ViewType.MAIN_VIEW);
        }
    }
}
