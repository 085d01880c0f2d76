/*
 * Wires single praise into live messaging. createView builds a SinglePraiseHelper and wraps it in
 * a PraiseViewAdapter, returned as the LiveMessageHandler. release tears that helper down. Release
 * has nothing to free until createView has run, and each createView call replaces the helper field
 * with a new one.
 */
package com.syronix.airclass.live.plugin.singlepraise;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.live.plugin.base.BasePluginPresenter;
import com.syronix.airclass.live.plugin.lcs.handler.LiveMessageHandler;
import com.syronix.airclass.live.plugin.singlepraise.config.SinglePraiseConfig;

/**
 * 单表扬插件
 */
public class SinglePraisePlugin extends BasePluginPresenter {

    public static ChangeQuickRedirect changeQuickRedirect;
    private SinglePraiseConfig config;
    public SinglePraiseHelper helper;

    /**
     * Only stores the config; no helper or view exists until createView is called.
     */
    public SinglePraisePlugin(SinglePraiseConfig config) {
        super(config.mActivity);
        this.config = config;
    }

    public LiveMessageHandler createView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19957, new Class[0], LiveMessageHandler.class);
        if (result.isSupported) {
            return (LiveMessageHandler) result.result;
        }
        helper = new SinglePraiseHelper(config);
        return new PraiseViewAdapter(helper);

    }

    @Override
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19958, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The null guard makes repeated release calls harmless.
        if (helper != null) {
            helper.release();
            helper = null;
        }
    }

}
