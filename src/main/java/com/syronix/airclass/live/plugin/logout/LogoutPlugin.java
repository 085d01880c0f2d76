/*
 * Holds the logout state and owns the logout dialog for the classroom activity. show creates the
 * dialog on first use and reuses it on later calls. release dismisses and drops the dialog, so the
 * next show builds a new one. finishActivity finishes the activity unless it is already finishing.
 * The loggedOut flag is only stored and returned here, and onResume and onPause do nothing.
 */
package com.syronix.airclass.live.plugin.logout;

import com.syronix.airclass.live.plugin.base.BasePluginPresenter;

/**
 * 退出登录后触发的插件, 展示Plugin
 */
public class LogoutPlugin extends BasePluginPresenter {
    /**
     * Must be non-null at construction because the constructor reads its activity for the parent.
     */
    com.syronix.airclass.live.plugin.logout.api.LogoutPlugin inputer;

    com.syronix.airclass.live.plugin.logout.api.LogoutCallback model;

    private LogoutDialog dialog;
    boolean loggedOut = false;

    public LogoutPlugin(com.syronix.airclass.live.plugin.logout.api.LogoutPlugin inputer, com.syronix.airclass.live.plugin.logout.api.LogoutCallback model){
        super(inputer.mActivity);
        this.inputer = inputer;
        this.model = model;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    public void show() {
        if (dialog == null) {
            dialog = new LogoutDialog(LogoutPlugin.this);
        }
        dialog.show();
    }

    @Override
    public void release(){
        if (dialog != null){
            dialog.dismiss();
            dialog = null;
        }
    }

    public boolean isLoggedOut() {
        return getLoggedOut();
    }

    public void setLoggedOut(boolean loggedOut) {
        this.loggedOut = loggedOut;
    }

    public boolean getLoggedOut() {
        return loggedOut;
    }

    void finishActivity() {
        // Checking isFinishing avoids a second finish call when LogoutDialog.onClick has already
        // finished the activity.
        if (!inputer.mActivity.isFinishing()){
            inputer.mActivity.finish();
        }
    }
}
