package com.baidu.homework.common.ui.list.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.EnumMap;
import java.util.Map;

/**
 * Shows a page's content or, in its place, a loading, error or empty view. The content view is
 * wrapped in a frame in its parent; each state view can be replaced with setViewForType, and the
 * error views call the reload listener when tapped.
 */
public class SwitchViewUtil {
    public enum ViewType {
        MAIN_VIEW, LOADING_VIEW, ERROR_VIEW, EMPTY_VIEW, NO_NETWORK_VIEW, NO_LOGIN_VIEW
    }

    private static final String FRAME_TAG = "SwitchViewUtil";
    private final Context context;
    private final View mainView;
    private final FrameLayout frame;
    private final Map<ViewType, View> views = new EnumMap<>(ViewType.class);
    private View.OnClickListener reloadListener;

    public SwitchViewUtil(Context context, View mainView) {
        this(context, mainView, null);
    }

    public SwitchViewUtil(Context context, View mainView, View.OnClickListener reloadListener) {
        this.context = context;
        this.mainView = mainView;
        this.reloadListener = reloadListener;
        ViewGroup parent = (ViewGroup) mainView.getParent();
        if (parent instanceof FrameLayout && FRAME_TAG.equals(parent.getTag())) {
            // A switcher made earlier for this view: its state views are dropped and its frame reused.
            frame = (FrameLayout) parent;
            for (int i = frame.getChildCount() - 1; i >= 0; i--) {
                if (frame.getChildAt(i) != mainView) {
                    frame.removeViewAt(i);
                }
            }
            views.put(ViewType.MAIN_VIEW, mainView);
            return;
        }
        frame = new FrameLayout(context);
        frame.setTag(FRAME_TAG);
        if (parent != null) {
            int index = parent.indexOfChild(mainView);
            ViewGroup.LayoutParams lp = mainView.getLayoutParams();
            parent.removeView(mainView);
            parent.addView(frame, index, lp);
        }
        frame.addView(mainView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        views.put(ViewType.MAIN_VIEW, mainView);
    }

    public void setReloadListener(View.OnClickListener reloadListener) {
        this.reloadListener = reloadListener;
    }

    public void setViewForType(ViewType type, View view) {
        View old = views.put(type, view);
        if (old != null && old != mainView) {
            frame.removeView(old);
        }
        if (view != null && view.getParent() == null) {
            view.setVisibility(View.GONE);
            frame.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void showView(ViewType type) {
        if (!views.containsKey(type)) {
            setViewForType(type, defaultView(type));
        }
        for (Map.Entry<ViewType, View> e : views.entrySet()) {
            if (e.getValue() != null) {
                e.getValue().setVisibility(e.getKey() == type ? View.VISIBLE : (e.getKey() == ViewType.MAIN_VIEW ? View.INVISIBLE : View.GONE));
            }
        }
    }

    /** Shows view for the type (it becomes that type's view). */
    public void showView(ViewType type, View view) {
        setViewForType(type, view);
        showView(type);
    }

    public View getMainView() {
        return mainView;
    }

    private View defaultView(ViewType type) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFFA3A096);
        switch (type) {
            case LOADING_VIEW:
                view.setText("加载中…");
                break;
            case EMPTY_VIEW:
                view.setText("暂无数据");
                break;
            default:
                view.setText(type == ViewType.NO_NETWORK_VIEW ? "网络不给力，点击重试" : "加载失败，点击重试");
                view.setOnClickListener(v -> {
                    if (reloadListener != null) {
                        reloadListener.onClick(v);
                    }
                });
                break;
        }
        return view;
    }
}
