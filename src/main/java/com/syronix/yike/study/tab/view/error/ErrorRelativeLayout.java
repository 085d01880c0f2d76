/*
 * A RelativeLayout that holds two inflated children, an error view and a loading view, and
 * switches between them. Construction inflates both views, sets the error tip text, starts in the
 * error state and wires the refresh button. Tapping refresh shows loading first, then calls
 * onRefresh on the listener; showError switches back to the error view. The listener is cleared on
 * detach, so it has to be set again after the view is reattached. findCachedViewById stores
 * findViewById results in findViewCache until clearFindViewByIdCache empties it.
 */
package com.syronix.yike.study.tab.view.error;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.sale.R;
import com.syronix.yike.study.tab.listener.CourseActionListener;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ErrorRelativeLayout extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Maps a view id to the view found for it. Only non-null lookups are stored.
     */
    public Map<Integer, View> findViewCache;
    private View errorView;
    private View loadingView;
    /**
     * Called when refresh is tapped. Set to null in onDetachedFromWindow.
     */
    private CourseActionListener onRefreshListener;

    public ErrorRelativeLayout(Context context) {
        this(context, null);
    }

    public ErrorRelativeLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ErrorRelativeLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.findViewCache = new LinkedHashMap();
        Intrinsics.checkNotNullParameter(context, "context");
        initView();
    }

    public final CourseActionListener getOnRefreshListener() {
        return this.onRefreshListener;
    }

    public final void setOnRefreshListener(CourseActionListener courseActionListener) {
        this.onRefreshListener = courseActionListener;
    }

    private final void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28416, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Both views are inflated against this layout without attaching, so they get
        // RelativeLayout params, and are then added explicitly.
        this.errorView = LayoutInflater.from(getContext()).inflate(R.layout.deer_common_error_view, (ViewGroup) this, false);
        this.loadingView = LayoutInflater.from(getContext()).inflate(R.layout.deer_common_loading_view, (ViewGroup) this, false);
        addView(this.errorView);
        // The loading view is added second, so it draws on top of the error view.
        addView(this.loadingView);
        View view = this.errorView;
        TextView textView = view != null ? (TextView) view.findViewById(R.id.tv_tips) : null;
        if (textView != null) {
            textView.setText(R.string.study_c_server_error);
        }
        // The layout starts showing the error view, with the loading view gone.
        setStatus(false);
        View errorRoot = this.errorView;
        View refreshButton = errorRoot != null ? errorRoot.findViewById(R.id.btn_refresh) : null;
        // If the error layout has no refresh button, no click handling is wired.
        if (refreshButton == null) {
            return;
        }
        refreshButton.setOnClickListener(view1 -> {
            if (PatchProxy.proxy(new Object[]{this, view1}, null, changeQuickRedirect, true, 28422, new Class[]{ErrorRelativeLayout.class, View.class}, Void.TYPE).isSupported) {
                return;
            }
            Intrinsics.checkNotNullParameter(this, "this$0");
            // Loading is shown before the callback. That way, a listener that calls showError
            // right away still leaves the error view visible.
            this.setStatus(true);
            CourseActionListener onRefreshListener = this.getOnRefreshListener();
            if (onRefreshListener == null) {
                return;
            }
            onRefreshListener.onRefresh();
        });
    }

    public final void showError() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28417, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setStatus(false);
    }

    /** Shows the loading view when loading, otherwise the error view. */
    private final void setStatus(boolean loading) {
        if (PatchProxy.proxy(new Object[]{new Byte(loading ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 28418, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        View errorView = this.errorView;
        if (errorView != null) {
            // The error view only turns INVISIBLE and keeps its layout space, while the loading
            // view becomes GONE when hidden.
            errorView.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
        }
        View loadingView = this.loadingView;
        if (loadingView == null) {
            return;
        }
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28419, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // Dropping the listener here means a detached layout no longer holds a reference to it.
        this.onRefreshListener = null;
    }

    public void clearFindViewByIdCache() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28420, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.findViewCache.clear();
    }

    public View findCachedViewById(int id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 28421, new Class[]{Integer.TYPE}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        Map<Integer, View> map = this.findViewCache;
        // The first call for an id does the real findViewById and stores the view. Later calls
        // return the stored view, even if the view tree has changed since.
        View view = map.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                map.put(Integer.valueOf(id), view);
            }
        }
        return view;
    }
}
