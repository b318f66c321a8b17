// Stand-in for Flutter's message routing: one end of the in-process channel between the platform and the Dart side.
package io.flutter.embedding.engine.dart;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import io.flutter.plugin.common.BinaryMessenger;

/**
 * Handlers run on the receiving end's thread and replies on the sender's, as with Flutter's
 * platform and UI threads.
 */
public class DartMessenger implements BinaryMessenger {
    private final Executor thread;
    private final Map<String, BinaryMessageHandler> handlers = new ConcurrentHashMap<>();
    DartMessenger peer;

    DartMessenger(Executor thread) {
        this.thread = thread;
    }

    void execute(Runnable task) {
        thread.execute(task);
    }

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        peer.thread.execute(() -> {
            BinaryReply reply = answer -> {
                if (callback != null) {
                    thread.execute(() -> callback.reply(answer));
                }
            };
            BinaryMessageHandler handler = peer.handlers.get(channel);
            if (handler == null) {
                reply.reply(null);
            } else {
                // A throw here goes unanswered; Flutter logs it and replies null.
                handler.onMessage(message, reply);
            }
        });
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }
}
