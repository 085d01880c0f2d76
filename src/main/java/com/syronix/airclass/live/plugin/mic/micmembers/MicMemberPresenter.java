package com.syronix.airclass.live.plugin.mic.micmembers;

/** Drives the mic member list: once started, an empty list shows its "no member" tip. */
public class MicMemberPresenter {
    private MicMembersView view;

    public void attachView(MicMembersView view) {
        this.view = view;
    }

    public void start() {
        if (view != null) {
            view.hasTips = true;
        }
    }
}
