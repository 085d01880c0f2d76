package com.baidu.homework.activity.live.base;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;

import java.util.ArrayList;
import java.util.List;

/** The base of the live module's pages: the page's view while it is shown, and its requests, cancelled when the page goes. */
public class BaseFragment extends Fragment {
    /** The page's view between onViewCreated and onDestroyView. */
    public View contentView;
    private final List<Request<?>> requests = new ArrayList<>();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contentView = view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView = null;
    }

    /** A view of the page's own view, null before the view exists. */
    public View findContentView(int id) {
        View root = contentView != null ? contentView : getView();
        return root == null ? null : root.findViewById(id);
    }

    /** Keeps a request of the page, to cancel it when the page goes. */
    public void addRequest(Request<?> request) {
        if (request != null) {
            requests.add(request);
        }
    }

    @Override
    public void onDestroy() {
        for (Request<?> request : requests) {
            request.cancel();
        }
        requests.clear();
        super.onDestroy();
    }
}
