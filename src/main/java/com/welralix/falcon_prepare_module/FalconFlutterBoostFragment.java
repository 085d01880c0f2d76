/*
 * Builds FlutterBoost fragments whose arguments Bundle names the shared engine cached as
 * flutter_boost_default_engine, along with the initial route, its params and a unique id.
 * FragmentBuilder holds the settings and their defaults, and createArgs turns them into that
 * Bundle. build creates an instance of the chosen fragment class by reflection and attaches the
 * Bundle. The fragment itself differs from its base only in overriding the system UI overlay hook.
 */
package com.welralix.falcon_prepare_module;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.idlefish.flutterboost.FlutterBoostUtils;
import com.idlefish.flutterboost.containers.FlutterBoostFragment;

import io.flutter.embedding.android.RenderMode;
import io.flutter.embedding.android.TransparencyMode;

import java.util.HashMap;
import java.util.Map;

public class FalconFlutterBoostFragment extends FlutterBoostFragment {
    /**
     * The empty override means the base class's overlay update does not run for this fragment.
     */
    @Override
    protected void onUpdateSystemUiOverlays() {
        // Intentionally does nothing.
    }

    public static class FragmentBuilder {

        /**
         * This is the class that build instantiates, so it needs a no-argument constructor that
         * getDeclaredConstructor can reach.
         */
        private final Class<? extends FalconFlutterBoostFragment> fragmentClass;
        private boolean destroyEngineWithFragment = false;
        private RenderMode renderMode = RenderMode.surface;
        private TransparencyMode transparencyMode = TransparencyMode.transparent;
        private boolean shouldAttachEngineToActivity = true;
        /**
         * The default is the root route "/", which also feeds the generated unique id when none is
         * set.
         */
        private String url = "/";
        private HashMap<String, Object> urlParams;
        private String uniqueId;

        /**
         * Creates a {@code FragmentBuilder} capable of instantiating a
         * {@link FalconFlutterBoostFragment} or one of its subclasses.
         */
        public FragmentBuilder(@NonNull Class<? extends FalconFlutterBoostFragment> subclass) {
            fragmentClass = subclass;
        }

        /**
         * Creates a {@code FragmentBuilder} capable of instantiating a
         * {@link FalconFlutterBoostFragment}.
         */
        public FragmentBuilder() {
            this(FalconFlutterBoostFragment.class);
        }

        /**
         * Sets an initial route for a Flutter app.
         */
        @NonNull
        public FragmentBuilder setUrl(@NonNull String url) {
            this.url = url;
            return this;
        }

        /**
         * Sets Params of the initial route.
         */
        @NonNull
        public FragmentBuilder setUrlParams(@NonNull Map<String, Object> urlParams) {
            if (urlParams instanceof HashMap) {
                // A HashMap is kept by reference, so later changes by the caller show up in the
                // Bundle. Any other map is copied into a HashMap, which is Serializable as
                // putSerializable needs.
                this.urlParams = (HashMap<String, Object>) urlParams;
            } else {
                this.urlParams = new HashMap<>(urlParams);
            }
            return this;
        }

        @NonNull
        public Bundle createArgs() {
            Bundle args = new Bundle();
            args.putString("cached_engine_id", "flutter_boost_default_engine");
            args.putBoolean("destroy_engine_with_fragment", destroyEngineWithFragment);
            // A null mode falls back to surface or transparent, so name() is never called on null.
            args.putString("flutterview_render_mode", (renderMode != null ? renderMode : RenderMode.surface).name());
            args.putString("flutterview_transparency_mode", (transparencyMode != null ? transparencyMode : TransparencyMode.transparent).name());
            args.putBoolean("should_attach_engine_to_activity", shouldAttachEngineToActivity);
            args.putString("url", url);
            args.putSerializable("url_param", urlParams);
            // Without a uniqueId, one is derived from url, for example from "/" under the
            // defaults.
            args.putString("unique_id", uniqueId == null ? FlutterBoostUtils.createUniqueId(url) : uniqueId);
            return args;
        }

        /**
         * Constructs a new {@link FalconFlutterBoostFragment} (or a subclass) that is configured based
         * on this {@code FragmentBuilder}'s settings.
         */
        @NonNull
        public <T extends FalconFlutterBoostFragment> T build() {
            // Any failure in this block, including the RuntimeException thrown inside it, is
            // caught and rethrown wrapped with the fragment class name.
            try {
                T frag = (T) fragmentClass.getDeclaredConstructor().newInstance();
                if (frag == null) {
                    throw new RuntimeException("The FlutterFragment subclass sent in the constructor ("
                            + fragmentClass.getCanonicalName()
                            + ") does not match the expected return type.");
                }

                Bundle args = createArgs();
                frag.setArguments(args);
                return frag;
            } catch (Exception e) {
                throw new RuntimeException("Could not instantiate FlutterFragment subclass (" + fragmentClass.getName() + ")", e);
            }
        }
    }
}
