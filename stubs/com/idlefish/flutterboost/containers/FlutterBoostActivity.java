// Stand-in for FlutterBoost (com.idlefish.flutterboost), which no registry serves: no Dart VM runs here;
// the activity that hosts one Flutter page: it reads the page url and params from its intent,
// shows a plain view in place of the Flutter view, and is the current container while resumed.
package com.idlefish.flutterboost.containers;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.idlefish.flutterboost.FlutterBoost;

import io.flutter.embedding.android.SplashScreen;
import io.flutter.embedding.android.SplashScreenProvider;

import java.util.HashMap;
import java.util.Map;

public class FlutterBoostActivity extends FragmentActivity implements SplashScreenProvider {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
    }

    public String getUrl() {
        Intent intent = getIntent();
        return intent == null ? null : intent.getStringExtra("url");
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> getUrlParams() {
        Intent intent = getIntent();
        Object params = intent == null ? null : intent.getSerializableExtra("url_param");
        return params instanceof Map ? (Map<String, Object>) params : new HashMap<>();
    }

    public String getUniqueId() {
        Intent intent = getIntent();
        return intent == null ? null : intent.getStringExtra("unique_id");
    }

    @Override
    public SplashScreen provideSplashScreen() {
        return null;
    }

    public boolean useDefaultStyle() {
        return true;
    }

    protected void onUpdateSystemUiOverlays() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        FlutterBoost.instance().containerShown(this);
    }

    @Override
    protected void onDestroy() {
        FlutterBoost.instance().containerGone(this);
        super.onDestroy();
    }
}
