/*
 * Abstract contract for a single-praise popup. update receives data, showPraise displays one item,
 * and hide and destroy tear it down. Subclasses fill in the shared handler and the showing flag.
 */
package com.syronix.airclass.live.plugin.singlepraise;

import android.os.Handler;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.airclass.live.plugin.singlepraise.model.SinglePraiseData;

public abstract class BaseSinglePraiseView {

    public static ChangeQuickRedirect changeQuickRedirect;

    protected Handler handler;
    protected boolean showing = false;

    public abstract void update(SinglePraiseData data);

    public abstract void showPraise(SinglePraiseData.PraiseItem student, boolean isHeart);

    public abstract void hide();

    public abstract void destroy();


}
