/*
 * Bridges the plugin and the praise view. The constructor always builds a MathSinglePraiseView
 * from the config's activity and lesson type, whatever that type is. show stamps the data with
 * that type and forwards it to update, and release destroys the view.
 */
package com.syronix.airclass.live.plugin.singlepraise;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.live.plugin.singlepraise.config.SinglePraiseConfig;
import com.syronix.airclass.live.plugin.singlepraise.model.SinglePraiseData;

/**
 * 单表扬
 */
public class SinglePraiseHelper {

    /**
     * When PatchProxy reports isSupported for this field, each method returns without running its
     * own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private SinglePraiseConfig config;

    private BaseSinglePraiseView view;

    public SinglePraiseHelper(SinglePraiseConfig config) {
        this.config = config;
        view = new MathSinglePraiseView(config.mActivity, config.mType);
    }

    /**
     * 调用表扬方法
     */
    public void show(SinglePraiseData data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 19960, new Class[]{SinglePraiseData.class}, Void.TYPE).isSupported) {
            return;
        }
        if (data == null) {
            return;
        }
        // Lesson type from config overwrites whatever the incoming data carried.
        data.lessonType = config.mType;
        view.update(data);
    }

    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19961, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The null guard makes a second release a no-op.
        if (view != null) {
            view.destroy();
            view = null;
        }
    }
}
