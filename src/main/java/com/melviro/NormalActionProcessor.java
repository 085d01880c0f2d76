/*
 * Runs handlers for messages from the shared normal channel, choosing the handler by the message's
 * bizType field. The message JSON becomes the handler's arguments. Whenever the handler invokes
 * its callback, the response is encoded as a FACBase and sent on the channel reply. A missing
 * handler, bad JSON or a thrown exception gets a null reply instead.
 */
package com.melviro;

import android.text.TextUtils;
import android.util.Log;

import com.proto_gens.melviro.FacBase.FACBase;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class NormalActionProcessor {

    // 外部派发
    private Map<String, ActionHandler> handlers = new HashMap<>();

    /**
     * A later handler for the same bizType replaces the earlier one.
     */
    public void addHandler(ActionHandler handler, String bizType) {
        handlers.put(bizType, handler);
    }

    public void dispatch(FACBase facBase, BasicMessageChannel.Reply result) {
        ActionHandler handler = handlers.get(facBase.getBizType());

        if (handler == null) {
            if (result != null) {
                result.reply(null);
            }
            return;
        }

        try {
            String jsonString = facBase.getMessage();
            JSONObject args = (TextUtils.isEmpty(jsonString) || "null".equals(jsonString)) ? new JSONObject() : new JSONObject(jsonString);

            // The callback may run after handle returns, so the reply can be sent asynchronously.
            handler.handle(facBase.getName(), args, response -> {

                sendResponse(facBase, result, response);
            });
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("===falcon android ===", "error occur at reply for bizType: " + facBase.getBizType());
            if (result != null) {
                result.reply(null);
            }
        }
    }

    /**
     * Unlike the critical reply, the hit timestamp isn't copied; id, name and type are, with
     * action_result set to 0.
     */
    private static void sendResponse(FACBase facBase, BasicMessageChannel.Reply reply, JSONObject response) {
        FACBase encodeData = FACBase.newBuilder()
                .setId(facBase.getId())
                .setName(facBase.getName())
                .setType(facBase.getType())
                .setMessage(ActionUtils.toJsonString(response))
                .setActionResult(0)
                .build();
        if (reply != null) {
            reply.reply(encodeData.toByteArray());
        }
    }
}
