// Stand-in for Flutter's host activity (a LifecycleOwner, as Flutter's is): shows a cached engine; it draws no Dart UI, only a plain view naming the engine and its route.
package io.flutter.embedding.android;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;

public class FlutterActivity extends ComponentActivity {
    private static final String EXTRA_CACHED_ENGINE_ID = "cached_engine_id";
    private FlutterEngine engine;

    public static CachedEngineIntentBuilder withCachedEngine(String cachedEngineId) {
        return new CachedEngineIntentBuilder(cachedEngineId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String engineId = getIntent().getStringExtra(EXTRA_CACHED_ENGINE_ID);
        engine = FlutterEngineCache.getInstance().get(engineId);
        if (engine == null) {
            throw new IllegalStateException("No cached FlutterEngine with id " + engineId);
        }
        TextView view = new TextView(this);
        view.setText("Flutter engine \"" + engineId + "\"\nroute " + engine.getDartExecutor().getInitialRoute());
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x02, 0x56, 0x9B));
        view.setGravity(Gravity.CENTER);
        setContentView(view);
    }

    public FlutterEngine getFlutterEngine() {
        return engine;
    }

    public static class CachedEngineIntentBuilder {
        private final String cachedEngineId;

        CachedEngineIntentBuilder(String cachedEngineId) {
            this.cachedEngineId = cachedEngineId;
        }

        public Intent build(Context context) {
            return new Intent(context, FlutterActivity.class).putExtra(EXTRA_CACHED_ENGINE_ID, cachedEngineId);
        }
    }
}
