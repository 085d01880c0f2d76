package com.welralix.falcon_prepare_module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostUtils;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;

import io.flutter.embedding.android.FlutterActivityLaunchConfigs;

import java.util.HashMap;
import java.util.Map;

public class FalconFlutterActivity extends FlutterBoostActivity {

    /**
     * Kept as the enum's name because the intent extra carries a string.
     */
    static final String defaultBackgroundMode = FlutterActivityLaunchConfigs.BackgroundMode.opaque.name();

    /**
     * Builds the launch intent; every launch shares the "flutter_boost_default_engine" cached
     * engine.
     */
    public static class LaunchBuilder {
        private String url;
        private HashMap<String, Object> urlParams;
        private final Class<? extends Activity> activityClass;

        private String uniqueId;

        /**
         * Whether or not the {@link FlutterEngine} that backs the {@link FalconFlutterActivity}
         * should be destroyed when the {@link FalconFlutterActivity} is destroyed.
         * <p>
         * If no value is set, defaults to {@code false}.
         */
        private boolean destroyEngineWithActivity = false;

        /**
         * The mode of {@code FalconFlutterActivity}'s background - either
         * {@link FlutterActivityLaunchConfigs.BackgroundMode#opaque} or
         * {@link FlutterActivityLaunchConfigs.BackgroundMode#transparent}.
         * <p>
         * If no backgroundMode is set, defaults to
         * {@link FlutterActivityLaunchConfigs.BackgroundMode#opaque}.
         */
        @NonNull
        private String backgroundMode = defaultBackgroundMode;

        /**
         * Constructs a {@code LaunchBuilder} that is configured to launch a {@link FalconFlutterActivity}
         * with the desired configuration.
         */
        public LaunchBuilder(@NonNull Class<? extends Activity> activityClass) {
            // Any Activity class is accepted, not only FalconFlutterActivity subclasses.
            this.activityClass = activityClass;
        }

        public LaunchBuilder setDestroyEngineWithActivity(boolean destroyEngineWithActivity) {
            this.destroyEngineWithActivity = destroyEngineWithActivity;
            return this;
        }

        public LaunchBuilder setBackgroundMode(@NonNull FlutterActivityLaunchConfigs.BackgroundMode backgroundMode) {
            // Stored as the name, the same form as the default, so the extra is always a string.
            this.backgroundMode = backgroundMode.name();
            return this;
        }

        /**
         * Sets an initial route for a Flutter app.
         */
        @NonNull
        public LaunchBuilder setUrl(@NonNull String url) {
            this.url = url;
            return this;
        }

        /**
         * Sets Params of the initial route.
         */
        @NonNull
        public LaunchBuilder setUrlParams(@NonNull Map<String, Object> urlParams) {
            // A HashMap is kept by reference, so later changes by the caller still reach the
            // intent built from it. Other maps are copied into a HashMap so the value can go in as
            // a Serializable extra.
            if (urlParams instanceof HashMap) {
                this.urlParams = (HashMap<String, Object>) urlParams;
            } else {
                this.urlParams = new HashMap<>(urlParams);
            }
            return this;
        }

        @NonNull
        public LaunchBuilder setUniqueId(@NonNull String uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        /**
         * Creates and returns an {@link Intent} that will launch a {@link FalconFlutterActivity}
         * with the desired configuration.
         */
        @NonNull
        public Intent createIntent(@NonNull Context context) {
            // url and urlParams stay null if never set. Without an explicit uniqueId,
            // FlutterBoostUtils derives one from url, so two launches with the same url and no id
            // share whatever it produces.
            final Intent launchIntent = new Intent(context, activityClass)
                    .putExtra("cached_engine_id", "flutter_boost_default_engine")
                    .putExtra("destroy_engine_with_activity", destroyEngineWithActivity)
                    .putExtra("background_mode", backgroundMode)
                    .putExtra("url", url)
                    .putExtra("url_param", urlParams)
                    .putExtra("unique_id", uniqueId == null ? FlutterBoostUtils.createUniqueId(url) : uniqueId);
            return launchIntent;
        }
    }

    /**
     * Asks FlutterBoost for its current activity instead of tracking one here.
     */
    public static Activity currentActivity2() {
        return FlutterBoost.instance().currentActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
