// Stand-in for the Flutter embedding (io.flutter), which no registry serves: no Dart VM runs here;
// the messenger keeps one handler per channel name and hands each message sent on a channel to its
// handler, with a reply that goes back to the sender. Messages stay objects (no byte codec).
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

public class BinaryMessenger {
    public interface Handler {
        void onMessage(Object message, BasicMessageChannel.Reply<Object> reply);
    }

    private final Map<String, Handler> handlers = new HashMap<>();

    public void setMessageHandler(String channel, Handler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    /** Delivers a message to the handler of the channel; with none, the reply gets null. */
    public void send(String channel, Object message, BasicMessageChannel.Reply<Object> reply) {
        Handler handler = handlers.get(channel);
        if (handler != null) {
            handler.onMessage(message, reply != null ? reply : r -> { });
        } else if (reply != null) {
            reply.reply(null);
        }
    }
}
