package com.dradenor.yike.mvp.commoninteract.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradenor.yike.mvp.commoninteract.type.CloseFrom;
import com.dradenor.yike.mvp.commoninteract.type.InteractResultPopFrom;
import com.syronix.common.logger.Logger2;
import com.syronix.plugin.model.H5PluginData;

import org.json.JSONObject;

/**
 * A common interaction's native view over the room: shown in the interaction container with the
 * interaction's data and the student's own extra data, updated by later data, closed by the
 * student or the room. Its actions (the result, the close) go to the listener of whoever shows it.
 */
public abstract class AbsCommonInteractView implements View.OnClickListener {
    private static final Logger2 L = new Logger2("commonInteract", true);

    protected ViewGroup mInteractContainer;
    protected ViewGroup mPptContainer;
    protected View mRootInteractView;
    protected H5PluginData mUpdateData;
    private ExtraData mExtraData = new ExtraData();
    private ActionListener actionListener;

    /** The student's own part of the interaction (the options they chose). */
    public static class ExtraData {
        public String myAnswer;
    }

    /** Who shows the view hears its actions and its close. */
    public interface ActionListener {
        void onAction(String action, JSONObject params, InteractResultPopFrom from);

        void onClose(CloseFrom from);
    }

    public abstract void initContainerView(ViewGroup interactContainer, ViewGroup pptContainer);

    public abstract int configLayoutId();

    public abstract void initInteractLp();

    public abstract void initChildView();

    public abstract void initListener();

    /** Whether the view may be pulled up over the courseware. */
    public abstract boolean configPullUp();

    /** Shows the view in the interaction container with its first data; false when the data showed nothing. */
    public boolean show(ViewGroup interactContainer, ViewGroup pptContainer, H5PluginData data, ExtraData extra,
                        ActionListener listener) {
        mExtraData = extra != null ? extra : new ExtraData();
        actionListener = listener;
        initContainerView(interactContainer, pptContainer);
        mRootInteractView = LayoutInflater.from(mInteractContainer.getContext()).inflate(configLayoutId(), mInteractContainer, false);
        mInteractContainer.addView(mRootInteractView);
        initInteractLp();
        initChildView();
        initListener();
        return update(data);
    }

    /** Takes new data; true when it changed what the view shows. */
    public boolean update(H5PluginData data) {
        mUpdateData = data;
        return false;
    }

    public void close(CloseFrom from) {
        if (mRootInteractView != null && mRootInteractView.getParent() == mInteractContainer) {
            mInteractContainer.removeView(mRootInteractView);
        }
        if (actionListener != null) {
            actionListener.onClose(from);
        }
    }

    protected void callAction(String action, JSONObject params, InteractResultPopFrom from) {
        if (actionListener != null) {
            actionListener.onAction(action, params, from);
        }
    }

    @Override
    public void onClick(View v) {
        getL().d(getTAG(), "click " + (v == null ? "" : v.getId()));
    }

    public ExtraData getMExtraData() {
        return mExtraData;
    }

    public Logger2 getL() {
        return L;
    }

    public String getTAG() {
        return getClass().getSimpleName();
    }
}
