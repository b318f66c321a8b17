package com.mivaro.smartlife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.mivaro.module.LocalApplication;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.mivaro.smartlife.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import flutter.engine.EngineId;
import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngineCache;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsTheDefaultSplashThenTheFlutterMainScreen() {
        Application app = ApplicationProvider.getApplicationContext();
        // The Application that Robolectric created is the app's own LocalApplication, and
        // getInstance returns that same object, so start-up ran through it.
        assertTrue(app instanceof LocalApplication);
        assertEquals(app, LocalApplication.getInstance());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        // The splash gets the launcher Intent, so it starts as a real launch would.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.view_default_bg).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.iv_splash_mivaro).getVisibility());
        // The default background and the logo are shown, while the rl_media_bg layer stays gone.
        assertEquals(View.GONE, splash.findViewById(R.id.rl_media_bg).getVisibility());

        // after its time the splash hands over to the Flutter host on the MAIN engine
        ShadowLooper.idleMainLooper(SplashActivity.SPLASH_DURATION_MS, TimeUnit.MILLISECONDS);
        // The splash closes itself on hand-over. The host it started is only recorded, so it is
        // built by hand below.
        assertTrue(splash.isFinishing());
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(FlutterActivity.class.getName(), main.getComponent().getClassName());
        FlutterActivity host = Robolectric.buildActivity(FlutterActivity.class, main).setup().get();
        // assertSame checks that the host runs on the cached MAIN engine object and not on an
        // engine of its own.
        assertSame(FlutterEngineCache.getInstance().get(EngineId.MAIN.getId()), host.getFlutterEngine());
    }
}
