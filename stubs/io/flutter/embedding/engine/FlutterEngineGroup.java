// Stand-in for Flutter's FlutterEngineGroup: creates engines and runs their Dart entrypoint.
package io.flutter.embedding.engine;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import io.flutter.embedding.engine.dart.DartExecutor.DartEntrypoint;

public class FlutterEngineGroup {
    private final Context context;

    public FlutterEngineGroup(Context context) {
        this.context = context;
    }

    public FlutterEngine createAndRunEngine(Options options) {
        // Each engine starts anew, unlike Flutter, which spawns later ones from the first.
        FlutterEngine engine = new FlutterEngine(options.context != null ? options.context : context);
        engine.getDartExecutor().executeDartEntrypoint(options.entrypoint, options.initialRoute, options.args);
        return engine;
    }

    public static class Options {
        private final Context context;
        private DartEntrypoint entrypoint = new DartEntrypoint("flutter_assets", "main");
        private String initialRoute = "/";
        private List<String> args = new ArrayList<>();

        public Options(Context context) {
            this.context = context;
        }

        public Options setDartEntrypoint(DartEntrypoint entrypoint) {
            this.entrypoint = entrypoint;
            return this;
        }

        public Options setInitialRoute(String initialRoute) {
            this.initialRoute = initialRoute;
            return this;
        }

        public Options setDartEntrypointArgs(List<String> args) {
            this.args = args;
            return this;
        }
    }
}
