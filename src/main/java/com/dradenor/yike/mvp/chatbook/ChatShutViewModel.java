package com.dradenor.yike.mvp.chatbook;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * The book room's chat state on its page: the teacher's mute (2 muted, 1 unmuted, 0 handled), the
 * countdown before the next message, the book label's picture, and the eye-care tap from help.
 */
public class ChatShutViewModel extends ViewModel {
    private final MutableLiveData<Integer> shutOn = new MutableLiveData<>();
    private final MutableLiveData<Boolean> hasStartCountDown = new MutableLiveData<>();
    private final MutableLiveData<String> bookLabelUrl = new MutableLiveData<>();
    private final MutableLiveData<Boolean> hasClickEyeHelpOpen = new MutableLiveData<>();

    public static ChatShutViewModel get(FragmentActivity activity) {
        return new ViewModelProvider(activity).get(ChatShutViewModel.class);
    }

    public MutableLiveData<Integer> isShutOn() {
        return shutOn;
    }

    public MutableLiveData<Boolean> getHasStartCountDown() {
        return hasStartCountDown;
    }

    public MutableLiveData<String> getBookLabelUrl() {
        return bookLabelUrl;
    }

    public MutableLiveData<Boolean> getHasClickEyeHelpOpen() {
        return hasClickEyeHelpOpen;
    }
}
