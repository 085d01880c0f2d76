/*
 * Runs handlers for messages from critical channels. Each message's name picks a handler, and its
 * JSON message becomes the handler's arguments. The handler's response is sent back as a FACBase
 * through the channel reply. A message with no matching handler, unparsable JSON or a handler that
 * throws gets a null reply.
 */
package com.melviro;

import android.text.TextUtils;
import android.util.Log;

import com.proto_gens.melviro.FacBase.FACBase;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 关键ACTION 处理器
 */
public class CriticalActionProcessor {

    // 外部派发
    private Map<String, ActionHandler> handlers = new HashMap<>();

    /**
     * Handlers are stored under the key given here but looked up by the message name in dispatch.
     * A second handler for the same key replaces the first.
     */
    public void addHandler(ActionHandler handler, String bizType) {
        handlers.put(bizType, handler);
    }

    public void dispatch(FACBase facBase, BasicMessageChannel.Reply result) {
        ActionHandler handler = handlers.get(facBase.getName());

        if (handler == null) {
            if (result != null) {
                result.reply(null);
            }
            return;
        }

        try {
            String jsonString = facBase.getMessage();
            // An empty message or the literal text "null" gives an empty JSONObject rather than a
            // parse error.
            JSONObject args = (TextUtils.isEmpty(jsonString) || "null".equals(jsonString)) ? new JSONObject() : new JSONObject(jsonString);

            handler.handle(facBase.getName(), args, response -> sendResponse(facBase, result, response));
        } catch (Exception e) {
            Log.e("===falcon android ===", "error occur at reply for bizType: " + facBase.getBizType());
            if (result != null) {
                result.reply(null);
            }
        }
    }

    /**
     * The reply keeps the request's id, hit timestamp, name and type, and sets action_result to 0.
     */
    private static void sendResponse(FACBase facBase, BasicMessageChannel.Reply reply, JSONObject response) {
        FACBase encodeData = FACBase.newBuilder()
                .setId(facBase.getId())
                .setHitTimestamp(facBase.getHitTimestamp())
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
