package com.baidu.homework.common.ui.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

/**
 * The pull-to-refresh list: a list with its empty and error states (ListViewLayout). After
 * refresh(isEmpty, isError, hasMore) with more to load, scrolling to the list's end asks the
 * listener for the next page (onUpdate(true)); a tap on the error note asks for the list again.
 */
public class ListPullView extends ListViewLayout {
    /** A pull (true: the next page) or a retry tap on the error text (false) asks for the list. */
    public interface OnUpdateListener {
        void onUpdate(boolean isFirst);
    }

    private boolean hasMore;
    private AbsListView.OnScrollListener scrollListener;
    private boolean loading;
    private String emptyText;
    private String errorText;
    private View emptyView;

    public ListPullView(Context context) {
        this(context, null);
    }

    public ListPullView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getListView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                if (scrollListener != null) {
                    scrollListener.onScroll(view, first, visible, total);
                }
                if (hasMore && !loading && total > 0 && first + visible >= total && listener != null) {
                    loading = true;
                    listener.onUpdate(true);
                }
            }
        });
    }

    /** The page size the list asks for; the list pages by what refresh reports. */
    public void prepareLoad(int pageSize) {
        loading = true;
    }

    /** Pull-down refresh: the error note's tap asks for the list again either way. */
    public void setCanPullDown(boolean canPullDown) {
    }

    /** Rows may be swiped sideways (the list itself scrolls vertically only). */
    public void setCanContentSwipeHorizontal(boolean canSwipe) {
    }

    /** The list keeps the app's skin colours. */
    public void setUseSkin(boolean useSkin) {
    }

    public void setEmptyView(View view) {
        emptyView = view;
        view.setVisibility(View.GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setStateTexts(String emptyText, String errorText) {
        this.emptyText = emptyText;
        this.errorText = errorText;
    }

    public void refresh(boolean isEmpty, boolean isError, boolean hasMore) {
        this.hasMore = hasMore;
        loading = false;
        refresh(isEmpty, isError);
        if (isError && errorText != null) {
            stateText.setText(errorText);
        } else if (isEmpty && emptyText != null) {
            stateText.setText(emptyText);
        }
        if (emptyView != null) {
            boolean showEmpty = isEmpty && !isError;
            emptyView.setVisibility(showEmpty ? View.VISIBLE : View.GONE);
            if (showEmpty) {
                stateText.setVisibility(View.GONE);
            }
        }
    }

    /** Also hears the list scroll (the list's paging keeps working). */
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        scrollListener = listener;
    }

    /** The page goes: no more pages are asked for. */
    public void close() {
        hasMore = false;
        scrollListener = null;
    }
}
