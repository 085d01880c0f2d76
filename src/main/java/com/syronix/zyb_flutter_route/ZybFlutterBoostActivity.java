package com.syronix.zyb_flutter_route;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.idlefish.flutterboost.FlutterBoostUtils;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;

import io.flutter.embedding.android.FlutterActivityLaunchConfigs;

import java.util.HashMap;
import java.util.Map;

/**
 * Boost activity whose intent builder targets the shared cached engine.
 */
public class ZybFlutterBoostActivity extends FlutterBoostActivity {

    /**
     * Intent extra keys written by CachedEngineIntentBuilder.build.
     */
    static final String EXTRA_CACHED_ENGINE_ID = "cached_engine_id";
    static final String EXTRA_DESTROY_ENGINE_WITH_ACTIVITY = "destroy_engine_with_activity";
    static final String EXTRA_BACKGROUND_MODE = "background_mode";
    /**
     * The background mode travels as an enum name string, not as the enum itself.
     */
    static final String DEFAULT_BACKGROUND_MODE = FlutterActivityLaunchConfigs.BackgroundMode.opaque.name();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds an {@link Intent} that launches a {@code ZybFlutterBoostActivity} (or a subclass) using
     * the cached "flutter_boost_default_engine" engine.
     */
    public static class CachedEngineIntentBuilder {
        private boolean destroyEngineWithActivity = false;
        private String backgroundMode = DEFAULT_BACKGROUND_MODE;
        /**
         * Launched class. It must be FlutterBoostActivity or one of its subclasses.
         */
        private final Class<? extends FlutterBoostActivity> activityClass;
        private String uniqueId;
        private String url;
        private HashMap<String, Object> params;

        public CachedEngineIntentBuilder(Class<? extends FlutterBoostActivity> activityClass) {
            this.activityClass = activityClass;
        }

        /**
         * Whether the engine backing the Activity should be destroyed when the Activity is destroyed.
         * Defaults to {@code false}.
         */
        public CachedEngineIntentBuilder destroyEngineWithActivity(boolean destroyEngineWithActivity) {
            this.destroyEngineWithActivity = destroyEngineWithActivity;
            return this;
        }

        /**
         * Sets the background mode of the Activity. Defaults to
         * {@code FlutterActivityLaunchConfigs.BackgroundMode#opaque}.
         */
        public CachedEngineIntentBuilder backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode backgroundMode) {
            // The mode must not be null, because name() is called on it at once.
            this.backgroundMode = backgroundMode.name();
            return this;
        }

        /**
         * Set route uri (e.g. "sample://flutterPage") for intent settings
         */
        public CachedEngineIntentBuilder url(String url) {
            this.url = url;
            return this;
        }

        public CachedEngineIntentBuilder urlParams(Map<String, Object> params) {
            // A HashMap is needed so the map can be stored as a Serializable extra. A HashMap
            // argument is kept as the same object, not copied, so later changes to it reach the
            // intent. Any other map is copied. A null map throws.
            this.params = (params instanceof HashMap) ? (HashMap<String, Object>) params : new HashMap<>(params);
            return this;
        }

        public CachedEngineIntentBuilder uniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        /**
         * Builds and returns an {@link Intent} that will launch a {@code ZybFlutterBoostActivity} (or
         * a custom subclass), configured by this builder. Without a unique id, one is created from the url.
         */
        public Intent build(Context context) {
            // The engine id is always the fixed "flutter_boost_default_engine" and no setter
            // changes it. The unique id is derived from the url only when none was set.
            return new Intent(context, activityClass)
                    .putExtra(EXTRA_CACHED_ENGINE_ID, "flutter_boost_default_engine")
                    .putExtra(EXTRA_DESTROY_ENGINE_WITH_ACTIVITY, destroyEngineWithActivity)
                    .putExtra(EXTRA_BACKGROUND_MODE, backgroundMode)
                    .putExtra("url", url)
                    .putExtra("url_param", params)
                    .putExtra("unique_id", uniqueId == null ? FlutterBoostUtils.createUniqueId(url) : uniqueId);
        }
    }

}
