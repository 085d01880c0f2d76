package com.syronix.model;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** The room page's control bar state: whether the courseware area shows no state layer. */
public class ChatControllerBarModel extends ViewModel {
    private final MutableLiveData<Boolean> coursewareShown = new MutableLiveData<>(false);

    public static ChatControllerBarModel get(FragmentActivity activity) {
        return new ViewModelProvider(activity).get(ChatControllerBarModel.class);
    }

    public MutableLiveData<Boolean> getCoursewareShown() {
        return coursewareShown;
    }
}
