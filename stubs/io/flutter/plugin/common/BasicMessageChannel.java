// Stand-in for the Flutter embedding (io.flutter), which no registry serves: no Dart VM runs here;
// a named channel of plain messages on a messenger.
package io.flutter.plugin.common;

public class BasicMessageChannel<T> {
    private final BinaryMessenger messenger;
    private final String name;

    public BasicMessageChannel(BinaryMessenger messenger, String name, StandardMessageCodec codec) {
        this.messenger = messenger;
        this.name = name;
    }

    public interface Reply<T> {
        void reply(T reply);
    }

    public interface MessageHandler<T> {
        void onMessage(T message, Reply<T> reply);
    }

    @SuppressWarnings("unchecked")
    public void setMessageHandler(MessageHandler<T> handler) {
        messenger.setMessageHandler(name, handler == null ? null
                : (message, reply) -> handler.onMessage((T) message, (Reply<T>) (Reply<?>) reply));
    }

    @SuppressWarnings("unchecked")
    public void send(T message, Reply<T> reply) {
        messenger.send(name, message, reply == null ? null : r -> reply.reply((T) r));
    }
}
