/*
 * Starts Flutter engines through one FlutterEngineGroup shared by every call. createEngine fills
 * the group options with the initial route, a named Dart entrypoint from the app bundle and its
 * arguments, then creates and runs the engine.
 */
package flutter.engine

import android.content.Context
import android.mivaro.module.LocalApplication

import io.flutter.FlutterInjector
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineGroup
import io.flutter.embedding.engine.dart.DartExecutor.DartEntrypoint

object FlutterEngineProvider {

    /**
     * Built on first access to this object from the application context, not from the context a
     * createEngine caller passes.
     */
    private val engineGroup = FlutterEngineGroup(LocalApplication.getAppContext())

    fun createEngine(
        context: Context,
        initialRoute: String,
        dartEntrypointArgs: List<String>,
        entryPoint: String = "main"
    ): FlutterEngine {
        return engineGroup.createAndRunEngine(FlutterEngineGroup.Options(context).apply {
            setInitialRoute(initialRoute)
            setDartEntrypoint(
                DartEntrypoint(
                    FlutterInjector.instance().flutterLoader().findAppBundlePath(),
                    entryPoint // Dart 端入口函数名
                )
            )
            setDartEntrypointArgs(dartEntrypointArgs)
        })
    }
}
