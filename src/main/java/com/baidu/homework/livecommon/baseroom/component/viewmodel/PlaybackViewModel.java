/*
 * Shares one playback state, a position and a playing flag, among the components of an activity
 * through a single MutableLiveData. The static getInstance passes the call to
 * Companion.getInstance, which checks the activity with Intrinsics and asks ViewModelProviders for
 * the instance tied to that activity. PlaybackState has no setters, so callers change the state by
 * setting a new PlaybackState on getPlaybackState(). Before each method runs, PatchProxy may
 * return a redirect's result instead.
 */
package com.baidu.homework.livecommon.baseroom.component.viewmodel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class PlaybackViewModel extends AndroidViewModel {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final Companion Companion = new Companion(null);

    /**
     * Starts with no value, so observers get nothing until a state is set.
     */
    private MutableLiveData<PlaybackState> playbackState = new MutableLiveData();

    public static final class PlaybackState {

        public static ChangeQuickRedirect changeQuickRedirect;

        private int position;
        private boolean playing;

        /**
         * The short form means not playing: PlaybackState(30) gives position 30 and playing false.
         */
        public PlaybackState(int position) {
            this(false, position);
        }

        public final int getPosition() {
            return position;
        }

        public final boolean getPlaying() {
            return playing;
        }

        public PlaybackState(boolean playing, int position) {
            this.playing = playing;
            this.position = position;
        }

        /**
         * When bit 0 of mask is set, the playing argument is ignored and false is used; position is
         * always used.
         */
        public /* synthetic */ PlaybackState(boolean playing, int position, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            this((mask & 1) != 0 ? false : playing, position);
        }

    }

    public static final class Companion {

        public static ChangeQuickRedirect changeQuickRedirect;

        private Companion() {
        }

        public final PlaybackViewModel getInstance(FragmentActivity fragmentActivity) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { fragmentActivity }, this, changeQuickRedirect, false, 12144, new Class[] { FragmentActivity.class }, PlaybackViewModel.class);
            if (patchProxyResult.isSupported) {
                return (PlaybackViewModel) patchProxyResult.result;
            }
            // Throws if the activity is null, before any provider lookup.
            Intrinsics.checkNotNullParameter(fragmentActivity, "activity");
            ViewModel viewModel = ViewModelProviders.of(fragmentActivity).get(PlaybackViewModel.class);
            // Throws if the provider gave back null, so the cast below gets a real instance.
            Intrinsics.checkNotNullExpressionValue(viewModel, "of(activity).get(PlaybackViewModel::class.java)");
            return (PlaybackViewModel) viewModel;
        }

        /**
         * The marker argument is not used; it only exposes the private constructor, and the static
         * Companion field passes null.
         */
        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

    }

    public PlaybackViewModel(Application application) {
        super(application);
        // The check runs after super, because the super call must come first in a constructor.
        Intrinsics.checkNotNullParameter(application, "application");
    }

    public final MutableLiveData<PlaybackState> getPlaybackState() {
        return this.playbackState;
    }

    /**
     * Static entry point with the same result as Companion.getInstance, unless a redirect supplies
     * one.
     */
    public static final PlaybackViewModel getInstance(FragmentActivity fragmentActivity) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { fragmentActivity }, null, changeQuickRedirect, true, 12143, new Class[] { FragmentActivity.class }, PlaybackViewModel.class);
        if (patchProxyResult.isSupported) {
            return (PlaybackViewModel) patchProxyResult.result;
        }
        return Companion.getInstance(fragmentActivity);
    }
}
