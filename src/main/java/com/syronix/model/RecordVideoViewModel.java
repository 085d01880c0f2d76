package com.syronix.model;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** The room page's video recording: whether a recording runs, and the full-screen taps during it. */
public class RecordVideoViewModel extends ViewModel {
    private final MutableLiveData<Boolean> recordingState = new MutableLiveData<>();
    private final MutableLiveData<Boolean> fullScreenClick = new MutableLiveData<>();
    private final MutableLiveData<Boolean> videoVisible = new MutableLiveData<>();

    public static RecordVideoViewModel getInstance(FragmentActivity activity) {
        return new ViewModelProvider(activity).get(RecordVideoViewModel.class);
    }

    public MutableLiveData<Boolean> getRecordingState() {
        return recordingState;
    }

    public MutableLiveData<Boolean> getFullScreenClick() {
        return fullScreenClick;
    }

    /** Whether the recorded video shows. */
    public MutableLiveData<Boolean> isVideoVisible() {
        return videoVisible;
    }
}
