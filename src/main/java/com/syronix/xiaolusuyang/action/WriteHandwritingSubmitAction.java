/*
 * Handles the web page's handwriting-submit request by checking its JSON arguments, building a
 * HandParam from lessonId, interactId, pageStayTime and the entries of the pageParam object, and
 * starting OcrHelper. If OcrHelper has no earlier confirmation, a confirmation dialog is shown
 * first. The page's callback is kept in a field, so a declined dialog or a later onActivityResult
 * can answer it through returnCallback with {"code":1} or {"code":0}. onAction must therefore run
 * before any result arrives, or the answer is dropped.
 */
package com.syronix.xiaolusuyang.action;

import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.base.Callback;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.xiaolusuyang.hand.HandParam;
import com.syronix.xiaolusuyang.ocr.OcrHelper;
import com.syronix.xiaolusuyang.common.ReportRequest;
import com.dradenor.annotation.FeAction;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "handwritingSubmit")
public class WriteHandwritingSubmitAction extends WebAction {
    private static final String TAG = "WriteHandwritingSubmitAction";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Overwritten by each onAction that passes the argument checks, so only the latest page
     * callback is answered; while null, returnCallback sends nothing.
     */
    private HybridWebView.Callback2 call;

    @Override
    public void onAction(final Activity activity, JSONObject param, HybridWebView.Callback2 call) throws JSONException {
        // When PatchProxy reports isSupported, it has already run a replacement supplied through
        // changeQuickRedirect, and this body is skipped.
        if (PatchProxy.proxy(new Object[]{activity, param, call}, this, changeQuickRedirect, false, 26805, new Class[]{Activity.class, JSONObject.class, HybridWebView.Callback2.class}, Void.TYPE).isSupported) {
            return;
        }
        // This returns before the callback is stored, so the page gets no response at all.
        if (activity == null || param == null || param.length() == 0) {
            OcrHelper.LOG.e(TAG, "参数异常，activity = " + activity + ", param = " + param);
            return;
        }
        this.call = call;
        final long lessonId;
        try {
            // optString gives "" for a missing key, so parseLong throws and the action stops;
            // "123" becomes 123, and "abc" stops it the same way.
            lessonId = Long.parseLong(param.optString("lessonId"));
        } catch (Exception e) {
            OcrHelper.LOG.e(TAG, "lessonId值异常");
            return;
        }
        final String interactId = param.optString("interactId");
        // A missing or non-numeric value becomes 0.
        long pageStayTime = param.optLong("pageStayTime", 0);

        // Unlike the fields above, a missing "pageParam" key throws JSONException out of onAction.
        String otherParamStr = param.getString("pageParam");
        JSONObject pageParam = null;
        // Text that is not valid JSON is only logged, and the empty-object fallback below means
        // the submit still goes ahead with no extra parameters.
        try {
            pageParam = new JSONObject(otherParamStr);
        } catch (Exception e) {
            OcrHelper.LOG.e(TAG, "new json异常", e);
        }
        if (pageParam == null) {
            OcrHelper.LOG.e(TAG, "其他参数为空，置为默认值");
            pageParam = new JSONObject();
        }
        HashMap<String, Object> otherParam = new HashMap<>();
        Iterator<String> keys = pageParam.keys();
        // Only top-level keys are copied, and nested values stay org.json types:
        // {"a":1,"b":{"c":2}} gives a→1 and b→JSONObject.
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                otherParam.put(key, pageParam.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        final HandParam handParam = new HandParam.Builder()
                .setLessonId(lessonId)
                .setInteractId(interactId)
                .setPageStayTime(pageStayTime)
                .setOtherParam(otherParam)
                .build();

        if (OcrHelper.hasConfirmed()) {
            OcrHelper.start(activity, handParam);
        } else {
            // Only a refusal answers the page here; on confirmation the answer comes later through
            // onActivityResult.
            ReportRequest.ConfirmDialogHelper.show(activity, new Callback<Boolean>() {
                @Override
                public void callback(Boolean isConfirm) {
                    if (isConfirm) {
                        OcrHelper.start(activity, handParam);
                    } else {
                        returnCallback(false);
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(Activity activity, HybridWebView view, int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{activity, view, new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 26806, new Class[]{Activity.class, HybridWebView.class, Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // The superclass runs first, and then every request code is answered.
        super.onActivityResult(activity, view, requestCode, resultCode, data);
        boolean isSuccess = false;
        // Any other request code, or any result other than RESULT_OK for 12122, reports code 0.
        if (requestCode == 12122) {
            if (resultCode == Activity.RESULT_OK) {
                isSuccess = true;
            } //其他情况视为失败
        }
        returnCallback(isSuccess);
    }

    private void returnCallback(boolean isSuccess) {
        if (PatchProxy.proxy(new Object[]{new Byte(isSuccess ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 26807, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        //json格式
        try {
            JSONObject result = new JSONObject();
            // The page receives {"code":1} on success and {"code":0} otherwise.
            result.put("code", isSuccess ? 1 : 0);
            if (call != null) {
                call.call(result);
            }
        } catch (Exception e) {
            OcrHelper.LOG.e(TAG, "json异常", e);
        }
    }
}
