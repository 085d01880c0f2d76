package com.baidu.homework.livecommon.baseroom.component.viewmodel;

import __op.m__g.__op._XYyM;
import __op.m__g.__op.o8b;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * An activity-scoped holder of the playback position and the playing flag.
 */
public final class PlaybackViewModel extends AndroidViewModel {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final Companion Companion = new Companion(null);

    /**
     * Starts null, so readers get null until a PlaybackState is set.
     */
    private MutableLiveData<PlaybackState> playbackState = new MutableLiveData();

    public static final class PlaybackState {

        public static ChangeQuickRedirect changeQuickRedirect;

        private int position;
        private boolean playing;

        /**
         * A state built from a position alone is not playing.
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
         * When bit 0 of i2 is set, the playing argument is ignored and false is used. position is
         * always taken from i.
         */
        public /* synthetic */ PlaybackState(boolean z, int i, int i2, _XYyM defaultConstructorMarker) {
            this((i2 & 1) != 0 ? false : z, i);
        }

    }

    public static final class Companion {

        public static ChangeQuickRedirect changeQuickRedirect;

        private Companion() {
        }

        /**
         * Returns the instance scoped to this activity, creating it on the first request.
         */
        public final PlaybackViewModel getInstance(FragmentActivity fragmentActivity) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { fragmentActivity }, this, changeQuickRedirect, false, 12144, new Class[] { FragmentActivity.class }, PlaybackViewModel.class);
            if (patchProxyResult.isSupported) {
                return (PlaybackViewModel) patchProxyResult.result;
            }
            o8b.q7s(fragmentActivity, "activity");
            ViewModel viewModel = ViewModelProviders.of(fragmentActivity).get(PlaybackViewModel.class);
            o8b.x3(viewModel, "of(activity).get(PlaybackViewModel::class.java)");
            return (PlaybackViewModel) viewModel;
        }

        public /* synthetic */ Companion(_XYyM defaultConstructorMarker) {
            this();
        }

    }

    public PlaybackViewModel(Application application) {
        super(application);
        o8b.q7s(application, "application");
    }

    public final MutableLiveData<PlaybackState> getPlaybackState() {
        return this.playbackState;
    }

    /**
     * A static entry point that delegates to Companion.getInstance, so both paths return the same
     * per-activity instance.
     */
    public static final PlaybackViewModel getInstance(FragmentActivity fragmentActivity) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { fragmentActivity }, null, changeQuickRedirect, true, 12143, new Class[] { FragmentActivity.class }, PlaybackViewModel.class);
        if (patchProxyResult.isSupported) {
            return (PlaybackViewModel) patchProxyResult.result;
        }
        return Companion.getInstance(fragmentActivity);
    }
}
