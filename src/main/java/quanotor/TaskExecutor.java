/*
 * Runs tasks either on the Android main thread or on a cached thread pool, with the choice made
 * once when the class loads. If android.os.Build can be loaded, the singleton posts every runnable
 * to a main-looper Handler; otherwise each execute call creates a new cached thread pool and
 * submits the runnable to it.
 */
package quanotor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class TaskExecutor {
    private static final TaskExecutor INSTANCE = createInstance();

    static class MainThreadTaskExecutor extends TaskExecutor {
        @Override
        public Executor createExecutor() {
            return new MainThreadExecutor();
        }

        static class MainThreadExecutor implements Executor {
            private final Handler handler = new Handler(Looper.getMainLooper());

            MainThreadExecutor() {
            }

            @Override
            public void execute(Runnable runnable) {
                this.handler.post(runnable);
            }
        }
    }

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    private static TaskExecutor createInstance() {
        try {
            // Whether this class loads decides the platform; only ClassNotFoundException leads to
            // the thread-pool fallback.
            Class.forName("android.os.Build");
            return new MainThreadTaskExecutor();
        } catch (ClassNotFoundException e) {
            return new TaskExecutor();
        }
    }

    public Executor createExecutor() {
        return Executors.newCachedThreadPool();
    }

    public void execute(Runnable runnable) {
        createExecutor().execute(runnable);
    }
}
