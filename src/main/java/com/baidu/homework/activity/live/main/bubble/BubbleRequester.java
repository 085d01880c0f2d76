/*
 * Sends one GET request per URL through the shared NetRequestQueue and returns without waiting.
 * Each response body is delivered to the listener as a String and passed on to handleResponse,
 * while failures go to the error listener. The class keeps no instance state, and its entry point
 * is static.
 */
package com.baidu.homework.activity.live.main.bubble;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.baidu.homework.common.net.NetRequestQueue;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.common.logger.Logger2;

import java.util.List;

public class BubbleRequester {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Logger2 logger = new Logger2("FindTabBubble", true);
    public static void requestBubbles(List<String> urls){
        // Because the method is static, the guard passes null as the receiver and true as its
        // static flag.
        if (PatchProxy.proxy(new Object[]{urls}, null, changeQuickRedirect, true, 1645, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty list sends nothing, and duplicate URLs each produce their own request.
        if (urls!=null && urls.size()>0){
            for (String url: urls) {
                StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                        new Response.Listener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onResponse(Object res) {
                                if (PatchProxy.proxy(new Object[]{res}, this, changeQuickRedirect, false, 1649, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                handleResponse((String) res);
                            }
                            public void handleResponse(String res){

                            }
                        },
                        new Response.ErrorListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onErrorResponse(VolleyError error) {
                            }
                        });
                // add only enqueues the request; Volley runs it later and calls these listeners
                // back once it finishes.
                NetRequestQueue.getInstance().add(stringRequest);
            }
        }
    }
}
