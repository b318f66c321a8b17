package com.mivaro.smartlife;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.mivaro.module.task.ServerConfig;
import android.mivaro.module.util.PreferenceUtil;
import android.view.View;
import android.widget.PopupWindow;

import accountserver.AccountServer;
import androidx.test.core.app.ApplicationProvider;

import com.mivaro.smartlife.ui.activity.SplashActivity;
import com.therouter.TheRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * The app's start command (see README): boots the Application and the launcher activity under
 * Robolectric, or, given -Dstart.route=/a/path, opens that screen through the router, and writes a
 * screenshot to target/screenshots/ (from the launcher: splash.png, then launcher.png after the hand-over).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        String route = System.getProperty("start.route", "");
        // the account server stand-in, where net_base_url points the app's requests
        PreferenceUtil.put(app, ServerConfig.KEY_BASE_URL, new AccountServer().start().getBaseUrl());
        Intent intent;
        if (route.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else {
            TheRouter.build(route).navigation(app);
            // The main looper is idled so any activity start queued on it is recorded before the
            // next started activity is read.
            ShadowLooper.idleMainLooper();
            intent = shadowOf(app).getNextStartedActivity();
            // A null Intent here means the router started nothing for this path.
            if (intent == null) {
                throw new IllegalStateException("no screen for route " + route);
            }
        }
        Class<? extends Activity> screen =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // Robolectric only records a started Intent and does not launch it. The screen is built
        // here from the Intent's class name and taken through create, start and resume.
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        ShadowLooper.idleMainLooper();
        if (route.isEmpty()) {
            screenshot(activity, "splash");
            // the splash hands over to the Flutter-hosted main screen
            ShadowLooper.idleMainLooper(SplashActivity.SPLASH_DURATION_MS, TimeUnit.MILLISECONDS);
            // This is the Intent the splash started once SPLASH_DURATION_MS had passed on the main
            // looper.
            intent = shadowOf(app).getNextStartedActivity();
            screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(screen, intent).setup().get();
            ShadowLooper.idleMainLooper();
        }
        // For example, the route "/account/setPassword" gives account_setPassword.png.
        File png = screenshot(activity, route.isEmpty() ? "launcher" : route.substring(1).replace('/', '_'));
        System.out.println("Started " + screen.getName() + "; screenshot: " + png);
    }

    private static File screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // The decor view has its size from the layout pass in setup(). With the mdpi qualifier of
        // w360dp-h640dp, that makes a 360×640 px bitmap.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        // a popup (a dialog) the screen shows, in its own window over the screen
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        // The popup is drawn onto the same bitmap after the screen, so it lies on top.
        if (popup != null && popup.isShowing()) popup.getContentView().getRootView().draw(canvas);
        File dir = new File("target/screenshots");
        // mkdirs does nothing when the directory already exists.
        dir.mkdirs();
        File png = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The quality of 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }
}
