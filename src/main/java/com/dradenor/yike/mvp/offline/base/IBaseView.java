package com.dradenor.yike.mvp.offline.base;

import android.content.Context;

import androidx.fragment.app.Fragment;

/** A view of the offline pages that its presenter reaches through; it gives the context it runs in. */
public interface IBaseView {

    default Context getCurrContext() {
        return DefaultImpls.getCurrContext(this);
    }

    final class DefaultImpls {
        private DefaultImpls() {
        }

        /** The fragment's context, or the view itself when it is a context (an activity). */
        public static Context getCurrContext(IBaseView view) {
            if (view instanceof Fragment) {
                return ((Fragment) view).getContext();
            }
            return view instanceof Context ? (Context) view : null;
        }
    }
}
