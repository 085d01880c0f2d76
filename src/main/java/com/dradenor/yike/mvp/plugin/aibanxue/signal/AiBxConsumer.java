/*
 * Receives live-room signal messages for the AI companion and forwards them to a callback. The
 * handler registers codes 36125 and 83210 through getRegisterCode; for 36125 it parses the message
 * data into AiBxSignalBean and calls getSummaryData with its type, and for 83210 it calls
 * privateChat. Empty data is logged and dropped before any dispatch, and trace calls mark arrival
 * and end of consumption. The code array is static and shared by all instances, and it can be read
 * and replaced through Companion.
 */
package com.dradenor.yike.mvp.plugin.aibanxue.signal;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.text.TextUtils;

import com.baidu.homework.livecommon.util.GsonUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.live.plugin.lcs.handler.LiveMessageHandler;
import com.dradenor.yike.mvp.aibx.AiBxLog;
import com.dradenor.yike.mvp.container.util.SignalTraceCollectorAssistant;

import org.json.JSONObject;

/**
 * @Description: AI伴学Consumer
 */
public final class AiBxConsumer extends LiveMessageHandler {
    private final IAiBxCallback callback;
    private static final String TAG = "AiBxConsumer";
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Companion Companion = new Companion(null);
    /**
     * Static and shared by every instance; setCodeArray replaces it for all later getRegisterCode
     * calls.
     */
    private static int[] codeArray = {36125, 83210};

    public interface IAiBxCallback {
        void getSummaryData(int type);

        void privateChat();
    }

    @Override
    public void consumeMessage(int code, JSONObject jsonObject) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), jsonObject}, this, changeQuickRedirect, false, 45572, new Class[]{Integer.TYPE, JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
        // The arrival trace runs before the empty check, so dropped messages are traced as
        // arriving but never as consumed.
        SignalTraceCollectorAssistant.trace2RealBizConsumeContainerArriveLayer(getMessageModel());

        String data = getMessageModel().data;
        if (TextUtils.isEmpty(data)) {
            AiBxLog.L.e(TAG, "consumeMessage data is null");
            return;
        }
        // The two checks are independent; any other code reaches only the end trace.
        if (code == 36125) {
            // Gson's fromJson throws on malformed JSON, which ends the method before the end
            // trace.
            AiBxSignalBean aiBxSignalBean = GsonUtil.getGson().fromJson(data, AiBxSignalBean.class);
            AiBxLog.L.i(TAG, "consumeMessage 36125 类型 = " + aiBxSignalBean.getType());
            this.callback.getSummaryData(aiBxSignalBean.getType());
        }
        if (code == 83210) {
            this.callback.privateChat();
        }

        SignalTraceCollectorAssistant.trace2RealBizConsumeContainerConsumeEndLayer(getMessageModel());
    }

    @Override

    public int[] getRegisterCode() {
        // Returns the shared array itself, not a copy.
        return codeArray;
    }

    public AiBxConsumer(IAiBxCallback iAiBxCallback) {
        Intrinsics.checkNotNullParameter(iAiBxCallback, "callback");
        this.callback = iAiBxCallback;
    }

    public static final class Companion {
        public static ChangeQuickRedirect changeQuickRedirect;

        private Companion() {
        }

        public final int[] getCodeArray(){
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45573, new Class[0], int[].class);
            return proxy.isSupported ? (int[]) proxy.result : AiBxConsumer.codeArray;
        }

        public final void setCodeArray(int[] array){
            if (PatchProxy.proxy(new Object[]{array}, this, changeQuickRedirect, false, 45574, new Class[]{int[].class}, Void.TYPE).isSupported) {
                return;
            }
            Intrinsics.checkNotNullParameter(array, "<set-?>");
            AiBxConsumer.codeArray = array;
        }

        /**
         * Synthetic constructor used by the static Companion field, which passes null.
         */
        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
