// Stand-in for Flutter's DartExecutor: the platform end of the messenger, and a Dart side that runs the bundle's program on its own thread.
package io.flutter.embedding.engine.dart;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import io.flutter.plugin.common.BinaryMessenger;

/**
 * The Dart program is the class DartApp in the package that the bundle path names; it is made with
 * the Dart side's messenger, the entrypoint function name, the initial route and the arguments.
 */
public class DartExecutor implements BinaryMessenger {
    private final DartMessenger platform = new DartMessenger(new Handler(Looper.getMainLooper())::post);
    private final DartMessenger dart = new DartMessenger(new ThreadPoolExecutor(0, 1, 1, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(), task -> {
                Thread thread = new Thread(task, "dart");
                thread.setDaemon(true);
                return thread;
            }));
    private volatile Object program;
    private String initialRoute;

    public DartExecutor() {
        platform.peer = dart;
        dart.peer = platform;
    }

    /**
     * A second call starts the program again; Flutter's executor only logs a warning when already
     * running.
     */
    public void executeDartEntrypoint(DartEntrypoint entrypoint, String initialRoute, List<String> args) {
        this.initialRoute = initialRoute;
        dart.execute(() -> {
            try {
                program = Class.forName(entrypoint.pathToBundle + ".DartApp")
                        .getConstructor(BinaryMessenger.class, String.class, String.class, List.class)
                        .newInstance(dart, entrypoint.dartEntrypointFunctionName, initialRoute, args);
            } catch (ReflectiveOperationException e) {
                Log.e("DartExecutor", "cannot run " + entrypoint.dartEntrypointFunctionName, e);
            }
        });
    }

    public String getInitialRoute() {
        return initialRoute;
    }

    /** The running Dart program, or null until it has started. */
    public Object getProgram() {
        return program;
    }

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        platform.send(channel, message, callback);
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        platform.setMessageHandler(channel, handler);
    }

    public static class DartEntrypoint {
        public final String pathToBundle;
        public final String dartEntrypointFunctionName;

        public DartEntrypoint(String pathToBundle, String dartEntrypointFunctionName) {
            this.pathToBundle = pathToBundle;
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }
    }
}
