/*
 * Static helpers that walk an Android view hierarchy and test views with a ViewMatcher.
 * removeMatchingChild and findChild look only at direct children and act on the first match.
 * findDescendant searches the whole subtree depth first and returns the first match.
 * visitDescendants calls the matcher on every view purely as a visitor. Each method returns early
 * on a null root and first defers to PatchProxy when it reports isSupported.
 */
package com.baidu.homework.livecommon.widget;

import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 控件工具
 *
 */

public class ViewUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Implements both attach callbacks with empty bodies.
     */
    public static class EmptyAttachStateListener implements View.OnAttachStateChangeListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onViewAttachedToWindow(View v) {
            // empty implementation
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            // empty implementation
        }
    }

    /**
     * A predicate over a view; visitDescendants ignores its answer and uses it only for the call
     * itself.
     */
    public interface ViewMatcher {
        boolean instanceOf(View view);
    }

    public static void removeMatchingChild(ViewGroup viewGroup, ViewMatcher matcher) {
        if (PatchProxy.proxy(new Object[]{viewGroup, matcher}, null, changeQuickRedirect, true, 14774, new Class[]{ViewGroup.class, ViewMatcher.class}, Void.TYPE).isSupported) {
            return;
        }
        if (viewGroup == null) {
            return;
        }
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View childView = viewGroup.getChildAt(i);
            if (matcher.instanceOf(childView)) {
                viewGroup.removeView(childView);
                // Stopping here removes only the first match. The count was read before the loop,
                // and a removal shifts later children down by one index.
                break;
            }
        }
    }


    /**
     * Checks direct children only and returns the first match, or null for a null parent or no
     * match. The cast to T is unchecked, so a wrong type fails where the caller uses the result.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChild(ViewGroup parent, ViewMatcher matcher) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, matcher}, null, changeQuickRedirect, true, 14776, new Class[]{ViewGroup.class, ViewMatcher.class}, View.class);
        if (proxyResult.isSupported) {
            return (T) proxyResult.result;
        }
        if (parent == null) {
            return null;
        }
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View childView = parent.getChildAt(i);
            if (matcher.instanceOf(childView)) {
                return (T) childView;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findDescendant(ViewGroup parent, ViewMatcher matcher) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, matcher}, null, changeQuickRedirect, true, 14777, new Class[]{ViewGroup.class, ViewMatcher.class}, View.class);
        if (proxyResult.isSupported) {
            return (T) proxyResult.result;
        }
        if (parent == null) {
            return null;
        }
        // The root itself is tested first, so a matching parent is returned without looking at its
        // children.
        if (matcher.instanceOf(parent)) {
            return (T) parent;
        }
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View childView = parent.getChildAt(i);
            // Child groups are searched recursively, and each group is tested before its own
            // children; plain views are tested directly. If the root's first child is a group
            // holding a match and a later child also matches, the match inside the group is
            // returned.
            if (childView instanceof ViewGroup) {
                View result = findDescendant((ViewGroup) childView, matcher);
                if (result != null) {
                    return (T) result;
                }
            } else if (matcher.instanceOf(childView)) {
                return (T) childView;
            }
        }
        return null;
    }

    public static void visitDescendants(View parent, ViewMatcher matcher) {
        if (PatchProxy.proxy(new Object[]{parent, matcher}, null, changeQuickRedirect, true, 14778, new Class[]{View.class, ViewMatcher.class}, Void.TYPE).isSupported) {
            return;
        }
        if (parent == null) {
            return;
        }
        // Every view reached gets exactly one call, parent before children, whether it matches or
        // not.
        matcher.instanceOf(parent);
        if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            int childCount = group.getChildCount();
            if (childCount <= 0) {
                return;
            }
            for (int i = 0; i < childCount; i++) {
                View child = group.getChildAt(i);
                visitDescendants(child, matcher);
            }
        }
    }
}
