// Stand-in for Flutter's FlutterLoader: names the app's Dart bundle (stubs/flutter_assets).
package io.flutter.embedding.engine.loader;

public final class FlutterLoader {
    public String findAppBundlePath() {
        return "flutter_assets";
    }
}
