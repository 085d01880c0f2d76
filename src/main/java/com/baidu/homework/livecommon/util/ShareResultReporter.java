/*
 * Turns share outcomes into JSON reports for a callback supplied by the caller. The public
 * shareListener maps each of five ShareChannel values to a numeric share type and maps the outcome
 * to 1 for success or 0 for cancel or failure. It then calls reportShareResult, which builds the
 * object, logs it and passes it to the callback given to the constructor.
 */
package com.baidu.homework.livecommon.util;

import android.util.Log;

import com.baidu.homework.base.ResultCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public class ShareResultReporter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * All three outcome callbacks use the same channel codes: QQ_FRIEND 0, QQ_CIRCLE 1,
     * WEIXIN_FRIEND 2, WEIXIN_CIRCLE 3, WEIBO 4. In the cases WEIXIN_CIRCLE is listed before
     * WEIXIN_FRIEND, yet it gets the higher code.
     */
    public ShareListener shareListener = new ShareListener() {

        public static ChangeQuickRedirect changeQuickRedirect;

        // A channel click produces no report; only the outcome callbacks below report.
        @Override
        public void onShareChannelClick(ShareChannel thirdPartChannel) {

        }

        @Override
        public void onShareSuccess(ShareChannel thirdPartChannel) {
            if (PatchProxy.proxy(new Object[]{thirdPartChannel}, this, changeQuickRedirect, false, 14048, new Class[]{ShareChannel.class}, Void.TYPE).isSupported) {
                return;
            }
            // With no default branch, other channels return without a report, and a null channel
            // throws from the switch before anything is reported.
            switch (thirdPartChannel) {
                case QQ_FRIEND:
                    reportShareResult(0, 1);
                    break;
                case QQ_CIRCLE:
                    reportShareResult(1, 1);
                    break;
                case WEIXIN_CIRCLE:
                    reportShareResult(3, 1);
                    break;
                case WEIXIN_FRIEND:
                    reportShareResult(2, 1);
                    break;
                case WEIBO:
                    reportShareResult(4, 1);
                    break;
            }
        }

        @Override
        public void onShareCancel(ShareChannel thirdPartChannel) {
            if (PatchProxy.proxy(new Object[]{thirdPartChannel}, this, changeQuickRedirect, false, 14049, new Class[]{ShareChannel.class}, Void.TYPE).isSupported) {
                return;
            }
            switch (thirdPartChannel) {
                case QQ_FRIEND:
                    reportShareResult(0, 0);
                    break;
                case QQ_CIRCLE:
                    reportShareResult(1, 0);
                    break;
                case WEIXIN_CIRCLE:
                    reportShareResult(3, 0);
                    break;
                case WEIXIN_FRIEND:
                    reportShareResult(2, 0);
                    break;
                case WEIBO:
                    reportShareResult(4, 0);
                    break;
            }
        }

        @Override
        public void onShareFail(ShareChannel thirdPartChannel, int errorCode, String errMsg) {
            if (PatchProxy.proxy(new Object[]{thirdPartChannel, new Integer(errorCode), errMsg}, this, changeQuickRedirect, false, 14050, new Class[]{ShareChannel.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                return;
            }
            // A failure is reported with result 0, the same as a cancel. errorCode and errMsg are
            // left out of the report.
            switch (thirdPartChannel) {
                case QQ_FRIEND:
                    reportShareResult(0, 0);
                    break;
                case QQ_CIRCLE:
                    reportShareResult(1, 0);
                    break;
                case WEIXIN_CIRCLE:
                    reportShareResult(3, 0);
                    break;
                case WEIXIN_FRIEND:
                    reportShareResult(2, 0);
                    break;
                case WEIBO:
                    reportShareResult(4, 0);
                    break;
            }

        }
    };
    /**
     * May be null, in which case reportShareResult only logs.
     */
    ResultCallback<JSONObject> callback;

    public ShareResultReporter(ResultCallback<JSONObject> callback) {
        this.callback = callback;
    }

    //0:取消或失败 1:成功
    private void reportShareResult(int shareType, int shareResult) {
        if (PatchProxy.proxy(new Object[]{new Integer(shareType), new Integer(shareResult)}, this, changeQuickRedirect, false, 14046, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // For example, a WEIBO success builds an object with result 1 and shareType 4.
        JSONObject param = new JSONObject();
        try {
            param.put("result", shareResult);
            param.put("shareType", shareType);
            // Every report is logged at error level under the tag logger, whether or not a
            // callback is set.
            Log.e("logger", param.toString());
            if (callback != null) {
                callback.callback(param);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
