// Stand-in for the Flutter embedding (io.flutter), which no registry serves: no Dart VM runs here;
// a named channel of method calls: a call sent on it reaches the handler set on it, and the
// handler's answer goes to the caller's Result.
package io.flutter.plugin.common;

public class MethodChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null
                : (message, reply) -> handler.onMethodCall((MethodCall) message, asResult(reply)));
    }

    private static Result asResult(BasicMessageChannel.Reply<Object> reply) {
        if (reply instanceof Result) {
            return (Result) reply;
        }
        return new Result() {
            public void success(Object result) {
                reply.reply(result);
            }

            public void error(String errorCode, String errorMessage, Object errorDetails) {
                reply.reply(null);
            }

            public void notImplemented() {
                reply.reply(null);
            }
        };
    }

    /** A caller's Result that also serves as the message reply. */
    private static final class ResultReply implements Result, BasicMessageChannel.Reply<Object> {
        private final Result result;

        ResultReply(Result result) {
            this.result = result;
        }

        public void reply(Object r) {
            result.success(r);
        }

        public void success(Object r) {
            result.success(r);
        }

        public void error(String errorCode, String errorMessage, Object errorDetails) {
            result.error(errorCode, errorMessage, errorDetails);
        }

        public void notImplemented() {
            result.notImplemented();
        }
    }

    public void invokeMethod(String method, Object arguments) {
        invokeMethod(method, arguments, null);
    }

    /** Sends a call on this channel; the result gets the handler's answer. */
    public void invokeMethod(String method, Object arguments, Result result) {
        messenger.send(name, new MethodCall(method, arguments), result == null ? null : new ResultReply(result));
    }
}
