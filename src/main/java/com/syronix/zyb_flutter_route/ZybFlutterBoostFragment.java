/*
 * Provides a builder that creates FlutterBoost fragments bound to the cached engine named
 * flutter_boost_default_engine. The builder's chained setters only store options. createArgs turns
 * those options into a Bundle with fixed string keys. build creates the fragment class through
 * reflection and attaches that Bundle as the fragment's arguments. createArgs can also be called
 * on its own to get arguments for a fragment created elsewhere.
 */
package com.syronix.zyb_flutter_route;

import android.os.Bundle;

import com.idlefish.flutterboost.FlutterBoostUtils;
import com.idlefish.flutterboost.containers.FlutterBoostFragment;

import io.flutter.embedding.android.RenderMode;
import io.flutter.embedding.android.TransparencyMode;

import java.util.HashMap;
import java.util.Map;

public class ZybFlutterBoostFragment extends FlutterBoostFragment {

    /**
     * Builder that creates a {@link ZybFlutterBoostFragment} (or a subclass) using the cached
     * "flutter_boost_default_engine" engine.
     */
    public static class CachedEngineFragmentBuilder {
        /**
         * build instantiates this class through its no-argument constructor, so a subclass without
         * a reachable one makes build throw.
         */
        private final Class<? extends ZybFlutterBoostFragment> fragmentClass;
        private boolean destroyEngineWithFragment = false;
        private RenderMode renderMode = RenderMode.surface;
        private TransparencyMode transparencyMode = TransparencyMode.transparent;
        private boolean shouldAttachEngineToActivity = true;
        /**
         * The root route is used unless url is called. createArgs also derives the unique id from
         * this value when none is set.
         */
        private String url = "/";
        /**
         * Stays null unless urlParams is called, in which case url_param is stored as null.
         */
        private HashMap<String, Object> params;
        private String uniqueId;

        public CachedEngineFragmentBuilder(Class<? extends ZybFlutterBoostFragment> subclass) {
            fragmentClass = subclass;
        }

        /**
         * Uses the base fragment class. Because of the unchecked cast in build, the caller's
         * expected type should be ZybFlutterBoostFragment.
         */
        public CachedEngineFragmentBuilder() {
            this(ZybFlutterBoostFragment.class);
        }

        public CachedEngineFragmentBuilder url(String url) {
            this.url = url;
            return this;
        }

        public CachedEngineFragmentBuilder urlParams(Map<String, Object> params) {
            // A HashMap is kept by reference, so later changes by the caller show up in the
            // arguments. Any other map is copied into a HashMap so that it can be stored as a
            // Serializable.
            this.params = (params instanceof HashMap) ? (HashMap<String, Object>) params : new HashMap<>(params);
            return this;
        }

        public CachedEngineFragmentBuilder uniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        /**
         * Whether the engine that backs this {@link ZybFlutterBoostFragment} should be destroyed when
         * the fragment is destroyed. Defaults to {@code false}.
         */
        public CachedEngineFragmentBuilder destroyEngineWithFragment(boolean destroyEngineWithFragment) {
            this.destroyEngineWithFragment = destroyEngineWithFragment;
            return this;
        }

        /**
         * The render mode of the {@code FlutterView}.
         *
         * <p>Defaults to {@link RenderMode#surface}.
         */
        public CachedEngineFragmentBuilder renderMode(RenderMode renderMode) {
            this.renderMode = renderMode;
            return this;
        }

        /**
         * The transparency mode of the {@code FlutterView}.
         *
         * <p>Defaults to {@link io.flutter.embedding.android.TransparencyMode#transparent}.
         */
        public CachedEngineFragmentBuilder transparencyMode(
                TransparencyMode transparencyMode) {
            this.transparencyMode = transparencyMode;
            return this;
        }

        /**
         * Whether the engine that backs this {@link ZybFlutterBoostFragment} should attach to the
         * surrounding Activity. Defaults to {@code true}.
         */
        public CachedEngineFragmentBuilder shouldAttachEngineToActivity(
                boolean shouldAttachEngineToActivity) {
            this.shouldAttachEngineToActivity = shouldAttachEngineToActivity;
            return this;
        }

        /**
         * Reads the current builder state each time it is called, so calling it again after a
         * setter gives updated arguments.
         */
        public Bundle createArgs() {
            Bundle args = new Bundle();

            // Null modes fall back to the defaults; a missing unique id is created from the url.
            args.putString("cached_engine_id", "flutter_boost_default_engine");
            args.putBoolean("destroy_engine_with_fragment", destroyEngineWithFragment);
            args.putString("flutterview_render_mode", renderMode != null ? renderMode.name() : RenderMode.surface.name());
            args.putString("flutterview_transparency_mode", transparencyMode != null ? transparencyMode.name() : TransparencyMode.transparent.name());
            args.putBoolean("should_attach_engine_to_activity", shouldAttachEngineToActivity);
            args.putString("url", url);
            // The value is stored as a Serializable, which HashMap is; its entries must also be
            // serializable for the Bundle to be saved.
            args.putSerializable("url_param", params);
            args.putString("unique_id", uniqueId != null ? uniqueId : FlutterBoostUtils.createUniqueId(url));
            return args;
        }

        public <T extends ZybFlutterBoostFragment> T build() {
            try {
                @SuppressWarnings("unchecked")
                T frag = (T) fragmentClass.getDeclaredConstructor().newInstance();
                if (frag == null) {
                    throw new RuntimeException(
                            "The FlutterFragment subclass sent in the constructor ("
                                    + fragmentClass.getCanonicalName()
                                    + ") does not match the expected return type.");
                }

                Bundle args = createArgs();
                // Arguments are set on a new instance, before it is added anywhere, which is when
                // Android lets fragment arguments be set.
                frag.setArguments(args);
                return frag;
            } catch (Exception e) {
                // Any reflection failure is wrapped in this exception with the class name, and the
                // exception is rethrown unchecked.
                throw new RuntimeException(
                        "Could not instantiate FlutterFragment subclass (" + fragmentClass.getName() + ")", e);
            }
        }
    }

}
