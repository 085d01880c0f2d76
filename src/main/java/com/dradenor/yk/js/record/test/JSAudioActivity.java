/*
 * Test screen that drives the recording web actions by hand: most public methods taking a View
 * start one action and route its reply to a callback. Most replies only appear as toasts through
 * AudioReturnCallback, but two callbacks feed shared state: stopRecord stores the record's
 * localId, which getAudioInfo64 and getAudioDetail send, and getAudioDetail stores the audio path,
 * which getAudioDetailFile sends. The order that fills them is startRecord, stopRecord,
 * getAudioDetail, then getAudioDetailFile. Before that the fields are null, and the request goes
 * out without that key.
 */
package com.dradenor.yk.js.record.test;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.action.HybridActionManager;
import com.syronix.page.activity.BaseCacheHybridActivity;
import com.baidu.homework.livecommon.util.ToastUtil2;
import com.dradenor.yk.js.R;
import com.dradenor.yk.js.model.AudioInfo;
import com.dradenor.yk.js.model.RecordInfo;
import com.dradenor.yk.js.record.PermissionRequestAction;
import com.dradenor.yk.js.record.StopRecordAction;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class JSAudioActivity extends BaseCacheHybridActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Views found by _$_findCachedViewById, keyed by resource id; only successful lookups are
     * stored.
     */
    public Map<Integer, View> _$_findViewCache = new LinkedHashMap<>();
    /**
     * Set by the stopRecord reply; null until then.
     */
    private String localId;
    /**
     * Set by the getAudioDetail reply from the audio info's path; null until then.
     */
    private String path;
    /**
     * Created in onCreate; show and hide null-check it, so calling them earlier does nothing.
     */
    private ProgressDialog progressDialog;

    private final void show(String message) {
        // If changeQuickRedirect handles this call, PatchProxy's result is used and the body is
        // skipped; every method of this class starts the same way.
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 50003, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        ProgressDialog progressDialog = this.progressDialog;
        // The message is set before show, so the dialog opens with the new text.
        if (progressDialog != null) {
            progressDialog.setMessage(message);
        }
        ProgressDialog progressDialog2 = this.progressDialog;
        if (progressDialog2 != null) {
            progressDialog2.show();
        }
    }

    private final void hide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50004, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ProgressDialog progressDialog = this.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private final void toMessage(String message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 50005, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 50006, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The onTrace calls with true and false bracket the work of onCreate for the ActivityAgent
        // tracer.
        ActivityAgent.onTrace("com.dradenor.yk.js.record.test.JSAudioActivity", "onCreate", true);
        super.onCreate(bundle);
        setContentView(R.layout.act_yk_js_sdk);
        // Built after setContentView, so show and hide have a dialog from here on.
        this.progressDialog = new ProgressDialog(this);
        ActivityAgent.onTrace("com.dradenor.yk.js.record.test.JSAudioActivity", "onCreate", false);
    }

    public final void check(View view) throws JSONException {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 50007, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(view, "v");
        // The action is looked up by name for this web view and given null params; a fresh
        // AudioReturnCallback toasts its reply.
        HybridActionManager.getInstance().getWebAction(getWebView(), "media_checkAudioPermission").onAction(this, null, returnCallback());
    }

    public final void reqPermission(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 50008, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(view, "v");
        // Unlike check, the action object is built directly instead of looked up through
        // HybridActionManager.
        new PermissionRequestAction().onAction(this, null, returnCallback());
    }

    public final void startRecord(View view) throws JSONException {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 50009, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(view, "v");
        WebAction webAction = HybridActionManager.getInstance().getWebAction(getWebView(), "media_startRecord");
        JSONObject params = new JSONObject();
        // maxDuration, set to 10, is the only parameter sent. The reply is only toasted, so
        // nothing is stored until stopRecord.
        params.put("maxDuration", 10);
        webAction.onAction(this, params, returnCallback());
    }

    public final String getLocalId() {
        return this.localId;
    }

    public final void setLocalId(String localId) {
        this.localId = localId;
    }

    public final String getPath() {
        return this.path;
    }

    public final void setPath(String path) {
        this.path = path;
    }

    public final void stopRecord(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 50010, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(view, "view");
        // StopRecordAction gets an object with no keys. Its reply goes to the anonymous callback
        // below rather than AudioReturnCallback, because the localId has to be kept.
        new StopRecordAction().onAction(this, new JSONObject(), new HybridWebView.Callback2("", null) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(String result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 50027, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.call(result);
                // replyData unwraps the data field, so for a reply like {"code":0,"data":{...}}
                // Gson builds RecordInfo from the inner {...} object, not the wrapper.
                RecordInfo recordInfo = new Gson().fromJson(replyData(result), RecordInfo.class);
                JSAudioActivity.this.setLocalId(recordInfo.getLocalId());
                ToastUtil2.show("localId:" + JSAudioActivity.this.getLocalId());
            }
        });
    }

    public final void getAudioInfo64(View view) throws JSONException {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 50015, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(view, "view");
        WebAction webAction = HybridActionManager.getInstance().getWebAction(getWebView(), "file_getContent");
        JSONObject params = new JSONObject();
        // localId is sent under the key path for file_getContent; if stopRecord has not stored one
        // yet, JSONObject.put with null drops the key and the request carries no path.
        params.put("path", this.localId);
        webAction.onAction(this, params, returnCallback());
    }

    public final void getAudioDetail(View view) throws JSONException {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 50016, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(view, "view");
        WebAction webAction = HybridActionManager.getInstance().getWebAction(getWebView(), "media_getAudioInfo");
        JSONObject params = new JSONObject();
        // Also depends on localId from stopRecord; while it is null, put leaves the key out.
        params.put("localId", this.localId);
        // The reply's data becomes an AudioInfo whose path is kept for getAudioDetailFile, while
        // the whole raw reply is still toasted.
        webAction.onAction(this, params, new HybridWebView.Callback2("", null) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(String result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 50025, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.call(result);
                AudioInfo audioInfo = new Gson().fromJson(replyData(result), AudioInfo.class);
                JSAudioActivity.this.setPath(audioInfo.getPath());
                ToastUtil2.show(String.valueOf(result));
            }
        });
    }

    public final void getAudioDetailFile(View view) throws JSONException {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 50017, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(view, "view");
        WebAction webAction = HybridActionManager.getInstance().getWebAction(getWebView(), "file_getContent");
        JSONObject params = new JSONObject();
        // Reads the file at the path stored by getAudioDetail, where getAudioInfo64 passes localId
        // under the same key.
        params.put("path", this.path);
        webAction.onAction(this, params, returnCallback());
    }

    /** The actions answer {code, msg, data}: the record's fields are in data (an error reply has none). */
    private static JsonElement replyData(String reply) {
        // Gson's parser throws on text that is not JSON, and the exception propagates out of the
        // calling callback's call method.
        JsonElement whole = JsonParser.parseString(reply);
        JsonElement data = whole.isJsonObject() ? whole.getAsJsonObject().get("data") : null;
        // For {"code":1,"msg":"x"} there is no data member, so the whole object is returned; a
        // JSON array or string is also returned whole.
        return data != null ? data : whole;
    }

    private final AudioReturnCallback returnCallback() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50018, new Class[0], AudioReturnCallback.class);
        // A new callback is built for each request, so no two requests share one callback
        // instance.
        return proxy.isSupported ? (AudioReturnCallback) proxy.result : new AudioReturnCallback();
    }

    public void _$_clearFindViewByIdCache() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50019, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // After clearing, later lookups go back to findViewById and refill the map.
        this._$_findViewCache.clear();
    }

    public View _$_findCachedViewById(int id) {
        // The int id is boxed into the proxy's Object array, while Integer.TYPE names the real
        // parameter type.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 50020, new Class[]{Integer.TYPE}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        Map<Integer, View> map = this._$_findViewCache;
        View view = map.get(Integer.valueOf(id));
        // On a miss the view is searched for once. Only a found view is cached, so an id with no
        // view is searched again on every call.
        if (view == null) {
            View findViewById = findViewById(id);
            if (findViewById != null) {
                map.put(Integer.valueOf(id), findViewById);
                return findViewById;
            }
            return null;
        }
        return view;
    }

    public final void disConnect(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 50011, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(view, "v");
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50023, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Same traced pattern as onCreate: entry and exit markers around the superclass call, as
        // in onResume and onStart.
        ActivityAgent.onTrace("com.dradenor.yk.js.record.test.JSAudioActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.dradenor.yk.js.record.test.JSAudioActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50022, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.dradenor.yk.js.record.test.JSAudioActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.dradenor.yk.js.record.test.JSAudioActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50021, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.dradenor.yk.js.record.test.JSAudioActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.dradenor.yk.js.record.test.JSAudioActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The boolean is passed as a Byte 1 or 0 in the argument array, while Boolean.TYPE still
        // names the parameter type.
        if (PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 50024, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.dradenor.yk.js.record.test.JSAudioActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

    public final void register(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 50014, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(view, "v");
    }

    public final void stopWriteData(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 50013, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(view, "v");
    }

    public final void writeData(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 50012, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(view, "v");
    }
}
