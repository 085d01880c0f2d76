// Stand-in for FlutterBoost (com.idlefish.flutterboost), which no registry serves: no Dart VM runs here;
// the fragment that hosts one Flutter page: it reads the page url and params from its arguments
// and shows a plain view in place of the Flutter view.
package com.idlefish.flutterboost.containers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import io.flutter.embedding.android.SplashScreen;

import java.util.HashMap;
import java.util.Map;

public class FlutterBoostFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public String getUrl() {
        Bundle args = getArguments();
        return args == null ? null : args.getString("url");
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> getUrlParams() {
        Bundle args = getArguments();
        Object params = args == null ? null : args.getSerializable("url_param");
        return params instanceof Map ? (Map<String, Object>) params : new HashMap<>();
    }

    public String getUniqueId() {
        Bundle args = getArguments();
        return args == null ? null : args.getString("unique_id");
    }

    public SplashScreen provideSplashScreen() {
        return null;
    }

    public void onPostResume() {
    }

    protected void onUpdateSystemUiOverlays() {
    }
}
