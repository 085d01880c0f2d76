// Stand-in for the Flutter embedding (io.flutter), which no registry serves: no Dart VM runs here;
// a named event stream: when the other side listens, the stream handler gets a sink whose events
// go to that listener.
package io.flutter.plugin.common;

public class EventChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public EventChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public interface EventSink {
        void success(Object event);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void endOfStream();
    }

    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    /** A "listen" message carries the listener's sink; "cancel" ends it. */
    public void setStreamHandler(StreamHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
            if (message instanceof EventSink) {
                handler.onListen(null, (EventSink) message);
            } else {
                handler.onCancel(message);
            }
            reply.reply(null);
        });
    }
}
